/*
 * Types text into Swing fields built on the project's Document classes and checks what each
 * document kept. The checks cover filters for digits, capitals and decimals, and limits on length
 * and lines. Each string goes in through replaceSelection on the event thread, as keystrokes or a
 * paste would.
 */
package com.bradania.text;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.Test;

public class FieldDocumentsTest
{
  /** Types the text into a field holding the document, as a user's keystrokes do. */
  private static String type(Document doc, String... typed) throws Exception
  {
    JTextField field = new JTextField(doc, "", 10);
    for (String s : typed)
      SwingUtilities.invokeAndWait(() -> field.replaceSelection(s));
    return field.getText();
  }

  @Test
  public void documentsFilterWhatIsTyped() throws Exception
  {
    assertEquals("12", type(new NumericDocument(), "a1b2"));
    // Two digits at most: the third keystroke, "3", is dropped.
    assertEquals("12", type(new NumericDocument(2), "1", "2", "3"));
    assertEquals("ABC", type(new CapitalizeDocument(), "aBc"));
    assertEquals("aBc", type(new EPDocument(), "aBc"));
    // Digits, "-", "," and "." are kept; the "x" is dropped.
    assertEquals("-1,2.5", type(new DecimalDocument(), "-1,2.5x"));
    DecimalDocument positive = new DecimalDocument();
    positive.setAllowNegative(false);
    assertEquals("12", type(positive, "-12"));
    // With a limit of 4, "cdef" is cut to "cd" rather than refused, giving "abcd".
    assertEquals("abcd", type(new MaximumLengthDocument(4), "ab", "cdef"));
  }

  @Test
  public void maximumLinesRefusesTextPastTheLimit() throws Exception
  {
    MaximumLinesDocument doc = new MaximumLinesDocument(2);
    JTextArea area = new JTextArea(doc);
    // Two lines fit the limit of 2 set at construction.
    SwingUtilities.invokeAndWait(() -> area.replaceSelection("one\ntwo"));
    doc.setTotalLines(3);
    SwingUtilities.invokeAndWait(() -> area.replaceSelection("\nthree"));
    assertEquals("one\ntwo", area.getText());
  }
}
