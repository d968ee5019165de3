package com.bradania.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date (and time) utility functions.
 *
 * <p>A collection of static methods related to date manipulation.
 */
public final class EPDate {
   static GregorianCalendar cal = new GregorianCalendar();

   private EPDate(){
   }

   /**
    * This function calculates the Vista format String representing the year and accounting period of a given date.
    *
    * @param date the Date object to be converted.
    * @return String value representing the fiscal year and accounting period in Vista format.
    */
   public static synchronized String yearPd(Date date){
      // create a String array with Vista Accounting Period index constants (month and week of month),
      // indexed by the week of the year.
      String szMtWk[] = new String[57];
      int nI = 1;
      for (int nJ = 1; nJ <= 12; nJ++){
         int nK = 4;
         if (nJ == 3 || nJ == 6 || nJ == 9){
            nK = 5;
         } else if (nJ == 12){
            nK = 7;
         }
         for (int nL = 1; nL <= nK; nL++){
            szMtWk[nI++] = EPMath.format("00", nJ) + EPMath.format("00", nL);
         }
      }

      // set the Calendar object with the date passed
      EPDate.cal.setTime(date);

      // create variables representing the numeric year and the array index for the period.
      int nK;
      int nF;
      nF = EPDate.cal.get(Calendar.YEAR);
      nK = EPDate.cal.get(Calendar.WEEK_OF_YEAR);
      // The last days of December can fall in week 1 of the next year: they take the week after
      // the one before them.
      if (nK == 1 && EPDate.cal.get(Calendar.MONTH) == Calendar.DECEMBER){
         EPDate.cal.add(Calendar.DATE, -7);
         nK = EPDate.cal.get(Calendar.WEEK_OF_YEAR) + 1;
      }

      // return a string containing the year in numeric form concatenated to the String representing the
      // calendar in Vista format.
      return nF + szMtWk[nK];
   }

   /**
    * This function calculates the Vista format String representing the year and accounting period of the current
    * date.
    *
    * @return String value representing the fiscal year and accounting period in Vista format.
    */
   public static String yearPd(){
      // Call the above implementation of this method with the system timestamp.
      GregorianCalendar gcal = new GregorianCalendar();
      return yearPd(gcal.getTime());
   }

   /**
    * This function returns the Date object representing the Saturday of the week in which a given date falls.
    *
    * <p>For example, if Date representing Monday, 07/03/00 is passed to this function, it will return the Date
    * object corresponding to Saturday, 07/08/00
    *
    * @param date the Date object to be converted.
    * @return Date object representing the Saturday of the week in which the passed date occurs.
    */
   public static synchronized Date WEDate(Date date){
      EPDate.cal.setTime(date);

      int nK = 7 - EPDate.cal.get(Calendar.DAY_OF_WEEK);
      EPDate.cal.add(Calendar.DATE, nK);

      return EPDate.cal.getTime();
   }

   /**
    * This function returns the Date object representing the Saturday of the week in which a given date falls.
    *
    * <p>For example, if Date representing Monday, 07/03/00 is passed to this function, it will return the Date
    * object corresponding to Saturday, 07/08/00
    *
    * @return Date object representing the Saturday of the week in which the current date occurs.
    */
   public static Date WEDate(){
      GregorianCalendar gcal = new GregorianCalendar();
      return WEDate(gcal.getTime());
   }

   /**
    * This function formats a  Date object using a given pattern and returns the resulting string.
    *
    * @param szMask the pattern to be applied to the date to create the returned string.
    * @param date the Date object to be converted.
    * @return String representation of the Date object using the given format.
    */
   public static String format(String szMask, Date date){
      SimpleDateFormat df = new SimpleDateFormat(szMask);
      return df.format(date);
   }

   /**
    * This function formats a  Date object into date-only format (MM/dd/yyyy) and returns the resulting string.
    *
    * <p>The pattern for this format is MM/dd/yyyy.
    * @param date the Date object to be converted.
    * @return String representation of the Date object using the given format.
    */
   public static String date(Date date){
      return format("MM/dd/yyyy", date);
   }

   /**
    * This function formats a Date object into time-only format and returns the resulting string.
    *
    * @param date the Date object to be converted.
    * @return String representation of the Date object using the given format.
    */
   public static String time(Date date){
      return format("HH:mm:ss", date);
   }

