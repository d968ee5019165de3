/*
 * Exercises the table helpers directly, with no printing. It covers EPDefaultTableLens growth and
 * its column amount format, the strip colours EPTableStyle derives from the lens's header and
 * trailer counts, and the text PageCountLens builds.
 */
package com.bradania.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.Color;

import org.junit.Test;

/**
 * Table helpers: growing an EPDefaultTableLens, its amount format, EPTableStyle strips and
 * PageCountLens text.
 */
public class TableHelpersTest
{
	@Test
	public void rowsGrowKeepingCellsAndAmountsShowTrailingMinus()
	{
		EPDefaultTableLens table = new EPDefaultTableLens(new Object[][] { { "Name", "Amount" }, { "Ann", Double.valueOf(-1234.5) } });
		table.addRow();
		table.addRows(2);
		// Two starting rows, plus one, plus two, give 5. Old cells keep their values and the new
		// cells are null.
		assertEquals(5, table.getRowCount());
		assertEquals("Ann", table.getObject(1, 0));
		assertNull(table.getObject(4, 1));
		try
		{
			// Adding zero rows is refused with IllegalArgumentException, and the count stays at 5.
			table.addRows(0);
			fail("a row count that does not grow is refused");
		}
		catch (IllegalArgumentException e)
		{
			assertEquals(5, table.getRowCount());
		}

		table.setColAmountFormat(1, 2);
		// With 2 decimals, a negative amount shows its minus trailing after a leading space. A
		// positive amount shows a non-breaking space (char 160) where the minus would go.
		assertEquals(" 1,234.50-", table.getFormat(1).format(-1234.5));
		assertEquals("1,234.50" + (char) 160, table.getFormat(1).format(1234.5));
	}

	@Test
	public void stripsAlternateInBlocksBelowTheHeaderAndCellColoursWin()
	{
		EPDefaultTableLens table = new EPDefaultTableLens(6, 2);
		table.setHeaderRowCount(1);
		table.setTrailerRowCount(1);
		EPTableStyle style = new EPTableStyle(table);
		// With strips of 2 rows under 1 header row, body rows 1 and 2 are coloured and rows 3 and
		// 4 are not. Row 5 is the trailer.
		style.setStripRows(2);
		style.setStripColor(Color.yellow);

		assertNull(style.getBackground(0, 0));
		assertEquals(Color.yellow, style.getBackground(1, 0));
		assertEquals(Color.yellow, style.getBackground(2, 1));
		assertNull(style.getBackground(3, 0));
		assertNull(style.getBackground(4, 0));
		// the trailer row keeps the table's colour
		assertNull(style.getBackground(5, 0));

		// A cell's own colour overrides the strip only in that cell.
		style.setBackground(1, 0, Color.green);
		assertEquals(Color.green, style.getBackground(1, 0));
		assertEquals(Color.yellow, style.getBackground(1, 1));
	}

	@Test
	public void pageCountLensPadsThePageNumber()
	{
		PageCountLens lens = new PageCountLens();
		lens.setCurrentPage(6);
		lens.bumpCurrentPage();
		// Page 6 bumped once gives 7, shown zero-padded to five digits by the default text.
		assertEquals("Page: 00007", lens.getText());
		PageCountLens prefixed = new PageCountLens("No. ", "#");
		prefixed.setCurrentPage(12);
		// The two-argument form gives "No. 12", with no padding.
		assertEquals("No. 12", prefixed.getText());
	}
}
