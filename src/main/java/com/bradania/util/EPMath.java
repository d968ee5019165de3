package com.bradania.util;

import com.bradania.lang.Str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Mathematical utility functions.
 *
 * <p>A collection of static methods related to mathematical processing and formatting.
 */
public final class EPMath {
   private EPMath() {
   }

   /**
    * Indicate whether the 2 double values are equal.
    * Rounding off the values until the decimal point (upto defined "scale" digits after decimal point)
    * is done using "ROUND_HALF_UP", e.g., 1.234567 rounded to scale 2 is 1.23.
    *
    * @param dValue1 the first double value to compare
    * @param dValue2 the second double value to compare
    * @param iScale the scale factor to be  used for compare the 2 values
    * @return true if the 2 values are equal, false otherwise.
    */
   public static boolean isEqual(double dValue1, double dValue2, int iScale){
      BigDecimal big1 = new BigDecimal(dValue1);
      big1 = big1.setScale(iScale, RoundingMode.HALF_UP);
      BigDecimal big2 = new BigDecimal(dValue2);
      big2 = big2.setScale(iScale, RoundingMode.HALF_UP);

      return big1.compareTo(big2) == 0;
   }

   /**
    * Indicate whether the 2 float values are equal.
    * Rounding off the values until the decimal point (upto defined "scale" digits after decimal point)
    * is done using "ROUND_HALF_UP", e.g., 1.234567 rounded to scale 2 is 1.23.
    *
    * @param fValue1 the first float value to compare
    * @param fValue2 the second float value to compare
    * @param iScale the scale factor to be  used for compare the 2 values
    * @return true if the 2 values are equal, false otherwise.
    */
   public static boolean isEqual(float fValue1, float fValue2, int iScale){
      BigDecimal big1 = new BigDecimal(fValue1);
      big1 = big1.setScale(iScale, RoundingMode.HALF_UP);
      BigDecimal big2 = new BigDecimal(fValue2);
      big2 = big2.setScale(iScale, RoundingMode.HALF_UP);

      return big1.compareTo(big2) == 0;
   }

   /**
    * Functions similar to an "edit picture" to format an integer or real value as a string.
    *
    * @param szMask the pattern to be applied to the value to create the returned string
    * @param dVal   the value to be formatted
    * @return String representation of the value using the given format
    */
   public static String format(String szMask, double dVal){
      int iLen = szMask.indexOf(";");

      // If there is no ";" indicator in the mask, negative numbers are displayed with a leading dash "-".
      // Otherwise rebuild the mask with explicit positive and negative sign indicators.
      if (iLen >= 0){
         // A "-" directly after the ";" puts the sign in front of the number; otherwise it goes at the end.
         int iL = szMask.indexOf("-");
         if (iL == iLen + 1){
            szMask = szMask.substring(0, iLen).trim();
            szMask = "+" + szMask + ";-" + szMask;
         } else{
            szMask = szMask.substring(0, iLen).trim();
            szMask += "+;" + szMask + "-";
         }
      }

      DecimalFormat df = new DecimalFormat(szMask);
      StringBuffer szb = new StringBuffer(df.format(dVal)); // the formatted value

      // Since the original format mask represents a positive format field,
      // the sign indicating the positivity of the number shall not be displayed.
      iLen = szMask.indexOf(";");
      if (dVal >= 0){
         int iL;
         String szRet = szb.toString();
         if ((iL = szRet.indexOf("+")) >= 0){
            szb.setCharAt(iL, (char) 32); // replace positive indicator with a blank space
         }
      }

      // Right justify the value by prepending spaces up to the length of the positive mask
      while (szb.length() < iLen){
         szb.insert(0, " ");
      }

      return szb.toString();
   }

   /**
    * Functions similar to an "edit picture" to format an integer or real value as a string.
    *
    * @param szMask  the pattern to be applied to the value to create the returned string
    * @param iVal the value to be formatted.
    * @return String representation of the value using the given format
    */
   public static String format(String szMask, long iVal){
      return format(szMask, (double) iVal);
   }

   /**
    * This function formats a numeric value into a string for printed reports.  Strings are right justified and
    * negative numbers use end-of-field minus signs.
    *
    * @param dVal the value to be formatted
    * @param iLen the exact length of the field to be printed.
    * @param iDec the minimum number of decimal places to be shown in the value.
    * @param bShowZeros true if zero values should be displayed as zero values; false if they should be blank
    * @return A string consisting of the formatted double, right justified and a hyphen as the last character
    *         for negative values
    */
   public static String formatdpRpt(double dVal, int iLen, int iDec, boolean bShowZeros){
      // If the value is zero and zeros are not shown, just return a string of spaces
      if (dVal == 0 && !bShowZeros){
         return Str.strFillChar(iLen, ' ');
      }

      // A boolean to indicate whether a hyphen (minus sign) shall be appended to the end of the string
      boolean bNeg = (dVal < 0);

      DecimalFormat df = new DecimalFormat("#,###");

      // There are no leading zeros in this format; 0.59 is shown as .59
      df.setMinimumIntegerDigits(0);

      df.setMinimumFractionDigits(iDec);

      // Format the absolute value of the field; after the formatted value is stored, the hyphen of a
      // negative number (or a space for other numbers) is appended.
      String szWork = df.format(Math.abs(dVal)) + (bNeg ? "-" : " ");

      // Right justify this value to the length iLen
      szWork = Str.strRight(Str.strFillChar(iLen, ' ') + szWork, iLen);

      // finally return the resulting right-justified value
      return szWork;
   }

   /**
    * This function formats a numeric value into a string for screen fields.  Negative numbers begin with a
    * leading minus sign and the value is right justified.
    *
    * @param dVal the value to be formatted
    * @param iLen the exact length of the field to be printed.
    * @param iDec the minimum number of decimal places to be shown in the value.
    * @param bShowZeros true if zero values should be displayed as zero values; false if they should be blank
    * @return A string consisting of the formatted double, right justified with a leading minus sign for negative
    *         values
    */
   public static String formatdpScr(double dVal, int iLen, int iDec, boolean bShowZeros){
      // If the value is zero, and we aren't showing zeros, just return a string of spaces as no formatting is needed
      if (dVal == 0 && !bShowZeros){
         return Str.strFillChar(iLen, ' ');
      }

      // Create boolean to indicate whether a hyphen (minus sign) shall be included at the beginning of the string
      boolean bNeg = (dVal < 0);

      DecimalFormat df = new DecimalFormat("####0");
      // At least one integer digit is shown; 0.59 is shown as 0.59
      df.setMinimumIntegerDigits(1);
      df.setMinimumFractionDigits(iDec);

      // Format the absolute value of the field and prefix the hyphen of a negative number.
      String szWork = (bNeg ? "-" : "") + df.format(Math.abs(dVal));

      // Right justify this value to the length iLen
      szWork = Str.strRight(Str.strFillChar(iLen, ' ') + szWork, iLen);

      // finally return the resulting right-justified value
      return szWork;
   }

   /**
    * Provides the functionality of Java's Math.round(), but with the addition of conserving the sign of the number.
    *
    * @param d the number to be rounded
    * @param i the number of decimal digits
    * @return the rounded value
    */
   public static double round(double d, int i){
      double factor = 1;
      double k = Math.pow(10, i);
      if (d < 0){
         factor = -1;
      }

      double dVal = (Math.round(d * factor * k)) / k * factor;

      if (isEqual(0, dVal, i)){
         return Math.abs(dVal);
      } else{
         return dVal;
      }
   }

} // end EPMath
