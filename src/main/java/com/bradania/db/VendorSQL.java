/*
 * Maps a JDBC SQLException to one of the DISCSQLException subclasses (constraint, duplicate key,
 * record lock, table already exists) or to a base DISCSQLException, choosing by SQLState prefix
 * first and then by vendor error code or exact SQLState. translate handles a single exception and
 * hands back the original when nothing matches. translateStack walks the getNextException chain,
 * calling translate on each link until one yields a DISCSQLException. All members are static and
 * no state is shared between calls.
 */
package com.bradania.db;

import com.bradania.lang.DISCSQLConstraintException;
import com.bradania.lang.DISCSQLDuplicateKeyException;
import com.bradania.lang.DISCSQLException;
import com.bradania.lang.DISCSQLRecordLockException;
import com.bradania.lang.DISCSQLTableAlreadyExistsException;

import java.sql.SQLException;

public class VendorSQL {
  private static final boolean bDebug = false;

  /**
   * Private so the class cannot be instantiated; it is used only through its static methods.
   */
  private VendorSQL() {
  }

  /*******************************************************************************
   ** NAME      translate
   **
   ** PURPOSE   Translates SQL errors into DISCSQLException subclasses
   **           based on the SQLState prefix and the vendor error code.
   **           Returns the original exception if no translation applies.
   **
   **           !!!Business logic should never check SQLState or Error Codes!!!
   **
   ** PARAMS    sqe: SQLException you want translated
   ******************************************************************************/
  public static SQLException translate(SQLException sqe) {
    String sState;
    DISCSQLException dex = null;

    // Translate error based on SQLState prefix and the vendor error code
    sState = "";
    // A null SQLState becomes the empty string, which matches no prefix below, so the exception is
    // returned untranslated.
    if (sqe.getSQLState() != null) {
      sState = sqe.getSQLState().toUpperCase();
    }

    // Branch order matters: "23L" states reach the exact-state branch before the general "23"
    // test, so "23L01" becomes a duplicate-key exception by state rather than by error code.
    if (sState.startsWith("IX") || sState.startsWith("S")) {
      // Translate by vendor error code

      int iErr = sqe.getErrorCode();
      if (iErr == -269
          || iErr == -530
          || iErr == -690
          || iErr == -691
          || iErr == -692
          || iErr == -11030
          || iErr == -23901
          ) {

        dex = new DISCSQLConstraintException(sqe);

      } else if (iErr == -100 // duplicate key
          || iErr == -239 // duplicate key
          || iErr == -268 // duplicate key
          || iErr == -6017 // duplicate key
          || iErr == -6030 // duplicate key
          ) {

        dex = new DISCSQLDuplicateKeyException(sqe);
      } else if (iErr == -107
                 || iErr == -143
                 || iErr == -144
                 || iErr == -154
                 || iErr == -233
                 || iErr == -243
                 || iErr == -244
                 || iErr == -250
                 || iErr == -263
                 || iErr == -346
                 || iErr == -348
                 || iErr == -378
                 || iErr == -3460
                 || iErr == -6022
                 ) {
        dex = new DISCSQLRecordLockException(sqe);
      } else if (iErr == 1222)
      {
        dex = new DISCSQLRecordLockException(sqe);
      } else if (iErr == -25571
                 || iErr == -25581
                 || iErr == -25599
                 || iErr == -27001
                 ) {
        // These codes give a base DISCSQLException built with the flag true rather than a
        // subclass.
        dex = new DISCSQLException(sqe, true);
      } else if (iErr == -310) {
        // table already exists
        dex = new DISCSQLTableAlreadyExistsException(sqe);
      }

    } else if (sState.startsWith("23L") || sState.startsWith("40X") ||
               sState.startsWith("X")) {
      // Translate by specific SQLState
      if (sState.equals("23L01")) // duplicate key
      {
        dex = new DISCSQLDuplicateKeyException(sqe);
      } else if (sState.equals("23L02")
      ) {
        dex = new DISCSQLConstraintException(sqe);
      } else if (sState.equals("40XL1")
      ) {
        dex = new DISCSQLRecordLockException(sqe);
      } else if (sState.equals("40XL2")
      ) {
        dex = new DISCSQLRecordLockException(sqe);
      } else if (sState.equals("X0R0Y")) {
        dex = new DISCSQLDuplicateKeyException(sqe);
      } else if (sState.equals("X0R13")) {
        dex = new DISCSQLException(sqe, true);
      } else if (sState.equals("XSAI0")) {
        dex = new DISCSQLDuplicateKeyException(sqe);
      }

    } else if (sState.startsWith("23")) {
      // Duplicate key or other constraint violation
      int iErr = sqe.getErrorCode();
      // Every state starting with "23" is translated here: the listed codes mean duplicate key and
      // any other code means constraint violation. For example, "23000" with 2627 gives a
      // duplicate-key exception, while "23000" with 547 gives a constraint exception.
      if (iErr == -100
          || iErr == -239
          || iErr == -268
          || iErr == -6017
          || iErr == -6030
          || iErr == 2601
          || iErr == 2615
          || iErr == 2626
          || iErr == 2627
          ) {
        dex = new DISCSQLDuplicateKeyException(sqe);
      } else {
        dex = new DISCSQLConstraintException(sqe);
      }
    } else if (sState.startsWith("HY")) {
      // Record lock errors
      int iErr = sqe.getErrorCode();
      // An HY state with any other code leaves dex null, so the original exception is returned.
      if (iErr == 1222
          || iErr == 1204
          || iErr == 1807
          ) {
        dex = new DISCSQLRecordLockException(sqe);
      }
    }

    if (dex != null)
      return dex;
    else
      return sqe;

  }

  /**
   * Returns the first link in the chain that translates; if no link does, returns the head
   * exception rather than the last one.
   */
  public static Exception translateStack(SQLException sqe) {

    SQLException testException = sqe;
    Exception origException = sqe;

    while (testException != null) {
      // translate returns either a DISCSQLException or the same object it was given, so
      // getNextException below still walks the original chain.
      testException = VendorSQL.translate(testException);
      if (testException instanceof DISCSQLException) {
        origException = testException;
        break;
      }
      // The loop ends when the chain runs out and getNextException returns null.
      testException = testException.getNextException();
    }

    return origException;
  }
  
}
