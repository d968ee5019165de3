/*
 * Unchecked exception with no extra state, built with or without a message.
 */
package com.bradania.lang;

public class RunsheetStopException extends RuntimeException
{
  public RunsheetStopException()
  {
    super();
  }
  public RunsheetStopException(String sMessage)
  {
    super(sMessage);
  }
}
