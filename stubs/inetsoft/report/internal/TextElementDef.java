/*
 * Stand-in (report engine): a text element, flowed along the lines of its area.
 */
package inetsoft.report.internal;

import java.awt.Font;

public class TextElementDef extends ElementDef
{
	private final String sText;
	private final Font font;
	private final int iAlign;

	public TextElementDef(String text, Font font, int align)
	{
		sText = text == null ? "" : text;
		this.font = font;
		iAlign = align;
	}

	public String getText()
	{
		return sText;
	}

	public void layout(Flow flow)
	{
		flow.addText(this, sText, font, iAlign);
	}
}
