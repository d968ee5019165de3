package com.bradania.report;

import com.bradania.rmi.EPReportInterface;
import com.bradania.ui.WindowLock;
import com.bradania.util.EPReport;

import inetsoft.report.ReportSheet;
import inetsoft.report.lens.DefaultTableLens;

import java.awt.Component;
import java.awt.Point;
import java.awt.print.PrinterException;
import java.util.HashMap;

/**
 * The base class for interactive reports
 */
public abstract class InteractiveReport extends EPReport
{
	//the reportsheet which this report is based on
	protected ReportSheet report = null;

	/**
	 * Primary method to handle selection events for Interactive Report PreviewSheet object
	 * @param objObjectSelected the Object that was selected
	 * @param iRow the row of the table in which the object was selected
	 * @param iCol the column of the table in which the object was selected
	 */
	public abstract void handleSelectionEvent(Object objObjectSelected, int iRow, int iCol);

	/**
	 * Primary method to handle selection events for Interactive Report PreviewSheet object for right clicks
	 * @param objObjectSelected the Object that was selected
	 * @param ptLocation The point that was right clicked
	 * @param iRow the row of the table in which the object was selected
	 * @param iCol the column of the table in which the object was selected
	 */
	public abstract void handleRightClickSelectionEvent(Object objObjectSelected, Point ptLocation, int iRow, int iCol);


	public abstract HashMap getIllegalRows();

	public abstract HashMap getIllegalColumns();

	public abstract void saveData();

	/**
	 * sends the focus to the component
	 */
	public void sendFocusTo(Component comp)
	{
		// Relies on the previewer assigned by printPreviewInteractive, as do the highlight
		// methods.
		WindowLock.setFocusComponent(previewer, comp);
	}

	/**
	 * sets the requested cell in the PreviewSheet to the highlight color defined
	 */
	public void highlightField(int iRow, int iCol, boolean bHighlight, DefaultTableLens det)
	{
		previewer.highlightField(iRow, iCol, bHighlight, det);
	}

	/**
	 * sets the requested row in the PreviewSheet to the highlight color defined
	 */
	public void highlightRow(int iRow, boolean bHighlightOn, DefaultTableLens det)
	{
		previewer.highlightRow(iRow, bHighlightOn, det);
	}

	/**
	 * sets the requested cell in the PreviewSheet to the highlight color defined
	 */
	public void highlightField(int iRow, int iCol, boolean bHighlight, EPTableStyle det)
	{
		previewer.highlightField(iRow, iCol, bHighlight, det);
	}

	/**
	 * sets the requested row in the PreviewSheet to the highlight color defined
	 */
	public void highlightRow(int iRow, boolean bHighlightOn, EPTableStyle det)
	{
		previewer.highlightRow(iRow, bHighlightOn, det);
	}

	/**
	 * returns the ReportSheet of the previewer
	 */
	public ReportSheet getReportSheet()
	{
		// The sheet is fetched from the previewer once and cached. Later calls return the same
		// sheet even if the previewer changes.
		if (report == null)
		{
			//get / set the report
			report = previewer.getReport();
		}
		return report;
	}

	/**
	 * Builds the previewer. The illegal column and row maps are read from the subclass once, at
	 * this point.
	 */
	public final void printPreviewInteractive(String sReportName) throws PrinterException
	{
		//create the Interactive Report Previewer
		previewer = EPPrintController.printPreviewInteractive(this, sReportName, getOrientation(), getIllegalColumns(), getIllegalRows());
	}

	/**
	 * Same as above, with the server report interface and report id passed through to the
	 * previewer.
	 */
	public final void printPreviewInteractive(String sReportName, EPReportInterface svrReport, long lReportID) throws PrinterException
	{
		//create the Interactive Report Previewer
		previewer = EPPrintController.printPreviewInteractive(this, sReportName, getOrientation(), getIllegalColumns(), getIllegalRows(), svrReport, lReportID);
	}
}
