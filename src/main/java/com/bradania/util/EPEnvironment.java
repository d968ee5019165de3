package com.bradania.util;

import com.bradania.ui.EPUI;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.channels.FileChannel;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Manifest;

/**
 *  This class represents information about how the system is to run. This class
 *    is used by all of the other classes to get output directories, error
 *    directories, and other various settings.<br>
 *  The properties are read in from the EP.properties file.<br>
 *  To get an instance of the EPEnvironment class:
 *  <pre>
 *    EPEnvironment epenv = EPEnvironment.getInstance();
 *  </pre>
 *  To get the output directory for VPro reports:
 *  <pre>
 *    String sReportDirectory = epenv.getReportDir(sEnv);
 *  </pre>
 */
public class EPEnvironment {

  //  Properties need by all of the EP functions are static members of this class.
  //  Only the code number for the system type is stored in the system.
  //  Currently, only 2 (Vista) and 3 (None) are allowed.
  // Some properties can be obtained by using getDefaultDirectory()
  public static final String ACTIVE_RMI_PORT = "ACTIVE_RMI_PORT";
  public static final String DEPLOYMENT_TYPE = "DEPLOYMENT_TYPE";
  public static final String DEPLOYMENT_TYPE_CITRIX = "DEPLOYMENT_TYPE_CITRIX";
  public static final String PASSTHROUGH_AUTH = "PASSTHROUGH_AUTH";
  public static final String PASSTHROUGH_AUTH_ON = "PASSTHROUGH_AUTH_ON";
  public static final String DOCUMENT_DIR = "DOCUMENT_DIR";
  public static final String ENVIRONMENT = "ENVIRONMENT";
  public static final String LOCATION_ID = "LOCATION_ID";
  public static final String LOCATION_NAME = "LOCATION_NAME";
  public static final String LOGIN_ID = "LOGIN_ID";
  public static final String PARENT_COMPANY_ID = "PARENT_COMPANY_ID";
  public static final String HELP_SET_PATH = "HELP_SET_PATH";
  public static final String PDF_PATH = "PDF_PATH";
  public static final String SERVER_NAME = "SERVER_NAME";
  public static final String SYS_LOGS_DIR = "SYS_LOGS_DIR";
  public static final String SYS_LOGGING = "SYS_LOGGING";
  public static final String SYSTEM_TYPE = "SYSTEM_TYPE";
  public static final String SYSTEM_TYPE_VISTA = "VISTA";
  public static final String SYSTEM_TYPE_NONE = "NONE";
  public static final String EP_PROPERTIES_LOCATION = "EP_PROP_LOCATION";
  public static final String EP_PROPERTIES_FILE = "EP.properties";
  public static final String EP_SERVER_LIST_LOCATION = "EP_SERVER_LIST";
  public static final String EP_SERVER_LIST_FILE = "EPServerList.properties";

  public static final String SMTP_HOST_NAME = "SMTP_HOST_NAME";
  public static final String SMTP_REQ_AUTH = "SMTP_REQ_AUTH";
  public static final String SMTP_AUTH_USER = "SMTP_AUTH_USER";
  public static final String SMTP_AUTH_PWD = "SMTP_AUTH_PWD";
  public static final String SMTP_RECIPIENTS = "SMTP_RECIPIENTS";
  public static final String SMTP_FROM_ADDRESS = "SMTP_FROM_ADDRESS";

  public static final String SERVER_MANAGER = "SERVER_MANAGER"; // host name

  public static final String FILE_TYPE_EXPORT = "EXPORT";
  public static final String FILE_TYPE_IMPORT = "IMPORT";
  public static final String FILE_TYPE_PAYROLL = "PAYROLL";
  public static final String FILE_TYPE_REPORT = "REPORT";
  public static final String FILE_TYPE_ERROR = "ERROR";

  public static final String LICENSE_ID = "LICENSE_ID";
  public static final String SHOW_NAME = "SHOW_NAME";
  public static final String PAYROLL_DISK_KEEP = "PAYROLL_DISK_KEEP";
  public static final String VPO_COST650 = "VPO_COST650";
  public static final String DB_URL = "DB_URL";
  public static final String DB_DRIVER = "DB_DRIVER";
  public static final String DB_PASSWORD = "DB_PASSWORD";
  public static final String DB_USER_NAME = "DB_USER_NAME";
  public static final String CONNECTION_POOL = "CONNECTION_POOL";

  public static final String CONNECTION_LOAD_WEIGHT = "CONNECTION_LOAD_WEIGHT";

  public static final int LICENSE_NUMBER_LENGTH = 4;

  /**
   * 14 days: 14 * 24 * 60 * 60 * 1000 = 1,209,600,000 milliseconds.
   */
  private final long lKeepLogsFor = 14*24*60*60*1000L; // 1000 milliseconds * 3600 seconds * 24 hours * 14 days

  /** used to hold the reference to access the one EPEnvironment */
  private static EPEnvironment thisEnv;
  /** debug message printing. */
  private EPDebug epdebug;
  /** holds the filename of the properties file */
  private String sPropsFile = null;
  /** holds the properties information */
  private Properties props = new Properties();
  /** The default directory for import, export, report, etc.  */
  private Map<String,String> hashDefaultDirectory;

