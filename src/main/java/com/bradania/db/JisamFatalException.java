package com.bradania.db;

//@***************************************************************************
//@* Begin JisamFatalException documentation:
//@*
//@* Class              : JisamFatalException
//@*
//@* Inherits           : Exception
//@*
//@* Abstract           : Homegrown error class/exception for thrown Jisam
//@*                      exception errors
//@*
//@* Instance Variables : databaseName
//@*
//@* Constructors       : JisamFatalException()
//@*                      JisamFatalException(String newStatusString)
//@*                      JisamFatalException(String newStatusString, String newDatabaseName)
//@*
//@* Methods            : public String getDBName()
//@*
//@* Uses               : None
//@***************************************************************************
public class JisamFatalException extends Exception {

   private String databaseName;

   public JisamFatalException() { this(null, null); }
   public JisamFatalException(String newStatusString) { this(newStatusString, null); }
   /**
    * Both other constructors delegate here, passing null for what they omit. The message is
    * returned by getMessage() and may be null.
    */
   public JisamFatalException(String newStatusString, String newDatabaseName) {
      super(newStatusString);
      // A null database name stays null, so getDBName() may return null.
      if ( newDatabaseName == null ) databaseName = null;
      else                           databaseName = new String(newDatabaseName);
   }

   public String getDBName () { return databaseName; }
}
