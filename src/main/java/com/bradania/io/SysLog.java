package com.bradania.io;

import com.bradania.util.EPEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * SysLog is a class to redirect STDERR to a Log file
 * within the SYS_LOGS_DIR environment property directory using
 * the log file name specified to the constructor.
 */
public class SysLog {

	/**
	 * Constructor for SysLog
	 */
	public SysLog(String sEnv, String sFilename)
		throws FileNotFoundException, IOException {

		String sSysLog =
			EPEnvironment.getInstance().getProperty("SYS_LOGS_DIR") 
			+ File.separator 
			+ sFilename ;

		// Printed before the switch, so this line goes to the old stderr and shows where later
		// output went.
		System.err.println(">>> System.err redirected to: " + sSysLog + " <<<");

		// Append mode keeps earlier log content, and autoflush pushes each println to the file at
		// once.
		PrintStream stream = new PrintStream(new FileOutputStream(sSysLog, true), true);

		System.setErr(stream);
	}

}
