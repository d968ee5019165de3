package com.bradania.db.types;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The image check (EPImageIcon.main): a shipped placeholder is listed as found, an image the
 * project does not hold as missing.
 */
public class EPImageIconTest
{
  @Test
  public void listsFoundAndMissingImages()
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream out = System.out;
    System.setOut(new PrintStream(bytes, true));
    try
    {
      EPImageIcon.main(new String[] {"+F", "-D"});
    }
    finally
    {
      System.setOut(out);
    }
    String sOut = bytes.toString();
    assertTrue(sOut, sOut.contains("  FOUND: BACK_24 = common/back24.png"));
    assertTrue(sOut, sOut.contains("MISSING: ABOUT_16 = common/about16.png"));
  }
}
