/*
 * Holds the font, highlight and color defaults for input fields as public mutable fields. A
 * shallow clone copies them, and equals and hashCode compare two sets of defaults by content.
 */
package com.bradania.ui;

import com.bradania.lang.EPObject;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * Persistant
 * Cloneable
 * equals
 * hashCode
 */
public class EPUIFieldDefaults implements Serializable, Cloneable
{
	public Font font = new Font ("Monospaced", Font.PLAIN, 12);
	public Color colorHighlight = Color.magenta;
	public int	 iHighlightThickness = 1;
	public boolean bAntsHighlight = false;
	public Color colorCursor = Color.BLACK;
	public Color colorBackground = new Color (255,255,232);
	public Color colorForeground = new Color (0,0,0);
	public Color colorSelectedBackground = new Color (204,204,232);
	public Color colorSelectedForeground = new Color (0,0,0);
	public Color colorDisabledText = Color.blue;
	public Color colorErrorBackground = new Color (255,0,0);
	public Color colorErrorForeground = new Color (0,0,0);
	public Color colorRequiredBackground = new Color (255,255,128);
	public Color colorRequiredForeground = new Color (0,0,0);

	protected Object clone ()
	{
		try
		{
			// Object.clone copies each field, so the copy shares the same Font and Color objects;
			// assigning a new value to a field on one copy leaves the other unchanged.
			EPUIFieldDefaults newDefaults =
				(EPUIFieldDefaults) super.clone();

			return newDefaults;
		}

		catch (CloneNotSupportedException cnse)
		{
			// Object.clone throws CloneNotSupportedException only for a class that does not
			// implement Cloneable, and this class does, so this branch is not expected to run.
			throw new java.lang.Error
				("EPUIFieldDefaults clone not supported error");
		}
	}

	public boolean equals (Object orig)
	{
		if (!(orig instanceof EPUIFieldDefaults))
			return false;

		EPUIFieldDefaults that = (EPUIFieldDefaults) orig;

		// Compares all fourteen fields, checking the two primitives first with ==.
		return (
			   iHighlightThickness == that.iHighlightThickness
			&& bAntsHighlight == that.bAntsHighlight
			&& EPObject.equals(font,that.font)
			&& EPObject.equals(colorCursor,that.colorCursor)
			&& EPObject.equals(colorHighlight,that.colorHighlight)
			&& EPObject.equals(colorBackground,that.colorBackground)
			&& EPObject.equals(colorForeground,that.colorForeground)
			&& EPObject.equals(
				colorSelectedBackground,that.colorSelectedBackground)
			&& EPObject.equals(
				colorSelectedForeground,that.colorSelectedForeground)
			&& EPObject.equals(colorDisabledText,that.colorDisabledText)
			&& EPObject.equals(colorErrorBackground,that.colorErrorBackground)
			&& EPObject.equals(colorErrorForeground,that.colorErrorForeground)
			&& EPObject.equals(
				colorRequiredBackground,that.colorRequiredBackground)
			&& EPObject.equals(
				colorRequiredForeground,that.colorRequiredForeground));
	}

	public int hashCode ()
	{
		// Sums the hashes of the twelve object fields and leaves out the thickness and the ants
		// flag. Equal objects still hash equally, because equals checks every summed field. The
		// sum may wrap past int range, which Java integer arithmetic allows.
		return EPObject.hashCode(font)
				+	EPObject.hashCode(colorCursor)
				+	EPObject.hashCode(colorHighlight)
				+	EPObject.hashCode(colorBackground)
				+	EPObject.hashCode(colorForeground)
				+	EPObject.hashCode(colorSelectedBackground)
				+	EPObject.hashCode(colorSelectedForeground)
				+	EPObject.hashCode(colorDisabledText)
				+	EPObject.hashCode(colorErrorBackground)
				+	EPObject.hashCode(colorErrorForeground)
				+	EPObject.hashCode(colorRequiredBackground)
				+	EPObject.hashCode(colorRequiredForeground);

	}
}
