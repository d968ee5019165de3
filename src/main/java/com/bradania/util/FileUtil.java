package com.bradania.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static utility methods for use with folders and files.
 */

public final class FileUtil
{
	private static List lstLoadedDLLs = new ArrayList();

	private FileUtil () {}
	
	/**
	 * Set the correct separator for the platform in a pathname.
	 * On a Windows system, a forward slash is changed to back slash.
	 * On a UNIX system, a back slash is changed to a forward slash.
	 * File paths with "/" and "\" tend to fail on Windows.
	 * @param szbPath path to fix.
	 */
	public static String fixPathSeparator(StringBuffer szbPath) {
		if (szbPath == null) return "";
		
		final char chrSeparator = File.separatorChar;
		
		for (int iLoop = 0; iLoop < szbPath.length(); iLoop++) {
			if ((szbPath.charAt(iLoop) == '/') || (szbPath.charAt(iLoop) == '\\'))
				szbPath.setCharAt(iLoop, chrSeparator);
		}
		return szbPath.toString();
	}

	/**
	 * Set the correct separator for the platform in a pathname.
	 * On a Windows system, a forward slash is changed to back slash.
	 * On a UNIX system, a back slash is changed to a forward slash.
	 * File paths with "/" and "\" tend to fail on Windows.
	 * @param szPath path to fix.
	 */
	public static String fixPathSeparator(String szPath) {
		if (szPath == null) return "";
		return fixPathSeparator(new StringBuffer(szPath));
	}

	/**
	 * Set the correct separator for the platform in a pathname.
	 * On a Windows system, a forward slash is changed to back slash.
	 * On a UNIX system, a back slash is changed to a forward slash.
	 * Also remove extra (trailing) path separators.
	 * File paths with "/" and "\" tend to fail on Windows.
	 * @param szbPath path to fix.
	 */
	public static String fixSeparator(StringBuffer szbPath) {
		final char chrSeparator = File.separatorChar;
		
		if (szbPath == null) return "";
		
		int iLoop;
		
		//  Fix incorrect path separators.
		for (iLoop = 0; iLoop < szbPath.length(); iLoop++) {
			if ((szbPath.charAt(iLoop) == '/') || (szbPath.charAt(iLoop) == '\\'))
				szbPath.setCharAt(iLoop, chrSeparator);
		}
		
		//  Remove redundant (trailing) path separators, keeping the first character.
		for (iLoop = szbPath.length() - 1; iLoop > 0 && szbPath.charAt(iLoop) == chrSeparator; iLoop--) {}
		szbPath.setLength(iLoop + 1);
		return szbPath.toString();
	}
	
	/**
	 * Set the correct separator for the platform in a pathname.
	 * On a Windows system, a forward slash is changed to back slash.
	 * On a UNIX system, a back slash is changed to a forward slash.
	 * Also remove extra (trailing) path separators.
	 * File paths with "/" and "\" tend to fail on Windows.
	 * Do not fix if string starts with two back slashes (Windows network path.)
	 * @param szPath path to fix.
	 */
	public static String fixSeparator(String szPath) {
		if (szPath == null) return "";
		
		//  Don't fix a Windows network pathname, which starts with two back slashes.
		if (szPath.startsWith("\\\\")) return szPath;
		return fixSeparator(new StringBuffer(szPath));
	}
	
