package com.bradania.ui;

import com.bradania.lang.Str;

import java.text.DecimalFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**<p>If a JFormattedTextField doesn't meet your needs for auto decimal point,
 * auto number truncation and alternate fill direction for digits when decimal
 * point is not present, try this. To implement:
 * <pre>
 *    JTextField txt = new JTextField();
 *    txt.setInputVerifier(new DecimalInputVerifier(2));
 * </pre></p>
 * <p>To change the number of places after the decimal, use
 * {@link #setDecimalPlaces(int)}.</p>
 * <p>The insertion of a decimal point after a specific number of characters
 * typed in can be disabled by issuing {@link #setPutDecimal(boolean)}. For
 * example, on a cents field, you may want the user to type 150 and have that
 * interpreted as 1.50, but on a hours field of a timesheet, you wouldn't want
 * the user to type 15 and have that turned into 0.15.</p>
 * <p>Negative numbers are allowed by default but the number format doesn't show
 * them in parenthesis.</p>
 */
public class DecimalInputVerifier extends InputVerifier
{
   /**
    * Rebuilt by every setDecimalPlaces call. While it is null, verify leaves the text as typed.
    */
   private DecimalFormat formatCurr;
   int iDecimalPlaces = 2;
   boolean bPutDecimal = true;
   boolean bAllowNegative = true;

   /** Creates a verifier that formats to the given number of decimal places. */
   public DecimalInputVerifier(int iDecimal)
   {
      setDecimalPlaces(iDecimal);
   }


   /** Retrieves string data from the component and pads it appropriately if it
    * is a text component. */
   public boolean verify(JComponent input)
   {
      if( (input instanceof JTextComponent) == false ) {
         return true;
      }
      JTextComponent txt = (JTextComponent)input;

      if( formatCurr == null ) {
         return true;
      }

      // Work on a copy so the field text is replaced only once, at the end.
      StringBuffer sbAmt = new StringBuffer(txt.getText().trim());

      // Note whether the amount is negative before the sign is stripped
      boolean bNeg = (sbAmt.indexOf("-")!=-1);

      // Keep only digits and decimal points
      char cTest;
      // Walk backwards so deleteCharAt does not shift the characters not yet checked.
      for( int i=sbAmt.length()-1; i > -1; i-- )
      {
         cTest = sbAmt.charAt(i);
         if( !Character.isDigit(cTest) && cTest!='.' )
         {
            sbAmt.deleteCharAt(i);
         }
      }
      
      double dAmt;
      // A lone point cannot be parsed, so it counts as zero. Input such as "-." ends up here too.
      if( sbAmt.toString().equals(".") ) {
         dAmt = 0;
      }
      else
      {
         // With no digits left, the field is cleared and verify still returns true.
         if( sbAmt.length() <= 0 ) {
            txt.setText("");
            return true;
         }
   
         // With two places, "150" becomes "1.50". With zero places the point goes at the end, so
         // "150" becomes "150.", which parses as 150.
         if( bPutDecimal ) {
            // If a decimal point isn't found, insert it at the specced number of decimal places
            if( sbAmt.indexOf(".")==-1 ) {
               // Short amounts get padded with leading zeroes
               if( sbAmt.length() < iDecimalPlaces ) {
                  // Padding keeps length minus iDecimalPlaces from going negative in the insert
                  // below.
                  sbAmt.insert(0, Str.fillChar(iDecimalPlaces, '0'));
               }
               // Insert a decimal point in the proper position
               sbAmt.insert(sbAmt.length()-Math.max(iDecimalPlaces, 0), '.');
            }
         }
   
         // With more than one decimal point, keep the first one and the
         // non-point characters in the next iDecimalPlaces positions
         if( iDecimalPlaces > 0 ) {
            // With two places, "1.2.34" keeps "1." plus the non-point characters at the next two
            // positions ("2" and "."), giving "1.2".
            int idxFirst = sbAmt.indexOf(".");
            int idxLast = sbAmt.lastIndexOf(".");
            if( idxFirst != idxLast ) {
               String sNew = sbAmt.substring(0,idxFirst+1);
               if( sNew.equals(".") ) {
                  sNew = "0.";
               }
               int iNext;
               for( int i=1; i<=iDecimalPlaces; i++ ) {
                  iNext = idxFirst+i;
                  if( sbAmt.length() > iNext ) {
                     if( sbAmt.charAt(iNext) != '.' ) {
                        sNew += sbAmt.charAt(iNext);
                     }
                  }
               }
               sbAmt = new StringBuffer(sNew);
            }
         }

         dAmt = Double.parseDouble(sbAmt.toString());
      }
      // If negatives are not allowed, the minus sign is dropped and the value stays positive.
      if( bNeg && bAllowNegative ) {
         dAmt = -dAmt;
      }

      // DecimalFormat rounds half-even by default, and it adds grouping commas, so "123456" with
      // two places shows as "1,234.56".
      txt.setText(formatCurr.format(dAmt));
      return true;
   }


   /** Verifies and reformats the input before focus is allowed to shift. */
   public boolean shouldYieldFocus(JComponent input)
   {
      // verify always returns true, so focus always moves on. The field is only reformatted on the
      // way out.
      return verify(input);
   }


   /** Returns the DecimalFormat object being used to pad and format data. It
    * can also be used to format other numbers to the same format. */
   public DecimalFormat getFormat() {
      return formatCurr;
   }


   /** Sets the number of decimal places to round the data to and regenrates
    * the format string found in getFormat(). It does not reformat the number
    * in the text field without user interaction as doing so could cause shifty
    * feelings for the user when he finds text has changed independantly of his
    * action. Values less than 1 result in a format with no decimal point. */
   public void setDecimalPlaces(int iDecimalPlaces)
   {
      this.iDecimalPlaces = iDecimalPlaces;
      // Setup the number format string
      String sAmountFormat = "#,##0";
      // Values of zero or less leave a whole-number pattern.
      if( iDecimalPlaces > 0 ) {
         sAmountFormat +=  Str.setRightPad(".", '0', iDecimalPlaces+1);
      }

      // Only the formatter changes here. Text already in the field keeps its old format until the
      // next verify.
      formatCurr = new DecimalFormat(sAmountFormat);
   }

   /** Returns the number of decimal places the data will be rounded to. */
   public int getDecimalPlaces() {
      return iDecimalPlaces;
   }

   /** Set to true if you want typed numbers without a decimal point to be
    * transposed such that the last digits (as many as the decimal places) are
    * interpreted as being after the decimal point. Great for cash registers
    * where you should type 100 to have it interpreted as the dollar amount 1.00.
    * Input that already contains a decimal point is left as typed. */
   public void setPutDecimal(boolean bPutDecimal) {
      this.bPutDecimal = bPutDecimal;
   }

   /** Set this to false if you expect the user to always be typing positive
    * numbers; a minus sign in the input is then ignored.<br>
    * To ban negaitve numbers, pass a value of false. To allow them, pass a
    * value of true. */
   public void setAllowNegative(boolean bAllowNegative) {
      this.bAllowNegative = bAllowNegative;
   }

   /** Returns true if the number can be negative or false otherwise. */
   public boolean isAllowNegative() {
      return bAllowNegative;
   }
}
