/*
 * Gives buttons a running name, centred content and a settable focusable flag, and draws the EP
 * focus highlight over the normal button painting. Each constructor passes its arguments to
 * JButton first and then calls setup.
 */
package com.bradania.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * This sets up and handles a button comopnent, painting the EP highlight
 * when it has focus.
 */
public class EPButton extends JButton
{
	/**
	 * Shared by every EPButton and never reset, so buttons are named EPButton1, EPButton2 and so
	 * on in order of creation.
	 */
	private static int		iButton				= 0;
	/**
	 * The highlight color and thickness are read from EPUI once, when each button is built.
	 */
	private Color			cHighlight			= EPUI.getHighlight();
	private int				iThickness			= EPUI.getHighlightThickness();
	private boolean			bFocusTraversable	= true;
	private Rectangle		rect				= new Rectangle();

	public EPButton()
	{
		super();
		setup();
	}


	public EPButton(String sName)
	{
		super(sName);
		setup();
	}


	public EPButton(Icon icon)
	{
		super(icon);
		setup();
	}


	public EPButton(String sName, Icon icon)
	{
		super(sName, icon);
		setup();
	}


	private void setup()
	{
		// The counter is increased before the name is built, so the first button gets the number
		// 1.
		iButton++;

		setName("EPButton" + iButton);
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
		// Field initializers run after super() returns, so bFocusTraversable is already true here.
		setFocusTraversable(bFocusTraversable);
	}
	

//-----------------------------------------------------------------------------
// Method Name:	setFocusTraversable
//-----------------------------------------------------------------------------

	public void setFocusTraversable(boolean bTraversable)
	{ bFocusTraversable = bTraversable; }


//-----------------------------------------------------------------------------
// Method Name:	isFocusable
//-----------------------------------------------------------------------------

	public boolean isFocusable()
	{ return(bFocusTraversable); }


//-----------------------------------------------------------------------------
// Method Name:	paint
//-----------------------------------------------------------------------------

	public void paint(Graphics g)
	{
		// The normal button is painted first so that the highlight is drawn on top of it.
		super.paint(g);

		if (hasFocus())
			EPUI.paintHighlight(this, g);
	}
}
