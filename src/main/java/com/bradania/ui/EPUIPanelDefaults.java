/*
 * Holds panel display defaults as public fields: two titled borders, a font and colors. A shallow
 * clone copies them, and equals and hashCode compare by content. The constructor replaces the
 * initial selected background with a color halfway between the system window color and its
 * brighter shade.
 */
package com.bradania.ui;

import com.bradania.lang.EPObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.Serializable;

import javax.swing.border.Border;

/**
 * Persistant
 * Cloneable
 * equals
 * hashCode
 */
public class EPUIPanelDefaults implements Serializable, Cloneable
{
	public Border borderHighlight = EPUI.createTitledBorder ("");
	public Border borderNormal = EPUI.createTitledBorder ("");
	public Font font = new Font ("SansSerif", Font.PLAIN, 12);
	public Color colorBackground = null;
	public Color colorForeground = SystemColor.windowText;
	public Color colorSelectedBackground = SystemColor.window.brighter();
	public Color colorSelectedForeground = SystemColor.windowText;

	public EPUIPanelDefaults ()
	{
		// Field initializers run before this body, so the window.brighter() value set above is
		// replaced. Each channel is the integer mean of the window color and its brighter shade;
		// e.g. a red of 200 brightens to 255 (Color.brighter divides by 0.7, capped at 255),
		// giving (255+200)/2 = 227.
		int iRed =
			(SystemColor.window.brighter().getRed()
				+ SystemColor.window.getRed()) / 2;
		int iGreen =
			(SystemColor.window.brighter().getGreen()
				+ SystemColor.window.getGreen()) / 2;
		int iBlue =
			(SystemColor.window.brighter().getBlue()
				+ SystemColor.window.getBlue()) / 2;
		colorSelectedBackground = new Color(iRed,iGreen,iBlue);
	}

	protected Object clone ()
	{
		try
		{
			// The copy is shallow, so the borders, font and colors are shared with the original.
			EPUIPanelDefaults newDefaults = (EPUIPanelDefaults) super.clone();
			return newDefaults;
		}

		catch (CloneNotSupportedException cnse)
		{
			throw new java.lang.Error ("EPUIPanelDefaults clone not supported error");
		}
	}

	public boolean equals (Object orig)
	{
		if (!(orig instanceof EPUIPanelDefaults))
			return false;

		EPUIPanelDefaults that = (EPUIPanelDefaults) orig;
		return EPObject.equals(font,that.font)
			&&	EPObject.equals(colorBackground,that.colorBackground)
			&&	EPObject.equals(colorForeground,that.colorForeground)
			&&	EPObject.equals(colorSelectedBackground,that.colorSelectedBackground)
			&&	EPObject.equals(colorSelectedForeground,that.colorSelectedForeground)
			&&	EPObject.equals(borderNormal,that.borderNormal)
			&&	EPObject.equals(borderHighlight,that.borderHighlight);
	}

	public int hashCode ()
	{
		return  EPObject.hashCode(font)
			+	EPObject.hashCode(colorBackground)
			+	EPObject.hashCode(colorForeground)
			+	EPObject.hashCode(colorSelectedBackground)
			+	EPObject.hashCode(colorSelectedForeground)
			+	EPObject.hashCode(borderNormal)
			+	EPObject.hashCode(borderHighlight);
	}

	private Color averageColor (Color color1, Color color2)
	{
		// getRGBComponents returns four floats (red, green, blue, alpha), so alpha is averaged
		// too. It is dropped when the result is built from the first three, which gives an opaque
		// color.
		float[] rgb1 = color1.getRGBComponents(null);
		float[] rgb2 = color2.getRGBComponents(null);

		for (int i=0; i < rgb1.length; i++)
			rgb1[i] = (rgb1[i] + rgb2[i]) / 2f;

		return  new Color (rgb1[0], rgb1[1], rgb1[2]);
	}
}
