/*
 * A label styled as a link. Its text is blue, and it shows a hand cursor while the pointer is over
 * it and the label is enabled. The label listens to its own mouse events, and clicks, presses and
 * releases do nothing here.
 */
package com.bradania.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;

public class EPLinkLabel
	extends EPLabel
	implements MouseListener
{
	public EPLinkLabel(String text, Icon icon, int horizontalAlignment)
	{
		super(text, icon, horizontalAlignment);
		setup();
	}
	 public EPLinkLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
		setup();
	}
	public EPLinkLabel(String text)
	{
		super(text);
		setup();
	}
	public EPLinkLabel(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
		setup();
	}
	public EPLinkLabel(Icon image)
	{
		super(image);
		setup();
	}
	 public EPLinkLabel()
	{
		setup();
	}
	/**
	 * Runs after EPLabel's setup, so blue replaces the panel foreground.
	 */
	private void setup()
	{
		setForeground(Color.blue);
		super.addMouseListener(this);
	}
	public void mouseEntered(MouseEvent e)
	{
		if (isEnabled())
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	public void mouseExited(MouseEvent e)
	{
		if (isEnabled())
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	public void mouseClicked(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
	/**
	 * mouseExited skips the cursor reset while disabled, so disabling under the pointer would
	 * leave the hand showing without this reset.
	 */
	public void setEnabled(boolean bEnabled)
	{
		super.setEnabled(bEnabled);
		if (!bEnabled)
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
