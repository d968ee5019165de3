package com.bradania.io;

import com.bradania.util.EPEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * EPReportJarWriter - this class is used to create a report file of .jar type.
 *
 */
 
public class EPReportJarWriter {

	private EPEnvironment myEPInfo;
	private EPJarWriter myEPJarWriter;
	private String myJarControlFileName;
	private int nDebugLevel;
	private String EPEnv;
	
	/**
	 * Opens the jar file at once, so an existing file with the report jar name is truncated even
	 * if nothing is ever added to it.
	 */
	public EPReportJarWriter(String newEPEnv) throws FileNotFoundException, IOException{

		EPEnv = newEPEnv;		
		myEPInfo = EPEnvironment.getInstance();
		
		String myJarFileName = new String(myEPInfo.getReportJarName(EPEnv));
		// The control file sits beside the jar with ".ctl" appended, e.g. "rep.jar" gives
		// "rep.jar.ctl".
		myJarControlFileName = new String (myJarFileName + ".ctl");

		File myJarFile = new File(myJarFileName);
		System.out.println("file name is " + myJarFile.getName());
	
		myEPJarWriter = new EPJarWriter( new FileOutputStream( myJarFile ) );

	}		

	/**
	 * Returns the previous level so a caller can restore it. Above 1 logs entry and exit; above 2
	 * also logs file names.
	 */
	public int setDebugLevel (int nNewValue) {
		int nOldValue = nDebugLevel;
		nDebugLevel = nNewValue;
		return nOldValue;
	}

	/* 
	 * Method:		addTextFile
	 * Parameters;	String szFileName:	name of the text file to be written to the jar.
	 * Description: Adds a text file to the jar. 
	 */
	 
	public void addTextFile (String szFileName) throws FileNotFoundException, IOException{

		addTextFile (szFileName, szFileName);

	}

	/**
	 * szFileName locates the file on disk; szNewFileName goes to addItem with it, and the
	 * one-argument form passes the same name for both.
	 */
	public void addTextFile (String szFileName, String szNewFileName) throws FileNotFoundException, IOException{

		String strMethodName = new String(this.getClass().toString() + ".addTestFile(): ");
		if (nDebugLevel > 1)
			System.err.println(strMethodName + "entry");
			
		String myTextFileName = new String(szFileName);
		File myTextFile = new File(myTextFileName);
		if (nDebugLevel > 2)
			System.err.println(strMethodName + "text file added is " + myTextFile.getName());
		myEPJarWriter.addItem(myTextFile, szNewFileName);
		
		if (nDebugLevel > 1)	
			System.err.println(strMethodName + "exit");
	}
	/* 
	 * Method:		addControlInfo
	 * Parameters;	EPReportJarControlInfo ciControlInfo: a control object to be written to the jar.
	 * Description: Adds a control file object to the jar. 
	 */
	 public void addControlInfo(EPReportJarControlInfo ciControlInfo) throws FileNotFoundException, IOException {
	 	String strMethodName = new String(this.getClass().toString() + ".addControlInfo(): ");
		if (nDebugLevel > 1)
			System.err.println(strMethodName + "entry");

		if (nDebugLevel > 2)
			System.out.println(strMethodName + "Control Jar File Name is " + myJarControlFileName);
 
		// The control object is serialized to its own file and closed first, so every byte is on
		// disk before the file is read into the jar.
		ObjectOutputStream myJarControlFile = new ObjectOutputStream(
				new FileOutputStream (myJarControlFileName));
		myJarControlFile.writeObject (ciControlInfo);
		myJarControlFile.close();
		// Always stored as "report.ctl", whatever the jar is called.
		addTextFile ( myJarControlFileName, "report.ctl");
		if (nDebugLevel > 1)
			System.err.println(strMethodName + "exit");
	 }	

	/*
	 * method addTemplateFile
	 * parameters* szFileName - a file from template directory of repository
	 * Description: adds a template directory file to the jar file
	 */

   	public void addTemplateFile(String szFileName) throws FileNotFoundException, IOException{
	 	String strMethodName = new String(this.getClass().toString() + ".addTemplateFile(): ");
		if (nDebugLevel > 1)
			System.err.println(strMethodName + "entry");
			
		// szFileName names a file in the template directory.
		String myJarTemplateFileName = myEPInfo.getTemplateDir(EPEnv) + File.separator + szFileName;
		myEPJarWriter.addItem(new FileInputStream(new File(myJarTemplateFileName)),"*.*");
		
		if (nDebugLevel > 1)	
			System.err.println(strMethodName + "exit");
	 }

	public void closeAll() throws IOException{
	 	String strMethodName = new String(this.getClass().toString() + ".closeAll(): ");
		if (nDebugLevel > 1)
			System.err.println(strMethodName + "entry");
			
		myEPJarWriter.closeAll();
		
		if (nDebugLevel > 1)	
			System.err.println(strMethodName + "exit");
	 }



	
	//the main method is only for testing - takes environment name as a parameter
	public static void main (String[] args)
	{
		try{
			String Env;
			// With no argument the "test" environment is used.
			if (args.length > 0) 
			    Env = args[0];
			else
				Env = "test";
			EPReportJarWriter epj = new EPReportJarWriter (Env);
			epj.setDebugLevel(3);
			epj.addTextFile ("test.txt");
			epj.addTemplateFile("disc.zip");
			EPReportJarControlInfo myControlInfo =
			    new EPReportJarControlInfo("testuser", "test", "test1",
			                               "test1", "test1", "test1");
			epj.addControlInfo(myControlInfo);
		
			epj.closeAll();
		}catch (Exception e){
			e.printStackTrace();
		}

		
	}


}
