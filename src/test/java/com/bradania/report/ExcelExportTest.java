/*
 * Exports a composite of two style sheets to an .xls file, then reads it back with jxl. The checks
 * cover the sheet count and names, and which cells of the first sheet became numbers, dates or
 * labels.
 */
package com.bradania.report;

import static org.junit.Assert.assertEquals;

import inetsoft.report.CompositeSheet;
import inetsoft.report.ReportSheet;
import inetsoft.report.StyleSheet;

import java.io.File;
import java.util.Calendar;

import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

/**
 * EPPrintController.createExcelFile: one worksheet per report, formatted amounts as numbers,
 * dates as dates.
 */
public class ExcelExportTest
{
	/**
	 * Builds a report of one text line followed by one table; the row count checked later shows
	 * that only the table reaches the worksheet.
	 */
	private static StyleSheet sheet(Object[][] cells)
	{
		StyleSheet sheet = new StyleSheet();
		sheet.addText("not exported");
		sheet.addTable(new EPDefaultTableLens(cells));
		return sheet;
	}

	@Test
	public void eachReportBecomesASheetWithNumbersAndDates() throws Exception
	{
		File xls = File.createTempFile("export", ".xls");
		// The first amount has a trailing minus and the second ends in a non-breaking space (char
		// 160); both must read as 1234.5 with the right sign. The text "42" and the Integer 7 also
		// become numbers, while "1." stays text.
		StyleSheet first = sheet(new Object[][] {
			{ "Name", "Amount", "Count", "Date" },
			{ "Ann", " 1,234.50-", "42", java.sql.Date.valueOf("2024-03-05") },
			{ "Bob", "1,234.50" + (char) 160, Integer.valueOf(7), "1." } });
		StyleSheet second = sheet(new Object[][] { { "Only" } });

		EPPrintController.createExcelFile("", new CompositeSheet(new ReportSheet[] { first, second }, false), xls.getPath());

		Workbook workbook = Workbook.getWorkbook(xls);
		assertEquals(2, workbook.getNumberOfSheets());
		Sheet sheet = workbook.getSheet(0);
		assertEquals("Sheet 1", sheet.getName());
		assertEquals("Sheet 2", workbook.getSheet(1).getName());
		assertEquals("Only", workbook.getSheet(1).getCell(0, 0).getContents());

		assertEquals("Name", sheet.getCell(0, 0).getContents());
		// jxl's getCell takes the column first, then the row.
		assertEquals(-1234.5, ((NumberCell) sheet.getCell(1, 1)).getValue(), 0);
		assertEquals(1234.5, ((NumberCell) sheet.getCell(1, 2)).getValue(), 0);
		assertEquals(42, ((NumberCell) sheet.getCell(2, 1)).getValue(), 0);
		assertEquals(7, ((NumberCell) sheet.getCell(2, 2)).getValue(), 0);
		assertEquals(CellType.LABEL, sheet.getCell(3, 2).getType());

		Cell date = sheet.getCell(3, 1);
		assertEquals(CellType.DATE, date.getType());
		// The date shows month first; the calendar is set to GMT so the check on the 5th does not
		// shift with the local zone.
		assertEquals("03/05/2024", date.getContents());
		Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
		calendar.setTime(((DateCell) date).getDate());
		assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH));
		// Exactly three rows means the text line above the table produced no row.
		assertEquals(3, sheet.getRows());
		workbook.close();
		xls.delete();
	}
}
