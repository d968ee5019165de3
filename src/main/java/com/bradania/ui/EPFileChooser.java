/*
 * Extends the Swing file chooser to start in the environment's default directory for a file type.
 * When the deployment type property equals the Citrix value it switches on a restricted mode. In
 * that mode a custom file system view lets the user browse only folders under the root,
 * setCurrentDirectory falls back to the root for paths outside it, and the show methods return
 * ERROR_OPTION if the root is missing. approveSelection then runs valid, which also checks whether
 * the chosen file must exist or may be overwritten.
 */
package com.bradania.ui;

import com.bradania.util.EPEnvironment;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public class EPFileChooser extends JFileChooser
{
    /**
     * Starts as a placeholder; the file-type constructor replaces it with the environment default
     * or, outside Citrix mode, the user home.
     */
    private String sRootDir="UNKNOWN";
    private File fileRootDir = new File(sRootDir);
    private boolean bNewFile;
    private boolean bCitrix;

    public EPFileChooser(String sFileType)
    {
	this(sFileType , false);
    }

    public EPFileChooser(String sFileType , boolean bCreateNewFile)
    {
	super();

	bNewFile = bCreateNewFile;

	try
	{
	    EPEnvironment epEnv = EPEnvironment.getInstance();
	    String sProperty = epEnv.getProperty("DEPLOYMENT_TYPE");
	    if ( sProperty != null) {
		bCitrix = epEnv.getProperty("DEPLOYMENT_TYPE").equals("DEPLOYMENT_TYPE_CITRIX");
	    }

	    sRootDir = epEnv.getDefaultDirectory(sFileType);

	    if (sRootDir != null) {
		fileRootDir = new File(sRootDir);
	    }
	    else {
		if (!bCitrix) {
		    sRootDir=System.getProperty("user.home");
		    fileRootDir = new File(sRootDir);
		}
		else
		    sRootDir = "UNKNOWN";
	    }
	}
	catch(IOException ioEvent)
	{
	    // After an environment failure the chooser still opens, using whatever root was set before
	    // the failure.
	    com.bradania.ui.EPUI.showException(ioEvent,"File Chooser","");
	}

	// The view is created only after sRootDir is settled, because its fields read sRootDir when
	// the view is built.
	if (bCitrix) {
	    // restrict browsing to the root directory
	    FileView view = new FileView();
	    this.setFileSystemView(view);
	    setup(view);
	}

	// Goes through the overridden setCurrentDirectory, which in Citrix mode keeps the start inside
	// the root.
	this.setCurrentDirectory(fileRootDir);
	this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    }

    /**
     * Leaves bCitrix false and the root at its placeholder, so no restriction applies.
     */
    public EPFileChooser(FileSystemView fsv)
    {
	super(fsv);
	this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    }

    public void clear() {
	this.setCurrentDirectory(fileRootDir);
    }

    public int showSaveDialog(Component parent)
    {

	// verification if citrix successfull before saving
	if(!verifyCitrixAccess(parent))
	    return ERROR_OPTION;

	return super.showSaveDialog(parent);
    }

    public int showOpenDialog(Component parent)
    {
	// verification if citrix successfull before opening
	if(!verifyCitrixAccess(parent))
	    return ERROR_OPTION;

	return super.showOpenDialog(parent);
    }


    public int showDialog(Component parent, String sAproveButtons)
    {

	// verification if citrix successfull before showing
	if(!verifyCitrixAccess(parent))
	    return ERROR_OPTION;

	return super.showDialog(parent, sAproveButtons);
    }


    /**
     * In Citrix mode a missing root makes the show methods return ERROR_OPTION without opening a
     * dialog.
     */
    private boolean verifyCitrixAccess(Component parent) {

	//verification if citrix access successful
	 if (bCitrix && !fileRootDir.exists()) {
	     EPUI.showError(parent,"The file or directory you are trying to access is not available.");
	     return false;
	 }

	return true;
    }
    public void approveSelection( )
    {
	if (bCitrix) {
	    if (valid())

		super.approveSelection();
	} else
	    super.approveSelection();
    }

    /**
     * Null goes straight to Swing. In Citrix mode a directory is accepted only if its lower-cased
     * canonical path lies under the root; a path that cannot be resolved counts as outside.
     */
    public void setCurrentDirectory(File file){
	if (file == null)
	    super.setCurrentDirectory(file);
	else {
	    if (bCitrix) {

		boolean bInRoot;
		try {
		    bInRoot = isUnderRoot(file.getCanonicalPath().toLowerCase());
		}
		catch(IOException e) {
		    bInRoot = false;
		}
		if (bInRoot)
		    super.setCurrentDirectory(file);
		else
		    super.setCurrentDirectory(new File(sRootDir));
	    }
	    else
		super.setCurrentDirectory(file);
	}
	this.rescanCurrentDirectory();
    }


    /**
     * Tells the user and returns false when the selection is outside the root, or must exist but
     * does not. When creating, an existing non-directory file asks for overwrite confirmation. Any
     * exception, such as having no selection, counts as invalid.
     */
    private boolean valid()
    {
	try {
	    File file = getSelectedFile();
	    String sPath = file.getCanonicalPath().toLowerCase();

	    if (bCitrix) {
		if (!isUnderRoot(sPath))
		{

		    EPUI.showInformation(this,"Illegal Directory selection.\nPlease change your path.");
		    return false; // illegal selection
		}
	    }

	    if (bNewFile != true && file.exists() != true)
	    {
		EPUI.showInformation(this,"This File does not exist!");
		return false;
	    }
	    else if (bNewFile == true && file.exists() == true && !file.isDirectory())
	    {
		return EPUI.getConfirmation(this,"The file you selected already exists.\nWould you like to over-write it?");

	    }
	}
	catch(Exception e) {
	    EPUI.showInformation(this,"This is not a valid file!");
	    return false;
	}

	return true;
    }

    private boolean isUnderRoot(String sPath) throws IOException
    {
	String sRoot = new File(sRootDir).getCanonicalPath().toLowerCase();
	if (!sRoot.endsWith(File.separator))
	    sRoot = sRoot + File.separator;
	// A separator is added to both sides so a sibling sharing a prefix fails. Example: root /data
	// becomes "/data/"; "/data2/" does not start with it, while "/data/" and "/data/x/" do.
	return (sPath + File.separator).startsWith(sRoot);
    }

    public void setCreateNewFile(boolean bVal)
    {
	bNewFile = bVal;
    }

    public boolean isCreateNewFile()
    {
	return bNewFile;
    }


    /**
     * Offers only the root as a file system root, and createNewFolder returns null so no folders
     * are created. getDefaultDirectory switches to user.dir when the root does not exist and
     * resets home and roots to match.
     */
    private class FileView extends FileSystemView
    {
	File fileDefaultDir = new File(sRootDir);
	File fileHomeDir = fileDefaultDir;
	File[] roots = { fileDefaultDir };

	public File createNewFolder(File containingDir) throws IOException
	{
	    return null;
	}

	public Boolean isTraversable(File f)
	{
	    try {
		if (isUnderRoot(f.getCanonicalPath().toLowerCase()) && f.isDirectory())
		    return Boolean.TRUE;
	    }
	    catch(Exception e) // throws IOException
	    {
		return Boolean.FALSE;
	    }
	    return Boolean.FALSE;
	}

	public File[] getRoots()
	{
	    return roots;
	}

	public File getDefaultDirectory()
	{
	    if (!fileDefaultDir.exists())
	    {
		fileDefaultDir = new File(System.getProperty("user.dir"));
		fileHomeDir = fileDefaultDir;
		roots = new File[1];
		roots[0] = fileDefaultDir;
	    }

	    return fileDefaultDir;
	}

	public File getHomeDirectory()
	{
	    return fileHomeDir;
	}

    }
}
