package com.bradania.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.border.Border;

public class EPPanelAppearance extends EPAppearance
{

	private Border		_border;
	private Border		_bdrHighlight;

	
	public EPPanelAppearance()
	{
		super();
	}
	

	public EPPanelAppearance(int iDefKeyOrdinal)
	{
		super(iDefKeyOrdinal);			// Mark our type and save the index.
		
		// Only ordinal 1 gets these built-in settings; other ordinals keep what the superclass
		// gives them.
		if (iDefKeyOrdinal == 1)
		{
			// Empty title; the same border object serves as both the normal and the highlight
			// border.
			Border bdrDefault = EPUI.createTitledBorder("");	// Will return default titled border
			
			// From UIDefaults
			setBackground(SystemColor.window);
			setForeground(SystemColor.windowText);
			
			// from the dft panel
			setSelectedBackground(SystemColor.window.brighter());
			setSelectedForeground(SystemColor.windowText.brighter());
			setFont(new Font("SansSerif", Font.PLAIN, 12));
			setBorder(bdrDefault);
			setHighlightBorder(bdrDefault);
		}

	}

	
	public EPPanelAppearance(EPAppearance ancestor)
	{
		super(ancestor);
	}

	
	public EPPanelAppearance(EPUIPanelDefaults defaults)
	{
		super(defaults);
		
		setBorder(defaults.borderNormal);
		setHighlightBorder(defaults.borderHighlight);
	}
	

	/** Use our font/color/etc. */
	public void applyTo(Component comp)
	{
		super.applyTo(comp);
	}

	
	/** Use settings from specified appearance, including its borders if it is a panel appearance. */
	public void use(EPAppearance ancestor)
	{
		super.use(ancestor);
		
		// Borders are copied only from a panel appearance; other ancestors leave ours unchanged.
		if (ancestor instanceof EPPanelAppearance)
		{
			EPPanelAppearance appl = (EPPanelAppearance)ancestor;
	
			setBorder(appl.getBorder());
			setHighlightBorder(appl.getHighlightBorder());
		}
	}

	
	public void updateEPUISettings()
	{
		super.updateEPUISettings();
	}


	// Update the EPUI defaults as appropriate.
	public EPUIPanelDefaults updateEPUIDefaults(EPUIPanelDefaults defaults)
	{
		// Only borders that are set overwrite the defaults; a null border keeps the existing
		// default.
		if (_border != null)
			defaults.borderNormal = _border;

		if (_bdrHighlight != null)
			defaults.borderHighlight = _bdrHighlight;
		
		return super.updateEPUIDefaults(defaults);
	}
	

	/** Set our appearance to the current entries for 'this.getKey()' in the defaults hashtable.  */
	public void useEPUISettings()
	{
		super.useEPUISettings();
	}
	

	public Border getBorder()						{ return _border; }
	public void setBorder(Border border)			{ _border = border; }

	public Border getHighlightBorder()				{ return _bdrHighlight; }
	public void setHighlightBorder(Border border)	{ _bdrHighlight = border; }

	String getSettingsString()
	{
		String s = super.getSettingsString();
		// Appends e.g. ",bdr:" followed by the border's toString().
		if (_border != null)
			s += String.format(",bdr:%s", _border);
		if (_bdrHighlight != null)
			s += String.format(",hltbdr:%s", _bdrHighlight);
		return s;
	}

	public boolean equals(Object other)
	{
		if (this == other)
			return true;

		if (!(other instanceof EPPanelAppearance))
			return false;

		// Superclass fields must match before the borders are compared.
		if (!super.equals(other))
			return false;

		// From here, we *know* that other extends EPPanelAppearance
		EPPanelAppearance that = (EPPanelAppearance)other;

		return equals(this.getBorder(), that.getBorder()) &&
			   equals(this.getHighlightBorder(), that.getHighlightBorder());
	}

	public int hashCode()
	{
		int s = super.hashCode();

		// Both borders feed the hash, the same fields that equals() compares.
		s ^= hashCode(this.getBorder());
		s ^= hashCode(this.getHighlightBorder());
		
		return s;
	}

}
