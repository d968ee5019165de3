package com.bradania.ui.dnd;

import com.bradania.ui.EPUI;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.SwingUtilities;

/**
 * DragManager provides drag and drop functionality between
 * {@link DraggableComponent}s:
 * <ul>
 * <li> A {@link DraggableComponent} may only drag to/from itself
 * if the DragManager's 'dragtoself' property is set.
 * </ul>
 * In the typical implementation, each {@link DraggableComponent}
 * has a DragManager used as a helper class.
 */
public class DragManager
        extends DragSource
        implements DragGestureListener, DragSourceListener, DropTargetListener {

	/**
	 * The one component this manager serves as drag source, drop target and gesture listener.
	 */
	private DraggableComponent _component;
	/**
	 * Set only between startDrag and dragDropEnd; a drop on the same component while set counts as
	 * drag-to-self.
	 */
	private DraggableComponent _dragOrigin;
	private DropTarget         _dropTarget;

	/**
	 * False until setCanDrag(true): no drag starts, and drop() rejects every drop even where
	 * drag-over was accepted.
	 */
	private boolean _bCanDrag;
	private boolean _bCanDragToSelf;

	/**
	 * The result of the last drop made in this program, as dropData reports it (a move that the
	 * target has already made comes back as COPY), or -1. The drag source's event carries only the
	 * action the drop accepted, so dragDropEnd uses this instead when it is set.
	 */
	private static int _iLocalDropResult = -1;


    /**
     * Drags without the UI from dComponent1 to dComponent2, using dComponent1's current dragged
     * data.
     */
    public static boolean simulateDrag(DraggableComponent dComponent1, DraggableComponent dComponent2) {
		if ( dComponent1 == dComponent2 && ! dComponent1.getDragManager().canDragToSelf() )
			return false;

        return simulateDrop(dComponent1,dComponent1.getDraggedData(),dComponent2);
	}

	public static boolean simulateDrop(DraggableComponent dComponent, Transferable t, DraggableComponent dComponent2) {
		if ( dComponent == dComponent2 && ! dComponent.getDragManager().canDragToSelf() )
			return false;

   		if ( t==null)
   			return false;

   		// Only a source limited to exactly COPY asks for COPY; MOVE and COPY_OR_MOVE both ask for
   		// MOVE.
   		int action = (dComponent.getDragActions() == DnDConstants.ACTION_COPY) ? DnDConstants.ACTION_COPY : DnDConstants.ACTION_MOVE;
		// A null location marks a simulated drop.
		action = dComponent2.setDropTarget(dComponent==dComponent2,action,null,t.getTransferDataFlavors());
   		if ( action == DnDConstants.ACTION_NONE )
   			return false;

		action = dropData(dComponent==dComponent2,dComponent2,t,action);
		switch ( action ) {
		case DnDConstants.ACTION_NONE:
			return false;
		// Only a MOVE result deletes from the source, and dropData turns MOVE into COPY whenever
		// the asked action had the MOVE bit.
		case DnDConstants.ACTION_MOVE:
			deleteDraggedData(dComponent,t);
			break;
		default: // copy
		}
		return true;
	}


	/**
	 * Create a DragManager with 'dragtoself' set and register it as drop target
	 * and drag gesture listener of the component.
	 */
	public DragManager(DraggableComponent dComponent) {
		this(dComponent,true);
	}


	/**
	 * Create a DragManager with a 'dragtoself' property and register it as drop target
	 * and drag gesture listener of the component.
	 * @param dComponent   the component that will use the DragManager
	 * @param bCanDragToSelf    the value of the property to set.
	 */
	public DragManager(DraggableComponent dComponent, boolean bCanDragToSelf) {
		super();

		_component = dComponent;
		_bCanDragToSelf = bCanDragToSelf;
		Component component = (Component)_component;

		// Set up the drop target
		_dropTarget = new DropTarget(component,this);

		// Set up the drag gesture listener
		createDefaultDragGestureRecognizer(component,dComponent.getDragActions(),this);
	}

	/**
	 * Set 'willing to drag' status.
	 */
	public void setCanDrag(boolean bCanDrag) {
		_bCanDrag = bCanDrag;
	}

	/**
	 * Enquire 'willing to drag' status.
	 */
	public boolean getCanDrag() {
		return _bCanDrag;
	}

	/**
	 * Set the 'drag to self allowed' property.
	 */
	public void setCanDragToSelf(boolean bDragToSelf) {
		_bCanDragToSelf = bDragToSelf;
	}

	/**
	 * @return the 'drag to self allowed' property.
	 */
	public boolean canDragToSelf() {
		return _bCanDragToSelf;
	}


	/**
	 * Create a new DataFlavor with the specified properties.
	 * @param type
	 * @param classes
	 * @return A new DataFlavor.
	 * @throws Error if a class cannot be found
	 */
	public static DataFlavor newDataFlavor(String type, Class[] classes) {
	    return newDataFlavor(type,classes,null);
	}

	/**
	 * Create a new DataFlavor with the specified properties.
	 * @param type
	 * @param classes
	 * @param classRep
	 * @return A new DataFlavor.
	 * @throws Error if a class cannot be found
	 */
	public static DataFlavor newDataFlavor(String type, Class[] classes, Class classRep) {
	    // Type "list", classes {String, Integer} and no classRep give
	    // "application/x-list-java.lang.String+java.lang.Integer"; an empty classes array gives
	    // just "application/x-list".
	    StringBuffer sb = new StringBuffer("application/x-");

	    sb.append(type);

	    String seperator = "-";
	    for ( int i=0; i<classes.length; i++ ) {
	    	sb.append(seperator);
	    	sb.append(classes[i].getName());
	    	seperator = "+";
	    }
	    // Without a class parameter the DataFlavor represents its data as an InputStream; classRep
	    // is then kept only for the error message.
	    if ( classRep == null )
	        classRep = InputStream.class;
	    else {
	    	 sb.append("; class=");
	    	 sb.append(classRep.getName());
	    }
	    DataFlavor df = null;
	    try {
		    df = new DataFlavor(sb.toString());
	    }
	    catch ( ClassNotFoundException e ) {
	        throw new Error(classRep.getName()+" class not found??");
	    }
	    return df;
	}



	private static void deleteDraggedData(DraggableComponent dComponent, Transferable t) {
	    try {
            dComponent.deleteDraggedData(t);
        }
        catch ( UnsupportedFlavorException e ) {
            showException(e,(Component)dComponent);
        }
        catch ( IOException e ) {
            showException(e,(Component)dComponent);
        }
	}

	// A MOVE result is reported as COPY when the request included MOVE
	private static int dropData(boolean bDragToSelf, DraggableComponent dComponent, Transferable t, int action) {
        try {
            int result = dComponent.putDroppedData(bDragToSelf,t,action);
            if ( (action & DnDConstants.ACTION_MOVE) != 0 && result == DnDConstants.ACTION_MOVE )
                result = DnDConstants.ACTION_COPY;

            return result;
        }
        catch ( IOException e ) {
            showException(e,(Component)dComponent);
        }
        catch ( UnsupportedFlavorException e ) {
            showException(e,(Component)dComponent);
        }
        return DnDConstants.ACTION_NONE;
	}

	/* This will work if called from any thread */
	private static void showException(final Exception e, Component c) {
	    Runnable run = new Runnable() {
	        public void run() {
	            EPUI.showException(e,"Drop Manager","Drop Error");
	        }
	    };
	    // The dialog is queued for the event dispatch thread, never shown inside the drop call
	    // itself.
	    SwingUtilities.invokeLater(run);
	}


	//------------------------------------------------------
	// Component being dragged FROM
	//------------------------------------------------------


	public void dragGestureRecognized(DragGestureEvent ev) {
		show("dragGestureRecognized",ev);

		if ( getCanDrag() ) {

			// A null Transferable means nothing to drag, so no drag starts.
			Transferable t = _component.getDraggedData();
			if ( t != null ) {
				Cursor cursor = DragSource.DefaultCopyDrop;
				if ( ev.getDragAction() == DnDConstants.ACTION_MOVE )
					cursor = DragSource.DefaultMoveDrop;
				// Set before startDrag so drop events on this same component already see the drag
				// origin.
				_dragOrigin = _component;
				startDrag(ev,cursor,t,this);
			}
		}
	}

	public void dragEnter(DragSourceDragEvent ev) {
		show("dragEnter",ev);
	}

	public void dragOver(DragSourceDragEvent ev) {
		show("dragOver",ev);
	}

	public void dragExit(DragSourceEvent ev) {
	}

	public void dropActionChanged(DragSourceDragEvent ev) {
		show("dropActionChanged",ev);
	}

	public void dragDropEnd(DragSourceDropEvent ev) {
		show("dragDropEnd",ev);
		int action = (_iLocalDropResult != -1) ? _iLocalDropResult : ev.getDropAction();
		_iLocalDropResult = -1;
		if ( ev.getDropSuccess() && action == DnDConstants.ACTION_MOVE )
			deleteDraggedData(_component,ev.getDragSourceContext().getTransferable());
		// Cleared on every drag end, success or not, so a later drag from elsewhere is not taken
		// as drag-to-self.
		_dragOrigin = null;
	}

	//------------------------------------------------------
	// Component being dragged TO
	//------------------------------------------------------

	public void dragEnter(DropTargetDragEvent ev) {
		show("dragEnter",ev);
		setDropTarget(ev);
	}

	public void dragOver(DropTargetDragEvent ev) {
		show("dragOver",ev);
		setDropTarget(ev);
	}

	public void dragExit(DropTargetEvent ev) {
	}

	public void dropActionChanged(DropTargetDragEvent ev) {
		show("dropActionChanged",ev);
		setDropTarget(ev);
	}

	public void drop(DropTargetDropEvent ev) {
		show("drop",ev);

		boolean bDragToSelf = (ev.getDropTargetContext().getComponent() == _dragOrigin);
        if ( getCanDrag() && (! bDragToSelf || _bCanDragToSelf) ) {
			int action = _component.setDropTarget(bDragToSelf,ev.getDropAction(),ev.getLocation(),ev.getCurrentDataFlavors());
			if ( action != DnDConstants.ACTION_NONE ) {
				// The drop must be accepted before its Transferable data may be read.
				ev.acceptDrop(action);

				action = dropData(bDragToSelf,_component,ev.getTransferable(),action);
				_iLocalDropResult = action;
				if ( action != DnDConstants.ACTION_NONE ) {
					ev.dropComplete(true);
					return;
				}
				ev.dropComplete(false);
				return;
			}
        }
        ev.rejectDrop();
	}


	private void setDropTarget(DropTargetDragEvent ev) {
	    boolean bDragToSelf = (ev.getDropTargetContext().getComponent() == _dragOrigin);
        if ( ! bDragToSelf || _bCanDragToSelf ) {
            // Asked again on every enter, over and action change, so the component can vary its
            // answer by pointer location.
            int action = _component.setDropTarget(bDragToSelf,ev.getDropAction(),ev.getLocation(),ev.getCurrentDataFlavors());
    		if ( action != DnDConstants.ACTION_NONE ) {
    			ev.acceptDrag(action);
    			return;
    		}
	    }
		ev.rejectDrag();
	}



	public static String actionName(int iAction) {
		switch ( iAction ) {
		case DnDConstants.ACTION_COPY:        return "ACTION_COPY";
		case DnDConstants.ACTION_COPY_OR_MOVE:return "ACTION_COPY_OR_MOVE";
		case DnDConstants.ACTION_LINK:        return "ACTION_LINK";
		case DnDConstants.ACTION_MOVE:        return "ACTION_MOVE";
		case DnDConstants.ACTION_NONE:        return "ACTION_NONE";
		}
		// Unlisted values print the number; 8 gives "(action 8)".
		return "(action "+iAction+")";
	}


	private static final int GESTURE = 1;
	private static final int SOURCE  = 2;
	private static final int TARGET  = 4;

	/**
	 * Bit mask of GESTURE, SOURCE and TARGET; zero prints nothing, 5 traces gesture and
	 * drop-target events.
	 */
	private static int TRACE;

	private void show(String methodName, DragGestureEvent ev) {
		if ( (TRACE&GESTURE) != 0 ) {
			introduce("Source",methodName);
			System.out.println(": drag="+actionName(ev.getDragAction()));
		}
	}

	private void show(String methodName, DragSourceDragEvent ev) {
		if ( (TRACE&SOURCE) != 0 ) {
			introduce("Source",methodName);
			System.out.println(": drop="+actionName(ev.getDropAction())+
			                 "; target="+actionName(ev.getTargetActions())+
			                   "; user="+actionName(ev.getUserAction()));
		}
	}

	private void show(String methodName, DragSourceDropEvent ev) {
		if ( (TRACE&SOURCE) != 0 ) {
			introduce("Source",methodName);
			System.out.println(": drop="+actionName(ev.getDropAction())+
			                 "; success="+ev.getDropSuccess());
		}
	}

	private void show(String methodName, DropTargetDragEvent ev) {
		if ( (TRACE&TARGET) != 0 ) {
			introduce("Target",methodName);
			System.out.println(": drop="+actionName(ev.getDropAction())+
			                 "; source="+actionName(ev.getSourceActions()));
		}
	}

	private void show(String methodName, DropTargetDropEvent ev) {
		if ( (TRACE&TARGET) != 0 ) {
			introduce("Target",methodName);
			System.out.println(": drop="+actionName(ev.getDropAction())+
			                 "; source="+actionName(ev.getSourceActions()));
		}
	}

	private void introduce(String title, String methodName) {
		String name;
		if ( _component == null )
		       name = "Anon";
		else {
			name = ((Component)_component).getName();
			if ( name == null )
			     name = "Untitled";
		}
		System.out.print("**** "+title+" ("+name+") "+methodName);
	}

	public static void showCallers(int depth) {
		StackTraceElement[] stel = new Throwable().getStackTrace();
		// Frame 0 is this method and frame 1 its caller, so depth 0 starts at the caller's caller;
		// at most four frames print. With 10 frames and depth 0, frames 2 to 5 print.
		depth+=2;
		int last = Math.min(depth+4,stel.length);
		for ( int i=depth; i<last; i++ )
			System.out.println("  from "+stel[i]);
		if ( depth >= last )
		     System.out.println("(whole stack trace suppressed)");
	}
}
