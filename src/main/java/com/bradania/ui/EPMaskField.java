package com.bradania.ui;

/**
 * A text field that uses an input mask defined as a String. The extended
 * mask functionality is defined in <code>JCMaskChangeMonitor</code>.
 *
 * @see com.bradania.ui.ChangeMonitor
 * @see com.bradania.ui.JCMaskChangeMonitor
 */
public class EPMaskField extends MonitoredField {

	/** Creates a <code>EPMaskField</code> object.
	 * @param mask - the input mask
	 */
	public EPMaskField(String mask) throws IllegalArgumentException
	{
		// The mask length is only the initial column count; it is replaced at once by the
		// monitor's mask width.
		super(new JCMaskChangeMonitor(mask), mask.length());
		setColumns(((JCMaskChangeMonitor)getMonitor()).getMaskWidth());
	}

	/** Creates a <code>EPMaskField</code> object.
	 * @param mask - the input mask
	 * @param columns - the number of columns the text field displays
	 */
	public EPMaskField(String mask, int columns) throws IllegalArgumentException
	{
		// Uses the given column count as is; the mask width is not consulted.
		super(new JCMaskChangeMonitor(mask), columns);
	}
	 
	/**
	 * Set the example text to use for codes where blanks are not allowed, and redraw the text.
	 * @param s - The example text
	 */
	public void setExampleText(String s) throws IllegalArgumentException
	{
		((JCMaskChangeMonitor)getMonitor()).setExampleText(s);
		// Redraws so the new example text is shown at once.
		redrawText();
	}
	
	/**
	 * Get the example text to use for codes where blanks are not allowed.
	 */
	public String getExampleText()
	{
		return ((JCMaskChangeMonitor)getMonitor()).getExampleText();
	}

	/**
	 * Set the default text to use in cases where no non-space data is entered.
	 * @param s - The default text
	 */
	public void setDefaultText(String s) throws IllegalArgumentException
	{
		((JCMaskChangeMonitor)getMonitor()).setDefaultText(s);
	}

	/**
	 * Get the default text to use in cases where no non-space data is entered.
	 */
	public String getDefaultText()
	{
		return ((JCMaskChangeMonitor)getMonitor()).getDefaultText();
	}
	
	/** Set a new mask; the text is redrawn even if the mask is rejected.
	 * @param mask - the input mask
	 */
	public void setMask(String mask) throws IllegalArgumentException
	{
		try
		{
			((JCMaskChangeMonitor)getMonitor()).setMask(mask);
		}
		finally
		{
			// In finally, so the text is redrawn even when the monitor rejects the mask.
			redrawText();
		}
	}

	/** Set the field's ChangeMonitor
	 *
	 * @param monitor - the object used to enforce the field's input mask
	 */
	public void setMonitor(ChangeMonitor monitor) throws IllegalArgumentException
	{
		// The other methods cast getMonitor() to JCMaskChangeMonitor, so any other monitor, null
		// included, is rejected.
		if (monitor instanceof JCMaskChangeMonitor)
		{
			super.setMonitor(monitor);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/** Determine the allowable length of data based on the input mask.
	 */
	public int getMaximumLength()
	{
		return ((JCMaskChangeMonitor)getMonitor()).getMaximumDataLength();
	}
	
	/** Extract just the text data from the input text.
	 * @param text - Text containing mask replacement characters and actual data
	 */
	public String deleteMaskCharacters(String text) throws IllegalArgumentException
	{
		ChangeMonitor monitor = getMonitor();
		// With no monitor the text is returned unchanged.
		if (monitor != null)
			return ((JCMaskChangeMonitor)monitor).deleteMaskCharacters( text );
		else
			return text;
	}

}
