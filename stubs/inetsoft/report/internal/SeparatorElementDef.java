/*
 * Stand-in (report engine): a horizontal rule across the area. The style's low byte is the
 * line width in points (4097, the style the project uses, is a thin line).
 */
package inetsoft.report.internal;

import inetsoft.report.StylePage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class SeparatorElementDef extends ElementDef
{
	private final int iStyle;

	public SeparatorElementDef(int style)
	{
		iStyle = style;
	}

	public void layout(Flow flow)
	{
		flow.endLine(false);
		final double dLine = Math.max(1, iStyle & 0xFF);
		final double dWidth = flow.getWidth();
		Flow.Block block = new Flow.Block(dLine + 4);
		block.add(new Flow.Piece(this)
		{
			public void draw(Graphics2D g, StylePage page, double x, double y)
			{
				g.setColor(Color.black);
				g.setStroke(new BasicStroke((float) dLine));
				g.draw(new Line2D.Double(x, y + 2 + dLine / 2, x + dWidth, y + 2 + dLine / 2));
			}
		});
		flow.addBlock(block);
	}
}
