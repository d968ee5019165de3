package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * This class is designed to replicate something like an accelerator key.
 * On construction, this listener is added to the components nested in the
 * supplied container. The keyEvent to be recognized is supplied either by key
 * or key plus modifier. A repeated keystroke on the same component within the
 * capture delay is ignored, which prevents accidental repeated action. The
 * delay default is 1000 milliseconds. The event handling goes inside the
 * captureKeyStroke method. This is your client code. The next time the user
 * uses these keystroke, and the input field of interrest has focus, the client
 * code will be executed.
 *
 */
public abstract class EPCaptureKeyStroke extends KeyAdapter
{
	/**
	 * -1 means no modifier was given.
	 */
	private		int				iKeyCode		= -1;
	private		int				iModifier		= -1;
	private		long			lLastEventTime;
	private		Component		compEvent;
	private		long			lCaptureDelay	= 1000L;


	/**
	 * Inside this method will be the code implementation.
	 */
	public abstract void captureKeyStroke(KeyEvent evt);


	/**
	 * Default Constructor used for adding the listener. Default keycode value
	 * of enter is used, and no modifier.
	 */
	public EPCaptureKeyStroke(Container cont)
	{
		super();
		iKeyCode = KeyEvent.VK_ENTER;

		// Gather the nested components, leaving out lockable panels
		// which are set to be locked.
		Vector vctComponents = new Vector();
		// Only components present now get the listener. Components added later are not watched.
		getNestedComponents(cont, vctComponents);

		// Add the Listeners:
		for(int iComps = 0; iComps < vctComponents.size();iComps++)
		   ((Component)vctComponents.get(iComps)).addKeyListener(this);
	}


	/**
	 * Constructor used for adding the listener with a specific keyCode value.
	 */
	public EPCaptureKeyStroke(Container cont, int iKeyCode)
	{
		this(cont);
		this.iKeyCode = iKeyCode;
	}


	/**
	 * Constructor used for adding the listener with a specific keyCode value
	 * and a Modifier value.
	 */
	public EPCaptureKeyStroke(Container cont, int iKeyCode, int iModifier)
	{
		this(cont, iKeyCode);
		this.iModifier = iModifier;
	}


	/**
	 * Constructor used for adding the listener with a specific keyCode value
	 * and a Modifier value and a capture delay in milliseconds.
	 */
	public  EPCaptureKeyStroke(Container cont, int iKeyCode, int iModifier, long lCaptureDelay)
	{
		this(cont, iKeyCode);
		this.iModifier = iModifier;
		this.lCaptureDelay = lCaptureDelay;
	}


	public void setCaptureDelay(long lDelay)
	{ lCaptureDelay = lDelay; }


	public long getCaptureDelay()
	{ return(lCaptureDelay); }


	public void keyPressed(KeyEvent e)
	{
		// This should check for keyCode and any modifiers if they were specified.

		// Verify the keycode is correct and continue from there.
		if( iKeyCode == e.getKeyCode() )
		{
			// Test that Blank Modifier is valid...
			if( iModifier == -1 && 0 == ((e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK))) )
				validateCapture(e, e.getComponent());

			// Otherwise test that the Modifier is valid...
			else if(KeyEvent.getKeyModifiersText(iModifier).equals(KeyEvent.getKeyModifiersText(e.getModifiers())))
				validateCapture(e, e.getComponent());
		}
	}


	/**
	 * This method validates it is an intended capture by comparing the
	 * component in the event to the last event's component and verify that it
	 * is not too recent. This prevents unintentional triggering.
	 *
	 */
	private void validateCapture(KeyEvent e, Component comp)
	{
		// Get the current System Reading in milliseconds...
		long lCurrentTime = System.currentTimeMillis();

		// Accept if no Event is Recorded, the delay has passed, or the component differs...
		if(	compEvent == null || (lCurrentTime > (lLastEventTime + lCaptureDelay)) || !compEvent.equals(comp) )
		{
			// Only accepted presses reset the window, so dropped presses do not extend it.
			compEvent = comp;
			lLastEventTime = lCurrentTime;
			captureKeyStroke(e);
		}
	}


	/**
	 * This method gathers the components that make up the panel.
	 * Note: This method performs recursive call to gather all nested components.
	 * It is used here to gather the nested components so that key listeners can
	 * be added for Capture of Key Strokes and used.
	 */
	private void getNestedComponents(Container cont, Vector vctCollector)
	{
		// Get all of the child components...
		Component[] cmp = cont.getComponents();
		for (int iLoop = 0; iLoop < cmp.length; iLoop++)
		{
			// skip over lockable panels...
			if (cmp[iLoop] instanceof LockablePanel)
			{
				// A locked panel is skipped together with all its descendants. An unlocked one is
				// not itself added, only searched.
				if (!((LockablePanel) cmp[iLoop]).isPanelLockable())
					getNestedComponents((Container) cmp[iLoop], vctCollector);
			}
			else
			{
				if( cmp[iLoop] instanceof Component)
					vctCollector.addElement(cmp[iLoop]);

				// Containers are both collected and descended into.
				if( cmp[iLoop] instanceof Container)
					getNestedComponents((Container)cmp[iLoop],vctCollector);
			}
		}
	}
}
