/*
 * Stand-in for the report engine's composite sheet: several reports printed one after the
 * other, each numbering its own pages. Written from its caller report/EPPrintController.
 */
package inetsoft.report;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public class CompositeSheet extends ReportSheet
{
	private final ReportSheet[] sheets;
	private int iCurrent;

	/** The second argument is not used by this stand-in. */
	public CompositeSheet(ReportSheet[] sheets, boolean flag)
	{
		this.sheets = sheets;
	}

	public int getReportCount()
	{
		return sheets.length;
	}

	public ReportSheet getReport(int i)
	{
		return sheets[i];
	}

	public boolean printNext(StylePage page)
	{
		if (sheets.length == 0)
		{
			page.reset();
			return false;
		}
		boolean bMore = sheets[iCurrent].printNext(page);
		if (!bMore && iCurrent < sheets.length - 1)
		{
			sheets[++iCurrent].reset();
			return true;
		}
		return bMore;
	}

	public void reset()
	{
		iCurrent = 0;
		for (ReportSheet sheet : sheets)
		{
			sheet.reset();
		}
	}

	public void clear()
	{
		for (ReportSheet sheet : sheets)
		{
			sheet.clear();
		}
		iCurrent = 0;
	}

	public int getHeaderElementCount()
	{
		return sheets.length == 0 ? 0 : sheets[iCurrent].getHeaderElementCount();
	}

	public int getFooterElementCount()
	{
		return sheets.length == 0 ? 0 : sheets[iCurrent].getFooterElementCount();
	}

	public Vector getElements(int part)
	{
		Vector elements = new Vector();
		for (ReportSheet sheet : sheets)
		{
			elements.addAll(sheet.getElements(part));
		}
		return elements;
	}

	public Collection getAllElements()
	{
		List all = new ArrayList();
		for (ReportSheet sheet : sheets)
		{
			all.addAll(sheet.getAllElements());
		}
		return all;
	}

	public TableLens getTable(String name)
	{
		for (ReportSheet sheet : sheets)
		{
			TableLens table = sheet.getTable(name);
			if (table != null)
			{
				return table;
			}
		}
		return null;
	}
}
