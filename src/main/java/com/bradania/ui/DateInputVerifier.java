package com.bradania.ui;

import com.bradania.lang.Str;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * This class checks the format and the valid minimum and maximum
 * year for the date input by a user.
 *
 **/
public class DateInputVerifier extends InputVerifier
{

//----------------------------------------------------------------------
// Public Constants
//----------------------------------------------------------------------
    public static final  String   sProgram = "DateInputVerifier";

    /**
     * Only handed out by getFormat. verify reads fixed character positions itself.
     */
    private DateFormat    formatter = null;
    /**
     * Both bounds are inclusive.
     */
    private int           minYear = 1900;
    private int           maxYear = 2100;

    /**
     * The constructor of this class accepts a String dateFormat
     * that it assigns to the formatter class to be used in checking
     * the input date format.
     *
     *  @param sFormat A String which denotes a DateFormat for ex. "MM/dd/yy",
     *                "MM/dd/yyyy"
     */
    public DateInputVerifier(String sFormat)
    {
        formatter =  new SimpleDateFormat(sFormat);
    }

    /**
      * Returns a boolean value whether the input of the EPDateField is a
      * valid MM/dd/yyyy (or MM/dd/yy) date, without showing any message.
      *
      * @param input The EPDateField object which has the text
      *              which needs to be verified
      */
     public boolean    verify(JComponent input)
     {
        // Checks the date without showing any message.
        return verify(input,false);
     }

    private boolean verify(JComponent input, boolean bShowError)
    {
        // Components other than EPDateField always pass.
        if (input instanceof EPDateField)
        {
            EPDateField    fieldDate = (EPDateField) input;
            String sDate = fieldDate.getText();

            //A null string is correct, do not verify this date
            if (sDate == null || sDate.trim().length() <= 0)
                return true;

            //Check for the correctness of the date format
            //Only Month,day or year can have the range of digits and
            //the number of digits are hard coded for now.

            boolean bCheckFormat = true;

            // The checks read fixed positions of an MM/dd/yyyy layout: the month at 0-1, the day
            // at 3-4 and the year at 6-9. The separators are never checked.
            sDate = Str.setRightPad(sDate,' ',10);

            //The month part (i.e. The leftmost 2 characters) of the date are checked.
            //The month must be digits and must not be blank.

            if (!sDate.substring(0,2).trim().matches("\\p{Nd}+"))
            {
                bCheckFormat = false;
                if (bShowError)
                    EPUI.showInformation(fieldDate,"Please correct the date,\n The month must be 2 digits.");

                return bCheckFormat;
            }

            // Only digit text reaches Integer.parseInt, which would throw NumberFormatException
            // on anything else.
            int iMonth = Integer.parseInt(sDate.substring(0,2).trim());
            //The day part (i.e. The middle 2 characters) of the date are checked.
            //The day must be digits and must not be blank.
            if (!sDate.substring(3,5).trim().matches("\\p{Nd}+"))
            {
                bCheckFormat = false;
                if (bShowError)
                    EPUI.showInformation(fieldDate,"Please correct the date,\n The day must be 2 digits.");
                return bCheckFormat;
            }
            int iDay = Integer.parseInt(sDate.substring(3,5).trim());


            //The year part (i.e. The rightmost 4 characters) of the date are checked.
            //The year must have 4 digits, or 2 digits to which 2000 is added
            //(the field is then updated with the 4-digit year).
            int iYear = 0;
            // The year text is taken with its padding trimmed, so only its count of digits decides
            // which branch applies.
            if (sDate.substring(6,10).trim().matches("\\p{Nd}{4}"))
            {
                iYear = Integer.parseInt(sDate.substring(6,10).trim());
            }
            else if (sDate.substring(6,10).trim().matches("\\p{Nd}{2}"))
            {
                // A two-digit year always falls in 2000-2099. For example, "07" gives 2007 and
                // "99" gives 2099, and the field is rewritten as MM/dd/2007.
                iYear = Integer.parseInt(sDate.substring(6,8).trim());
                iYear = iYear + 2000;
                sDate = sDate.substring(0,6) + iYear;
                fieldDate.setString(sDate);
            }
            else
            {
                bCheckFormat = false;
                if (bShowError)
                    EPUI.showInformation(fieldDate,"Please correct the date,\n The year must be 4 digits.");
                return bCheckFormat;
            }

            //The max number of days depends on the type of the month.
            //The max number of days in a month are hard coded here
            int iMaxDays=0;

            // The month is checked before the day, because the day limit depends on it.
            if (iMonth < 1 || iMonth > 12)
            {
                if (bShowError)
                    EPUI.showInformation(fieldDate,"Please correct the date,\n" +  iMonth + " is not a valid month");
                return false;
            }
            else if (iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 || iMonth == 8 ||
                     iMonth == 10 || iMonth == 12)
                iMaxDays = 31;
            else if (iMonth == 2)
            {
                iMaxDays = 28;
                // February's limit depends on the year found above.
                if (isLeapYear(iYear))
                    iMaxDays = 29;
            }
            else
                iMaxDays = 30;

            if (iDay > iMaxDays || iDay < 1)
            {
                if (bShowError)
                    EPUI.showInformation(fieldDate,"Please correct the date,\n" + iDay + " is not a valid day in this month");

                return false;
            }
            else if (iYear < minYear || iYear > maxYear)
            {
                if (bShowError)
                    EPUI.showInformation(fieldDate,"Please correct the date,\nThe year must be between " + minYear + " and " + maxYear + ".");

                return false;
            }
        }
        return true;
    }


    /**
    * This is a utility method that returns a boolean indicating whether
    * the given year is a leap year or not.
    *
    * @param year The year (in 4-digit format) which needs to be verified for a leap year
    */
    private boolean isLeapYear(int year)
    {
        // Gregorian rule: divisible by 4 but not by 100, unless divisible by 400. For example,
        // 2000 and 2024 are leap years, but 1900 is not.
        boolean isLeapYear = (year % 4 == 0);
        isLeapYear = isLeapYear && (year % 100 != 0);
        isLeapYear = isLeapYear || (year % 400 == 0);

        return isLeapYear;
    }


     /**
      * Return an instance of the formatter that was created to check
      * the date format.
      *
      * @return formatter The formatter set to check the date format
      */

    public DateFormat getFormat()
    {
        return formatter;
    }

    /**
     * Verifies the input and shows a message describing any error found.
     *
     * @return boolean Indicates whether focus should  be
     *                     allowed to go to another component.
     */
    public boolean shouldYieldFocus(JComponent input)
    {
        // Shows a message for the first problem found. It returns false when the date is invalid.
        return verify(input,true);
    }
}
