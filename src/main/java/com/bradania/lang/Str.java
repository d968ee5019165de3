package com.bradania.lang;

import java.text.NumberFormat;
import java.util.Vector;

/**
 *  convenience class to provide a few extra methods that BOTH the JVM <i>and</i> DotNet have.
 */
public final class Str
{
  /**
   * All members are static, so no instance is ever made.
   */
  private Str()
  {
  }

  /** returns a substring of the string given, beginnning with the first character.
   *  
   * @param szString the string to get the substring from
   * @param iLength the number of characters to snip
   * @return the substring
   */
  static public String strLeft(String szString, int iLength)
  {
    if (szString == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (iLength < 0) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }
    // When iLength equals the length, substring returns the whole string.
    if (iLength > szString.length()) {
      return szString; // shorter string
    }
    return szString.substring(0, iLength);
  }

  /** returns a substring of the string given, beginnning with the last character and moving towards the 
   * first.  In .NET the ending index would be given.  In the implementation of this method,
   *  the start and end index are carefully calculated
   * 
   * @param szString the string to get the substring from
   * @param iLength the number of characters to snip
   * @return the substring
   */
  static public String strRight(String szString, int iLength)
  {
    if (szString == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (iLength < 0) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }
    if (iLength > szString.length()) {
      return szString; // shorter string
    }
    // For example, "abcdef" with 2 gives substring(4), which is "ef".
    return szString.substring(szString.length() - iLength);
  }

  /** returns a substring of the string given, beginnning at the given start position.
   * 
   * @param szString the string to get the substring from
   * @param iStart zero based index of the position to start from
   * @param iLength the number of characters to snip
   * @return the substring
   */
  static public String strMid(String szString, int iStart, int iLength)
  {
    if (szString == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (iStart < 0) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }
    if (iLength < 0) {
      throw new IllegalArgumentException("Argument 3 is invalid");
    }
    // A start at or past the end gives "".
    if(iStart >= szString.length()) {
      return "";
    }
    // A length that runs past the end is clamped: "abc" from 1 for 5 gives "bc".
    if (iStart + iLength >= szString.length()) {
        return szString.substring(iStart, szString.length());
    }
    return szString.substring(iStart, iStart + iLength);
  }


  /** returns a string cosisting of characters cCharacter in lenth iLength.
   * 
   * @param iLength the length of the string
   * @param cCharacter the character to fill width
   * @return the new string
   */
  static public String strFillChar(int iLength, char cCharacter)
  {
      // A negative iLength throws from fillChar.
      return new String( fillChar(iLength, cCharacter) );

  }

  /** returns a char array filled with character c in length length.
   * 
   * @param length the length of the array
   * @param c the character to fill width
   * @return the new char array
   */
  static public char[] fillChar(int length, char c) {
     if (length < 0) { throw new IllegalArgumentException("Length not zero or greater"); }
     char[] ca = new char[length];

     // Fills from the end by counting length down to zero, and a zero length returns an empty
     // array.
     for(;;) {
        if (length <= 0) { break; }
        ca[--length] = c;
     }

     return ca;
  }

  /** shrink the given string of spaces by removing the <i>trailing</i> characters.(inward bound processing).
   * 
   * @param sValue the value to shrink
   * @return the given string with it's trailing characters removed.
   */
  public static String shorten(String sValue)
  {
      int i = sValue.length();
      while (--i >= 0 && sValue.charAt(i) == ' ');
      return sValue.substring(0, i + 1);
  }

  /** replace the <i>first</i> occurance of an instance of string sMatch in the
   * given source string with another string.
   * 
   * @param sSource the string to work on
   * @param sMatch the string to find
   * @param sReplacement the string to replace sMatch with
   * @return  a string with the match replaced with the new string.
   */
  public static String replace(String sSource, String sMatch, String sReplacement)
  {
    int i = sSource.indexOf(sMatch);
    if (i < 0) {
      return sSource;
    } else {
      StringBuffer sbNew = new StringBuffer(sSource);
      // Only the first match is replaced. StringBuffer.replace takes an exclusive end index.
      sbNew.replace(i, i + sMatch.length(), sReplacement);
      return sbNew.toString();
    }
  }

