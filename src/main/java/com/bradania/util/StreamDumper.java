package com.bradania.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class. dump holds the whole stream in memory.
 */
public class StreamDumper {

  private StreamDumper(){
  } //do not allow instantiation of this class
 
  /*
    Intercepts a given InputStream and writes the contents out to
    a user-specified file.  Returns an identical InputStream
    that one can use as input stream.
  */

  public static InputStream dump(
      InputStream is,
      String sFilename
    ) throws IOException {

    //copy read data into a temporary buffer for transmission later
    //  on as input to the InputStream
    int iBytesRead = 1;
    byte[] transferBuffer = new byte[1024];
    byte[] originalBytes = null;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // iBytesRead starts at 1 so the loop is entered. A read of 0 or -1 ends it.
    while (iBytesRead > 0) {
      iBytesRead = is.read(transferBuffer);

      if (iBytesRead > 0) {
        //copy it to our ByteArrayOutputStream
        baos.write(transferBuffer, 0, iBytesRead);
      }
    }
    originalBytes = baos.toByteArray();
    // The source is closed here, so the caller must use the returned copy.
    is.close();
    baos.close();

    //write the data out to the file as well
    BufferedOutputStream bos = new BufferedOutputStream(
        new FileOutputStream(sFilename));
    try {
    // The file is overwritten, not appended to. Empty input gives an empty file and an empty
    // stream.
    bos.write(originalBytes, 0, originalBytes.length);
    bos.flush();
    } finally {
    bos.close();
    }

    //now, create the other input
    return new ByteArrayInputStream(originalBytes);

  } //dump

}
