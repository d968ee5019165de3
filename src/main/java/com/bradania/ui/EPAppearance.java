package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * The class maintains an appearance for components using the EP look and
 * feel including the font, colors for foreground, background, disabled text and
 * selected items.
 *
 * The intent is that a instance of this class can be set, and to
 * the extent the properties are defined, then those would be used to set that
 * component. If the properties are not specified, then nothing is changed for
 * them and the component keeps its default appearance.
 * <P>
 * While there are getter and setter methods to have this object represent one color,
 * etc., convenience methods are supplied to set the built-in components either from
 * the values supplied in this class, or take the values from defaults
 * such as are implied with the EP look and feel (EPUIFieldDefaults and
 * EPUIPanelDefaults).
 * <P>
 * Some considerations for using this class.
 * <LI>
 * If nothing is specified, that is fine, this object will set nothing and will do
 * nothing.
 * <LI>
 * An instance can be constructed from an EPUIFieldDefaults or EPUIPanelDefaults
 * object, capturing the values held there without having to specify them.
 * <LI>
 * One could always construct an object and then set what ever properties are desired.
 * <P>
 * All of the properties are <CODE>null</CODE> by default. This allows an application
 * to specify those properties deemed necessary but allow defaults to be used otherwise.
 */
public class EPAppearance
{
	/**
	 * No settings i.e. do not change any properties of the target component.
	 */
	public static final int NO_SETTINGS			= 0;

	/**
	 * Standard settings i.e. do not use the settings as presented in the EP look and feel
	 * but rather the settings used with the standard look and feel.
	 */
	public static final int STANDARD_SETTINGS	= 1;

	/**
	 * EP UI settings i.e. do those implied with this EP look and feel.
	 */
	public static final int EPUI_SETTINGS		= 2;

	/**
	 * Stores the background color.
	 */
	private Color _clrBackground;

	/**
	 * Stores the foreground color.
	 */
	private Color _clrForeground;

	/**
	 * Stores the selected background color.
	 */
	private Color _clrSelectedBackground;
	
	/**
	 * Stores the selected foreground color.
	 */
	private Color _clrSelectedForeground;
	
	/**
	 * Stores the disabled text property.
	 */
	private Color _clrDisabledText;
	
	/**
	 * Stores the font.
	 */
	private Font _font;
	

	/**
	 * Constructs an instance. All properties are <CODE>null</CODE>. This means that
	 * in order to do anything with this instance, one of more properties would have
	 * to be specified. However, by not defining some/all of the properties, default
	 * properties would take effect.
	 */
	public EPAppearance()
	{}

	/**
	 * Constructs an instance assigning properties based on standard
	 * settings or those used by/with the EP look and feel.
	 *
	 * @param code		Code defining which appearance code is to be used
	 *
	 * @see EPAppearance#NO_SETTINGS
	 * @see EPAppearance#STANDARD_SETTINGS
	 * @see EPAppearance#EPUI_SETTINGS
	 */
	public EPAppearance(int code)
	{
		// Only EPUI_SETTINGS fills in properties. NO_SETTINGS, STANDARD_SETTINGS and any other
		// code all leave every property null, so applying the instance changes nothing.
		if (code == EPUI_SETTINGS)
			useEPUISettings();
	}

	/**
	 * Construct an instance that mimics the supplied instance.
	 *
	 * @param original		Original instance to mimic
	 */
	public EPAppearance(EPAppearance original)
	{
		// Copies the six references from the original. A null original throws
		// NullPointerException.
		use(original);
	}


//=============================================================================
// PUBLIC CONSTRUCTORS

	public EPAppearance(EPUIPanelDefaults base)
	{
		// The disabled text color is not read from panel defaults and stays null. A null base
		// throws NullPointerException.
		setForeground(base.colorForeground);
		setBackground(base.colorBackground);
		setSelectedForeground(base.colorSelectedForeground);
		setSelectedBackground(base.colorSelectedBackground);
		setFont(base.font);
	}

	public EPAppearance(EPUIFieldDefaults base)
	{
		setForeground(base.colorForeground);
		setBackground(base.colorBackground);
		setSelectedForeground(base.colorSelectedForeground);
		setSelectedBackground(base.colorSelectedBackground);
		setDisabledTextColor(base.colorDisabledText);
		setFont(base.font);
	}


//=============================================================================
// PUBLIC METHODS