  /** replace <i>all</i> occurances of an instance of string sMatch in the
   * given source string with another string.
   * 
   * @param sSource the string to work on
   * @param sMatch the string to find
   * @param sReplacement the string to replace sMatch with
   * @return  a string with all occurances of the match replaced with the new string.
   */
  public static String replaceAll(String sSource, String sMatch, String sReplacement)
  {
    int iStart = 0;
    int i = 0;
    int iInserted = 0;
    int iDelta = sReplacement.length() - sMatch.length();
    StringBuffer sbNew = new StringBuffer(sSource);

    // The search always runs on the unchanged sSource while edits go into sbNew, so text added by
    // sReplacement is never matched again. iInserted carries the length change so far from earlier
    // replacements. For example, "a.b.c" with "." replaced by "--" finds 1 and 3 in the source,
    // which become 1 and 4 in the buffer, giving "a--b--c".
    while ( (i = sSource.indexOf(sMatch, iStart)) >= 0) {
      // The search resumes after the whole match, so matches never overlap: "aaa" with "aa" is
      // replaced only once.
      iStart = i + sMatch.length();
      sbNew.replace(i + iInserted, i + iInserted + sMatch.length(), sReplacement);
      iInserted += iDelta;
    }
    return sbNew.toString();
  }

  /** check if one string contains any of the character in another string.
   *
   * @param sValue the string containing tokens to search for
   * @param sCharToFind the string to search against
   * @return true if the value string contains any of the tokens in  the searchable string.
   */
  public static boolean containsChars(String sValue, String sCharsToFind) {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (sCharsToFind == null) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }
    int iValueLength = sValue.length(), iFindLength = sCharsToFind.length();
    // If either string is empty, no character can match.
    if (iValueLength == 0 || iFindLength == 0) {
      return false;
    }

