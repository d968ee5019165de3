/*
 * Disposes the EPMutableTableLens tables in a report sheet, either at once or, when a window is
 * given, from windowClosed after that window closes. Each part code in the list is read as an
 * element vector, and every TableElement's table goes to disposeTable.
 */
package com.bradania.report;

import inetsoft.report.ReportSheet;
import inetsoft.report.TableElement;
import inetsoft.report.TableLens;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class TableLensDisposer extends WindowAdapter
{
	private ReportSheet _report;

	public static void disposeTables(Window window, ReportSheet report)
	{
		if (window != null)
		{
			window.addWindowListener(new TableLensDisposer(report));
		}
		else
		{
			disposeTables(report);
		}
	}

	public static void disposeTables(ReportSheet report)
	{
		// header, footer and body parts of the report
		int[] parts =
		{
			256, 257, 258, 259,
					512, 513,
					514, 515, 0
		};

		for (int part = 0; part < parts.length; part++)
		{
			// The inner loop runs once per part because of the break after scanning the vector.
			for (Vector v = report.getElements(parts[part]);; )
			{
				for (int i = 0; i < v.size(); i++)
				{
					Object obj = v.get(i);
					if (obj instanceof TableElement)
					{
						disposeTable(((TableElement) obj).getTable());
					}
				}
				break;
			}
		}
	}

	public static void disposeTable(TableLens table)
	{
		// Tables of other types are left alone.
		if (table instanceof EPMutableTableLens)
		{
			((EPMutableTableLens) table).dispose();
		}
	}

	public TableLensDisposer(ReportSheet report)
	{
		_report = report;
	}

	public void disposeTables()
	{
		disposeTables(_report);
	}

	public void windowClosed(WindowEvent ev)
	{
		disposeTables();
	}
}
