package com.bradania.util;

import com.bradania.report.InteractiveReport;

import inetsoft.report.event.SelectionEvent;
import inetsoft.report.event.SelectionListener;
import inetsoft.report.lens.AttributeTableLens;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Map;

/**
 * Forwards a double left click or a single right click to the report, unless the clicked column or
 * row is a key in the illegal maps.
 */
public class SelectionHandler implements SelectionListener {
	private InteractiveReport rptReport = null;
	private AttributeTableLens tblData = null;
	private Map mapIllegalColumns = null;
	private Map mapIllegalRows = null;
	private boolean bIllegalSelection = false;
	private Point point = null;
	private int iCol = -1;
	private int iRow = -1;

	public SelectionHandler(InteractiveReport rptReportIn, AttributeTableLens tblDataIn, 
			Map hashIllegalColumns, Map hashIllegalRows){	
		rptReport = rptReportIn;
		tblData = tblDataIn;
		mapIllegalColumns = hashIllegalColumns;
		mapIllegalRows = hashIllegalRows;
		
	}

	public void valueChanged(SelectionEvent se) {
		bIllegalSelection = false;
		int iClickCount = se.getClickCount();
		
		if (se != null) {
			Object objIn = se.getItem();
			
			// If the item is not a Point, iCol and iRow keep their earlier values, which are -1
			// after a reset.
			if (objIn instanceof Point) {
				point = (Point) objIn;
				iCol = point.x;
				iRow = point.y;
			}
			
			if (mapIllegalColumns != null) {
				// Keys are Integer indexes, and only the presence of a key matters, not its value.
				if (mapIllegalColumns.containsKey(new Integer(iCol))) {
					//Do not process any event when an illegal column is clicked
					bIllegalSelection = true;
				}
			}
			
			if (mapIllegalRows != null) {
				if (mapIllegalRows.containsKey(new Integer(iRow))) {
					//Do not process any event when an illegal row is clicked
					bIllegalSelection = true;
				}
			}
			
			// Other buttons or click counts forward nothing and leave the coordinates unreset.
			if (se.getMouseEvent().getButton() == MouseEvent.BUTTON1 && 
				iClickCount == 2) {
				handleSelectionEvent(se.getSource(), 2);
				
			} else if (se.getMouseEvent().getButton() == MouseEvent.BUTTON3 && 
				iClickCount == 1) {
				MouseEvent mouseEvent = se.getMouseEvent();
				handleRightClickSelectionEvent(se.getSource(), 
						mouseEvent.getPoint());
				
			}
		}
	} //valueChanged
	
	/**
	 * The coordinates are reset to -1 afterwards, whether or not the event was forwarded.
	 */
	private void handleSelectionEvent(Object object, int iClick) {
		if (!bIllegalSelection) {
			if (tblData != null) {
				tblData.getBackground(point.x, point.y);
			}
			
			if (rptReport != null) {
				rptReport.handleSelectionEvent(object, iRow, iCol);
			}
			
			bIllegalSelection = false;
		}
		
		resetVariables();		
	}
	
	private void handleRightClickSelectionEvent(Object object, Point point) {
		if (!bIllegalSelection) {
			if (tblData != null) {
				tblData.getBackground(point.x, point.y);
			}
			
			if (rptReport != null) {
				rptReport.handleRightClickSelectionEvent(object, point, iRow, iCol);
			}
			
			bIllegalSelection = false;
		}
		
		resetVariables();		
	}
	
	private void resetVariables() {
		iCol = -1;
		iRow = -1;
	}
	
}
