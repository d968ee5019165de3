/*
 * Stand-in for the report engine's selection event: a click on a table cell of a preview.
 * The source is the table, the item the cell as Point(column, row).
 */
package inetsoft.report.event;

import inetsoft.report.TableLens;

import java.awt.event.MouseEvent;
import java.util.EventObject;

public class SelectionEvent extends EventObject
{
	private final Object item;
	private final MouseEvent mouseEvent;

	public SelectionEvent(TableLens table, Object item, MouseEvent mouseEvent)
	{
		super(table);
		this.item = item;
		this.mouseEvent = mouseEvent;
	}

	public Object getItem()
	{
		return item;
	}

	public int getClickCount()
	{
		return mouseEvent.getClickCount();
	}

	public MouseEvent getMouseEvent()
	{
		return mouseEvent;
	}
}
