package com.bradania.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * This class is to create, open and close a jar file, and write ZipEntry(s)
 * (a zip file is a jar file) into the jar file. The idea is to allow the
 * flexibilty of storing one or more files into a jar file. Once you finalize your
 * entries in the jar file, i.e. you are done with adding entries, your can close
 * your jar file.
 *  
 */
public class EPJarWriter extends ZipOutputStream
{
    ///////////////////////////////////////////////////////////////////////////
    //  PUBLIC CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////////////

    /*******************************************************************/
    //  METHOD HEADER
    /** Constructor which assigns the java.io.OutputStream.  */
    /*******************************************************************/
    public EPJarWriter(OutputStream os)
    {
        // Extends ZipOutputStream, so closeAll must be called or the archive's central directory
        // is never written.
        super(os);
    }

    /*******************************************************************/
    //  METHOD HEADER
    /** Constructor which takes a String name of the jar name.  */
    /*******************************************************************/
    public EPJarWriter(String szJarFile) throws IOException
    {
        // Creates the file, or truncates it if it already exists.
        this(new FileOutputStream(new File(szJarFile)));
    }

    ///////////////////////////////////////////////////////////////////////////
    //  PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /*******************************************************************/
    //  METHOD HEADER
    /** Defines the debug level.  */
    /*******************************************************************/
    public int setDebugLevel(int nNewValue)
    {
        // Returns the previous level. Only levels above 1 print entry and exit traces to stderr,
        // and the default is 0.
        int nOldValue = nDebugLevel;
        nDebugLevel = nNewValue;
        return(nOldValue);
    }

    /*******************************************************************/
    //  METHOD HEADER
    /** Adds an entry to a jar file.  */
    /*******************************************************************/
    public void addItem (File flFileEntry) throws FileNotFoundException, IOException
    {
        String strMethodName = new String(getClass().toString() + ".addItem(): ");
        if (nDebugLevel > 1) {System.err.println(strMethodName + "entry" );}
        // The entry is named with the file's simple name only, with no directory part.
        addItem(flFileEntry, flFileEntry.getName());
        if (nDebugLevel > 1) {System.err.println(strMethodName + "exit" );}
        return;
    }

    /*******************************************************************/
    //  METHOD HEADER
    /** Adds an entry to a jar file.  */
    /*******************************************************************/
    public void addItem (File flFileEntry, String szEntryName) throws FileNotFoundException, IOException
    {
        String strMethodName = new String(getClass().toString() + ".addItem(): ");
        if (nDebugLevel > 1) {System.err.println(strMethodName + "entry" );}
        FileInputStream inpStream = new FileInputStream(flFileEntry);
        try
        {
        ZipEntry zpEntry = new ZipEntry(szEntryName);
        // putNextEntry throws ZipException if an entry with this name was already written.
        putNextEntry(zpEntry);
        byte[] bByte = new byte[512];
        int iCount;
        // Copies in 512-byte chunks until read returns 0 or -1.
        while ((iCount = inpStream.read(bByte, 0, 512)) > 0)
        {
            write (bByte, 0, iCount);
        }
        closeEntry();
        }
        finally
        {
        inpStream.close();
        }
        if (nDebugLevel > 1) {System.err.println(strMethodName + "exit" );}
    }

    /*******************************************************************/
    //  METHOD HEADER
    /** Adds an entry to a jar file.  */
    /*******************************************************************/
    public void addItem (InputStream inStream, File flEntry) throws IOException
    {
        String strMethodName = new String(getClass().toString() + ".addItem(): ");
        if (nDebugLevel > 1) {System.err.println(strMethodName + "entry" );}
        // The entry name is the File's path as given, including any directory separators.
        try
        {
        ZipEntry zpEntry = new ZipEntry(flEntry.toString());
        putNextEntry(zpEntry);
        byte[] bByte = new byte[512];
        int iCount;
        while ((iCount = inStream.read(bByte, 0, 512)) > 0)
        {
            write (bByte, 0, iCount);
        }
        closeEntry();
        }
        finally
        {
        // Closes the caller's stream once the entry is written, or when writing it fails.
        inStream.close();
        }
        if (nDebugLevel > 1) {System.err.println(strMethodName + "exit" );}
        return;
    }

    public void addItem (InputStream inStream, String szEntry) throws IOException
    {
        String strMethodName = new String(getClass().toString() + ".addItem(): ");
        if (nDebugLevel > 1) {System.err.println(strMethodName + "entry" );}
        // Passing the pattern as the new name makes matched entries keep their source names.
        addItem(inStream, szEntry, szEntry);
        if (nDebugLevel > 1) {System.err.println(strMethodName + "exit" );}
        return;
    }