	/**
	 * Given an instances of an appearance, use the properties there in.
	 *
	 * @param original		Original instance
	 */
	public void use(EPAppearance original)
	{
		// Nulls are copied as well, so a property unset in the original clears the one here.
		// applyTo, by contrast, skips nulls.
		setFont(original.getFont());
		setForeground(original.getForeground());
		setBackground(original.getBackground());
		setSelectedForeground(original.getSelectedForeground());
		setSelectedBackground(original.getSelectedBackground());
		setDisabledTextColor(original.getDisabledTextColor());
	}

	/**
	 * Sets the properties of this instance to what has been built in to the EP look and
	 * feel.
	 *
	 * @see EPUI#getFont
	 * @see EPUI#getForeground
	 * @see EPUI#getBackground
	 * @see EPUI#getSelectedForeground
	 * @see EPUI#getSelectedBackground
	 */
	public void useEPUISettings()
	{
		// The disabled text color is left as it was. The other five properties are replaced even
		// when EPUI returns null.
		setFont(EPUI.getFont());
		setForeground(EPUI.getForeground());
		setBackground(EPUI.getBackground());
		setSelectedForeground(EPUI.getSelectedForeground());
		setSelectedBackground(EPUI.getSelectedBackground());
	}


	/**
	 * Adjust the properties of the supplied compnent to match the property of this
	 * instance.
	 *
	 * @param part	Component to be adjusted
	 */
	public void applyTo(Component part)
	{
		// Handle Simple Properties:
		if( _font					!= null )	part.setFont(_font);
		// A null property is skipped, so the component keeps whatever value it already had.
		if( _clrForeground			!= null )	part.setForeground(_clrForeground);
		if( _clrBackground			!= null )	part.setBackground(_clrBackground);

		// Handle the extended Properties:
		if (part instanceof EPComponent)
		{
			// The selected colors can only be set on an EPComponent, because a plain Component has
			// no setter for them.
			EPComponent epPart = (EPComponent) part;

			if( _clrSelectedForeground	!= null )	epPart.setSelectedForeground(_clrSelectedForeground);
			if( _clrSelectedBackground	!= null )	epPart.setSelectedBackground(_clrSelectedBackground);
		}
	}


	/**
	 * This will propogate the properties of this component to the component specific
	 * Application settings.
	 */
	public void updateEPUISettings()
	{
		// Only non-null properties are written, so EPUI keeps its own values for the rest.
		if( _font					!= null )	EPUI.setFont(_font);
		if( _clrForeground			!= null )	EPUI.setForeground(_clrForeground);
		if( _clrBackground			!= null )	EPUI.setBackground(_clrBackground);
		if( _clrSelectedForeground	!= null )	EPUI.setSelectedForeground(_clrSelectedForeground);
		if( _clrSelectedBackground	!= null )	EPUI.setSelectedBackground(_clrSelectedBackground);
	}

	/**
	 * This will propagate the properties of this component to the component specific
	 * Application settings for EPUI Field Defaults.
	 */
	public EPUIFieldDefaults updateEPUIDefaults(EPUIFieldDefaults defaults)
	{
		// The supplied object is changed in place and returned, so the call can be chained or
		// assigned.
		if( _font					!= null )	defaults.font					= _font;
		if( _clrForeground			!= null )	defaults.colorForeground		= _clrForeground;
		if( _clrBackground			!= null )	defaults.colorBackground		= _clrBackground;
		if( _clrSelectedForeground	!= null )	defaults.colorSelectedForeground= _clrSelectedForeground;
		if( _clrSelectedBackground	!= null )	defaults.colorSelectedBackground= _clrSelectedBackground;
		if( _clrDisabledText		!= null )	defaults.colorDisabledText		= _clrDisabledText;

		return(defaults);
	}

	/**
	 * This will propagate the properties of this component to the component specific
	 * Application settings for EPUI Panel Defaults.
	 */
	public EPUIPanelDefaults updateEPUIDefaults(EPUIPanelDefaults defaults)
	{
		// Same rule as the field version: only non-null properties overwrite the panel defaults.
		if( _font					!= null )	defaults.font					= _font;
		if( _clrForeground			!= null )	defaults.colorForeground		= _clrForeground;
		if( _clrBackground			!= null )	defaults.colorBackground		= _clrBackground;
		if( _clrSelectedForeground	!= null )	defaults.colorSelectedForeground= _clrSelectedForeground;
		if( _clrSelectedBackground	!= null )	defaults.colorSelectedBackground= _clrSelectedBackground;
		
		return(defaults);
	}


//	-----------------------------------------------------------------------------
//	 get/set Methods...
//	-----------------------------------------------------------------------------

	/**
	 * @return							Foreground Color
	 */
	public Color getForeground()
	{ return(_clrForeground); }