    for (int i = 0; i < iValueLength; i++) {
      char cValueChar = sValue.charAt(i);
      for (int j = 0; j < iFindLength; j++) {
        if (cValueChar == sCharsToFind.charAt(j)) {
          return true;
        }
      }
    }
    return false;
  }

  /** get the index of each of the characters from one string in the context of another, returning
   * them in an array.
   *
   * @param sValue the string to search
   * @param sCharToFind the order characters to search for
   * @return the order integer array of index positions for each of the seraching characters in the
   *  subject string.  If none of the searching charaters exist the array is the same length but all elements
   * contain the value -1
   */
  public static int[] indexChars(String sValue, String sCharsToFind) {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (sCharsToFind == null) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }

    int iFindLength = sCharsToFind.length();
    int[] iIndexes = new int[iFindLength];

    for (int i = 0; i < iFindLength; i++) {
            // Each entry is the first index of that character, or -1. A repeated character gets
            // the same index again, and an empty sCharsToFind gives an empty array.
            iIndexes[i] = sValue.indexOf(sCharsToFind.charAt(i));
    }

    return iIndexes;
  }

  /** remove all the characters from one string, wherever they may be found in another.
   *
   * @param sValue the string to search
   * @param sCharToFind the order characters to search for
   * @return a string with the searching characters removed.
   */
  public static String removeChars(String sValue, String sCharsToRemove)
  {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (sCharsToRemove == null) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }
    return filterChars(sValue, sCharsToRemove, true);
  }

  /** remove all the leading characters from one string, leaving where ever they may be found in another.
   *
   * @param sValue the string to search
   * @param sCharToFind the order characters to search for
   * @return a string with the specified characters removed.
   */
  public static String removeLeadingChars(String sValue, String sCharsToRemove)
  {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (sCharsToRemove == null) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }

    StringBuffer sb = new StringBuffer(sValue);

    int iBufferLength = sb.length(), iRemoveLength = sCharsToRemove.length();
    if (iBufferLength == 0 || iRemoveLength == 0) {
      return sValue;
    }

    char cValueChar;
    boolean bRemoved = true;
    // Stops at the first character not in the set, and bRemoved restarts the scan after each
    // deletion. For example, "xxab" with "x" gives "ab".
    while (bRemoved && sb.length() > 0) {
      cValueChar = sb.charAt(0);
      bRemoved = false;
      for (int i = 0; i < iRemoveLength && !bRemoved; i++) {
            if (cValueChar == sCharsToRemove.charAt(i)) {
              sb.deleteCharAt(0);
              bRemoved = true;
            }
      }
    }
    return sb.toString();
  }

  /** remove all the trailing characters from one string, leaving where ever they may be found in another.
   *
   * @param sValue the string to search
   * @param sCharToFind the order characters to search for
   * @return a string with the specified characters removed.
   */
  public static String removeTrailingChars(String sValue, String sCharsToRemove)
  {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (sCharsToRemove == null) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }
    if(sValue.length()==0  || sCharsToRemove.length()==0) { return sValue; }

      // remove all the traling characters by reversing the string and removing characters from the <i>front</i>
    StringBuffer sb = new StringBuffer(sValue);
    // Trailing characters become leading ones once reversed. For example, "abxx" becomes "xxba",
    // then "ba", then "ab" after reversing back.
    String s = removeLeadingChars(sb.reverse().toString(), sCharsToRemove);
    // The buffer is reused to reverse the trimmed result back.
    sb.setLength(0);
      return sb.append(s).reverse().toString();
    }

  /** remove all characters from one string NOT found in another string.
   *
   * @param sValue the string to search
   * @param sCharToFind characters to search for
   * @return a string with all the non specified characters removed.
   */
  public static String retainChars(String sValue, String sCharsToRetain)
  {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (sCharsToRetain == null) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }
    return filterChars(sValue, sCharsToRetain, false);
  }

  /** private implementation for selctive removal of charactes from one string, that may or may not occur in another.
   *
   * @param sValue the string to search
   * @param sFilterChars characters to search for
   * @param bRemovingChars trve if we are only wanting to remove charactes, false if we are retaining ONLY the specified characters.
   * @return a filtered string.
   */
  private static String filterChars(String sValue, String sFilterChars, boolean bRemovingChars)
  {
    StringBuffer sb = new StringBuffer(sValue);

    int iBufferLength = sb.length(), iFilterLength = sFilterChars.length();
    // An empty filter set returns sValue unchanged in both modes, so retainChars with no
    // characters keeps everything.
    if (iBufferLength == 0 || iFilterLength == 0) {
      return sValue;
    }

    // This walks backwards so that deleteCharAt only shifts characters that were already visited.
    for (int i = iBufferLength - 1; i >= 0; i--) {
      char cValueChar = sb.charAt(i);
      boolean bCharFound = sFilterChars.indexOf(cValueChar) >= 0;
      if ( (bRemovingChars && bCharFound) || (!bRemovingChars && !bCharFound)) {
              sb.deleteCharAt(i);
      }
    }
    return sb.toString();
  }

  /** tests the given string to determine if the value is numberic (positive integer).
   *
   * @param szString the string to check.
   * @return true if the string contains only characters required to make a positive integer (0 thro 9)
   */
  static public boolean isNumeric(String szString)
  {
    //basic checking for now...
    if(szString == null || szString.length() == 0) {
      return false;
    }
    int iLength = szString.length();

    for (int iLoop = 0; iLoop < iLength; iLoop++) {
      // Character.isDigit also accepts non-ASCII Unicode digits. A sign or decimal point makes the
      // result false.
      if (!Character.isDigit(szString.charAt(iLoop))) {
        return false;
      }
    }
    return true;
  }

  /** tests the given string to determine if the value is monetary, a numeric amount
   * using a period (".") to seporate the dollars and cents.
   *
   * @param szString the string to check.
   * @return true if the string is not empty and contains no more than a single period (".").
   */
  static public boolean isCurrency(String szString)
  {
    //basic checking for now...
    byte bNumOfPeriods = 0;
    if (szString == null || szString.length() == 0) {
      return false;
    }
    int iLength = szString.length();

    for (int iLoop = 0; iLoop < iLength; iLoop++) {
      if(!Character.isDigit(szString.charAt(iLoop))) {
        if (szString.charAt(iLoop) == '.') {
          // The post-increment compares the old count, so only a second period returns false. Only
          // periods are counted; any other non-digit character is passed over.
          if(bNumOfPeriods++ > 0) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /** splits a string on the given delimiter, trimming tokens and returning null for empty ones.
   *
   * @param sz the string to tokenize
   * @param cDelim the character delimitor
   * @return teturn a tokenized string as a text array.
   */
  static public String[] tokenize(String sz, char cDelim)
  {
      return tokenize(sz, cDelim, true, true);
  }

  /** Divide a string into tokens based on a supplied delimiter and optionally trim white space
  * from them.  this method also makes sure that a delimiter within a string of anny quoting type is
  * not counted as the token seperator.  returned tokens included white space inside a quoted string.
  * return null for empty string(s)
   *
   * @param sz the string to tokenize
   * @param cDelim the character delimitor
   * @param bTrim true if you want information trimmed, false if not
   * @param bNull true if you want a zero length string returned as a null token, false for an empty string
   * @return a tokenized string as a text array.
   */
  static public String[] tokenize(String sz, char cDelim, boolean bTrim, boolean bNull)
  {
    StringBuffer szb = new StringBuffer(sz);
    Vector vect = new Vector();

    // set a comm at the end ot allow the loop smoothly through the final entry
    String szToken;
    // The delimiter added at the end makes the last token get flushed like the others. So "a,b,"
    // gives "a", "b" and a third empty token, and "" gives one empty token.
    szb.append(cDelim);
    int idx, iTknOfft=0, iCharCnt=0;
    boolean bQuoteSgl = false, bQuoteDbl = false;

    for (idx = 0; idx < szb.length(); idx++) {

      // allow for quotes
      if (szb.charAt(idx) == '\'' && !bQuoteDbl) {
       // A single quote inside double quotes, or a double quote inside single quotes, does not
       // change the quoting state. The quote characters stay in the token text. If a quote is left
       // open, no later delimiter counts, so the text after the last counted delimiter yields no
       // token.
       bQuoteSgl = !bQuoteSgl;
      }
      if (szb.charAt(idx) == '"' && !bQuoteSgl) {
       bQuoteDbl = !bQuoteDbl;
      }

      if (szb.charAt(idx) == cDelim && !bQuoteSgl && !bQuoteDbl) {
        if (iCharCnt == 0) {
          szToken = bNull ? null : "";
        } else {
          char[] caToken = new char[iCharCnt];
          // iCharCnt counts every character since the previous counted delimiter, including quotes
          // and delimiters inside quotes.
          szb.getChars(iTknOfft, iTknOfft + iCharCnt, caToken, 0);
          szToken = bTrim ? new String(caToken).trim() : new String(caToken);
          // Trimming can empty a token that held only whitespace, and that token then follows the
          // bNull rule too.
          if (szToken.length() == 0 && bNull) {
            szToken = null;
          }
        }
        vect.addElement(szToken);
        iCharCnt = 0;
        iTknOfft = idx + 1;
      } else {
        iCharCnt++;
      }
    }

    String[] szArray = new String[vect.size()];
    vect.copyInto(szArray);
    return szArray;
  }


  /** Apply string length and format rules,
   * truncate strings longer than the specified length by removing all but the first (iLength-3)
   * characters and adding three peroids to indicate that the string is truncted.  strings shorter are left unaltered.
   *
   * @param sValue the string to format
   * @param iLength the maximum length of the returned string.
   * @return a formatted string.
   */
  public static String setStringLength(String sValue, int iLength)
  {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (iLength < 0) {
      throw new IllegalArgumentException("Argument 2 is invalid");
    }
    if (sValue.length() > iLength) {
      // The result is exactly iLength long: "abcdefgh" with 6 gives "abc...". Truncating with an
      // iLength below 3 gives substring a negative end and throws.
      return sValue.substring(0, (iLength - 3)) + "...";
    }
    return sValue;
  }

  /** Apply string length and format rules,.
   * Pad strings to an exact length by adding the required number of characters to the <i>front</i>
    *of the string. if required. strings longer are left unaltered.
   *
   * @param sValue the string to format
   * @param cPadChar the character to pad with
   * @param iLength the length of the returned string.
   * @return a formatted string.
   */
  public static String setLeftPad(String sValue, char cPadChar, int iLength)
  {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (iLength < 0) {
      throw new IllegalArgumentException("Argument 3 is invalid");
    }
    if (sValue.length() < iLength) {
        // For example, "42" padded with '0' to 5 gives "00042". A value already at or above
        // iLength is returned as is.
        sValue = strFillChar(iLength - sValue.length(), cPadChar) + sValue;

    }
    return sValue;
  }

  /** Apply string length and format rules,.
   * Pad strings to an exact length by adding the required number of characters to the <i>end</i>
    *of the string. if required. strings longer are left unaltered.
   *
   * @param sValue the string to format
   * @param cPadChar the character to pad with
   * @param iLength the length of the returned string.
   * @return a formatted string.
   */
  public static String setRightPad(String sValue, char cPadChar, int iLength)
  {
    if (sValue == null) {
      throw new IllegalArgumentException("Argument 1 is invalid");
    }
    if (iLength < 0) {
      throw new IllegalArgumentException("Argument 3 is invalid");
    }
    if (sValue.length() < iLength) {
        // Same rule as setLeftPad, with the padding added at the end.
        sValue = sValue + strFillChar(iLength - sValue.length(), cPadChar);

    }
    return sValue;
  }


  /** Divides a string into fixed length lines for nice paging with perfect left margins.
   *
   * @param sz text to divide up into lines.
   * @param iLen maximum length of the line
   * @param bPadLast if the last line returned in the method is less than the maximum line length then return it padded to the length requested.
   * @return a fixed length array of text from the given string.
   */
  static public String[] chop(String sz, int iLen, boolean bPadLast)
  {
    String[] array = null;
      if(sz != null) {
          // iLen must be positive, or this divides by zero. For example, 10 characters with iLen 4
          // gives iLastLen 2 and iCnt 3. Null or empty input returns null rather than an empty
          // array.
          int iLastLen = sz.length() % iLen;
          int iCnt = sz.length() / iLen + (iLastLen >0 ? 1 : 0);
          if(iCnt > 0) {
              array = new String[iCnt];
              // pad the last line out to the full length if requested
              if(iLastLen > 0 && bPadLast) {
                  // Two spaces are added in the 10/4 example, so all three lines are 4 long.
                  sz = sz + Str.strFillChar(iLen-iLastLen, ' ');
              }
              // build the array of lines
              for(int x=0;x<iCnt;x++) {
                  // strMid clamps the last line when it is short and not padded.
                  array[x] = Str.strMid(sz, x*iLen, iLen);
              }
          }
      }
      return array;
  }


  /** Formats a decimal number to display in a specified rounding level.
   *
   * @param dAmount decimal amount to format
   * @param iDecimalPlaces decimal places to display
   * @return a string representation of the number.
   */
  static public String formatAmount(double dAmount, int iDecimalPlaces)
  {
     // Uses the default locale, so the grouping and decimal symbols vary. For example, 1234.5 with
     // 2 places gives "1,234.50" under a US-style locale. Setting min and max to the same value
     // fixes the number of fraction digits, adding zeros or rounding as needed.
     NumberFormat  numberFormat = NumberFormat.getInstance();
     numberFormat.setMinimumFractionDigits(iDecimalPlaces);
     numberFormat.setMaximumFractionDigits(iDecimalPlaces);
     return numberFormat.format(dAmount);
  }


  /** Turn a "LastName/FirstNames" string into "FirstNames LastName".
  * returns the given value unchanged if no '/' is found after the first character.
  *
  * @param payee the string to parse
  * @return the reordered name, with spaces around each part trimmed.
  */
  static public String fixPayeeName(String payee) {
     	int iSlash = payee.indexOf("/");
      // iSlash > 0 leaves a value that starts with '/' unchanged. Only the first '/' splits the
      // name, so "Smith / John" becomes "John Smith".
      if(iSlash > 0) {
          payee = payee.substring(iSlash+1, payee.length()).trim() + " " + payee.substring(0, iSlash).trim();
      }
      return payee;
   }


  /** Extract the last name from a "LastName/FirstNames" string.
  * returns it's own value if no '/' is found after the first character.
  * @param payee the string to parse
  * @return the trimmed text before the '/'.
  */
  static public String getPayeeLastName(String payee) {

    int iSlash = payee.indexOf("/");
    // As in fixPayeeName, a leading '/' or no '/' returns the value as given, untrimmed.
    if(iSlash > 0) {
        payee = payee.substring(0, iSlash).trim();
    }
    return payee;
  }

  /** Format an eight character year/period string as "xxxx/xx/xx".
   * @param yrpd the string to format
   * @return the first eight characters separated by '/' after the fourth and sixth.
   */
  static public String formatYrPd(String yrpd) {
      // Needs at least eight characters or substring throws. Any characters after the eighth are
      // dropped, so "12345678" gives "1234/56/78".
      return yrpd.substring(0,4) + "/" + yrpd.substring(4,6) + "/" + yrpd.substring(6,8);
  }

}
