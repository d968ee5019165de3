package com.bradania.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.lang.ref.SoftReference;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * WindowLock is a helper class that "locks" a RootPaneContainer,
 * such as a JFrame or a JDialog.
 * <p>'Locking' a RootPaneContainer makes it inactive: key and mouse
 * input to it is consumed and a wait cursor is shown.
 * <p>Locks are implemented via a counter and are reference-counted.
 * <pre>
 * <code>
 * ...
 * WindowLock.lock(popup);
 * ...
 * WindowLock.lock(popup2);
 * ...
 * WindowLock.unlock(popup2);
 * ...
 * WindowLock.unlock(popup);
 * ... 
 * </code>
 * </pre>
 */
public class WindowLock {

	/**
	 * Global key filter: consumes key events whose source sits in a root pane whose parent is a
	 * currently locked container, so keys never reach locked windows.
	 */
	private class KeyEater implements AWTEventListener {

		public void eventDispatched(AWTEvent ev) {
			// With no locks at all the filter returns at once.
			if ( _first != null && ev instanceof KeyEvent &&
				 ev.getSource() instanceof Component ) {
				Component c = (Component)ev.getSource();
				JRootPane rp = SwingUtilities.getRootPane(c);
				if ( rp == null )
					return;
				Component rc = rp.getParent();
				if ( ! (rc instanceof RootPaneContainer) )
					return;
				// Lookup only; passing false never creates or locks an entry.
				if ( find((RootPaneContainer)rc,false) != null )
					((KeyEvent)ev).consume();
			}
		}
	}

	public static final String  sProgram = "WindowLock";

	// The RootPaneContainer is held by a soft reference.
	private SoftReference refLock;

	// This reference-counted lock is implemented as a linked list
	// of these instances.
	private WindowLock _next;

	// Remember original state of the frame so as to restore it later...
	private boolean _bResizable;
	private int     _iCloseOperation;
	private Cursor  _cursor;

	// Remember the component that had keyboard focus when the Lock was activated.
	private Component _cFocus;

	/**
	 * Per-container nesting depth; window state is saved only on 0 to 1 and restored only on 1 to
	 * 0.
	 */
	private int _iLockCount;

	// First in the list of all current locks.
	private static WindowLock _first;

	// This listener eats key events aimed at any locked window.
	private static KeyEater _keyEater;

	// This listener consumes Mouse events so they never get into
	// the component tree.
	private static MouseAdapter _mouseListener = new MouseAdapter() {
	};


	private WindowLock(RootPaneContainer rootPaneContainer) {
		refLock = new SoftReference(rootPaneContainer);
	}

	private void lock() {
		RootPaneContainer rootPaneContainer = (RootPaneContainer)refLock.get();
		if ( rootPaneContainer == null ) // Already gone
		    return;

	    // The focus owner is read before the glass pane takes focus below; in the other order the
	    // glass pane itself would get focus back on unlock.
	    if ( increment() ) {
	    	// First lock ...
			_cFocus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			if ( rootPaneContainer instanceof JFrame ) {
		    	_bResizable      = ((JFrame)rootPaneContainer).isResizable();
		    	_iCloseOperation = ((JFrame)rootPaneContainer).getDefaultCloseOperation();
		    	((JFrame)rootPaneContainer).setResizable(false);
		    	((JFrame)rootPaneContainer).setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		    }
		    if ( rootPaneContainer instanceof JDialog ) {
		    	_iCloseOperation = ((JDialog)rootPaneContainer).getDefaultCloseOperation();
		    	((JDialog)rootPaneContainer).setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		    }
			// A visible glass pane with a mouse listener receives the mouse events, so components
			// underneath get none while locked.
			Component glassPane = (Component)rootPaneContainer.getGlassPane();
			_cursor = glassPane.getCursor();
			glassPane.setVisible(true);
			glassPane.addMouseListener(_mouseListener);
			glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			glassPane.requestFocusInWindow();
		}
	}