  /** Used by the round robin server selection. */
  private static int iConnectionLoadWeight = 10;
  /** Last modified date of the server list file */
  private static long modTimeServerList = 0;
  /** List of active servers for RMI access*/
  private static List<String> serverList = new ArrayList<String>();

  /** used to print debug messages or not */
  private boolean bDebug;

  private static String VERSION = null;

  /**
   *  private constructor.  Since this is a singleton object, the constructor
   *    is private.  The getInstance method is used to get a reference to
   *    the object.
   *  @exception IOException if the EP.properties cannot be read
   */
  private EPEnvironment() throws IOException {

    bDebug = false;
    epdebug = new EPDebug();
    load();

  } // End of EPEnvironment() constructor


  /**
   *  Read in the property file and fill the property object.
   *  @exception IOException if the EP.properties cannot be read
   */
  private void load() throws IOException {

    // Lookup order: the directory in the EP_PROP_LOCATION system property, else the working
    // directory, then /ep/java. A blank property counts as unset.
    String sPropsFileDir = System.getProperty(EP_PROPERTIES_LOCATION);
    if (sPropsFileDir != null && sPropsFileDir.trim().length() > 0) {
        sPropsFile = sPropsFileDir+"/"+EP_PROPERTIES_FILE;
    } else {
        sPropsFile = EP_PROPERTIES_FILE;
    }
    File fileProps = new File(sPropsFile);

    if (!fileProps.canRead()) { // look for EP.properties in default directory
        sPropsFile = "/ep/java/EP.properties";
        fileProps = new File(FileUtil.fixSeparator(sPropsFile));
    }

    // With no readable file the method returns without an exception, leaving props as they were
    // (empty on first load), and sPropsFile names the /ep/java path that writePropertiesFile later
    // writes to.
    if (!fileProps.canRead()) { // no readable EP.properties anywhere
        System.err.println("**ERROR: No EP.properties file found in current directory, or in /ep/java");
        return;
    }

    BufferedInputStream bisEPProp = new BufferedInputStream(new FileInputStream(fileProps));

    // Properties.load adds to the entries already held and does not clear them, so on reload a key
    // removed from the file keeps its old value.
    try {
      props.load(bisEPProp);
    } finally {
      bisEPProp.close();
    }

    // Every entry also becomes a JVM system property; getEnvironmentMap reads system properties,
    // so it sees environments only after this copy.
    addToSystemProperties();

  } // End of load() method


    /**
     * Once the EP.Properties file is loaded then loop through its properties and copy each one
     * into the system properties
     */
    private void addToSystemProperties() {
        Iterator i = props.entrySet().iterator();

        while(i.hasNext()) {
            Object o = i.next();
            Map.Entry entry = (Map.Entry) o;

            System.setProperty( (String) entry.getKey(), (String) entry.getValue() );
        }


    }

    /**
   *  Reads the EP.properties file again.
   *  @exception IOException if the EP.properties cannot be read or written to.
   */
  public static void reload() throws IOException {

    EPEnvironment epenv = EPEnvironment.getInstance();

    epenv.load();

  } // End of reload() method

  /** Returns the single instance of this class, creating it on first use.
   *  @return EPEnvironment the instance of the EPEnvironment class.
   */
  public static EPEnvironment getInstance()
         throws IOException {

    // Creation is guarded by the class lock so only one instance is built; if load throws, thisEnv
    // stays null and the next call tries again.
    synchronized(EPEnvironment.class) {
      if (thisEnv == null)
        thisEnv = new EPEnvironment();
    }
    return thisEnv;

  } // End of getInstance() factory method


  /**
   *  Return the properties object.
   *  @return Properties the property information
   */
  public Properties getProperties() {

    // Returns the live object; changes made through it reach the file only when
    // writePropertiesFile runs.
    return props;
  } // End getProperties() method


  /**
   *  Get the System Type, i.e. Vista.  Returns just a number
   *  @return int The System Type
   */
  public int getSystemType() {

    String sType = props.getProperty(SYSTEM_TYPE, SYSTEM_TYPE_NONE);

    int iSystemType;

    // Only VISTA, in any letter case, yields 2; a missing or any other value yields 3.
    if (sType.equalsIgnoreCase(SYSTEM_TYPE_VISTA))
        iSystemType = 2;
    else
        iSystemType = 3;

    return iSystemType;

  } // End of getSystemType method


  /**
   *  Set the System Type. I.e. Vista.  Takes just a number
   *  @param int The System Type
   *  @return boolean true if successful
   */
  public boolean setSystemType(int iSystemType) {

    // Both 1 and 2 store VISTA and every other code stores NONE, so setSystemType(1) followed by
    // getSystemType() gives 2.
    switch (iSystemType) {
      case 1:
          props.setProperty(SYSTEM_TYPE, SYSTEM_TYPE_VISTA);
          break;
      case 2:
          props.setProperty(SYSTEM_TYPE, SYSTEM_TYPE_VISTA);
          break;
      default:
          props.setProperty(SYSTEM_TYPE, SYSTEM_TYPE_NONE);
          break;
    } //end of switch

    // The in-memory value stays changed even when the file write fails and false is returned.
    return writePropertiesFile();

  } // End of setSystemType()


  /**
   *  Set the debug level of this class.
   *  @return integer the old debug level of this class
   */
  public int setDebug (int iLevel) {

    return epdebug.setLevel(iLevel);

  } // End of setDebug() method


