package com.bradania.db;

/**
 * Utility class used to 'translate' SQL statements as needed
 *
 */
public class MSUtil {
  private static boolean bDebug = false;

  /**
   * Translates "trim(foo)" into "ltrim(rtrim(foo))"
   */
  private static String fixTrim(String sSQL) {
	if (bDebug)
	  System.err.println("MSUtil.fixSQL()  IN=[" + sSQL + "]");
  
	// The character before "trim" must not be a letter or underscore, so the LTRIM and RTRIM
	// produced here, and names like ltrim, are never matched again. The argument ends at the first
	// ')'. For example, " trim(a.b)" becomes " LTRIM(RTRIM(a.b))".
	String sFix = sSQL.replaceAll("([^_A-Za-z])[Tt][Rr][Ii][Mm]\\(([^\\)]*)\\)",
								"$1LTRIM(RTRIM($2))");
  
	if (bDebug)
	  System.err.println("MSUtil.fixSQL() OUT=[" + sFix + "]");
  
	return sFix;
  }
  
  /**
   * Replaces a trailing "for update" with a "WITH (UPDLOCK)" hint after the table in the FROM clause
   */
  private static String fixForUpdate(String sSQL) {
	if (bDebug)
	  System.err.println("MSUtil.fixForUpdate()  IN=[" + sSQL + "]");
  
	String sFix = sSQL;
  
	// The statement must end in "for update", with optional whitespace after it.
	if (sSQL.matches(".*\\s*[fF][oO][rR]\\s*[uU][pP][dD][aA][tT][eE]\\s*$")) {
	  if (bDebug)
		System.err.println("MSUtil.fixForUpdate(): FIXING");
  
	  // The hint goes after the FROM table that is directly followed by WHERE; if there is none, it
	  // goes after a lone FROM table followed by ORDER, GROUP or the "for update". The trailing
	  // "for update" is always removed. For example,
	  // "select a from t where x=1 for update" becomes "select a from t WITH (UPDLOCK) where x=1".
	  String sHint = sSQL.replaceFirst("\\s([fF][rR][oO][mM]\\s*\\S*)\\s*([wW][hH][eE][rR][eE]\\s)", " $1 WITH (UPDLOCK) $2");
	  if (sHint.equals(sSQL))
		sHint = sSQL.replaceFirst("\\s([fF][rR][oO][mM]\\s+[\\w.]+)(?=\\s+([oO][rR][dD][eE][rR]\\s|[gG][rR][oO][uU][pP]\\s|[fF][oO][rR]\\s*[uU][pP][dD][aA][tT][eE]\\s*$))", " $1 WITH (UPDLOCK)");
	  sFix = sHint.replaceAll("\\s*[fF][oO][rR]\\s*[uU][pP][dD][aA][tT][eE]\\s*$", "");
	}
  
	if (bDebug)
	  System.err.println("MSUtil.fixForUpdate() OUT=[" + sFix + "]");
  
	return sFix;
  }
  
  /**
   * Translates
   *       substring(fta.resource_user from 1 for 4)
   * into
   *       substring(fta.resource_user, 1, 4)
   */
  private static String fixSubstring(String sSQL) {
	if (bDebug)
	  System.err.println("MSUtil.fixSubstring()  IN=[" + sSQL + "]");
  
	String sFix = sSQL;
	// This requires whitespace before the function name and a plain column reference. The optional
	// "ing" also lets "substr(x from 1 for 4)" match.
	String sMatch =  "(.*)\\s[sS][uU][bB][sS][tT][rR][iI]*[nN]*[gG]*\\s*\\(\\s*([\\w\\.]+)\\s[fF][rR][oO][mM]\\s(\\d+)\\s[fF][oO][rR]\\s(\\d+)\\s*\\)(.*)";
  
	// The greedy (.*) makes each pass rewrite the last occurrence, so the loop repeats until none
	// is left. For example, "x substring(a.b from 1 for 4)" becomes "x SUBSTRING(a.b, 1, 4) ".
	while (sFix.matches(sMatch)) {
	  if (bDebug)
		System.err.println("MSUtil.fixSubstring(): FIXING");
  
	  sFix = sFix.replaceFirst(sMatch, "$1 SUBSTRING($2, $3, $4) $5");
	}
  
	if (bDebug)
	  System.err.println("MSUtil.fixSubstring() OUT=[" + sFix + "]");
		
	return sFix;
  }
  
  /**
   * Translates || into +
   */
  private static String fixConcatination(String sSQL) {
	return sSQL.replaceAll("\\|\\|","+");
  }
  
  /**
   * Translates "length(foo)" into "len(foo)"
   */
  private static String fixLength(String sSQL) {
  if (bDebug)
	  System.err.println("MSUtil.fixSubstring()  IN=[" + sSQL + "]");
  
	String sFix = sSQL;
	String sMatch =  "(.*)[lL][eE][nN][gG][tT][hH]\\((.*)";

	// The loop ends because "LEN(" no longer matches "length(".
	while (sFix.matches(sMatch)) {
	  if (bDebug)
	   System.err.println("MSUtil.fixLength(): FIXING");

	  sFix = sFix.replaceFirst(sMatch, "$1LEN($2");
	}

	if (bDebug)
	  System.err.println("MSUtil.fixLength() OUT=[" + sFix + "]");
		
	return sFix;
  }
  
  /**
   * Translates "substr(foo,1,4)" into "substring(foo,1,4)"
   */
  private static String fixSubstr(String sSQL) {
  if (bDebug)
	  System.err.println("MSUtil.fixSubstring()  IN=[" + sSQL + "]");
  
	String sFix = sSQL;
	String sMatch =  "(.*)[sS][uU][bB][sS][tT][rR]\\((.*)";

	while (sFix.matches(sMatch)) {
	  if (bDebug)
	   System.err.println("MSUtil.fixSubstr(): FIXING");

	  // "SUBSTRING(" does not match again, because "substr" must be followed directly by '('.
	  sFix = sFix.replaceFirst(sMatch, "$1SUBSTRING($2");
	}

	if (bDebug)
	  System.err.println("MSUtil.fixSubstr() OUT=[" + sFix + "]");
		
	return sFix;
  }
  
  /*
   * ----------------------------------------------------------------------------
   * PUBLIC STATIC METHODS
   * ----------------------------------------------------------------------------
   */
  
  /**
   * Code to translate an incoming SQL statement 
   */
  public static String fixSQL(String sSQL) {
	String sFix;
	
	// Runs innermost first: length, then ||, trim, for update, substring(... from ... for ...),
	// and substr last. fixSubstring therefore converts the from/for form before fixSubstr renames
	// plain substr calls.
	sFix = fixSubstr(fixSubstring(fixForUpdate(fixTrim(fixConcatination(fixLength(sSQL))))));
  
	return sFix;
  }
  
  /**
   * Main method: for testing
   */
  public static void main(String[] args) {
	System.err.println(fixSQL("LENGTH() TRIM() LIKE  || substring(fta.tax_region_id from 1 for 2) LENGTH() AND substring(fta.tax_region_id from 3 for 3) LIKE length 'SUI'"));
  }
}
