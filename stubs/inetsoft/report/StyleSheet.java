/*
 * Stand-in for the report engine's style sheet: a report built by adding text, tables,
 * painters and separators to its header, footer and body with a current font and
 * alignment (1 left, 2 center, 4 right). Header and footer text may hold the fields {P}
 * (page), {N} (pages), {D,format} (date) and {T,format} (time), filled when painted.
 * Written from its callers report/EPExceptionSheet and util/EPReport.
 */
package inetsoft.report;

import inetsoft.report.internal.NewlineElementDef;
import inetsoft.report.internal.PainterElementDef;
import inetsoft.report.internal.SeparatorElementDef;
import inetsoft.report.internal.TableElementDef;
import inetsoft.report.internal.TextElementDef;

import java.awt.Font;

public class StyleSheet extends ReportSheet
{
	private Font fontCurrent = new Font("Dialog", Font.PLAIN, 10);
	private int iAlignment = 1;
	private Position anchor;
	private int iTables;
	// Layout and wrapping modes are stored only: tables and painters always lay out one way.
	private int iTableLayout;
	private int iPainterLayout;
	private int iWrapping;

	public StyleSheet()
	{
	}

	public void setMargin(Margin margin)
	{
		this.margin = margin;
	}

	public void setHeaderFromEdge(double inches)
	{
		dHeaderFromEdge = inches;
	}

	public void setFooterFromEdge(double inches)
	{
		dFooterFromEdge = inches;
	}

	public void setCurrentTableLayout(int layout)
	{
		iTableLayout = layout;
	}

	public void setCurrentPainterLayout(int layout)
	{
		iPainterLayout = layout;
	}

	public void setCurrentWrapping(int wrapping)
	{
		iWrapping = wrapping;
	}

	/** The next painter floats at this place of its area (inches from its top left). */
	public void moveAnchor(Position position)
	{
		anchor = position;
	}

	public Font getCurrentFont()
	{
		return fontCurrent;
	}

	public void setCurrentFont(Font font)
	{
		fontCurrent = font;
	}

	public void setCurrentAlignment(int alignment)
	{
		iAlignment = alignment;
	}

	public void addHeaderPainter(Painter painter, double width, double height)
	{
		headerElements.add(new PainterElementDef(painter, width, height, anchor));
		anchor = null;
	}

	public void addHeaderText(String text)
	{
		headerElements.add(new TextElementDef(text, fontCurrent, iAlignment));
	}

	public void addHeaderNewline(int count)
	{
		headerElements.add(new NewlineElementDef(count, fontCurrent));
	}

	public void addHeaderSeparator(int style)
	{
		headerElements.add(new SeparatorElementDef(style));
	}

	public void addFooterSeparator(int style)
	{
		footerElements.add(new SeparatorElementDef(style));
	}

	public void addFooterText(String text)
	{
		footerElements.add(new TextElementDef(text, fontCurrent, iAlignment));
	}

	/** Body text; lines wrap at the margins and run on over pages. Null adds empty text. */
	public void addText(String text)
	{
		bodyElements.add(new TextElementDef(text, fontCurrent, iAlignment));
	}

	/** Adds the table to the body under a name unique in this sheet. */
	public void addTable(TableLens table)
	{
		bodyElements.add(new TableElementDef("Table" + (++iTables), table, fontCurrent));
	}
}