	/**
	 * @param color						Foreground Color
	 */
	public void setForeground(Color color)
	{ _clrForeground = color; }


	/**
	 * @return							Background Color
	 */
	public Color getBackground()
	{ return(_clrBackground); }

	/**
	 * @param color						Background Color
	 */
	public void setBackground(Color color)
	{ _clrBackground = color; }


	/**
	 * @return							Selected Foreground Color
	 */
	public Color getSelectedForeground()
	{ return(_clrSelectedForeground); }

	/**
	 * @param color						Selected Foreground Color
	 */
	public void setSelectedForeground(Color color)
	{ _clrSelectedForeground = color; }


	/**
	 * @return							Selected Background Color
	 */
	public Color getSelectedBackground()
	{ return(_clrSelectedBackground); }

	/**
	 * @param color						Selected Background Color
	 */
	public void setSelectedBackground(Color color)
	{ _clrSelectedBackground = color; }


	/**
	 * @return							Disabled Foreground Color
	 */
	public Color getDisabledTextColor()
	{ return(_clrDisabledText); }

	/**
	 * @param color						Disabled Foreground Color
	 */
	public void setDisabledTextColor(Color color)
	{ _clrDisabledText = color; }


	/**
	 * @return							Font to use
	 */
	public Font getFont()
	{ return(_font); }

	/**
	 * @param font						Font to use
	 */
	public void setFont(Font font)
	{ _font = font; }


//	-----------------------------------------------------------------------------
//	Method Name:	toString
//	-----------------------------------------------------------------------------

	public String toString()
	{
		// This following produces a string like: "EPAppearance[fg:abc,bg:xyz ...]"
		String name = this.getClass().toString();
		// getClass().toString() gives "class com.bradania.ui.EPAppearance", and cutting after
		// the last '.' leaves "EPAppearance". A subclass shows its own simple name.
		int n = name.lastIndexOf('.');
		if (n >= 0)		name = name.substring(n+1);

		// then append the settings string
		String settings = getSettingsString();
		// Every entry starts with a comma, so the first one is dropped. With nothing set the
		// result is "EPAppearance[]".
		if (settings.length() > 0 && settings.charAt(0) == ',')
			settings = settings.substring(1);

		return (name + "[" + settings + "]");
	}


//-----------------------------------------------------------------------------
// Method Name:	getSettingsString
//-----------------------------------------------------------------------------

	String getSettingsString()
	{
		// Each set property adds ",key:value". With only a black foreground this yields
		// ",fg:java.awt.Color[r=0,g=0,b=0]".
		String	settings = "";

		if(_clrForeground != null)
			settings += ",fg:" + _clrForeground;

		if(_clrBackground != null)
			settings += ",bg:" + _clrBackground;

		if(_clrSelectedForeground != null)
			settings += ",sfg:" + _clrSelectedForeground;

		if(_clrSelectedBackground != null)
			settings += ",sbg:" + _clrSelectedBackground;

		if(_font != null)
			settings += ",font:" + _font;

		return(settings);
	}


//-----------------------------------------------------------------------------
// Method Name:	equals
//-----------------------------------------------------------------------------

	public boolean equals(Object other)
	{
		if (this == other)					return(true);
		if (!(other instanceof EPAppearance))	return(false);

		EPAppearance that = (EPAppearance)other;

		// Compares the same five properties that hashCode combines, which keeps equal instances
		// hashing alike. The disabled text color is in neither.
		return(equals(this.getFont(), that.getFont()) &&
				equals(this.getForeground(), that.getForeground()) &&
				equals(this.getBackground(), that.getBackground()) &&
				equals(this.getSelectedForeground(), that.getSelectedForeground()) &&
				equals(this.getSelectedBackground(), that.getSelectedBackground()));
	}

	protected boolean equals(Object one, Object other)
	{
		// Two nulls count as equal. One null against a value does not.
		if (one == other)					return(true);
		if (one == null || other == null)	return(false);

		return (one.equals(other));
	}


//-----------------------------------------------------------------------------
// Method Name:	hashCode
//-----------------------------------------------------------------------------

	public int hashCode()
	{
		// Null properties contribute 0. Identical values XOR to 0, so a foreground equal to the
		// background cancels out; this still agrees with equals.
		return(hashCode(this.getFont()) ^
				hashCode(this.getForeground()) ^
				hashCode(this.getBackground()) ^
				hashCode(this.getSelectedForeground()) ^
				hashCode(this.getSelectedBackground()));
	}

	protected int hashCode(Object obj)
	{
		return ((obj == null)	? 0	: obj.hashCode());
	}
}
