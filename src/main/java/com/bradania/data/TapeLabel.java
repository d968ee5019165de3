/*
 * Builds and writes the 80-character tape label records for one data set: volume label VOL1,
 * headers HDR1 and HDR2, and trailers EOF1 and EOF2. The constructor formats every record once in
 * the shared StringBuffer, reset by fill and fitted field by field with pack, and keeps the
 * results as strings. The write methods emit them as bytes in the encoding given to setEncoding,
 * or the platform default, and the read methods load a label file as 80-byte chunks. setEncoding
 * must be called before reading or writing to apply.
 */
package com.bradania.data;

import com.bradania.util.EPDate;
import com.bradania.util.EPMath;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

public class TapeLabel
{
  private String VOL1 = new String();
  private String HDR1 = new String();
  private String HDR2 = new String();
  private String EOF1 = new String();
  private String EOF2 = new String();
  private String enc  = null;
  private String cha  = "";
  private StringBuffer sb = new StringBuffer();

  /**
   * Returns value padded with spaces or truncated to exactly end-start+1 characters, e.g.
   * pack(4,9,"AB") gives "AB" plus four spaces.
   */
  private String pack(int start, int end, String value)
  {
    int vl = value.length();
    int dif = (end-start) +1;
    if (vl < dif)
    {
      for (int j=vl; j < dif; j++)
      {
        value += " ";
      }
    }
    else if (dif < vl)
    {
      value = value.substring(0,dif);
    }
    return value;
  }

  /**
   * Reads the file 80 bytes at a time, decoding each chunk into one String; a chunk can be shorter
   * when read returns fewer bytes. Returns null for an empty file, and any failure, including an
   * unknown encoding name, is rethrown as an IOException carrying only the message.
   */
  private String[] readLabel(String fl)
  throws IOException
  {
    FileInputStream in = null;
    try
    {
      in = new FileInputStream(fl);
      byte[] byt = new byte[80];
      ArrayList rec = new ArrayList();
      int i=0;
      int j=0;
      do
      {
        j = in.read(byt);
        if (j > 0)
        {
          if (enc != null)
            rec.add(new String(byt,0,j,enc));
          else
            rec.add(new String(byt,0,j));

          i++;
        }
      } while (j > 0);
      if (rec.size() > 0)
        return (String[])rec.toArray(new String[0]);
      else
        return null;
    }
    catch  (Exception u)
    {
      throw new IOException(u.getMessage());
    }
    finally
    {
      if (in != null)
        in.close();
    }
  }

  /**
   * Resets the shared buffer to 80 spaces so no field from the previous record leaks into the next
   * one.
   */
  private void fill()
  {
    sb.setLength(0);
    for (int i=0; i < 80; i++)
    {
      sb.append(' ');
    }
  }

  public TapeLabel(String volser, String owner, String DSN, String vSeqNo, String dSeqNo, String recFormat, int blocksize, int recLength)
  {
    GregorianCalendar gc = new GregorianCalendar();
    // VOL1.
    fill();
    volser = pack(4,9,volser);
    sb.replace(4,9,volser);
    owner = pack(41,50,owner);
    sb.replace(41,50,owner);
    // The four-character prefix plus characters 4 to 79 of the buffer keeps each record at exactly
    // 80 characters.
    VOL1 = "VOL1"+sb.toString().substring(4,80);

    // HDR1.
    fill();
    DSN = pack(4,20,DSN);
    sb.replace(4,20,DSN);
    sb.replace(21,26,volser);
    vSeqNo = pack(27,30,vSeqNo);
    sb.replace(27,30,vSeqNo);
    dSeqNo = pack(31,34,dSeqNo);
    sb.replace(31,34,dSeqNo);
    gc.setTime(new Date());
    int doy = gc.get(GregorianCalendar.DAY_OF_YEAR);
    // Date field: a space, the two-digit year, then the day of year formatted with pattern 000;
    // the next field repeats this six months later.
    String sg = " "+ EPDate.format("yy", gc.getTime()) + EPMath.format("000",doy);
    sb.replace(41,46,sg);
    gc.add(GregorianCalendar.MONTH,6);
    doy = gc.get(GregorianCalendar.DAY_OF_YEAR);
    sg = " "+ EPDate.format("yy", gc.getTime()) + EPMath.format("000",doy);
    sb.replace(47,52,sg);
    sb.replace(53,59,"0000000");
    sb.replace(60,72,"IBM OS/VS 370");
    HDR1 = "HDR1"+sb.toString().substring(4,80);
    // EOF1 is taken from the same buffer as HDR1, so trailer and header carry identical fields.
    EOF1 = "EOF1"+sb.toString().substring(4,80);

    // HDR2.
    fill();
    sb.replace(4,4,recFormat);
    sb.replace(5,9,EPMath.format("00000",blocksize));
    sb.replace(10,14,EPMath.format("00000",recLength));
    HDR2 = "HDR2"+sb.toString().substring(4,80);
    EOF2 = "EOF2"+sb.toString().substring(4,80);
  }

  public void setEncoding(String enc)
  {
    this.enc = enc;
  }

  public String[] readHeaderLable(String fl)
  throws IOException
  {
    return readLabel(fl);
  }

  public String[] readTrailerLable(String fl)
  throws IOException
  {
    return readLabel(fl);
  }

  /**
   * Writes VOL1, HDR1 and HDR2 in that order, back to back with no separators.
   */
  public void writeHeaderLable(OutputStream out)
  throws IOException
  {
    try
    {
      if (enc != null)
      {
        out.write(VOL1.getBytes(enc));
        out.write(HDR1.getBytes(enc));
        out.write(HDR2.getBytes(enc));
      }
      else
      {
        out.write(VOL1.getBytes());
        out.write(HDR1.getBytes());
        out.write(HDR2.getBytes());
      }
    }
    catch (Exception u)
    {
      throw new IOException(u.getMessage());
    }
  }
  
  public void writeTrailerLable(OutputStream out)
  throws IOException
  {
    try
    {
      if (enc != null)
      {
        out.write(EOF1.getBytes(enc));
        out.write(EOF2.getBytes(enc));
      }
      else
      {
        out.write(EOF1.getBytes());
        out.write(EOF2.getBytes());
      }
    }
    catch (Exception u)
    {
      throw new IOException(u.getMessage());
    }
  }

}
