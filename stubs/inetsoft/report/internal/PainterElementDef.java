/*
 * Stand-in (report engine): a painter given a box in inches. With an anchor it floats at
 * that place of its area and takes no room in the flow; else it is a block of its height.
 */
package inetsoft.report.internal;

import inetsoft.report.Painter;
import inetsoft.report.Position;
import inetsoft.report.StylePage;

import java.awt.Graphics2D;

public class PainterElementDef extends ElementDef
{
	private final Painter painter;
	private final double dWidth;
	private final double dHeight;
	private final Position anchor;

	public PainterElementDef(Painter painter, double width, double height, Position anchor)
	{
		this.painter = painter;
		dWidth = width * 72;
		dHeight = height * 72;
		this.anchor = anchor;
	}

	public void layout(Flow flow)
	{
		flow.endLine(false);
		final double dX = anchor == null ? 0 : anchor.x * 72;
		final double dY = anchor == null ? 0 : anchor.y * 72 - flow.getCurrentY();
		Flow.Block block = new Flow.Block(anchor == null ? dHeight : 0);
		block.add(new Flow.Piece(this)
		{
			public void draw(Graphics2D g, StylePage page, double x, double y)
			{
				Graphics2D gPainter = (Graphics2D) g.create();
				try
				{
					painter.paint(gPainter, (int) Math.round(x + dX), (int) Math.round(y + dY), (int) Math.round(dWidth), (int) Math.round(dHeight));
				}
				finally
				{
					gPainter.dispose();
				}
			}
		});
		flow.addBlock(block);
	}
}
