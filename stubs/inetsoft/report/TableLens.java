/*
 * Stand-in for the report engine's table lens interface: a table of cells that a
 * report lays out. Written from the callers in com.bradania.report and com.bradania.util.
 */
package inetsoft.report;

import java.awt.Color;
import java.awt.Font;

public interface TableLens
{
	int getRowCount();

	int getColCount();

	int getHeaderRowCount();

	int getTrailerRowCount();

	Object getObject(int r, int c);

	/** Null means no colour of its own (the page shows white). */
	Color getBackground(int r, int c);

	/** Read by the renderer; null means black. */
	Color getForeground(int r, int c);

	/** Read by the renderer; null means the sheet's current font. */
	Font getFont(int r, int c);

	/** Read by the renderer: 1 left, 2 center, 4 right; 0 means by value (numbers right). */
	int getAlignment(int r, int c);

	/** Read by the renderer: the text shown for a cell, after its format. */
	String getText(int r, int c);
}
