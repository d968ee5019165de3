/*
 * Checks how tape fields fit numbers and text to fixed widths. It also checks that a block writer
 * places fixed-length blocks of records between 80-character labels.
 */
package com.bradania.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TapeTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void fieldsFormatToTheirWidth()
  {
    Field amount = new Field();
    amount.iStartPos = 1;
    amount.iEndPos = 8;
    amount.cAlign = 'R';
    // Positions 1 to 8 give eight characters, and the V puts two digits after an implied point, so
    // 12.5 becomes 00001250.
    amount.sMask = "ZZZZZZVZZ";
    amount.bAggregate = true;
    amount.format(12.5);
    assertEquals("00001250", amount.getValue());
    amount.format(-3.25);
    // With bAggregate set, each formatted amount is added in: 12.5 + -3.25 = 9.25.
    assertEquals(9.25, amount.getAggregate(), 1e-9);

    Field name = new Field();
    name.iStartPos = 1;
    name.iEndPos = 5;
    // Text is trimmed and then cut to the five positions, or padded with blanks on the right when
    // it is shorter.
    name.format("  Smithers ");
    assertEquals("Smith", name.getValue());
    name.format("Al");
    assertEquals("Al   ", name.getValue());

    Field packed = new Field();
    packed.iStartPos = 1;
    packed.iEndPos = 9;
    packed.sMask = "ZZZZZZZZS";
    packed.bPacked = true;
    packed.format(-12.0);
    assertEquals("0000001K ", packed.getValue());   // the minus is punched over the last digit
  }

  @Test
  public void blocksAreWrittenBetweenTheLabels() throws Exception
  {
    File f = tmp.newFile("tape.dat");
    // Record length 20 and block length 10; HDR2 below shows them as 00020 and 00010.
    TapeLabel label = new TapeLabel("VOL001", "OWNER", "PAYROLL", "0001", "0001", "F", 20, 10);
    BlockWriter writer = new BlockWriter();
    // Two records of 10 characters make a block. ABC is padded, the 13-character record is cut to
    // 10, and the block holding only last is filled with blanks, which gives two 20-character
    // blocks.
    writer.open(f.getPath(), 2, 10, label);
    writer.write("ABC");
    writer.write("0123456789XYZ");
    writer.write(new StringBuffer("last"));
    writer.close();

    String tape = new String(Files.readAllBytes(f.toPath()));
    // Three header labels (VOL1, HDR1, HDR2) of 80 characters, two blocks of 20, then two trailer
    // labels of 80.
    assertEquals(3 * 80 + 2 * 20 + 2 * 80, tape.length());
    assertTrue(tape.startsWith("VOL1VOL001"));
    assertEquals("HDR1PAYROLL", tape.substring(80, 91));
    assertEquals("HDR2F0002000010", tape.substring(160, 175));
    assertEquals("ABC       0123456789last                ", tape.substring(240, 280));
    // EOF1 repeats HDR1 after its four-character name.
    assertEquals(tape.substring(84, 160), tape.substring(284, 360));
    assertTrue(tape.substring(280).startsWith("EOF1") && tape.substring(360).startsWith("EOF2"));
  }
}