	/**
	 * Remove a directory and all the files and sub-directories in it.
	 */
	public static void removeDir(String sDirectory) {
		File dir = new File(sDirectory);
		
		if (dir.isDirectory()) {
			String [] files = dir.list();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					File file = new File(sDirectory + "/" + files[i]);
					
					if (file.isDirectory()) {
						removeDir(sDirectory + "/" + files[i]);
					}
					file.delete();
				}
			}
		}
		dir.delete();
	}
	
	/**
	 * Unzip all entries of a zip file into a destination folder.
	 * @param sDestination - path to folder to write files.
	 * @param sZipFile - filename of zip file to unzip.
	 */
	public static void unZip(String sDestination, String sZipFile)
	throws IOException {
			int iBuffer = 2048;
			BufferedInputStream is = null;
			BufferedOutputStream dest = null;
			ZipEntry entry = null;
            FileOutputStream fos = null;
			ZipFile zipfile = new ZipFile(sZipFile);
			try {
			Enumeration e = zipfile.entries();

			while (e.hasMoreElements()) {
					String sName;
				entry = (ZipEntry) e.nextElement();
					sName = entry.toString();
				
				// Create directories
				int iLastSlash = sName.lastIndexOf('/');
					if (iLastSlash == sName.length() - 1){
						sName = sName.substring(0, iLastSlash);
						File file = entryFile(sDestination, sName);
						file.mkdirs();
					} else {
					is = new BufferedInputStream(zipfile.getInputStream(entry));
					fos = null;
					dest = null;
					try {
						byte data[] = new byte[iBuffer];
                        fos = new FileOutputStream(entryFile(sDestination, entry.getName()));
                        dest = new BufferedOutputStream(fos, iBuffer);
						int count;
						while((count = is.read(data, 0, iBuffer)) != -1) {
							dest.write(data, 0, count);
						}
						dest.flush();
					} finally {
						try {
							if (dest != null) dest.close();
							else if (fos != null) fos.close();
						} finally {
							is.close();
						}
					}
					}
			}
			} finally {
				zipfile.close();
			}
	}
		
	/**
	 * Resolve a zip entry name against the destination, keeping it inside the destination folder.
	 */
	private static File entryFile(String sDestination, String sName)
	throws IOException {
		File file = new File(fixSeparator(sDestination + sName));
		String sBase = new File(fixSeparator(sDestination + "x")).getCanonicalFile().getParent();
		String sPath = file.getCanonicalPath();
		if (sBase != null && !sPath.equals(sBase)
				&& !sPath.startsWith(sBase.endsWith(File.separator) ? sBase : sBase + File.separator)) {
			throw new IOException("Zip entry is outside of the destination folder: " + sName);
		}
		return file;
	}
		
	/**
	 * Returns an ArrayList of filenames - of the filename(s) with the file ending of sEnding,
	 * and it looks for the files ending in the directory and its subdirectories
	 */
	public static ArrayList findFilesEnding(String sEnding, String sDir) {
		ArrayList list = new ArrayList();
		File dir = new File(sDir);
		String [] files = dir.list();
		
		if (files != null) {
			for (int i = 0; i < files.length; i++){
				File file = new File(sDir + "/" + files[i]);
				if (file.isDirectory()) {
					list.addAll(findFilesEnding(sEnding,sDir + "/" + files[i]));
				}
			}
			
			for (int i = 0; i < files.length; i++){
				if (files[i].toLowerCase().endsWith(sEnding)) {
					String sTemp = new String(sDir + "/" + files[i]);
					list.add(sTemp);
				}
			}
		}
		return list;
	}
	
	public static void dumpToFile(InputStream is, String sFilename)
	throws IOException {
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(sFilename), 32000);
		StreamCopier copy = new StreamCopier(is, bos);
		
		try {
			copy.run();
			bos.flush();
		} finally {
			bos.close();
		}
	}
	
	/**
     * Load DLL, looking in system32 (Windows) first, then in the working directory,
     * extracting it from resources if not available there.
     * @param sDLL name of DLL.
	 */
    public static void loadDLL(String sDLL)
    throws IOException {
        
        if (lstLoadedDLLs.contains(sDLL)) return;
        
        //  Try Windows system32.
        File fileDLL = new File("c:/windows/system32/" + sDLL);
        if (!fileDLL.exists()) {
				fileDLL = new File("c:/winnt/system32/" + sDLL);
				if (!fileDLL.exists())
					fileDLL = null;
			}

        //  Try current working directory.
        if (fileDLL == null) {
				String sPath = System.getProperty("java.library.path");
            String dllPath = fixSeparator(System.getProperty("user.dir") + File.separator + sDLL);

				//  Add working directory to library path.
				if (sPath.indexOf(System.getProperty("user.dir")) <= 0) {
                System.setProperty("java.library.path", sPath + File.pathSeparator + System.getProperty("user.dir"));
				}

                //  Extract DLL from resources if it is not in the working directory.
                fileDLL = new File(dllPath);
                if (!fileDLL.exists()) {
                    InputStream isDLL = ClassLoader.getSystemResourceAsStream("com/bradania/report/" + sDLL);
                    //  No DLL in the resources (e.g. off Windows): nothing to load.
                    if (isDLL == null) throw new FileNotFoundException(sDLL);
                    dumpToFile(isDLL, dllPath);
                }
            }

        //  Load the DLL.
        System.load(fileDLL.getAbsolutePath());

			//  Flag this DLL as having been loaded.
        lstLoadedDLLs.add(sDLL);
		}
		
	/*
	 * Implementation classes...
	 */
	
	/**
	 * Compare two File objects based on their last modified date.
	 */
	public static class FileDateComparator implements Comparator
	{
		/**
		 * Compare two file objects to see which one was most recently modified.
		 */
		public int compare(Object file1, Object file2) {
			long firstDate = ((File)file1).lastModified();
			long secondDate = ((File)file2).lastModified();
			
			//  Reverse the comparison so that the newest file is sorted to the top.
			if (firstDate < secondDate) return 1;
			else if (firstDate > secondDate) return -1;
			return 0;
		}
	}
}
