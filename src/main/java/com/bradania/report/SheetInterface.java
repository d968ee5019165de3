package com.bradania.report;

import inetsoft.report.ReportSheet;

/**
 * Implemented by report classes that build their own ReportSheet, as EPExceptionSheet does.
 */
public interface SheetInterface
{
	/**
	 * Creates a standard report.
	 */
	public ReportSheet createReport();

}
