/*
 * Checks that a tee stream copies each byte exactly once whichever read method is used, and how
 * the disc reader splits bytes into records and fields.
 */
package com.bradania.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class StreamsTest
{
  @Test
  public void teeGetsEachByteOnce() throws Exception
  {
    ByteArrayOutputStream tee = new ByteArrayOutputStream();
    TeeInputStream in = new TeeInputStream(new ByteArrayInputStream("abcdef".getBytes()), tee);
    byte[] b = new byte[4];
    // The array read, the single-byte read and the offset read take 4, 1 and the last 1 of the six
    // bytes; end of stream then gives -1.
    assertEquals(4, in.read(b));
    assertEquals('e', in.read());
    assertEquals(1, in.read(b, 0, 4));
    assertEquals(-1, in.read(b));
    assertEquals("abcdef", tee.toString());
  }

  @Test
  public void discReaderSplitsRecordsAndFields() throws Exception
  {
    // As the asserts show, byte 128 follows each field and 129 each record, which gives two
    // records: f1,f2 and g.
    byte[] data = {'f', '1', (byte)128, 'f', '2', (byte)128, (byte)129,
                   'g', (byte)128, (byte)129};
    EPDReader reader = new EPDReader(new ByteArrayInputStream(data));
    assertEquals(2, reader.getRecordCount());
    // Records are numbered from 1.
    assertArrayEquals(new String[] {"f1", "f2"}, reader.readRecord(1));
    assertArrayEquals(new String[] {"g"}, reader.readRecord(2));
  }
}
