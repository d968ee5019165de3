/*
 * A label that starts with the EPUI panel background, foreground and font, and keeps a copy of
 * every color it is given in an EPUIPanelDefaults object created on first use. Selected colors are
 * only stored and read back here. When the border is a TitledBorder, foreground and font changes
 * also go to the title. Labels sort by name, then by text.
 */
package com.bradania.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class EPLabel
	extends JLabel
	implements EPComponent, Comparable
{
	private EPUIPanelDefaults defaults = null;
	/**
	 * Stays -1 until setID is called.
	 */
	private int iID = -1;

	public EPLabel()
	{
		setup();
	}
	public EPLabel(String sValue)
	{
		this(sValue, JLabel.RIGHT);
	}
	public EPLabel(String sValue, int horizontalAlignment)
	{
		super(sValue, horizontalAlignment);
		setup();
	}
	public EPLabel(Icon image)
	{
		this(image, JLabel.RIGHT);
	}
	public EPLabel(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
		setup();
	}
	public EPLabel(String sValue, Icon icon, int horizontalAlignment)
	{
		super(sValue, icon, horizontalAlignment);
		setup();
	}
	/**
	 * Goes through the overridden setters below, so the panel colors are also recorded in defaults
	 * and copied to any titled border.
	 */
	private void setup()
	{
		setBackground(EPUI.getPanelBackground());
		setForeground(EPUI.getPanelForeground());
		setFont(EPUI.getPanelFont());
	}
	public void setBackground(Color colorNew)
	{
		if (defaults == null)
			defaults = new EPUIPanelDefaults();
		defaults.colorBackground = colorNew;
		super.setBackground(colorNew);
	}
	public void setForeground(Color colorNew)
	{
		if (defaults == null)
			defaults = new EPUIPanelDefaults();
		defaults.colorForeground = colorNew;
		Border border = getBorder();
		// Keeps a titled border's title color matched to the label's foreground.
		if (border instanceof TitledBorder)
			((TitledBorder)border).setTitleColor(colorNew);
		super.setForeground(colorNew);
	}
	/**
	 * Only stored; nothing in this class paints with the selected colors.
	 */
	public void setSelectedBackground(Color colorNew)
	{
		if (defaults == null)
			defaults = new EPUIPanelDefaults();
		defaults.colorSelectedBackground = colorNew;
	}
	public void setSelectedForeground(Color colorNew)
	{
		if (defaults == null)
			defaults = new EPUIPanelDefaults();
		defaults.colorSelectedForeground = colorNew;
	}
	public Color getSelectedBackground()
	{
		if (defaults == null)
			defaults = new EPUIPanelDefaults();
		return defaults.colorSelectedBackground;
	}
	public Color getSelectedForeground()
	{
		if (defaults == null)
			defaults = new EPUIPanelDefaults();
		return defaults.colorSelectedForeground;
	}
	public void setFont(Font font)
	{
		Border border = getBorder();
		if (border instanceof TitledBorder)
			((TitledBorder)border).setTitleFont(font);
		super.setFont(font);
	}
	public void setID(int iID)
	{
		this.iID = iID;
	}
	public int getID()
	{
		return iID;
	}
	/**
	 * A null name sorts before any non-null name. Two null names, or two equal names, fall through
	 * to the text comparison. For example, names "a" and "b" give a negative result without
	 * looking at the text. An argument that is not an EPLabel throws ClassCastException.
	 */
	public int compareTo(Object o) throws ClassCastException
	{
		if (o instanceof EPLabel)
		{
			EPLabel eplCompare = (EPLabel)o;

			String sThisName = getName();
			String sThatName = eplCompare.getName();
			if (sThisName == null && sThatName == null)
			{
				// Don't do anything - essentially skip to comparing the text.
			}
			else if (sThisName != null && sThatName == null)
				return 1;
			else if (sThisName == null && sThatName != null)
				return -1;
			else
			{
				int iImageResult = getName().compareTo(eplCompare.getName());
				if (iImageResult != 0)
					return iImageResult;
			}

			String sThisText = getText();
			String sThatText = eplCompare.getText();
			// Null text sorts first: null against "x" gives -1, and two nulls give 0.
			if (sThisText == null || sThatText == null)
				return (sThisText == null) ? ((sThatText == null) ? 0 : -1) : 1;
			int iTextResult = sThisText.compareTo(sThatText);
			if (iTextResult != 0)
				return iTextResult;

			return 0;
		}
		else throw new ClassCastException();
	}
}