  /**
   *  Gets the default environment.  The default environment is
   *    stored in the environment property file.
   *  @return String The default environment
   *  @see #setDefaultEnv
   */
  public String getDefaultEnv() {

    return getProperty(ENVIRONMENT);

  } // End of getDefaultEnv() method


  /**
   *  Sets the default environment.  The default environment is
   *    stored in the environment property file.
   *  @param String sValue The default environment
   *  @return boolean true if successful in setting the default environment
   */
  public boolean setDefaultEnv(String sValue) {

    epdebug.entry(this, "setDefaultEnv("+sValue+")");
    props.setProperty(ENVIRONMENT,sValue);

    return writePropertiesFile();

  } // End of setDefaultEnv() method


  /**
   *  Get a specific entry from the property list
   *  @param String sEnv The environment to get the entry from
   *  @param String sEntry The entry of the information to look for
   *  @see #getServerMgr
   */
  public String getEntry(String sEnv, String sEntry) {

    epdebug.entry(this, "getEntry("+ sEnv +","+ sEntry+")");
    // Keys have the form EP.<env>.<entry>; getEntry("Test", "REPORT") reads EP.Test.REPORT.
    // Returns null when the key is absent.
    String sProp = props.getProperty("EP."+ sEnv +"."+ sEntry);
    epdebug.exit(this, "getEntry("+ sEnv +","+ sEntry+") = ["+ sProp +"]");
    return sProp;

  } // End of getEntry() method


  /**
   *  Sets an entry of an environment and writes the property file.
   */
  public boolean setEntry(String sEnv, String sEntry, String sValue) {

    epdebug.entry(this, "setEntry(" + sEnv + ", " + sEntry + ", " + sValue + ")");
    String sProp = "EP."+ sEnv +"."+ sEntry;
    props.setProperty(sProp, sValue);

    return writePropertiesFile();

  } // end of setEntry() method


  /**
   *  Get a specific entry from the property list
   *  @param String sEntry The entry of the information to look for
   */
  public String getProperty(String sEntry) {

    epdebug.entry(this, "getProperty("+ sEntry+")");
    String sProp = props.getProperty(sEntry);
    epdebug.exit(this, "getProperty("+ sEntry+") = ["+ sProp +"]");
    return sProp;

  } // End of getProperty() method


  public boolean setProperty(String sEntry, String sValue) {

    epdebug.entry(this, "setProperty("+ sEntry + ", " + sValue + ")");
    props.setProperty(sEntry, sValue);
    epdebug.entry(this, "setProperty("+ sEntry + ", " + sValue + ") = getProperty(String sEntry)");
    // The in-memory value stays changed even when the file write fails and false is returned.
    return writePropertiesFile();
  } // end of setProperty() method


  /**
   *  Get a specific entry from the property list
  */
  public String getServerMgr() {

    epdebug.entry(this, "getServerMgrHostname");
    String sServerMgr = getEntry(getProperty(ENVIRONMENT), SERVER_MANAGER);
    epdebug.exit(this, "getServerMgrHostname");
    return sServerMgr;

  } // End of getServerMgr() method


  /**
   * Returns a list of server names that are managed by the server manager.
   */
  public List<String> getServerMgrList() {

    List<String> list = new ArrayList<String>(props.size());
    for (Object o : props.keySet()) {
      String sKey = (String) o;
      // Matches any key containing ServerMgr anywhere, case-sensitive, and collects only the
      // values; their order follows the Properties table, not the file.
      if (sKey.indexOf("ServerMgr") >= 0) {
        list.add(props.getProperty(sKey));
      }
    }

    return list;
  }

  /**
   *  Get a specific entry from the property list
   *  @param String sEnv The ChEF environment to get the VPro report directory
   *  @see #getReportJarName
   *  @see #getTemplateDir
   */
  public String getReportDir(String sEnv) {

    epdebug.entry(this, "getReportDir");

    String sReportDir;
    sReportDir = getDirectory(sEnv, FILE_TYPE_REPORT);

    epdebug.exit(this, "getReportDir");

    return sReportDir;
  } // End of getReportDir(String) method


  /**
   *  Retrieves the VPro report jar file based on the sEnv parameter.
   * @params String sEnv: Environment
   * @returns String: Name of the jar file in the directory
   */
  public String getReportJarName(String sEnv) {

    int iFileNumber = 1;
    String sReportDir = getReportDir(sEnv);
    epdebug.entry(this, "getReportJarName");
    // Picks the first EP<n>.jar that does not exist yet, counting from 1; with EP1.jar and EP2.jar
    // present the result is EP3.jar. The file is not created here.
    String sFilename = FileUtil.fixSeparator(sReportDir + "/EP" + iFileNumber + ".jar");

    // while file exists increment count
    for(File fileJar = new File(sFilename); fileJar.exists(); fileJar = new File(sFilename)){
      iFileNumber++;
      sFilename = FileUtil.fixSeparator(sReportDir + "/EP" + iFileNumber + ".jar");
    }
    // Return the reportname
    epdebug.println(2, this, "getReportJarName(" + sEnv + ")", "sFilename = [" + sFilename + "]");
    epdebug.exit(this, "getReportJarName");

    return sFilename;
  } // end getReportJarName(String) method.