	private void unlock() {
		RootPaneContainer rootPaneContainer = (RootPaneContainer)refLock.get();
		if ( rootPaneContainer == null ) // Already gone
		    return;

		// An unlock without a matching lock leaves the count at zero and restores nothing.
		if ( decrement() ) {
			// ... unlocked to zero
			if ( rootPaneContainer instanceof JFrame ) {
		    	((JFrame)rootPaneContainer).setResizable(_bResizable);
		    	((JFrame)rootPaneContainer).setDefaultCloseOperation(_iCloseOperation);
		    }
		    if ( rootPaneContainer instanceof JDialog ) {
		    	((JDialog)rootPaneContainer).setDefaultCloseOperation(_iCloseOperation);
		    }
			Component glassPane = (Component)rootPaneContainer.getGlassPane();
			glassPane.setVisible(false);
			glassPane.setCursor(_cursor);
			glassPane.removeMouseListener(_mouseListener);
			if ( _cFocus != null )
		    	_cFocus.requestFocusInWindow();
		}
	}

	private synchronized boolean increment() {
	    if ( ++_iLockCount != 1 ) // already locked
	         return false;

	    // Link myself into the list
	    _next = _first;
	    _first = this;

	    // Install the key eater once
	    if ( _keyEater == null ) {
		    _keyEater = new KeyEater();
			// If the toolkit refuses the listener, locking still works through the glass pane and
			// focus, but keys are no longer eaten.
			try {
			    Toolkit.getDefaultToolkit().addAWTEventListener(_keyEater,AWTEvent.KEY_EVENT_MASK);
			}
			catch ( SecurityException e ) {
			}
		}
		return true;               // First time (lock count 0->1 = true)
	}

	private synchronized boolean decrement() {
	    if ( _iLockCount == 0 )  // not locked
	         return false;

		// The entry leaves the list at zero, so the next lock of the same container builds a new
		// WindowLock.
		if ( --_iLockCount == 0 ) { // was 1, but just become 0
			// Unlink myself from the lock list
			if ( _first != this ) {
				for ( WindowLock l=_first; l!=null; l=l._next ) {
					if ( l._next == this ) {
						l._next = _next;
						break;
					}
				}
			}
			else _first = _next;
			_next = null;

			// Now return "last time" status to caller
			return true;
		}
		else // Lock count wasn't 1
		    return false;
	}


	// Find the WindowLock for this RootPaneContainer; when bCreate is set,
	// create it if needed and lock it.
	private static synchronized WindowLock find(RootPaneContainer rootPaneContainer, boolean bCreate) {
	    // Matches by identity; entries whose container was collected are skipped. With bCreate, an
	    // existing entry just gets its count raised.
	    WindowLock l;
	    for ( l=_first; l!=null; l=l._next ) {
	    	Object obj = l.refLock.get();
	    	if ( obj != null ) {
   	            if ( obj == rootPaneContainer )
	                 break;
	    	}
	    }
	    	
	    if ( bCreate ) {
	        if (  l == null ) // Don't already have it, create it
	            l = new WindowLock(rootPaneContainer);
	        l.lock();
	    }
	    return(l);
    }

	/**
	 * Lock a RootPaneContainer.
	 * This is a re-entrant lock (locking the window increments
	 * its lock count, unlocking decrements it).
	 * @param rootPaneContainer the root pane container upon which to operate.
	 */
    public static void lock(RootPaneContainer rootPaneContainer) {
        find(rootPaneContainer,true);
    }
    
   /**
	* Unlock a RootPaneContainer.
	* This is a re-entrant lock (locking the window increments
	* its lock count, unlocking decrements it).
	* @param rootPaneContainer
	*/
    public static void unlock(RootPaneContainer rootPaneContainer) {
        WindowLock lock = find(rootPaneContainer,false);
        if ( lock != null )
            lock.unlock();
    }

    /**
	* Change the component that gets focus back when the window is unlocked.
	* @param rootPaneContainer
	* @param cFocus
	*/
    public static void setFocusComponent(RootPaneContainer rootPaneContainer, Component cFocus) {
        // Ignored unless the container is currently locked.
        WindowLock lock = find(rootPaneContainer,false);
        if ( lock != null )
            lock._cFocus = cFocus;
    }
}
