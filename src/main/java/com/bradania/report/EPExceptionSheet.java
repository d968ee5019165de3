/*
 * Builds a StyleSheet report that prints a block of text in a monospaced font under a two-line
 * title, a page and run date/time header, and a footer line. printReport stores the text in
 * _sContents and then prints in portrait through the EPReport printReport. createDetail reads that
 * field, so the text must be stored before the report is built. The header, footer and detail
 * builders each save the sheet's current font and restore it when done, so one section's font does
 * not carry into the next.
 */
package com.bradania.report;

import com.bradania.text.HeaderPanel;
import com.bradania.ui.EPUI;
import com.bradania.util.EPReport;

import inetsoft.report.Margin;
import inetsoft.report.Position;
import inetsoft.report.ReportSheet;
import inetsoft.report.StyleSheet;

import java.awt.Font;
import java.awt.print.PrinterException;

/**
 * Prints exception details as a simple text report.
 *
 * @see com.bradania.util.EPReport
 */

public final class EPExceptionSheet extends EPReport implements SheetInterface
{
	private static final Font TITLE_FONT = new Font("Dialog", Font.BOLD, 12);
	private static final Font OPTIONS_FONT = new Font("Dialog", Font.PLAIN, 8);
	private static final Font FOOTER_FONT = new Font("Serif", Font.PLAIN, 6);
	private static final Font BODY_FONT = new Font("Monospaced", Font.PLAIN, 8);

	private String _sContents;
	
	/**
	 * Each step changes the sheet's current font, alignment or layout before adding content, so
	 * the calls run in this order on one sheet.
	 */
	public ReportSheet createReport()
	{
		StyleSheet report = new StyleSheet();
		initReport(report);
		createHeader(report);
		createFooter(report);
		createDetail(report);
		return report;
	}

	private void initReport(StyleSheet report)
	{
		report.setCurrentTableLayout(0);
		report.setMargin(new Margin(1.3, 0.3, 0.7, 0.3));
	}

	private void createHeader(StyleSheet report)
	{
		report.setHeaderFromEdge(0.3);
		report.setCurrentPainterLayout(0);
		report.setCurrentWrapping(0);
		report.moveAnchor(new Position(0.0, 0.0));

		// Title
		Font originalFont = report.getCurrentFont();
		report.addHeaderPainter(createReportTitle(), 8.0, 1.0);
		report.setCurrentFont(OPTIONS_FONT);
		// Current font and alignment apply to the header items added after them, so each
		// setCurrentAlignment only affects the text that follows it.
		report.setCurrentAlignment(1);
		report.addHeaderText("");
		report.setCurrentAlignment(4);
		// The braces are fields the report fills in when it renders: page number, page count, and
		// date and time in the given patterns.
		report.addHeaderText("Page:  {P} of {N}");
		report.setCurrentAlignment(1);
		report.addHeaderText("");
		report.setCurrentAlignment(4);
		report.addHeaderText("Run Date:  {D,MM/dd/yyyy}");
		report.setCurrentAlignment(1);
		report.addHeaderText("");
		report.setCurrentAlignment(4);
		report.addHeaderText("Run Time:  {T,hh:mm:ss aa}");
		report.addHeaderNewline(3);

		// Separator
		report.addHeaderSeparator(4097);
		report.setCurrentFont(originalFont);
	}

	private HeaderPanel createReportTitle()
	{
		HeaderPanel pnlHeader = new HeaderPanel();
		// add multiple lines
		pnlHeader.addLine(TITLE_FONT, "Example Productions");
		pnlHeader.addLine(TITLE_FONT, "Example Exception Detail Information");
		return pnlHeader;
	}

	private void createFooter(StyleSheet report)
	{
		report.setFooterFromEdge(0.5);
		report.addFooterSeparator(4097);
		Font originalFont = report.getCurrentFont();
		report.setCurrentFont(FOOTER_FONT);
		report.setCurrentAlignment(1);
		report.addFooterText("Copyright " + (char) 169 + " Example Productions, {D,MM/dd/yyyy} {T,hh:mm:ss aa}");
		report.setCurrentFont(originalFont);
	}

	private void createDetail(StyleSheet report)
	{
		Font originalFont = report.getCurrentFont();
		report.setCurrentFont(BODY_FONT);
		report.setCurrentAlignment(1);
		report.addText(_sContents);
		report.setCurrentFont(originalFont);
	}

	/**
	 * A PrinterException is shown in an error dialog and not rethrown, so callers get no sign the
	 * print failed.
	 */
	public void printReport(String contents)
	{
		_sContents = contents;
		setOrientation(EPPrintController.PORTRAIT);
		try
		{
			super.printReport(EPPrintController.PRINT_TYPE_PRINT, "", null, 1);
		}
		catch (PrinterException e)
		{
			EPUI.showException(e, "Exception", "Printer Error");
		}
	}
}
