/*
 * Stand-in for the report engine's preview page: one page of a preview.
 */
package inetsoft.report;

public class PreviewPage
{
	private final StylePage page;

	public PreviewPage(StylePage page)
	{
		this.page = page;
	}

	public StylePage getStylePage()
	{
		return page;
	}
}
