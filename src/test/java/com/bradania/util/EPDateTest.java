/*
 * Exercises EPDate's date-string validators, year-period and month parsing, time formatting and
 * the shape of the current time. It also checks EPDebug.displayObject's output for arrays by
 * swapping System.out for a buffer. Tests that change the JVM-wide default time zone or System.out
 * restore them in finally blocks.
 */
package com.bradania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class EPDateTest
{
  @Test
  public void validatorsKnowTheCalendar()
  {
    // 2000 is a leap year because it divides by 400, but 1900 is not because it divides by 100, so
    // 29 February passes only for 2000, and 30 February never passes.
    assertTrue(EPDate.isValidMMDDYYYY("02292000"));
    assertFalse(EPDate.isValidMMDDYYYY("02302000"));
    assertFalse(EPDate.isValidMMDDYYYY("02291900"));
    // The two-digit year 00 counts as a leap year here, while 31 April fails because April has 30
    // days.
    assertTrue(EPDate.isValidMMDDYY("022900"));
    assertFalse(EPDate.isValidMMDDYY("043100"));
  }

  @Test
  public void periodsAndMonthsKeepTheirDates()
  {
    // 31 Dec 2025 lies in week 1 of 2026: it is December's last period, not January's first.
    assertEquals("20251206", EPDate.yearPd(new GregorianCalendar(2025, 11, 31).getTime()));
    // The result reads as year, month and period, so 1 January is the first period of January.
    assertEquals("20250101", EPDate.yearPd(new GregorianCalendar(2025, 0, 1).getTime()));
    // West of UTC the epoch is 31 December: February must not roll over into March.
    TimeZone old = TimeZone.getDefault();
    // The default time zone is shared by the whole JVM, so it is restored in finally even when the
    // assertion fails.
    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    try
    {
      assertEquals(Calendar.FEBRUARY, EPDate.mmYyyyToCalendar("022024").get(Calendar.MONTH));
    }
    finally
    {
      TimeZone.setDefault(old);
    }
  }

  @Test
  public void timeAndNowCarryTheClock()
  {
    // Hours come in 24-hour form with two-digit fields, so 1 pm gives 13 and 5 minutes gives 05.
    assertEquals("13:05:09", EPDate.time(new GregorianCalendar(2020, 0, 2, 13, 5, 9).getTime()));
    // now() changes from call to call, so only its shape is checked.
    assertTrue(EPDate.now().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
  }

  @Test
  public void displayObjectNamesArraysInJavaNotation()
  {
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush makes each println reach the buffer at once.
    System.setOut(new PrintStream(out, true));
    try
    {
      EPDebug.displayObject(new int[] {7, 8});
      EPDebug.displayObject(new String[][] {{"a"}});
    }
    finally
    {
      System.setOut(old);
    }
    // \R matches any line break, so the split works with LF or CRLF.
    String[] lines = out.toString().split("\\R");
    // The type comes first, written as Java source writes it, and each element follows on its own
    // indented line.
    assertEquals("int[]", lines[0]);
    assertEquals("7", lines[1].trim());
    assertEquals("8", lines[2].trim());
    // A nested array is named with the full name of its element class.
    assertEquals("java.lang.String[][]", lines[3]);
  }
}
