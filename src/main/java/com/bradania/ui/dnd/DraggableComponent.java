package com.bradania.ui.dnd;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * DraggableComponent is a Component interface that must be implemented by any
 * Component that supports drag and drop via a {@link DragManager}.
 * <p>Object data within the component is accessed by Java Transferables.
 * <p>The interface permits various operations:
 * <ul>
 * <li> A {@link DraggableComponent} may drag from itself to another
 * component or it may also support drags to/from itself.
 * <li> Each {@link DraggableComponent} has a {@link DragManager} used
 * as a helper class.
 * <li> Use getDragActions() to enquire if only COPY or MOVE is supported.
 * </ul>
 *
 * <p>There are three main groups of methods:
 * <ul>
 *    <li>Group A: setCanDrag(boolean), getCanDrag()
 *    <li>Group B (dragging from the component): getDraggedData(),
 *        deleteDraggedData(Transferable)
 *    <li>Group C (dropping onto the component):
 *        setDropTarget(boolean,int,Point,DataFlavor[]),
 *        putDroppedData(boolean,Transferable,int)
 * </ul>
 *
 * @see DragManager
 *
 */
public interface DraggableComponent {

	/**
	 * Enquire of the DragManager that helps to implement this interface.
	 * @return the DragManager for this component.
	 */
    DragManager getDragManager();

	/**
	 * Enable or disable drags.
	 * @param bCanDrag
	 */
    void setCanDrag(boolean bCanDrag);


	/**
	 * Support the 'willing to drag' property getter.
	 * @return 'willing to drag' status.
	 */
    boolean getCanDrag();


    /**
	 * Collect data from the component for a drag.
	 * @return A transferable containing a copy of data to be moved/copied elsewhere,
	 *      or NULL to indicate "nothing to transfer".
	 */
	Transferable getDraggedData();


    /**
	 * Determine if a drop is possible at the given location,
	 * and return the type of drop action that will take place.
	 * @param bDragToSelf true if the drag involves this component
	 * @param dropAction suggested action for the drop.
	 * @param pLoc where the user's pointer is as the drag progresses.
	 *      This may be NULL for a simulated drop.
	 * @param dataFlavors supported by the requesting object.
	 * @return the accepted action, or ACTION_NONE if no drop is possible.
	 */
	int setDropTarget(boolean bDragToSelf, int dropAction, Point pLoc, DataFlavor[] dataFlavors);


    /**
	 * Delete the dragged data from this component after a successful move.
	 * @param trans The {@link Transferable} that was delivered.
	 */
	void deleteDraggedData(Transferable trans)  throws IOException, UnsupportedFlavorException;


    /**
	 * Get and process a drop.
	 * @param bDragToSelf true if the drag involved this component
	 * @param trans The {@link Transferable} being delivered.
	 * @param action being taken, as returned by setDropTarget().
     *
	 * @return Possible return values: MOVE, COPY or NONE.
	 * <p>A MOVE result is reported to the caller as COPY when the requested
	 * action included MOVE.
	 */
    int putDroppedData(boolean bDragToSelf, Transferable trans, int action)
            throws IOException, UnsupportedFlavorException;


    /**
     * Get the draggable actions defined for this component.
     * @return either ACTION_MOVE, ACTION_COPY or ACTION_COPY_OR_MOVE.
     */
    int getDragActions();
}
