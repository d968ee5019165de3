package com.bradania.io;

import com.bradania.rmi.ClientConnection;
import com.bradania.util.EPEnvironment;
import com.bradania.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.Date;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Handles exception log files.
 *
 */
public class EPExceptionFileHandler
{
    public	static	final	String	sProgram = "EPExceptionFileHandler";

	/**
	 * Debugging flag.
	 */
	private	static	final	boolean	DEBUGGING = false;

	/**
	 * The maximum number of log files to retain. Once this threshold is reached,
	 * the oldest files beyond it are deleted.
	 */
	private	static	final	int	MAX_LOG_FILES = 20;

	/**
	 * Extension for exception log files.
	 */
	private static final String LOG_FILE_EXTENSION = "_Exception.log";



	/**********************************************************************/
	//  INNER CLASS
	/**
	 * Class which compares files by their last modified date, newest first.
	 */
	/**********************************************************************/
	static class FileDateComparator implements Comparator
	{
		/*******************************************************************/
		//  METHOD HEADER
		/** Compares two files.  */
		/*******************************************************************/
		public int compare(Object file1, Object file2)
		{
			// The files themselves are passed in; compare their last
			// modified dates.
			long	firstDate = ((File)file1).lastModified();
			// Newer files sort first, so after sorting the oldest files sit at the end of the
			// array.
			long	secondDate = ((File)file2).lastModified();

			if (firstDate < secondDate)
				return 1;
			else
			{
				if (firstDate > secondDate)
					return -1;
				else
					return 0;
			}
		}
	}


	
	////////////////////////////////////////////////////////////////////////////
	//  PRIVATE CONSTRUCTORS
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Private constructor to prevent creation of this class.
	 */
	private EPExceptionFileHandler()
	{
	}



	////////////////////////////////////////////////////////////////////////////
	//  PRIVATE CLASS METHODS
	////////////////////////////////////////////////////////////////////////////

	/*******************************************************************/
	//  METHOD HEADER
	/** Checks if we have exceeded the max allowed log files. If so, then some
	 * of the older files are deleted.  */
	/*******************************************************************/
	private static void checkMaxLogFiles() throws Exception
	{
		String	sSysLogDir = new File(getLogFilename()).getParent();
		File	fLogDir = new File(FileUtil.fixSeparator(sSysLogDir));
		File	arrLogFiles[];

		// listFiles returns null when the directory is absent, so this is only called after
		// makeLogDirectory has found the directory already present.
		arrLogFiles = fLogDir.listFiles(new FilenameFilter()
							{
								public boolean accept(File dir, String name)
								{
									// When this method is called, it is passed the
									// directory owning the file and the actual file name. So
									// simply create a File object from the path names in order to
									// do some checking on the physical file.
									File f = new File(dir.getPath() + File.separator + name);
									// Only regular files with the _Exception.log suffix count.
									// Directories are skipped even if their names match.
									return f.isFile() && name.endsWith(LOG_FILE_EXTENSION);
								}
							});

		// Now sort the file list according to last modified date. These
		// will have to be sorted from latest to oldest.
		if (arrLogFiles.length >= MAX_LOG_FILES)
		{
			// Deletes from index MAX_LOG_FILES - 1 onward and keeps the 19 newest. With 25 files,
			// indexes 19 to 24 are removed. Failed deletes are ignored.
			Arrays.sort(arrLogFiles, new FileDateComparator());

			// Remove any files in excess of those permitted.
			for (int i = MAX_LOG_FILES - 1; i < arrLogFiles.length; i++)
				arrLogFiles[i].delete();
		}
	}



	/*******************************************************************/
	//  METHOD HEADER
	/** Gets the log file name.  */
	/*******************************************************************/
	private static String getLogFilename() throws Exception
	{
		ClientConnection clientConnection = ClientConnection.getInstance();
		// java.sql.Date prints yyyy-mm-dd. Removing the dashes gives an eight-digit yyyymmdd
		// stamp.
		Date	dateToday = new Date(System.currentTimeMillis());
		String	sSysLogDir = EPEnvironment.getInstance().getProperty("SYS_LOGS_DIR") +
								File.separator + clientConnection.getLicenseID() +
								File.separator + "CLIENT";
		// The path is SYS_LOGS_DIR/<license id>/CLIENT/<yyyymmdd>_<user>@<host>_Exception.log. One
		// user on one host writes the same file all day.
		String	sFilename = sSysLogDir + File.separator + dateToday.toString().replaceAll("-", "") +
								"_" + clientConnection.getEPUserID().getUserName() +
								"@" + clientConnection.getHostName() +
								LOG_FILE_EXTENSION;

		return(FileUtil.fixSeparator(sFilename));
	}



	/*******************************************************************/
	//  METHOD HEADER
	/** Creates the log directory, if it doesn't already exist.  Returns
	 * whether the directory was created or not.	  */
	/*******************************************************************/
	private static boolean makeLogDirectory() throws Exception
	{
		// Returns true only when the directory did not exist before. The result of mkdirs is not
		// checked.
		boolean	bNewDirectory = false;
		String	sSysLogDir = new File(getLogFilename()).getParent();
		File f = new File(FileUtil.fixSeparator(sSysLogDir));

		if (f.exists() != true)
		{
			// Create any and all required directories.
			f.mkdirs();

			bNewDirectory = true;
		}

		return(bNewDirectory);
	}



	////////////////////////////////////////////////////////////////////////////
	//  PUBLIC CLASS METHODS
	////////////////////////////////////////////////////////////////////////////

	/*******************************************************************/
	//  METHOD HEADER
	/** This method writes an "entry" to the log file. The first step is to
	 * create the log directory, since it may not already exist.  */
	/*******************************************************************/
	public static void writeLogFile(String contents) throws Exception
	{
		// A newly created directory holds no old logs, so pruning runs only when it already
		// existed.
		if (!makeLogDirectory())
		{
			// The directory already existed. So check and see how many log files
			// we have.
			checkMaxLogFiles();
		}

		writeFile(contents, getLogFilename(), true);
	}



	/*******************************************************************/
	//  METHOD HEADER
	/** Writes the given contents to the given file.  */
	/*******************************************************************/
	public static void writeFile(String contents, String sFilename) throws IOException
	{
		writeFile(contents, sFilename, false);
	}



	/*******************************************************************/
	//  METHOD HEADER
	/** Writes the given contents to the given file, appending if requested.  */
	/*******************************************************************/
	private static void writeFile(String contents, String sFilename, boolean bAppend) throws IOException
	{
		// Without append, FileWriter truncates an existing file; with append, new entries
		// follow the earlier ones.
		FileWriter fw = new FileWriter(sFilename, bAppend);

		try
		{
			fw.write(contents);
			fw.flush();
		}
		finally
		{
			// Errors from close are swallowed, while an error from write or flush still
			// propagates.
			try
			{
				fw.close();
			}
			catch (IOException ioe) {}
		}
	}
}
