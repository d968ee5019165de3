/*
 * Supplies fixed lookup tables of codes for payroll, personnel, billing and address data, each as
 * a String[][] whose rows hold a code, a full description and a short label or null. Every getter
 * builds a new array on each call, so a caller that edits its copy does not affect later callers.
 * indexOf works with any of these tables: it finds a row's position by comparing trimmed codes, so
 * padded codes such as "N " or "FAX " match their unpadded forms.
 */
package com.bradania.data;

/**************************************************************************************************
 * Represents static code tables that do not ordinarily change.
 **************************************************************************************************/
public class StaticDB
{
  /**
   * The private constructor keeps the class from being instantiated, since every member is static.
   */
  private StaticDB() { }

  public static String[][] getMaritalStatus()
  {
    // Column 0 is the stored code, column 1 the full text and column 2 a shorter label; null in
    // column 2 means no shorter label is defined.
    String s[][] = { {"H","Head of Household","H of H"},
                     {"M","Married",null},
                     {"S","Single",null} };
    return s;
  }

  public static String[][] getCalcType()
  {
    // All codes are two characters wide, so the single-letter code carries a trailing space;
    // indexOf trims it, so a lookup of "N" finds row 0.
    String s[][] = { {"N ","Normal",null},
                     {"AP","Additional Percent","Addl %"},
                     {"FP","Flat Percent","Flat %"},
                     {"AA","Additional Amount","Addl Amnt"},
                     {"FA","Flat Amount","Flat Amnt"},
                     {"EX","Exempt",null} };
    return s;
  }

  public static String[][] getPayFreq()
  {
    // Single-letter frequency codes carry a trailing space to match the two-character width of
    // "BW".
    String s[][] = { {"W ","Weekly",null},
                     {"BW","Bi-Weekly",null},
                     {"M ","Monthly",null},
                     {"Q ","Quarterly",null},
                     {"Y ","Yearly",null} };
    return s;
  }

  public static String[][] getGender()
  {
    String s[][] = { {"U","Unknown",null},
                     {"M","Male",null},
                     {"F","Female",null} };
    return s;
  }

  public static String[][] getEthnicCode()
  {
    String s[][] = { {"WT","White",null},
                     {"BK","Black",null},
                     {"HS","Hispanic",null},
                     {"NA","Native American","Ntv. Amer"},
                     {"AS","Asian",null},
                     {"OT","Other",null} };
    return s;
  }

  public static String[][] getEmployeeType()
  {
    // Column 2 labels here are not shortenings of column 1, for example "FSO" for Corporation.
    String s[][] = { {"R", "Regular/Ind","Indi"},
                     {"C", "Corporation","FSO"},
                     {"B", "Beneficiary","Bene"} };
    return s;
  }

  public static String[][] getCorporationType()
  {
    String s[][] = { {"A", "Agent",null},
                     {"C", "Corporation","Corp"} };
    return s;
  }

  public static String[][] getInvoiceAging()
  {
    // Codes are zero-padded to three characters while descriptions are not, so code "030" displays
    // as "30".
    String s[][] = { {"030","30",null},
                     {"060","60",null},
                     {"090","90",null},
                     {"120","120",null} };
    return s;
  }
  
  
  public static String[][] getMailingInstr()
  {
    // Codes are four characters wide; "FAX " is padded with a space to match.
    String s[][] = { {"1CLS","1ST CLASS",null},
                     {"2DAY","2ND DAY",null},
                     {"EMAL","E-MAIL",null},
                     {"FAX ","FAX",null},
                     {"FEDX","FEDERAL EXPRESS","FED EX"},
                     {"NDAY","NEXT DAY",null} };
    return s;
  }
  
  
  public static String[][] getStates()
  {
    // Rows with code "--" head the US, Canada and other groups; since all three share that code,
    // indexOf with "--" returns 0.
    String s[][] = { {"--", "      US        --",null},
                     {"AK", "Alaska",null},
                     {"AL", "Alabama",null},
                     {"AZ", "Arizona",null},
                     {"AR", "Arkansas",null},
                     {"CA", "California",null},
                     {"CO", "Colorado",null},
                     {"CT", "Connecticut",null},
                     {"DC", "DIST. COLUMBIA",null},
                     {"DE", "Delaware",null},
                     {"FL", "Florida",null},
                     {"GA", "Georgia",null},
                     {"HI", "Hawaii",null},
                     {"ID", "Idaho",null},
                     {"IL", "Illinois",null},
                     {"IN", "Indiana",null},
                     {"IA", "Iowa",null},
                     {"KS", "Kansas",null},
                     {"KY", "Kentucky",null},
                     {"LA", "Louisiana",null},
                     {"ME", "Maine",null},
                     {"MD", "Maryland",null},
                     {"MA", "Massachusetts",null},
                     {"MI", "Michigan",null},
                     {"MN", "Minnesota",null},
                     {"MS", "Mississippi",null},
                     {"MO", "Missouri",null},
                     {"MT", "Montana",null},
                     {"NE", "Nebraska",null},
                     {"NV", "Nevada",null},
                     {"NH", "New Hampshire",null},
                     {"NJ", "New Jersey",null},
                     {"NM", "New Mexico",null},
                     {"NY", "New York",null},
                     {"NC", "North Carolina",null},
                     {"ND", "North Dakota",null},
                     {"OH", "Ohio",null},
                     {"OK", "Oklahoma",null},
                     {"OR", "Oregon",null},
                     {"PA", "Pennsylvania",null},
                     {"PR", "Puerto Rico",null},
                     {"RI", "Rhode Island",null},
                     {"SC", "South Carolina",null},
                     {"SD", "South Dakota",null},
                     {"TN", "Tennessee",null},
                     {"TX", "Texas",null},
                     {"UT", "Utah",null},
                     {"VT", "Vermont",null},
                     {"VA", "Virginia",null},
                     {"VI", "US Virgin Islands",null},
                     {"WA", "Washington",null},
                     {"WV", "West Virginia",null},
                     {"WI", "Wisconsin",null},
                     {"WY", "Wyoming",null},
                     {"--", "    CANADA      --",null},
                     {"AB", "ALBERTA",null},
                     {"BC", "BRIT COLUMBIA",null},
                     {"MB", "MANITOBA",null},
                     {"NB", "NEW BRUNSWICK",null},
                     {"NF", "NEWFOUNDLAND",null},
                     {"NS", "NOVA SCOTIA",null},
                     {"ON", "ONTARIO",null},
                     {"PE", "PR EDWARD ISLE",null},
                     {"PQ", "PROV OF QUEBEC",null},
                     {"SK", "SASKATCHEWAN",null},
                     {"--", "    OTHERS      --",null},
                     {"FO", "FOREIGN",null} };
    return s;
  }

  /**
   * Scans rows in order and returns the index of the first whose trimmed column 0 equals the
   * trimmed search string, or -1 when none match or the table is empty. s must not be null, and
   * every row's column 0 must be non-null. Example: indexOf(getPayFreq(), " W") trims to "W",
   * which matches "W " at row 0.
   */
  public static int indexOf(String[][]array, String s)
  {
    String sMatch = s.trim();
    for (int x=0; x < array.length; x++)
    {
      if (array[x][0].trim().equals(sMatch))
        return x;
    }
    return -1;
  }

}
