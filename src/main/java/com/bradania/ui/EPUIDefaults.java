/*
 * Bundles the field and panel display defaults into one serializable, comparable object. The
 * no-arg constructor fills both parts with fresh defaults, and the copy constructor clones each
 * part.
 */
package com.bradania.ui;

import com.bradania.lang.EPObject;

import java.io.Serializable;

/**
 * Persistant
 * Cloneable
 * equals
 * hashCode
 */
public class EPUIDefaults implements Serializable, Cloneable
{
	public EPUIFieldDefaults field;
	public EPUIPanelDefaults panel;

	public EPUIDefaults ()
	{
		setDefaults();
	}

	public EPUIDefaults (EPUIDefaults orig)
	{
		try
		{
			field = (EPUIFieldDefaults) orig.field.clone();
			panel = (EPUIPanelDefaults) orig.panel.clone();
		}

		catch (Throwable ex)
		{
			// If orig or one of its parts is null, or a clone fails, any part still unset gets a
			// fresh default.
			setDefaults();
		}
	}

	protected Object clone ()
	{
		try
		{
			// The copy is shallow, so it shares the same field and panel objects with this one.
			return super.clone();
		}

		catch (CloneNotSupportedException cnse)
		{
			throw new java.lang.Error ("EPUIDefaults clone not supported error");
		}
	}

	public boolean equals (Object obj)
	{
		if (!(obj instanceof EPUIDefaults))
		{
			return false;
		}
		EPUIDefaults that = (EPUIDefaults) obj;
		return EPObject.equals(field,that.field)
			&&	EPObject.equals(panel,that.panel);
	}

	public int hashCode ()
	{
		return  EPObject.hashCode(field)
			+	EPObject.hashCode(panel);
	}

	private void setDefaults ()
	{
		if (field == null)
			field = new EPUIFieldDefaults();
		if (panel == null)
			panel = new EPUIPanelDefaults();
	}
}
