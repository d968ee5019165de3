/*
 * Stand-in for the report engine's painter: anything that draws itself into a box of a
 * report page (text/HeaderPanel implements it).
 */
package inetsoft.report;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Painter
{
	void paint(Graphics g, int x, int y, int w, int h);

	Dimension getPreferredSize();

	boolean isScalable();
}
