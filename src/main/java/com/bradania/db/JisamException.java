package com.bradania.db;

//@***************************************************************************
//@* Begin JisamException documentation:
//@*
//@* Class              : JisamException
//@*
//@* Inherits           : Exception
//@*
//@* Abstract           : Homegrown error class/exception for thrown Jisam
//@*                      exception errors
//@*
//@* Instance Variables : statusNbr, databaseName
//@*
//@* Constructors       : JisamException()
//@*                      JisamException(int newStatusNbr)
//@*                      JisamException(String newStatusString)
//@*                      JisamException(int newStatusNbr, String newStatusString)
//@*                      JisamException(String newStatusString, String newDatabaseName)
//@*                      JisamException(int newStatusNbr, String newStatusString, String newDatabaseName)
//@*
//@* Methods            : public int  getStatus()
//@*                      public String getDBName()
//@*
//@* Uses               : None
//@***************************************************************************
public class JisamException extends Exception {

   /**
    * Status used by every constructor that takes no status number.
    */
   private static final int defaultError = -999;           // Default error code
   private int              statusNbr;
   private String           databaseName;

   public JisamException() { this(defaultError, null, null); }
   public JisamException(int newStatusNbr) { this(newStatusNbr, null, null); }
   public JisamException(String newStatusString) { this(defaultError, newStatusString, null); }
   public JisamException(int newStatusNbr, String newStatusString) { this(newStatusNbr, newStatusString, null); }
   public JisamException(String newStatusString, String newDatabaseName) { this(defaultError, newStatusString, newDatabaseName); }
   /**
    * All other constructors delegate here, passing null for the message or database name they
    * omit. The message is returned by getMessage() and may be null.
    */
   public JisamException(int newStatusNbr, String newStatusString, String newDatabaseName) {
      super(newStatusString);
      statusNbr = newStatusNbr;
      // A null database name stays null; otherwise a separate String copy is kept.
      if ( newDatabaseName == null ) databaseName = null;
      else                           databaseName = new String(newDatabaseName);
   }

   /**
    * Returns -999 when no status number was given. getDBName() returns null when no database name
    * was given.
    */
   public int     getStatus () { return statusNbr;   }
   public String getDBName () { return databaseName; }
}