  /**
   *  Get the directory where all VPro template files are stored.
   *  @param String sEnv The ChEF environment to get the template files
   *  @see #getReportDir
   */
  public String getTemplateDir(String sEnv) {

    epdebug.entry(this, "getTemplateDir");
    String sTemplateDir = getDirectory(sEnv, ".TemplateDir");
    epdebug.exit(this, "getTemplateDir");
    return sTemplateDir;

  } // End of getTemplateDir() method


  /**
   *  Get a specific entry from the property list
   *  @param String sEnv The ChEF environment to get the VPro DB file location
   */
  public String getDBFILES(String sEnv) {

    epdebug.entry(this, "getDBFILES");
    String sDBFILES = getEntry(sEnv, "DBFILES");
    epdebug.exit(this, "getDBFILES");
    return sDBFILES;

  } // End of getDBFILES() method


  /**
   *  Get the name of the JDBC driver used by VPro.
   *  @see #getDBFILES
   */
  public String getJDBC(String sEnv) {

    epdebug.entry(this, "getDB_DRIVER");
    String sJDBC = getEntry(sEnv, DB_DRIVER);
    epdebug.exit(this, "getDB_DRIVER");
    return sJDBC;

  } // End of getJDBC() method


  /**
   *  Writes the properties back to the EP.properties file, keeping the
   *    previous file as a .bak file.
   *  @return True if the write is successful, false otherwise
   */
  public boolean writePropertiesFile() {

    File fEPProps = new File(FileUtil.fixSeparator(sPropsFile));
    File fEPPropsBak = new File(FileUtil.fixSeparator(sPropsFile+".bak"));

    // The old .bak must go first so the current file can be renamed onto it; if either step fails
    // the method returns false before the current file is touched.
    if(fEPPropsBak.exists()) {
      if(!fEPPropsBak.delete()) {
        System.out.println("ERROR: Deleting "+ sPropsFile +".bak file failed");
        return false;
      } // end of if(!fEPPropsBak.delete())
    } // end of if(fEPPropsBak.exists())

    if (fEPProps.exists()) {
        if (!fEPProps.renameTo(fEPPropsBak)) {
            System.out.println("ERROR: Rename to "+ sPropsFile +".bak file failed ");
            return false;
        }
    }

    // If writing fails from here on, the previous contents survive only in the .bak file.
    try {

      BufferedOutputStream bosOutput =
          new BufferedOutputStream(new FileOutputStream(sPropsFile), 128);

      // Keys are written sorted, so the file keeps a stable order across saves; props itself is
      // not reordered.
      try {
        SortProperties sortprops = new SortProperties(props);
        sortprops.store(bosOutput, null);
        bosOutput.flush();
      } finally {
        bosOutput.close();
      }

    } catch(SecurityException e) {
        System.out.println("writeFile: caught security exception: "+ e);
        return false;
    } catch(IOException ioe) {
        System.out.println("writeFile: caught i/o exception");
        return false;
    } // end of try

    return true;

  } // end of writePropertiesFile() method


    //
    //  ToDo: 1. Be able to parse out the following information about the paths:
    //         a) Does it start with a letter followed by a colon?
    //         b) Does it start with "\\"
    //         c) Does it start with "./"
    //         d) Does it start with "/"
    //         e) Store the "root" information somewhere to append at the
    //             beginning of each path.
    //        2. Look for the following appended to the end of the path string.
    //         a) "/"
    //         b) "\"
    //         c) "/" or "\" followed by nothing but the length equals the
    //             length of the appended string.
    //
  /**
   *  Returns the directory for the given file type in the default environment.
   *    The directories are looked up once and cached.
  */
  public String getDefaultDirectory(String sFileType) {

    String sReturn = null;

    // The cache is filled once from the environment current at the first call; later setDefaultEnv
    // or reload calls do not refresh it. Any file type other than the five listed returns null.
    if (hashDefaultDirectory == null) {
      hashDefaultDirectory = new HashMap<String,String>();
      String sEnv = getProperty(ENVIRONMENT);
      hashDefaultDirectory.put(FILE_TYPE_EXPORT,getDirectory(sEnv, FILE_TYPE_EXPORT));
      hashDefaultDirectory.put(FILE_TYPE_IMPORT,getDirectory(sEnv, FILE_TYPE_IMPORT));
      hashDefaultDirectory.put(FILE_TYPE_PAYROLL,getDirectory(sEnv, FILE_TYPE_PAYROLL));
      hashDefaultDirectory.put(FILE_TYPE_REPORT,getDirectory(sEnv, FILE_TYPE_REPORT));
      hashDefaultDirectory.put(FILE_TYPE_ERROR,getDirectory(sEnv, FILE_TYPE_ERROR));
    } // End of if (hashDefaultDirectory == null)

    if (hashDefaultDirectory.get(sFileType) != null)
      sReturn = hashDefaultDirectory.get(sFileType);

    return sReturn;

  } // End of getDefaultDirectory() method


  /**
   * Returns null when the entry is not set. The absolute path is returned only when the entry ends
   * up naming an existing directory; otherwise the separator-fixed value is returned as
   * configured.
   */
  private String getDirectory(String sEnv, String sFileType) {

    String sDir = null;
    sDir = getEntry(sEnv, sFileType);

    if (sDir != null) {

      sDir = FileUtil.fixSeparator(sDir);

      File test = new File(sDir);
      boolean bExist = test.exists();

      // A configured directory that is missing is created as a side effect of the lookup.
      if (!bExist) {
        test.mkdirs();
        bExist = test.exists();
      }

      if (bExist && test.isDirectory()) {
          return test.getAbsolutePath();
      }

    } // End of if (sDir != null)

    return sDir;
  } // end of getDirectory() method