    /**
     * Copies the matching entries of the jar read from the input stream into
     * this jar.
     */
    public void addItem (InputStream inStream, String szEntry, String szEntryName) throws IOException
    {
        ZipEntry zpEntry;
        boolean bFound;
        ZipInputStream zpInStream;
        String strMethodName = new String(getClass().toString() + ".addItem(): ");
        if (nDebugLevel > 1) {System.err.println(strMethodName + "entry" );}
        zpInStream = new ZipInputStream(inStream);
        try
        {
        bFound = false;
        while ( (zpEntry = zpInStream.getNextEntry()) != null)
        {
            if (isMatch(zpEntry.toString(), szEntry))
            {
                bFound = true;
                // Names are equal (ignoring case), so each match keeps its own name. Otherwise
                // every match is renamed to szEntryName, so a pattern matching more than one entry
                // would repeat a name and putNextEntry would throw ZipException.
                if (szEntry.equalsIgnoreCase(szEntryName))
                {
                    putNextEntry(new ZipEntry(zpEntry.toString
                    ()));
                }
                else
                    {
                    putNextEntry(new ZipEntry(szEntryName));
                }
                byte[] bByte = new byte[512];
                int iCount = 0;
                while ((iCount = zpInStream.read(bByte, 0, 512)) > 0)
                {
                    write(bByte, 0, iCount);
                }
                closeEntry();
            }
        }
        if (!bFound)
        {
            throw (new IOException("Entry Not Found: " + szEntry));
        }
        }
        finally
        {
        // Closes the caller's stream after all entries have been read, or when copying fails.
        inStream.close();
        }
        if (nDebugLevel > 1) {System.err.println(strMethodName + "exit" );}
    }

    /*******************************************************************/
    //  METHOD HEADER
    /** This method closes the input, this(ZipOutputStream) and the internal JAR(ZipFile).
     * This must be called.  */
    /*******************************************************************/
    public void closeAll() throws IOException
    {
        String strMethodName = new String(getClass().toString() + ".closeAll(): ");
        if (nDebugLevel > 1) {System.err.println(strMethodName + "entry");}
        // finish() writes the zip central directory. Without it the archive cannot be read.
        finish();
        close();
        out.close();
        if (nDebugLevel > 1) {System.err.println(strMethodName + "exit");}
    }

    ///////////////////////////////////////////////////////////////////////////
    //  PRIVATE METHODS
    ///////////////////////////////////////////////////////////////////////////

    /*******************************************************************/
    //  METHOD HEADER
    /** Compares Strings for equivalence for two entries in a jar file.  */
    /*******************************************************************/
    private boolean isMatch (String szOne, String szTwo)
    {
        // A full path that matches, ignoring case, is accepted before any wildcard logic runs.
        if (szOne.equalsIgnoreCase(szTwo))  // do a full path compare
        {
            return (true);
        }
        if (szTwo.equalsIgnoreCase("*.*"))      // all files
        {
            return (true);
        }
        String szTmpOne = new File(szOne).getName();        // get filename,extension
        // Zip entry names use '/'. A slash at index 0 is ignored, and the File name from above is
        // kept.
        int iSlashAt = szOne.lastIndexOf("/");
        if (iSlashAt > 0)
        {
            szTmpOne = szOne.substring(iSlashAt + 1);
        }
        String szTmpTwo = new File(szTwo).getName();
        if (szTmpOne.equalsIgnoreCase(szTmpTwo))    // do a full filename,extension compare
        {
            return (true);
        }
        // A pattern without '*' matches only by full path or by file name.
        if (szTwo.indexOf("*") < 0)     // non-wildcard filename
        {
            return (false);         // has to match w/the above full filename,extension compare
        }
        // names without an extension cannot match a wildcard compare
        if (szTmpTwo.charAt(0) == '*' && szTmpOne.indexOf(".") >= 0 && szTmpTwo.indexOf(".") >= 0)      // wildcard filename ie. *.???
        {
            String szExtOne = szTmpOne.substring(szTmpOne.indexOf("."));
            String szExtTwo = szTmpTwo.substring(szTmpTwo.indexOf("."));
            if (szExtOne.equalsIgnoreCase(szExtTwo))    // extension match
            {
                return (true);
            }
        }
        // The base name is the part before the first dot, so "report.txt" matches "report.*". A
        // bare "*" has no dot and matches nothing here.
        if (szTmpTwo.charAt(szTmpTwo.length() - 1) == '*' && szTmpOne.indexOf(".") >= 0 && szTmpTwo.indexOf(".") >= 0)  // wildcard extension ie. ???.*
        {
            String szExtOne = szTmpOne.substring(0, szTmpOne.indexOf("."));
            String szExtTwo = szTmpTwo.substring(0, szTmpTwo.indexOf("."));
            if (szExtOne.equalsIgnoreCase(szExtTwo))    // filename match
            {
                return (true);
            }
        }
        return (false);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  DATA MEMBERS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * This is the debugging level value, set higher for more logging information.
     */
    private int nDebugLevel;


}
