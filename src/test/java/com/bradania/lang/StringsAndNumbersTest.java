/*
 * Checks the string helpers, edit-picture number formatting and XML escaping against fixed inputs
 * and expected outputs; the three tests share no state.
 */
package com.bradania.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradania.util.EPMath;
import com.bradania.util.XMLText;

import org.junit.Test;

public class StringsAndNumbersTest
{
  @Test
  public void strCutsPadsAndSplits()
  {
    assertEquals("ef", Str.strRight("abcdef", 2));
    assertEquals("bc", Str.strMid("abc", 1, 5));
    assertEquals("00042", Str.setLeftPad("42", '0', 5));
    // Three characters are kept so that, with the dots, the result is exactly 6 long.
    assertEquals("abc...", Str.setStringLength("abcdefgh", 6));
    assertEquals("x-y-z", Str.replaceAll("x.y.z", ".", "-"));
    assertEquals("123", Str.retainChars("a1b2c3", "0123456789"));
    // Quoted text keeps its comma and quotes, the space after a separator is dropped, and the
    // empty field after the trailing comma comes back as null.
    assertArrayEquals(new String[] {"a", "'b,c'", null}, Str.tokenize("a, 'b,c',", ','));
    // With true, the last piece is padded with spaces to the full width of 4.
    assertArrayEquals(new String[] {"abcd", "ef  "}, Str.chop("abcdef", 4, true));
    assertTrue(Str.isNumeric("0123"));
    assertFalse(Str.isCurrency("1.2.3"));
  }

  @Test
  public void epMathFormatsLikeAnEditPicture()
  {
    // The positive value gets a blank where the minus sign would go, so both results are nine
    // characters wide.
    assertEquals(" 1,234.50", EPMath.format("#,##0.00;-", 1234.5));
    assertEquals("-1,234.50", EPMath.format("#,##0.00;-", -1234.5));
    // The Rpt form puts the sign after the digits; the Scr form puts it before them, right-aligned
    // in 9 characters.
    assertEquals("1,234.50-", EPMath.formatdpRpt(-1234.5, 9, 2, true));
    assertEquals("    -0.50", EPMath.formatdpScr(-0.5, 9, 2, true));
    // Rounding -2.345 to 2 places gives -2.35, away from zero.
    assertEquals(-2.35, EPMath.round(-2.345, 2), 1e-9);
    assertTrue(EPMath.isEqual(1.0001, 1.0002, 3));
  }

  /**
   * The timeout turns a parser that loops forever on a malformed reference into a failure instead
   * of a hang.
   */
  @Test(timeout = 10000)
  public void xmlTextEscapesAndRestores()
  {
    String raw = "a<b & \"c\" 'd' \u00e9";
    String xml = XMLText.convertTo(raw);
    // Each of the five XML special characters becomes a named entity, and é becomes its decimal
    // reference.
    assertEquals("a&lt;b &amp; &quot;c&quot; &apos;d&apos; &#233;", xml);
    assertEquals(raw, XMLText.convertFrom(xml));
    // Escaped entity text stays text, and every form of character reference is read.
    assertEquals("&lt; &#65; R&#D;", XMLText.convertFrom(XMLText.convertTo("&lt; &#65; R&#D;")));
    // Hex and decimal references both decode; 128512 lies above the 16-bit range and becomes a
    // surrogate pair, while &#; with no digits stays as text.
    assertEquals("A\uD83D\uDE00 x&#;", XMLText.convertFrom("&#x41;&#128512; x&#;"));
  }
}