   /**
    * This function returns the current date and time as a string, the date and the time separated by a space.
    * @return String representation of the default system timestamp.
    */
   public static String now(){
      GregorianCalendar gcal = new GregorianCalendar();
      return date(gcal.getTime()) + " " + time(gcal.getTime());
   }

   /**
    * Converts an input string into a date.
    *
    * @param szMask the mask representing the date format.
    * @param szDate the date string to be converted.
    * @return a Date object corresponding to the input string.
    */
   public static Date toDate(String szMask, String szDate){
      if (isDate(szMask, szDate)){
         try{
            SimpleDateFormat df = new SimpleDateFormat(szMask);
            return df.parse(szDate);
         }catch (ParseException pe){
            return null;
         }
      } else{
         return null;
      }
   }

   /**
    * Validates the String format of a proposed date string using a given mask representing the date format.
    *
    * @param szMask the mask representing the date format.
    * @param szDate the date string to be validated.
    * @return true if szDate is a valid date; false otherwise.
    */
   public static boolean isDate(String szMask, String szDate){
      Date dt;

      try{
         SimpleDateFormat df = new SimpleDateFormat(szMask);
         dt = df.parse(szDate);
      }catch (ParseException pe){
         return false;
      }

      if (szDate.equals(format(szMask, dt))){
         return true;
      } else{
         return false;
      }
   }

   /**
    * Converts a given date to SQL format (yyyy-MM-dd)
    *
    * @param date the date as a util Date object.
    * @return a String containing the containing the date in SQL format.
    */
   public static String dateToSQL(Date date){
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      return sdf.format(date);
   }

   /**
    * Converts a given date and time to SQL format (yyyy-MM-dd HH:mm:ss)
    *
    * @param datetime the date and time as a util Date object.
    * @return a String containing the date and time in SQL format.
    */
   public static String datetimeToSQL(Date datetime){
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      return sdf.format(datetime);
   }

   /**
    * Validates a 6-character date string in MMDDYY (mmddyy) format. Years less than 50 are assumed to be 2000+; all
    * other years are assumed to be 1900+. A valid date has day values equal to or less than the maximum day number
    * allowed in the indicated month (e.g., 043100 is invalid because April only has 30 days).  Both leap and
    * non-leap years are validated in February; non-leap-year dates of 29 February are considered invalid.
    *
    * @param szMMDDYY The date to be validated in MMDDYY or mmddyy format
    * @return true if szMMDDYY is a valid MMDDYY date string; otherwise false is returned.
    */
   public static boolean isValidMMDDYY(String szMMDDYY){
      try{
         // Check that the String length is valid
         if (szMMDDYY.length() != 6){
            return false;
         }
         // Determine the full four-digit year from the assumed 1900 or 2000 century
         int iYear = Integer.parseInt(szMMDDYY.substring(4, 6));
         iYear += (iYear < 50) ? 2000 : 1900;

         // Concatenate the full 8-digit date MMDDYYYY for validation.
         String szMMDDYYYY = szMMDDYY.substring(0, 4) + Integer.toString(iYear);

         // Parse the date with lenient parsing disabled so that an invalid date throws an exception.
         SimpleDateFormat sdfSDF = new SimpleDateFormat("MMddyyyy");
         sdfSDF.setLenient(false);
         sdfSDF.parse(szMMDDYYYY);

         // If no exception is thrown, then the MMDDYY date parses correctly and is valid.
         return true;
      } catch (Exception ex){
         // If any exception was thrown from this method or above, the string passed is not a date string in
         // MMDDYY format; therefore return false.
         return false;
      }
   }

