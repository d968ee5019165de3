/*
 * Wraps two native routines that zip and unzip archives, and loads their libraries once when the
 * class initializes. discZip and discUnZip first store the archive path, password and extraction
 * folder in fields, then pass them to the native call. A nonzero status becomes an Exception whose
 * message comes from a shared static table. extractAll reuses the stored fields, so the setters or
 * an earlier discUnZip must run first.
 */
package com.bradania.util;

import java.io.IOException;
import java.util.HashMap;

public class JDiscZip {
	private String sArchiveFilePath;
	private String sPassword;
	private String sExtractToPath;
	/**
	 * Keys are "uz_" or "z_" plus the status code, because the unzip and zip routines number their
	 * errors separately and reuse the same numbers, such as 2.
	 */
	private static HashMap<String, String> errorMsg = new HashMap<String, String>();

	static {
		try {
			// A load failure is printed and swallowed, so the class still initializes even when a
			// library could not be loaded.
			FileUtil.loadDLL("dzip32.dll");
			FileUtil.loadDLL("dunzip32.dll");
			FileUtil.loadDLL("JDiscZip.dll");
		} catch (IOException | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}

		// Unzip statuses. A code with no entry, such as 1, looks up null.
		errorMsg.put("uz_0", "Success");
		errorMsg.put("uz_2", "Unexpected end of zip file");
		errorMsg.put("uz_3", "Structure error in zip file");
		errorMsg.put("uz_4", "Out of memory");
		errorMsg.put("uz_5", "Out of memory");
		errorMsg.put("uz_9", "File not found error");
		errorMsg.put("uz_11", "Nothing to do ");
		errorMsg.put("uz_12", "Same volume for src and dest not allowed for multi-volume");
		errorMsg.put("uz_25", "Index out of bounds");
		errorMsg.put("uz_28", "Error creating output file");
		errorMsg.put("uz_29", "Error opening output file");
		errorMsg.put("uz_39", "CRC error");
		errorMsg.put("uz_40", "Application cancelled operation");
		errorMsg.put("uz_41", "File skipped, encrypted");
		errorMsg.put("uz_42", "Unknown compression method");
		errorMsg.put("uz_44", "Bad or missing decrypt code");
		errorMsg.put("uz_45", "Re-entry not permitted");
		errorMsg.put("uz_46", "Can't unzip a volume item");
		errorMsg.put("uz_47", "Bad command structure");
		errorMsg.put("uz_48", "User cancelled this operation");
		errorMsg.put("uz_49", "User skipped this operation");
		errorMsg.put("uz_50", "Disk full");

		errorMsg.put("z_0", "Success");
		errorMsg.put("z_1", "Can't reenter");
		errorMsg.put("z_2", "Unexpected end of zip file");
		errorMsg.put("z_3", "Zip file structure error");
		errorMsg.put("z_4", "Out of memory");
		errorMsg.put("z_5", "Internal logic error");
		errorMsg.put("z_6", "Entry too large to split");
		errorMsg.put("z_7", "Invalid comment format");
		errorMsg.put("z_8", "Zip test (-T) failed or out of memory");
		errorMsg.put("z_9", "User cancelled");
		errorMsg.put("z_10", "Error using a temp file");
		errorMsg.put("z_11", "Read or seek error");
		errorMsg.put("z_12", "Nothing to do");
		errorMsg.put("z_13", "Missing or empty zip file");
		errorMsg.put("z_14", "Error writing to a file");
		errorMsg.put("z_15", "Couldn't open to write");
		errorMsg.put("z_16", "Bad control parameters");
		errorMsg.put("z_17", "Could not complete operation");
		errorMsg.put("z_18", "Could not open a specified file to read");
		errorMsg.put("z_19", "Media error... disk not ready, HW r/w error, etc.");
		errorMsg.put("z_20", "Bad Multi-Volume control parameters");
		errorMsg.put("z_21", "Improper usage of a Multi-Volume Zip File");

	}


	/**
	 * discZip treats 0 as success and looks up any other value under the "z_" prefix.
	 */
	private native int jDiscZip(String archiveFile, String filesToZip, String passWord, int LF2CRLF);

	private native int jDiscUZip(String archiveFile, String filesToExtract, String passWord, String extractToPath);






	public void discUnZip(String sArchiveFilePath, String sFilesToExtract, String sPassword, String sExtractToPath) throws Exception {

		setArchiveFile(sArchiveFilePath);
		setPassword(sPassword);
		setExtractToPath(sExtractToPath);


		int status = jDiscUZip(this.sArchiveFilePath, sFilesToExtract, this.sPassword, this.sExtractToPath);

		if(status != 0) {
			// Example: a status of 39 builds the key "uz_39" and the message "CRC error". A status
			// with no entry throws with a null message.
			throw new Exception(errorMsg.get("uz_" + status));
		}

	}


	public void discZip(String sArchiveFile, String filesToZip, String sPassword) throws Exception {

		setArchiveFile(sArchiveFile);
		setPassword(sPassword);
		int LF2CRLF = 0;

		// The native call always gets 0 as its last argument from this method.
		int status = jDiscZip(this.sArchiveFilePath, filesToZip, sPassword, LF2CRLF);


		if(status != 0) {
			throw new Exception(errorMsg.get("z_" + status));
		}

	}





	public void setArchiveFile(String archiveFile) {
		sArchiveFilePath = archiveFile;

	}

	public void setPassword(String password) {
		sPassword = password;
	}


	public void setExtractToPath(String extractToPath) {

		sExtractToPath = extractToPath;

	}


	public void extractAll() throws Exception {
		// "*.*" is passed as the file selection. A field never set is passed as null.
		discUnZip(sArchiveFilePath, "*.*", sPassword, sExtractToPath);
	}

}
