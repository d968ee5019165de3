/*
 * Stand-in (report engine): ends the current line; each further count adds a blank line.
 */
package inetsoft.report.internal;

import java.awt.Font;

public class NewlineElementDef extends ElementDef
{
	private final int iCount;
	private final Font font;

	public NewlineElementDef(int count, Font font)
	{
		iCount = count;
		this.font = font;
	}

	public void layout(Flow flow)
	{
		flow.setFont(font);
		for (int i = 0; i < iCount; i++)
		{
			flow.endLine(true);
		}
	}
}