   /**
    * Validates an 8-character date string in MMDDYYYY (mmddyyyy) format. A valid date has day values equal to or
    * less than the maximum day number allowed in the indicated month (e.g., 04312000 is invalid because April only
    * has 30 days).  Both leap and non-leap years are validated in February; non-leap-year dates of 29 February are
    * considered invalid.
    *
    * @param szMMDDYYYY The date to be validated in MMDDYYYY or mmddyyyy format
    * @return true if szMMDDYYYY is a valid MMDDYYYY date string; otherwise false is returned.
    */
   public static boolean isValidMMDDYYYY(String szMMDDYYYY){
      try{
         // Check that the String length is valid
         if (szMMDDYYYY.length() != 8){
            return false;
         }

         // Parse the date with lenient parsing disabled so that an invalid date throws an exception.
         SimpleDateFormat sdfSDF = new SimpleDateFormat("MMddyyyy");
         sdfSDF.setLenient(false);
         sdfSDF.parse(szMMDDYYYY);

         // If no exception is thrown, then the MMDDYYYY date parses correctly and is valid.
         return true;
      } catch (Exception ex){
         // If any exception was thrown from this method or above, the string passed is not a date string in
         // MMDDYYYY format; therefore return false.
         return false;
      }
   }

   /**
    * Converts a number representing a date in VistA format into a proper Calendar object with date/time equivalent to
    * that date.  The VistA format provides the number representing the number days after 31 Dec 1899; therefore,
    * a value of 1 is 01 Jan 1900.  The value of the time is set to 0 hours, 0 minutes, and 0 seconds.
    *
    * @param iVistaJulian an integer representing a VistA date
    * @return the vistaDate represented as a Calendar object.
    */
   public static Calendar vistaJulianToCalendar(int iVistaJulian){
      Calendar cal = Calendar.getInstance();
      cal.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
      cal.add(Calendar.DATE, iVistaJulian - 1);
      return cal;
   }

   /**
    * Converts a String representation of month and year (e.g., 122015) into a Calendar object set to that month
    * and year.
    *
    * @param mmyyyy the String representation of a month and year; this String must have the format mmYYYY with the
    * first two positions representing the month (01 = January to 12 = December) and last four digits representing
    * the year.
    * @return the Calendar object representing the given month and year
    * @throws NumberFormatException if the mmyyyy String cannot be converted into a valid month and year
    */
   public static Calendar mmYyyyToCalendar(String mmyyyy) throws NumberFormatException{
      int yearInt;
      int monthInt;

      String exceptionMessage = "EPDate.mmYyyyToCalendar(" + mmyyyy + ") failed: Invalid format for mmyyyy string: "
                                + mmyyyy;
      if (mmyyyy == null){
         throw new NumberFormatException(exceptionMessage);
      }

      if (mmyyyy.length() != 6){
         throw new NumberFormatException(exceptionMessage + " Wrong number of digits!");
      }

      monthInt = Integer.parseInt(mmyyyy.substring(0, 2));
      yearInt = Integer.parseInt(mmyyyy.substring(2, 6));

      if ((monthInt <= 0) || (monthInt >= 13)){
         throw new NumberFormatException(exceptionMessage + " invalid month.");
      }

      if (yearInt <= 0){
         throw new NumberFormatException(exceptionMessage + " invalid year.");
      }

      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(0);
      cal.set(Calendar.DATE, 1);
      cal.set(Calendar.YEAR, yearInt);
      int[] monthLookup = {Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH, Calendar.APRIL, Calendar.MAY,
                           Calendar.JUNE, Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER, Calendar.OCTOBER,
                           Calendar.NOVEMBER, Calendar.DECEMBER};
      cal.set(Calendar.MONTH, monthLookup[monthInt - 1]);

      return cal;
   }

   /**
    * Checks to determine if a date falls within one (rolling) year from the current date.  For example, 07-Jul-2013
    * would be within one year from 07-Jul-2014 but not within one year of 08-Jul-2014.
    *
    * @param date the Date being compared to the current time
    * @return true if the date within one year of the current date (inclusive); otherwise false
    */
   public static boolean isWithinYear(Date date){
      boolean retval = false;

      // Create the calendar for the date passed to this function
      Calendar compareDate = Calendar.getInstance();
      compareDate.setTime(date);

      // Create the calendar for the date 1-year-past
      Calendar previousYear = Calendar.getInstance();
      previousYear.add(Calendar.YEAR, -1);
      previousYear.add(Calendar.DATE, -1);

      // Create the calendar for the date 1-year-future
      Calendar nextYear = Calendar.getInstance();
      nextYear.add(Calendar.YEAR, 1);

      // Determine if the date is within 1 year of today, inclusive
      if (!compareDate.before(previousYear) && !compareDate.after(nextYear)){
         retval = true;
      }

      return retval;
   }
}
