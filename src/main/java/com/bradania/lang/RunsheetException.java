/*
 * Checked exception with no extra state, built with or without a message.
 */
package com.bradania.lang;

public class RunsheetException  extends Exception
{
  public RunsheetException()
  {
    super();
  }
  public RunsheetException(String sMessage)
  {
    super(sMessage);
  }
}
