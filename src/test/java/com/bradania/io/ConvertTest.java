/*
 * Checks that an overpunched last digit gives both the sign and the digit: 1234J with two decimals
 * reads as -123.41.
 */
package com.bradania.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConvertTest
{
  @Test
  public void overPunchedLastDigitGivesTheSignAndDigit()
  {
    assertEquals(-123.41, Convert.getIBMOverPunchAmount("    1234J  ", 2), 1e-9);
  }
}
