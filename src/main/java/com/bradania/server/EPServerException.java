package com.bradania.server;

import java.io.Serializable;

/**
 *
 * Exception representing all errors in Server.
 *
 */

public class EPServerException extends Exception implements Serializable {

/**
 * With no message, getMessage() returns null.
 */
public EPServerException() {
  super();
}

public EPServerException(String sError) {
  super(sError);
}

}
