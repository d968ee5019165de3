package com.bradania.data;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** This class writes sequential output records to file or tape.
   * <PRE>
   * BlockWriter writer = new BlockWriter();
   * writer.open("/dev/rmt0.1A",500,160,null);
   *  writer.write("Block Record 1... \n");
   *  writer.write("Block Record 2... \n");
   *  writer.write("Block Record 3... \n");
   * writer.close();
   * </PRE>
   *
*/

public class BlockWriter {
   public static final String sProgram = "BlockWriter";

   private int 	  blockingFactor  = 0;
   private int    recCnt = 0;
   private int    recordLength = 0;
   private boolean    stoped = false;
   private boolean	packed = false;
   private TapeLabel label;
   private String enc = null;
   private String   fname = null;
   private StringBuffer block = new StringBuffer ();
   private StringBuffer temp = new StringBuffer ();
   private OutputStream out;

   /**
    * Pads or cuts each record to exactly recordLength characters and holds it in block until a
    * full block can be written.
    */
   private void put (String sb) throws IOException {
      if ( stoped )
         throw  new IOException("The BlockWriter is closed");

      if ( sb == null )
         sb = "";

      int sz = sb.length();

      temp.setLength(0);
      // Example with recordLength 10: "ABC" gets 7 trailing spaces and a 12 character record loses
      // its last 2 characters. A null record becomes a record of all spaces.
      if ( sz < recordLength ) {
         for ( int i = 0; i < recordLength-sz; i++ )
            temp.append(' ');

         sb += temp.toString();
      } else if ( sz > recordLength )
         sb = sb.substring(0, recordLength);

      block.append(sb);

      // Once blockingFactor records are held, the whole block goes out in one write of records
      // times record length bytes, e.g. 500 x 160 = 80000 bytes; the count and buffer are then
      // cleared for the next block.
      if ( ++recCnt == blockingFactor ) {
         try {
            if ( enc != null )
               out.write(block.toString().getBytes(enc),0,blockingFactor*recordLength);
            else
               out.write(block.toString().getBytes(),0,blockingFactor*recordLength);
         } catch ( Exception e ) {
            // Encoding and stream failures are rethrown as IOException carrying only the message.
            throw  new IOException(e.getMessage());
         }
         recCnt = 0;
         block.setLength(0);
      }
   }

   /**
    * Writes the string directly with no padding or buffering. It writes blockingFactor*iLength
    * bytes, so the encoded string must hold at least that many.
    */
   private void put (String sb, int iLength) throws IOException {
      if ( stoped )
         throw  new IOException("The BlockWriter is closed");

      try {
         if ( enc != null )
            out.write(sb.getBytes(enc),0,blockingFactor*iLength);
         else
            out.write(sb.getBytes(),0,blockingFactor*iLength);
      } catch ( Exception e ) {
         throw  new IOException(e.getMessage());
      }
   }

   /** This method opens an output file with the file name 'fname' and with a
      blocking factor of 'blkSz'.
      This method may throw an IOException.
      @param fname - a string with the name of the output file.
      @param blkSz - integer representing the blocking factor
        	(i.e. number of records per block).
      @param recLn - integer representing the record length
        	(i.e. maximum number of bytes per record).
      @param label - optional tape label written before and after the data.
    */
   public void open (String fname, int blkSz, int recLn, TapeLabel label) throws IOException {
      // Clearing stoped lets a writer be reopened after close; close has already emptied the block
      // and count.
      blockingFactor = blkSz;
      recordLength = recLn;
      stoped = false;
      this.label = label;
      this.fname = fname;

      try {
         out = new FileOutputStream(fname);
         if ( label != null ) {
            label.writeHeaderLable(out);
            // For a tape device path the stream is closed after the header label and the device
            // reopened, so the label and the data go out through separate opens.
            if ( fname.startsWith("/dev/rmt") ) {
               out.close();
               out = new FileOutputStream(fname);
            }
         }
      } catch ( Exception e ) {
    	 e.printStackTrace();
         if ( out != null )
            try { out.close(); } catch ( IOException ce ) { }
         throw  new IOException(e.getMessage());
      }
   }

   /**
    * The encoding is stored and given to the label before delegating, because open writes the
    * header label and both paths must use the same encoding.
    */
   public void open (String fname, int blkSz, int recLn, TapeLabel label, String enc) throws IOException {
      this.enc = enc;

      if ( label != null )
         label.setEncoding(enc);

      open(fname, blkSz, recLn, label);
   }

   /** This method writes the contents of a byte array to the output file stream.
      @param byt The byte array containing the data to
            be written.
      @exception IOException if the writer is closed or the write fails.
    */
   public void write (byte[] byt)
      throws IOException
   {
      // The bytes are decoded with the platform default charset before padding.
      put(new String(byt));
   }

   /** This method writes the contents of a string to the output file stream.
      @param str The string containing the data to
            be written.
      @exception IOException if the writer is closed or the write fails.
    */
   public void write (String str) throws IOException {
      put(str);
   }

   /** This method writes the contents of a string buffer to the output file stream.
      @param sb The string buffer containing the data to
            be written.
      @exception IOException if the writer is closed or the write fails.
    */
   public void write (StringBuffer sb)
      throws IOException
   {
      put(sb.toString());
   }

   public void write (StringBuffer sb, int iLength)
      throws IOException
   {
      put(sb.toString(), iLength);
   }

   /**
    * When packed, close writes the last partial block as it is instead of filling it with blank
    * records.
    */
   public void setPacked (boolean bPk)
   {
	   packed = bPk;
   }
   /** This method flushes its internal buffer and closes the opened file.
      @exception IOException if the write or close fails.
    */
   public void close () throws IOException {
      // A second close does nothing.
      if ( stoped ) {
         return;
      }
      stoped = true;

      temp.setLength(0);
      for ( int i = 0; i < recordLength; i++ )
         temp.append(' ');

      // pad the last partial block with blank records
      if ( ! packed && recCnt > 0 ) {
         // Fills the last block with blank records. Example: blockingFactor 5 with 3 records held
         // adds records 4 and 5, so tape blocks stay the same size.
         for ( int blanks = recCnt + 1; blanks <= blockingFactor; blanks++ )
            block.append(temp.toString());
      }
      try {
      if(block.length() > 0) {
        if ( enc != null )
            out.write(block.toString().getBytes(enc),0,block.length());
         else
            out.write(block.toString().getBytes(),0,block.length());
      }
      recCnt = 0;
      block.setLength(0);

      if ( label != null ) {
         // Same reopen as in open, so the trailer label gets its own open of the device.
         if ( fname.startsWith("/dev/rmt") ) {
            out.close();
            out = new FileOutputStream(fname);
         }
         label.writeTrailerLable(out);
      }
      } finally {
         out.close();
      }

   }

   /**
    * Only records put after this call use the new length; records already held in block keep
    * theirs.
    */
   public void setRecordLength(int irecLn) {

        recordLength = irecLn;
   }

}
