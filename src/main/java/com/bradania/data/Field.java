/*
 * Formats one value into a fixed-width text slot that runs from iStartPos to iEndPos inclusive,
 * driven by a mask, an alignment and a pad character. The public format overloads for int, double
 * and Date first turn the value into text, using EPMath.format for numbers and SimpleDateFormat
 * for dates. All of them then pass that text to the private format(String,int). It widens the mask
 * with normalizeMask, pads with alignLeft or alignRight, cuts the text to the slot width and
 * stores the result for getValue. Numeric values can also be added to a running aggregate, and
 * when bPacked is set, pack folds the sign of a negative into its last digit.
 */
package com.bradania.data;

import com.bradania.util.EPMath;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Field {
    
    /**
     * Indexed by a digit 0 to 9: pack replaces the last digit of a negative value with the entry
     * at that digit's index.
     */
    private char[] cPA = {'}','J','K','L','M','N','O','P','Q','R'};
    private String sTarget = null;           // Target XML ID.
    private String sSource = null;           // Source DB field ID.
    private String sValue = null;            // Target XML value.
    private double dAggregate = 0.0;
    public int iStartPos = -1;
    /**
     * The width is iEndPos - iStartPos + 1. With both defaults it is -8, so both must be set
     * before any format call.
     */
    public int iEndPos = -10;
    public String sMask = "";                        // Format mask if any.
    public char cAlign = 'L';
    public char cPad = ' ';
    public boolean bPacked = false;
    public boolean bAggregate = false;                // Calculate aggregate.
    public boolean bNumericTrim = false;
    
    
    public Field() {}
    
    public void setSrcName(String sSrc) {
        sSource = sSrc;
    }
    
    public String getSrcName() {
        return sSource;
    }
    
    public void setTargName(String sTag) {
        sTarget = sTag;
    }
    
    public String getTargName() {
        return sTarget;
    }
    
    public void resetAggregate() {
        dAggregate = 0.0;
    }
    
    public double getAggregate() {
        // Only meaningful when bAggregate is set, because only then does format(double) add to the
        // total.
        if (!bAggregate)
            throw new RuntimeException("Aggregate is not defined for \"" + sTarget + "\"");
        return dAggregate;
    }
    
    public void format(String sVal) {
        // Type 0 is plain text, which is trimmed before fitting unless the mask starts or ends
        // with C.
        format(sVal, 0);
    }
    
    /**
     * Maps the mask letters m, D and Y to the SimpleDateFormat letters M, d and y, so YYYYmmDD
     * becomes yyyyMMdd. An empty mask falls back to yyyyMMdd, and the date text is passed on as
     * type 3.
     */
    public void format(Date date) {
        StringBuffer sb = new StringBuffer(sMask);
        for (int i=0; i<sMask.length(); i++) {
            if (sb.charAt(i) == 'm')
                sb.setCharAt(i, 'M');
            else if (sb.charAt(i) == 'D')
                sb.setCharAt(i, 'd');
            else if (sb.charAt(i) == 'Y')
                sb.setCharAt(i, 'y');
	}
	final String sMsk = sb.toString();
	format(new SimpleDateFormat((sMsk.length() == 0) ? "yyyyMMdd" : sMsk).format(date), 3);
    }
    
    public void format(int iVal) {
        format(iVal*1.0);
    }
    
    public void format(double dVal) {
	// A leading or trailing 'S' in the mask turns it into a positive;negative pattern.
	String sMsk = sMask.toUpperCase();
	int iSign = sMsk.indexOf('S');
	if (iSign > -1) {
            char cAl = cAlign;
            // Forced to R so that normalizeMask widens the pattern from its left end. The appended
            // space reserves one position for the sign and is trimmed off afterwards.
            cAlign = 'R';
            // For a 6-wide slot, S999 drops its S and is widened from "999 " to "99999 ", then
            // trimmed. sMask becomes 99999;-99999. It is overwritten for good, so later calls
            // reuse this pattern as it stands.
            if (sMsk.startsWith("S")) {
                sMsk = sMsk.substring(1);
		sMsk = normalizeMask(sMsk + " ").trim();
		sMask = sMsk + ";-" + sMsk;
            } else if (sMsk.endsWith("S")) {
                sMsk = sMsk.substring(0, sMsk.length()-1);
		sMsk = normalizeMask(sMsk + " ").trim();
		// A trailing S gives a pattern with a trailing minus instead, such as 99999;99999-.
		sMask = sMsk + ';' + sMsk + '-';
            }
            cAlign = cAl;
        }
	StringBuffer sb = new StringBuffer(sMask);
	boolean vitualPoint = false;
	// The running total is updated with the raw value, before any formatting or rounding.
	if (bAggregate)
	    dAggregate += dVal;
        // Z becomes a forced digit 0 and 9 an optional digit #. V becomes an implied decimal
        // point: it is placed as '.' for EPMath.format and then cut out, so the digits on both
        // sides run together.
        for (int i=0; i<sMask.length(); i++) {
	    if (sb.charAt(i) == 'z' || sb.charAt(i) == 'Z')
		sb.setCharAt(i, '0');
            else if (sb.charAt(i) == '9')
                sb.setCharAt(i, '#');
	    else if (sb.charAt(i) == 'v'|| sb.charAt(i) == 'V') {
		sb.setCharAt(i, '.');
		vitualPoint = true;
	    }
	}
	sMsk = sb.toString();
	if (sMsk.length() == 0)
            sMsk = "###############";
	String sDp = EPMath.format(sMsk, dVal);
        if (vitualPoint) {
	    int ix = sDp.indexOf('.');
	    if (ix >= 0) {
		// A point at the very end is simply dropped; otherwise the text on each side of it is
		// joined.
		if (ix == sDp.length()-1)
		    sDp = sDp.substring(0,ix);
		else
		    sDp = sDp.substring(0,ix) + sDp.substring(ix+1);
	    }
	}
        // Type 2 is numeric, and it is trimmed only when bNumericTrim is set.
        format(sDp, 2);
    }
    
    public String getValue() {return sValue;}
        
    private void normalizeMask() {
        sMask = normalizeMask(sMask);
    }
    
    /**
     * Widens a mask that is shorter than the slot up to the slot width; longer masks come back
     * unchanged. A left-aligned mask repeats its last character, and otherwise the first character
     * is repeated at the front. If that character is not one of Z z X x 9 C, cPad is used. With
     * width 5, 99 becomes 99999, and AB left-aligned becomes AB plus three pad characters.
     */
    private String normalizeMask(String mask) {
	final int iActualLen = iEndPos - iStartPos + 1;
        final int iSize = iActualLen - mask.length();
	StringBuffer sb = new StringBuffer(mask);
	if (mask.length() < iActualLen) {
            int iL = sb.length();
	    for (int i=0; i<iSize; i++) {
		if (cAlign == 'L') {
                    char cH = mask.charAt(iL-1);
                    if ("ZzXx9C".indexOf(cH) < 0)
                        cH = cPad;
                    sb.append(cH);
                } else {
                    char cH = mask.charAt(0);
                    if ("ZzXx9C".indexOf(cH) < 0)
                        cH = cPad;
                    sb.insert(i, cH);
                }
	    }
	}
	return sb.toString();
    }
    
    /**
     * Appends iDif characters, reading the mask at the same positions: Z or z gives '0', anything
     * else a space. So "12" under mask XXZZ becomes "1200". This relies on the mask already being
     * at least as wide as the slot.
     */
    private String alignLeft(String sVal, int iDif) {
        StringBuffer sb = new StringBuffer(sVal);
        int iL = sb.length();
	char cH = 0x20;
	for (int i=0; i<iDif; i++) {
            int j = iL + i;
	    cH =  sMask.charAt(j);
	    switch (cH) {
                case 'Z':
                case 'z':
                    sb.append('0');
		    break;
                default: sb.append(' ');
	    }
	}
        return sb.toString();
    }
    
    /**
     * Prepends iDif characters taken from the mask's leading positions, so 42 under mask ZZZZ in a
     * 4-wide slot becomes 0042.
     */
    private String alignRight(String sVal, int iDif) {
        StringBuffer sb = new StringBuffer(sVal);
	char cH = 0x20;
	for (int i=0; i<iDif; i++) {
	    cH =  sMask.charAt(i);
	    switch (cH) {
                case 'Z':
                case 'z':
                    sb.insert(i, '0');
		    break;
                default: sb.insert(i, ' ');
	    }
	}
        return sb.toString();
    }
    
    /**
     * iType is 0 for text, 2 for numbers and 3 for dates; only type 2 can skip trimming.
     */
    private void format(String sVal, int iType) {
        
	// Saved and restored at the end, because normalizeMask below overwrites sMask for the duration
	// of this call.
	String sMsKeep = sMask;
	final int iActualLen = iEndPos - iStartPos + 1;
        // An empty mask is treated as X, so normalizeMask widens it with X's and padding fills
        // with spaces.
        if (sMask.length() == 0)
            sMask = "X";
	normalizeMask();
	// A mask that starts or ends with C leaves the value unpacked and untrimmed, so its own spaces
	// are kept.
	if (!sMask.startsWith("C") && !sMask.endsWith("C")) {
            if (bPacked && sVal != null) sVal = pack(sVal);
            if (sVal == null)
                sVal = "";
            else if (iType == 2 && bNumericTrim || iType != 2)
                sVal = sVal.trim();
	} else if (sVal == null)
	    sVal = "";
	int iValueLen = sVal.length();
        if (iValueLen < iActualLen) {
            if (cAlign == 'R') {
                sVal = alignRight(sVal, iActualLen - iValueLen);
            } else {
                sVal = alignLeft(sVal, iActualLen - iValueLen);
            }
        } else if (iValueLen > iActualLen) {
	    if (cAlign == 'R') {
                sVal = sVal.substring(iValueLen - iActualLen, iValueLen);
	    } else {
                sVal = sVal.substring(0, iActualLen);
	    }
        }
	sValue = sVal;
	sMask = sMsKeep;
    }
    
    /**
     * Changes only negative values. It accepts a leading or trailing minus, blanks the sign and
     * swaps the last digit for its cPA entry, so -125 becomes " 12" followed by cPA[5]. Text that
     * Double.parseDouble cannot read throws NumberFormatException.
     */
    private String pack(String sVal) {
	String sT = sVal.trim();
	double d = Double.parseDouble(sT.endsWith("-") ? "-" + sT.substring(0, sT.length()-1) : sT);
	if (d < 0)  {
            StringBuffer sb = new StringBuffer(sT);
	    int iL = sb.length();
	    if (sb.charAt(0) == '-')
                sb.setCharAt(0, ' ');
	    else if (sb.charAt(iL-1) == '-') {
                sb.setCharAt(iL-1, ' ');
		// Steps back past the blanked trailing sign, so that the digit before it is the one
		// replaced.
		--iL;
	    }
	    char cH = sb.charAt(iL-1);
	    int iX = "0123456789".indexOf(cH);
	    sb.setCharAt(iL-1, cPA[iX]);
	    sVal = sb.toString();
	}
	return sVal;
    }
}
