/*
 * Stand-in for the report engine's selection listener: told when a table cell of a preview
 * is clicked.
 */
package inetsoft.report.event;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
	void valueChanged(SelectionEvent event);
}
