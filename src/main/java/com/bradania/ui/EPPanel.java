package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
* This panel can show its selected look to indicate to a user that our panel
* contains the focus.
* <p>
* Focus is tracked by listening to every component added to the panel, including
* the components of nested containers.
*/
public class EPPanel extends EPPanelBase implements EPComponent
{
	private static final boolean bVerifyPanels = false;
    /**
     * Counts panels created, so each gets a distinct name such as "EPPanel4".
     */
    private static int iPanels = 0;

    // This class listens to all of the components within our panel.  When a focus
    //   event is received (and identified), a flag is set in our container class.
    private FocusTracker _tracker = new FocusTracker(this);
    private boolean _bContainsFocus = false;

	// Coalesce requests to update focus
	private Repainter _repainter = null;
	/**
	 * Holds the focus state from when the repaint was scheduled; run() repaints only if the final
	 * state differs, so a quick gain then loss costs no repaint.
	 */
	private class Repainter implements Runnable
	{
		private boolean _bContainedFocus;

		private Repainter(boolean containsFocus)
		{
			_bContainedFocus = containsFocus;
		}

        public void run()
        {
			// Cleared first so that a later change schedules a new repainter.
			_repainter = null;
			if (containsFocus() != _bContainedFocus)
			    repaint();
        }
	}


    // Our selected background color.  If null, use global color.
    private Color _clrSelectedBackground = null;
    private Color _clrSelectedForeground = null;


	//**********************************************************************************************************
	// Private classes *****************************************************************************************
    //**********************************************************************************************************
        
    /*
     * This internal class implements a FocusListener and a ContainerListener.  When
	 *   components are added to the container, we attach a FocusListener to them.  When
	 *   the FocusListener receives a FocusEvent, we inform our container.
     */
    private static class FocusTracker implements ContainerListener, FocusListener, ComponentVisitor
    {
        private EPPanel _panel;
        /**
         * Chooses the action of visit(): true attaches the listeners, false detaches them.
         */
        private boolean _bAddListeners = false;


        public FocusTracker(EPPanel panel)
        {
            _panel = panel;
        }

        public void visit(Component part)
        {
            if (_bAddListeners)
            {
                // Containers also get the container listener, so children added to them later are
                // tracked as well.
                part.addFocusListener(this);
				if (part instanceof Container)
					((Container)part).addContainerListener(this);
            }
            else
            {
                part.removeFocusListener(this);
				if (part instanceof Container)
					((Container)part).removeContainerListener(this);
            }
        }

        // ***************************************************************************************************
        // ContainerListener methods

        public void componentAdded(ContainerEvent ev)
        {
            // For each new component added, we need to monitor focus gain and loss.
            _bAddListeners = true;
            EPUI.visitComponents(ev.getChild(), null, this);
        }

        public void componentRemoved(ContainerEvent ev)
        {
            _bAddListeners = false;
            EPUI.visitComponents(ev.getChild(), null, this);
        }

        // ***************************************************************************************************
        // FocusListener methods

        public void focusLost(FocusEvent ev)   { focusChanged(ev); }
        public void focusGained(FocusEvent ev) { focusChanged(ev); }

        private void focusChanged(FocusEvent ev)
        {
            // A loss clears the flag and a gain sets it; focus moving between two children gives a
            // loss then a gain, ending true.
            _panel.setContainsFocus(ev.getID() == FocusEvent.FOCUS_GAINED);
        }
    }


	// *******************************************************************************************************************
	// Construction ******************************************************************************************************

	/** Creates a new instance of EPPanel */
	public EPPanel()
	{
		super();
		setup();
	}

	/** Creates new <code>EPPanel</code> with the specified title. */
	public EPPanel(String sTitle)
	{
		super();
		setup();
		// The titled border is set after setup(), so it replaces any border from the base
		// constructor.
		setBorder(EPUI.createTitledBorder(sTitle));
	}

