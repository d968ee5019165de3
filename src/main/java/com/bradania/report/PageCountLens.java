/*
 * Supplies page-number text: getText returns the prefix followed by the current page formatted by
 * the NumberFormat. The Format methods delegate to that formatter, returning null when it is
 * unset. SheetManager calls bumpCurrentPage once for each page it sends to the printer.
 */
package com.bradania.report;

import inetsoft.report.TextLens;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;

public class PageCountLens extends Format implements TextLens
{
	private int iCurrentPage = 1;
	private NumberFormat fmtPage = null;
	private String sPrefix = "";
	
	public PageCountLens()
	{
		// The pattern "Page: 00000" makes DecimalFormat print the literal text and then at least
		// five digits, so page 3 reads "Page: 00003".
		this("", "Page: 00000");
	}

	public Object parseObject(String source, ParsePosition pos) 
	{
		return fmtPage == null ? null : fmtPage.parseObject(source, pos);
	}
	
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) 
	{ 
		return fmtPage == null ? null : fmtPage.format(obj, toAppendTo, pos);
	}

	public PageCountLens(String sFormat)
	{
        	this("", sFormat);
	}

	public PageCountLens(String sPref, String sFormat) 
	{
		this(sPref, new DecimalFormat(sFormat));
	}

	public PageCountLens(String sPref, NumberFormat formatter)
	{
		fmtPage = formatter;
		sPrefix = sPref;
	}
	
	public String getPrefix()
	{
		return sPrefix;
	}
	
	public void setPrefix(String sNewPref)
	{
		sPrefix = sNewPref; 
	}
	
	public NumberFormat getFormatter()
	{
		return fmtPage;	
	}
	
	public void setFormatter(NumberFormat fmtNew)
	{
		this.fmtPage = fmtNew;
	}

	public void setCurrentPage(int iPage)
    {
                iCurrentPage = iPage;
    }

    	public int getCurrentPage()
  	{
                return iCurrentPage;
        }

    	public void bumpCurrentPage()
    	{
        	iCurrentPage++; 
    	}

	public String getText()
	{
		// Unlike format and parseObject, this has no null check, so a formatter must be set.
		return sPrefix + fmtPage.format(iCurrentPage);
	}
}
