package com.bradania.ui;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class EPPanelBase extends JPanel implements PanelDisabler.DisablingPanel
{
	private PanelDisabler		_disabler = null;
	/**
	 * False by default; EPPanel turns it on during setup.
	 */
	private boolean				_bDisableChildren = false;

	/** Creates a new panel with the specified layout manager and buffering strategy.
	* If <code>isDoubleBuffered</code> is true, the <code>JPanel</code>
	* will use a double buffer.
	*
	* @param layout the <code>LayoutManager</code> to use
	* @param isDoubleBuffered a boolean, true for double-buffering, which
	*			uses additional memory space to achieve fast, flicker-free updates
	*/
	public EPPanelBase(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}

	/** Creates a new panel with the specified layout manager.
	*
	* @param layout the <code>LayoutManager</code> to use
	*/
	public EPPanelBase(LayoutManager layout)
	{
		super(layout);
	}

	/** Create a new panel with the specified buffering strategy.
	* If <code>isDoubleBuffered</code> is true, the <code>JPanel</code>
	* will use a double buffer.
	*
	* @param isDoubleBuffered a boolean, true for double-buffering, which
	*			uses additional memory space to achieve fast, flicker-free updates
	*/
	public EPPanelBase(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	/** Default constructor. */
	public EPPanelBase() { }


	// *******************************************************************************************************************
	// Disabled panel support *******************************************************************************************

	/** Set whether or not the child controls should be disabled when this one is.
	 *  If set, any current disabler is restored and dropped.
	 */
	public void setDisableChildren(boolean set)
	{
		_bDisableChildren = set;

		// Turning this on restores and drops any current disabler; turning it off while the panel
		// is disabled creates one.
		if (set)
		{
			if (_disabler != null)
			{
				_disabler.restore();
				_disabler = null;
			}
		}
		else if (!isEnabled())
		{
			_disabler = new PanelDisabler(this);
		}
	}

	public boolean getDisableChildren()
	{
		return _bDisableChildren;
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);

		// Children are disabled and restored only while this flag is set.
		if (_bDisableChildren)
		{
			if (enabled)
			{
				if (_disabler != null)
				{
					_disabler.restore();
					_disabler = null;
				}
			}
			else if (_disabler == null)
			{
				// Created only once per disabled spell; disabling again keeps the existing
				// disabler.
				_disabler = new PanelDisabler(this);
			}
		}
	}

	public boolean setEnabled(Component comp, boolean enabled)
	{
		// The current disabler is tried first; the panel itself is used only when that call
		// returns false.
		return PanelDisabler.setEnabled(_disabler, comp, enabled) ||
			   PanelDisabler.setEnabled(this, comp, enabled);
	}

}