  /**
   *  Checks the existance of an environment with the specified variables.
   *  @return boolean true or false
   *  @throws Exception
   */
  public boolean checkEnvironment(String sEnv,String sProperty ) throws Exception  {

    // The properties file is reloaded before the check, so the answer reflects the file on disk;
    // the result is true only when EP.<env>.<property> is set.
    boolean bReturn = true;

    // reload the environment file
    load();

    // Check the existance of a specified environment
    String sEnvironment = this.checkExistanceOfEnvironment(sEnv,sProperty);

    if (sEnvironment == null) {
        bReturn = false;
    }

    return bReturn;
  }


  /**
   *  Returns the value of the property in the environment, or null if missing.
   */
  private String checkExistanceOfEnvironment(String sEnv,String sProperty)
  {

    epdebug.entry(this, "getEntry("+ sEnv +")");
    String sProp = getEntry(sEnv, sProperty);
    epdebug.exit(this, "getEntry("+ sEnv +") = ["+ sProp +"]");
    return sProp;
  } // end of checkExistanceOfEnvironment() method


  /**
   * Get a map object that contains the environments in the EP.properties file.
  */
  public Map<String, String> getEnvironmentMap() {

    Map<String, String> mapReturn = new HashMap<String, String>();
    String sEnvironment;     // holds the environment names
    String sRecord;
    String sShowName;
    int iLoop;

    try {

      // Reads the JVM system properties rather than props, relying on addToSystemProperties having
      // copied the file's entries there.
      Properties props = System.getProperties();
      for (Object o : props.keySet()) {

        sRecord = o.toString();
        // No sense processing anything that isn't an "EP. line.
        if (sRecord.trim().toUpperCase().startsWith("EP.")) {

          sRecord = sRecord.replaceFirst("EP.", "");
          sEnvironment = "";

          // The environment is the text between EP. and the next dot; EP.Test.REPORT gives Test. A
          // key with no further dot adds nothing.
          for (iLoop = 0; iLoop < sRecord.length(); iLoop++) {
            if (sRecord.charAt(iLoop) != '.')
            sEnvironment = sEnvironment+ sRecord.charAt(iLoop);
            else {

              // RunsheetMonitor entries, in any letter case, are not listed as environments.
              if (! sEnvironment.trim().equalsIgnoreCase("RunsheetMonitor")) {

                  // Get the environment's show name
                  sShowName = getEntry(sEnvironment,EPEnvironment.SHOW_NAME);

                  // Falls back to the environment name when EP.<env>.SHOW_NAME is not set.
                  if(sShowName == null) {
                      sShowName = sEnvironment;
                  }

                  // add the environment to the map
                  mapReturn.put(sEnvironment, sShowName);

              } // end of if sEnvironment is not RunsheetMonitor

              break;
            }

          } // end of for (iLoop = 0; iLoop < sRecord.length(); iLoop++)

        } // end of if (sRecord.trim().toUpperCase().startsWith("EP.")))

      } // end of for (Object o : props.keySet())

      return mapReturn;
    } catch (Exception e) {
        EPUI.showException(e, "", "Sorry, couldn't find the EP.properties file.");
        return mapReturn;
    } // end of try {...} catch

  } // end of getEnvironmentMap() method


  /**
   *  main function for testing purposes.
   */
  public static void main(String[] args) {

    EPEnvironment epenv = null;

    try {
      epenv = EPEnvironment.getInstance();
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(-1);
    }

    String sDBFILES = epenv.getDBFILES("Test");
    String sJDBC = epenv.getJDBC("Test");
    String sReportDir = epenv.getReportDir("Test");
    String sReportJar = epenv.getReportJarName("Test");
    System.out.println("DBFILES=["+ sDBFILES +"], DB_DRIVER=["+ sJDBC +"]");
    System.out.println("ReportDir=["+ sReportDir +"]");
    System.out.println("ReportJar=["+ sReportJar +"]");
    System.out.println("TemplateDir=["+ sReportDir +"]");
    System.out.println("ServerMgrList="+ epenv.getServerMgrList());
    System.out.println("SystemType="+ epenv.getSystemType());
    System.exit(0);

  } // End of main() method


  /**
   *  Properties that are written out sorted by key.
  */
  private class SortProperties extends Properties {

    /**
     * Characters that Properties.load treats as separators or comment starters.
     */
    private final String specialSaveChars = "=: \t\r\n\f#!";

    // declare an internal variable of the type Properties
    Properties propsToSort = null;

    // Create an SortProperties constructor which gets a plain Properties Obj
    SortProperties(Properties props) {
       // Only a reference is kept; store() reads whatever props holds at the time of writing.
       propsToSort = props;
    }

