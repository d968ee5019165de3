/*
 * Stand-in for the report engine's selection listener: told when a table cell of a preview
 * is clicked. (Preview classes: minimal shape; the preview window is issue 6.)
 */
package inetsoft.report.event;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
	void valueChanged(SelectionEvent event);
}