	/** Creates a new <code>EPPanel</code> with the specified buffering strategy.
	* If <code>isDoubleBuffered</code> is true, the panel will use a double buffer.
	*
	* @param isDoubleBuffered  a boolean, true for double-buffering, which
	*			uses additional memory space to achieve fast, flicker-free updates
	*/
	public EPPanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
		setup();
	}

	/** Creates a new <code>EPPanel</code> with the specified layout manager.
	*
	* @param layout the <code>LayoutManager</code> to use
	*/
	public EPPanel(LayoutManager layout)
	{
		super(layout);
		setup();
	}

	/** Creates a new <code>EPPanel</code> with the specified layout manager
	* and buffering strategy.
	* If <code>isDoubleBuffered</code> is true, the <code>EPPanel</code>
	* will use a double buffer.
	*
	* @param layout the <code>LayoutManager</code> to use
	* @param isDoubleBuffered a boolean, true for double-buffering, which
	*			uses additional memory space to achieve fast, flicker-free updates
	*/
	public EPPanel(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		setup();
	}

    /** Helper to do common setup and display for the constructors. */
    private void setup()
    {
        iPanels++;
        setName("EPPanel" + iPanels);

        // Our special container support
        addContainerListener(_tracker);
		
		// Common behavior for the disabler
		setDisableChildren(true);
    }

	// *******************************************************************************************************************
    // Overrides / Accessors *******************************************************************************************

	/* Use our color for a TitledBorder, then default. */
	public void setForeground(java.awt.Color colorNew)
	{
		// A titled border's title follows the foreground color.
		Border border = getBorder();
		if (border instanceof TitledBorder)
			((TitledBorder)border).setTitleColor(colorNew);
		super.setForeground(colorNew);
	}

	/*
	 *	 Set/get the selected background and foreground colors
	 *	 (our own color or the global color).
	 */
    public void setSelectedBackground(Color colorNew)
    {
        _clrSelectedBackground = colorNew;
    }

    public void setSelectedForeground(Color colorNew)
    {
        _clrSelectedForeground = colorNew;
    }

    public Color getSelectedBackground()
    {
        // A null color falls back to the global selected color at every call.
        return _clrSelectedBackground != null ? _clrSelectedBackground : EPUI.getPanelSelectedBackground();
    }

    public Color getSelectedForeground()
    {
        return _clrSelectedForeground != null ? _clrSelectedForeground : EPUI.getPanelSelectedForeground();
    }

	/* Update the titled border, then default. */
	public void setFont(Font font)
	{
		Border border = getBorder();
		if (border instanceof TitledBorder)
			((TitledBorder)border).setTitleFont(font);
		super.setFont(font);
	}

    // * setContainsFocus()
    //	Mark whether our container holds the focus.
    //	NOTE: No support for *non-opaque* panels.
    private synchronized void setContainsFocus(boolean holdsIt)
    {
        // Non-opaque panels never change the flag, so for them containsFocus() stays false.
        if (_bContainsFocus != holdsIt && isOpaque())
        {
			// Update the display, coalesce multiple requests into one.
			if (_repainter == null)
			{
				// Captures the state before the first change of this batch; later changes only
				// update the flag.
				_repainter = new Repainter(_bContainsFocus);
				SwingUtilities.invokeLater(_repainter);
			}

            // Updated after scheduling; the repainter reads the final value when it runs.
            _bContainsFocus = holdsIt;
        }
    }


    // * containsFocus()
    //  Returns the flag which indicates whether any of our components currently has the focus.
    public boolean containsFocus()
    {
		return _bContainsFocus;
    }


    // * paintComponent()
    //	Paint our entire surface with a color if we contain the focus.
    public void paintComponent(Graphics g)
    {
        // A non-opaque panel paints nothing here.
        if (isOpaque())
        {
            // We don't currently have focus.  Use the appearance the user requested.
            if (!containsFocus())
            {
				super.paintComponent(g);
		   }

            // The Selected appearance will be applied to the full client area of the panel, not including the border.
            else
            {
                g.setColor(getSelectedBackground());
                // Fills only the clip rectangle, the region Swing asked to repaint.
                Rectangle r = g.getClipBounds();
                g.fillRect(r.x, r.y, r.width, r.height);
            }
        }
    }

	/*
	 *    Our current background color is based on focus.
	 */
	public Color getCurrentBackground()
	{
		// We currently have focus.  Use the appearance that indicates it.
		if (containsFocus())
		{
			return getSelectedBackground();
		}

		// We don't currently have focus.  Use the appearance the user requested.
		else
		{
			return getBackground();
		}
	}

}