    public synchronized void store(OutputStream out, String header)
        throws IOException {

        BufferedWriter awriter;
        // ISO 8859-1 is the encoding Properties.load uses when reading a byte stream.
        awriter = new BufferedWriter(new OutputStreamWriter(out, "8859_1"));

        if (header != null)
            writeln(awriter, "#" + header);
        // Each save starts with a date comment line, so the file changes on every write even when
        // no property changed.
        writeln(awriter, "#" + (new Date()).toString());

        Object obj[] = enumerationSort(propsToSort.keys(),propsToSort.size());

        for(int i=0; i < obj.length; i++) {
            String key = (String)obj[i];
            String val = (String)propsToSort.get(key);

            key = saveConvert(key);
            val = saveConvert(val);
            writeln(awriter, key + "=" + val);

        } // end of for(i = 0; i < obj.length; i++)

        awriter.flush();

    } // end of store() method

    private void writeln(BufferedWriter bw, String s) throws IOException {
      bw.write(s);
      bw.newLine();

    } // end of writeln() method

    /*
     * Converts unicodes to encoded &#92;uxxxx and escapes special characters with a preceding slash
     */
    private String saveConvert(String theString) {
        int len = theString.length();

        StringBuffer outBuffer = new StringBuffer(len*2);

        for(int x=0; x<len; ) {
            char aChar = theString.charAt(x++);
                switch(aChar) {
                    case '\\':outBuffer.append('\\'); outBuffer.append('\\');
                              break;
                    case '\t':outBuffer.append('\\'); outBuffer.append('t');
                              break;
                    case '\n':outBuffer.append('\\'); outBuffer.append('n');
                              break;
                    case '\r':outBuffer.append('\\'); outBuffer.append('r');
                              break;
                    case '\f':outBuffer.append('\\'); outBuffer.append('f');
                              break;
                    default:
                        if ((aChar < 0x0014) || (aChar > 0x007f)) {

                            outBuffer.append('\\');
                            outBuffer.append('u');
                            outBuffer.append(toHex((aChar >> 12) & 0xF));
                            outBuffer.append(toHex((aChar >>  8) & 0xF));
                            outBuffer.append(toHex((aChar >>  4) & 0xF));
                            outBuffer.append(toHex( aChar & 0xF));

                        } else {
                                // Separator and comment characters get a backslash so
                                // Properties.load reads them back literally; a key a=b is written
                                // as a\=b. Spaces are escaped in values too.
                                if (specialSaveChars.indexOf(aChar) != -1) {

                                    outBuffer.append('\\');

                                }

                                outBuffer.append(aChar);

                        } // end of if ((aChar < 0x0014) || (aChar > 0x007f))

                } // end of switch(aChar)

        } // end of for(int x=0; x<len; )

        return outBuffer.toString();

    } // end of saveConvert() method

    /**
     * Convert a nibble to a hex character
     * @param   nibble  the nibble to convert.
     */
    private char toHex(int nibble) {

        return hexDigit[(nibble & 0xF)];

    } // end of toHex() method


    /** A table of hex digits */
    private final char[] hexDigit = {
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    }; // end of hexDigit declaration

    private Object[] enumerationSort(Enumeration enumerator, int iSize) {

        // Expects the enumeration to yield exactly iSize keys; all keys must be Strings for
        // Arrays.sort to compare them.
        Object[] objSort = new Object[iSize];

        for(int x=0;x<iSize;x++) {

            objSort[x] = enumerator.nextElement();

        } // end of for(int x=0;x<iSize;x++)

        // sort the keys
        Arrays.sort(objSort);

        // return this sorted object
        return objSort;

    } // end of enumerationSort method

  } // end of SortProperties class declaration

  public static void setClasspath(String sDirectory) {

     // List of Jars.
     File fileJarsDir = new File(sDirectory);
     File[] fileJars;

     // Get the .jars
     fileJars = fileJarsDir.listFiles(new FilenameFilter()
     {
       public boolean accept(File dir, String name) {
         if(name.endsWith(".jar"))
            return true;
         else{
           return false;
         }
       }
     });

     if (fileJars == null)
       fileJars = new File[0];

     // Convert to a list
     List<File> listJars = Arrays.asList(fileJars);

     // Cache the jars ?
     boolean bCacheJars = Boolean.valueOf(System.getProperty("gv.cache.jars")).booleanValue();

     // Get the version of this build
     String sGVVersion = EPEnvironment.getVersion(EPEnvironment.class);
     // The version is appended to the temp directory with no separator; with java.io.tmpdir /tmp/
     // and version DEVELOPMENT the cache directory is /tmp/DEVELOPMENT.
     String sTempDir = System.getProperty("java.io.tmpdir") + sGVVersion;

     // Make temp dir if required.
     if (bCacheJars){
       File flTempDir = new File(sTempDir);
       if (!flTempDir.exists())
         flTempDir.mkdirs();
     }

    // Loop through the list of jars and copy to folder

    try {

        List<File> lstJarsToAddToClasspath = new ArrayList<File>();

        for (Object listJar : listJars)  {

          File fileJarFound = (File)listJar;

          // Are we caching the jars?
          if (bCacheJars)
          {
             // Copy File.
             File tempFile = new File(sTempDir + File.separator + fileJarFound.getName());
             // An existing cached copy is reused as is and never overwritten, so a changed jar
             // with the same name and version keeps its old copy.
             if (!tempFile.exists())
             {
                tempFile.createNewFile();

                FileChannel ic = new FileInputStream(fileJarFound).getChannel();
                try {
                  FileChannel oc = new FileOutputStream(tempFile).getChannel();
                  try {
                    ic.transferTo(0, ic.size(), oc);
                  } finally {
                    oc.close();
                  }
                } finally {
                  ic.close();
                }
             }

             // The cached copy is added before the original jar, so it comes first on the class
             // path; both are added.
             lstJarsToAddToClasspath.add(tempFile);
          }

          lstJarsToAddToClasspath.add(fileJarFound);
        }

        // Add to the URL's
        addURLsReflect(lstJarsToAddToClasspath);

    } catch (Exception e) {
        e.printStackTrace();
    }

  }

  private static void addURLsSubclass(List<File> lstFiles) throws MalformedURLException
  {
      //Create a class that will expose the same method I want to call
      class MyLoader extends URLClassLoader {
        public MyLoader (URL[] urls) {
          super(urls);
        }
        protected void addURL(URL url) {
          super.addURL(url);
        }
      }

      MyLoader loader = new MyLoader(new URL[0]);

      for (File file: lstFiles){

        URL urlPath = file.toURL();
        String sFilePath = file.getAbsolutePath();

        loader.addURL(urlPath);
        System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + sFilePath);

      }

  }

  private static void addURLsReflect(List<File> lstFiles) throws MalformedURLException, InvocationTargetException, IllegalAccessException
  {

      Class[] parameters = new Class[]{URL.class};

      // Requires the system class loader to be a URLClassLoader; the cast throws
      // ClassCastException otherwise. addURL is protected, so it is made accessible through
      // reflection.
      URLClassLoader sysloader = (URLClassLoader)ClassLoader.getSystemClassLoader();
      Class sysclass = URLClassLoader.class;

      Method method = null;

      try {
            method = sysclass.getDeclaredMethod("addURL", parameters);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
      }

      for (File file: lstFiles){

        URL urlPath = file.toURL();
        String sFilePath = file.getAbsolutePath();

        method.invoke(sysloader,new Object[]{ urlPath });
        // Appending to java.class.path only changes what code reading that property sees; the
        // loading itself is done by addURL above. The platform path separator is used.
        System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + sFilePath);

      }

  }

  public void setSysLogFiles(String sSysLogDir,String sErrorFileName,String sOutFileName) throws Exception {

    String sLogging = getProperty(EPEnvironment.SYS_LOGGING);

    // Logging is on when SYS_LOGGING is unset or "true" in any letter case; any other value leaves
    // System.out and System.err unchanged.
    if (sLogging == null || Boolean.valueOf(sLogging)) {

        if (!sErrorFileName.endsWith(".err"))
            sErrorFileName = sErrorFileName + ".err";

        if (!sOutFileName.endsWith(".out"))
            sOutFileName = sOutFileName + ".out";

        //Create new directory if needed.
        if (!makeSysLogDirectory(sSysLogDir)) {
            checkMaxLogFiles(sSysLogDir, ".err");
            checkMaxLogFiles(sSysLogDir, ".out");
            checkMaxLogFiles(sSysLogDir, ".log");
        }

        String sMsg = (new Timestamp(System.currentTimeMillis())) + " - SERVER RESTARTED - RUNNING VERSION: " + getVersion(EPEnvironment.class);
        // Opened in append mode with auto-flush, so restarts add to the same files and each
        // println reaches the file at once.
        PrintStream streamErr =
                new PrintStream(new FileOutputStream(sSysLogDir + File.separator + sErrorFileName, true), true);
        System.setErr(streamErr);
        System.err.println();
        System.err.println();
        System.err.println(sMsg);
        System.err.println();
        System.err.println();

        PrintStream streamOut =
                new PrintStream(new FileOutputStream(sSysLogDir + File.separator + sOutFileName, true), true);
        System.setOut(streamOut);
        System.out.println();
        System.out.println();
        System.out.println(sMsg);
        System.out.println();
        System.out.println();

    } // end of if (sLogging == null || Boolean.valueOf(sLogging))

  } // End of setSysLogFiles() method


  public static List<String> getRMIServerList() {

    // The server list is read only when the EP_SERVER_LIST system property names its directory; a
    // blank or missing property empties the list.
    String sPropsFileDir = System.getProperty(EP_SERVER_LIST_LOCATION);
    if (sPropsFileDir != null && sPropsFileDir.trim().length() > 0) {
        String sPropsFile = sPropsFileDir+"/"+EP_SERVER_LIST_FILE;
        try{

          File serverListFile = new File(sPropsFile);
          if(serverListFile.exists()){

            long lPropFileTime = serverListFile.lastModified();
            // If the file has been modified rebuild the server list
            if(modTimeServerList != lPropFileTime){
              // The time stamp is stored before the file is read, so after an IOException the
              // cleared list stays empty until the file's modification time changes again.
              modTimeServerList = lPropFileTime;
              serverList.clear();

              BufferedReader reader = new BufferedReader(new FileReader(sPropsFile));
              try {
              String sLine;
              while ((sLine = reader.readLine()) != null)   {
                if(sLine.length() > 0){
                  sLine = sLine.trim();
                  // A line such as CONNECTION_LOAD_WEIGHT=5 sets the weight to 5 and is not added
                  // as a server; a line that does not split into exactly two parts on '=' leaves
                  // the weight unchanged.
                  if(sLine.startsWith(EPEnvironment.CONNECTION_LOAD_WEIGHT)){
                    String[] arrValues = sLine.split("=");
                    if(arrValues.length == 2){
                      iConnectionLoadWeight = Integer.parseInt(arrValues[1].trim());
                    }
                    continue;
                  }
                  else if(!sLine.startsWith("#")){
                    // Lines starting with # and empty lines are skipped; every other trimmed line
                    // is one server entry, kept in file order.
                    serverList.add(sLine);
                  }
                }
              }
              } finally {
                reader.close();
              }
            }
          }

        }catch(IOException e){
          serverList.clear();
        }

    } else {
        serverList.clear();
    }
    // Returns the shared static list itself, so a caller's reference reflects later rebuilds and
    // clears.
    return serverList;

  }

  /**
   * Stays 10 until a server list file sets CONNECTION_LOAD_WEIGHT.
   */
  public static int getConnectionLoadWeight(){
    return iConnectionLoadWeight;
  }

  /**
   *  Make the syslog directory if it does not exists.
   */
  private boolean makeSysLogDirectory(String sSysLogDir) throws Exception {

    boolean bNewDirectory = false;
    File f = new File(FileUtil.fixSeparator(sSysLogDir));

    // Returns true whenever the directory was absent, even if mkdirs then fails.
    if (!f.exists()) {
        f.mkdirs();
        bNewDirectory = true;
    }

    return bNewDirectory;

  } // end of makeSysLogDirectory method


  /**
   *  Delete the log files with the given ending that are older than
   *    lKeepLogsFor.
   */
  private void checkMaxLogFiles(String sSysLogDir, String sEndsWith) throws Exception {

    File fLogDir = new File(FileUtil.fixSeparator(sSysLogDir));

    File[] arrFiles = fLogDir.listFiles(new FilenameFilter() {
        public boolean accept(File dir, String name) {

            if (bDebug) {
                System.out.println("FilenameFilter: path = "+ dir.getPath());
                System.out.println("FilenameFilter: name = "+ name);
            }

            // Only get files
            File f = new File(dir.getPath() + File.separator + name);
            // Only regular files whose name ends with the suffix, ignoring case, are considered.
            boolean bAccept = f.isFile()
                        && name.toLowerCase().endsWith(sEndsWith.toLowerCase());

            if (bDebug) {
                System.out.println("FilenameFilter: bAccept = "+ bAccept);
            }

            return (bAccept);

        }

    });

        if (bDebug) {

            System.out.println("Valid log files:");

            int len = arrFiles.length;

            for (int i = 0; i < len; i++) {
                System.out.println(""+ (i + 1) +". "+ arrFiles[i].getPath());

            }

        }

    // Get Current System Time
    long lCurrentTime = System.currentTimeMillis();

    for (File fileCheck:  arrFiles)
        if (fileCheck.exists()) {
            long lFileTime = fileCheck.lastModified();
            // A log file is deleted once its last modification lies more than lKeepLogsFor before
            // now; with 14 days, a file last touched 15 days ago goes and one touched 13 days ago
            // stays.
            if (lFileTime < (lCurrentTime - lKeepLogsFor))
               fileCheck.delete();
        }

  } // end of checkMaxLogFiles() method

    /**
     * Returns the Specification-Version from the manifest of the jar that holds
     * the .class being passed, or "DEVELOPMENT" if it cannot be read.
     */
    public static String getVersion(Class cls)
    {
        // The version is cached for the whole JVM from the first class passed in; later calls with
        // another class return the same value.
        if (VERSION == null)
        {
            try
            {
                String sClassName = cls.getName();
                sClassName = sClassName.replaceAll("\\.", "/");

                URL urlToClass = cls.getResource("/" + sClassName + ".class");
                if (urlToClass != null)
                {
                    String pathToThisClass = urlToClass.toString();

                    // Only a jar URL contains '!'; for
                    // jar:file:/x/ep.jar!/com/bradania/util/EPEnvironment.class the manifest
                    // read is jar:file:/x/ep.jar!/META-INF/MANIFEST.MF. Classes loaded from a
                    // directory get DEVELOPMENT.
                    int idx = pathToThisClass.lastIndexOf("!");

                    // If we have found the index for the pathToClass then we should
                    // have the manifest.
                    if (idx != -1)
                    {
                        String manifestPath = pathToThisClass.substring(0, idx+1);
                        manifestPath += "/META-INF/MANIFEST.MF";

                        InputStream manifestStream = new URL(manifestPath).openStream();
                        try {
                            Manifest manifest = new Manifest(manifestStream);
                            VERSION = manifest.getMainAttributes().getValue("Specification-Version");
                        } finally {
                            manifestStream.close();
                        }
                    }
                }
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (VERSION == null)
        {
            VERSION = "DEVELOPMENT";
        }

        return VERSION;
    }


    /**
     * Customizes Comparator where we compare the files by their last modified date.
     * This will tell if the files are first, last, or equals to each other passing in.
     *
     */
    public class FileDateComparator implements Comparator {
        public int compare(Object file1, Object file2) {
            long firstDate = ((File)file1).lastModified();
            long secondDate = ((File)file2).lastModified();

            // Orders files newest first: a later modification time sorts before an earlier one.
            if (firstDate < secondDate)
                return 1;
            else
                if (firstDate > secondDate)
                    return -1;
            return 0;
        }
    }
}
