package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/** <code>EPFieldAppearance</code> specifies the appearance of an
    {@link EPField}-derived component, such as an {@link
    EPTextField}. */

public class EPFieldAppearance extends EPAppearance {

    /** Special value for the "undefined" highlight thickness. */

    public static final int UNDEFINED_THICKNESS = -1;

    /**
     * A null color or UNDEFINED_THICKNESS means "not set", and applyTo, updateEPUISettings and
     * updateEPUIDefaults skip such values.
     */
    private Color _clrHighlight;
    /**
     * The constructors start this at UNDEFINED_THICKNESS unless they copy or read a thickness, so
     * thickness counts as not set until a setter changes it.
     */
    private int _iHighlightThickness;

    /** Creates an appearance with no settings themselves, but that will
	inherit whatever's given to it later. */

    public EPFieldAppearance() {

	_iHighlightThickness = UNDEFINED_THICKNESS;

    }

    /** Creates an appearance with a specific set of "defaults." Code 1
	gives the standard field colors, font and highlighting. */

    public EPFieldAppearance(int code) {

	super(code);

	// EPUI_SETTINGS has already read the thickness through useEPUISettings.
	if (code != EPUI_SETTINGS)
	    _iHighlightThickness = UNDEFINED_THICKNESS;

	// Only code 1 fills in values here. Other codes leave this class's fields at their starting
	// values.
	if (code == 1) {

	    setBackground(new Color(255,255,232));

	    setForeground(new Color(0,0,0));

	    setSelectedBackground(new Color(204,204,232));

	    setSelectedForeground(new Color(0,0,0));

	    setDisabledTextColor(Color.blue);

	    setFont(new Font(Font.MONOSPACED,Font.PLAIN,12));

	    setHighlightColor(Color.magenta);

	    setHighlightThickness(1);

	}

    }

    /** Creates a copy of a given appearance. */

    public EPFieldAppearance(EPAppearance original) {

	super(original);

	if (!(original instanceof EPFieldAppearance))
	    _iHighlightThickness = UNDEFINED_THICKNESS;

    }

    /** Creates an appearance with the EPUI settings, in shared
	<code>EPAppearance</code> format. */

    public EPFieldAppearance(EPUIFieldDefaults base) {

	super(base);

	setHighlightColor(base.colorHighlight);

	setHighlightThickness(base.iHighlightThickness);

    }

    /** Applies the appearance to a component. Any appearance
	settings that are specifically set are given to the
	component. Appearance settings that are inherited, but have
	not been set, have no effect. */

    public void applyTo(Component part) {

	super.applyTo(part);

	if (part instanceof EPField) {

	    if (_clrHighlight != null)

		((EPField)part).setHighlightColor(_clrHighlight);

	    if (_iHighlightThickness != UNDEFINED_THICKNESS)

		((EPField)part).setHighlightThickness(_iHighlightThickness);

	}

    }

    /** Copies all settings from the given appearance. Any appearance
	settings that are specifically set in the original are given to
	this appearance. Appearance settings that are inherited, but
	have not been set, have no effect. */

    public void use(EPAppearance original) {

	super.use(original);

	if (original instanceof EPFieldAppearance) {

	    EPFieldAppearance orig = (EPFieldAppearance) original;

	    // Highlight values are copied as they are, including null or UNDEFINED_THICKNESS.
	    setHighlightColor(orig.getHighlightColor());

	    setHighlightThickness(orig.getHighlightThickness());

	}

    }

    /** Copies all settings to the shared settings in EPUI. Any appearance
	settings that are specifically set are given to EPUI. Appearance
	settings that are inherited, but have not been set, have no effect. */

    public void updateEPUISettings() {

	super.updateEPUISettings();

	if (_clrHighlight != null)

	    EPUI.setHighlight(_clrHighlight);

	if (_iHighlightThickness != UNDEFINED_THICKNESS)

	    EPUI.setHighlightThickness(_iHighlightThickness);

    }

    /** Copies all settings to EPUIFieldDefaults. Any appearance
	settings that are specifically set are given to EPUIFieldDefaults.
	Appearance settings that are inherited, but have not been set, have
	no effect. */

    public EPUIFieldDefaults updateEPUIDefaults(EPUIFieldDefaults defaults) {

	// The highlight fields are written first. The returned object is whatever the superclass call
	// returns.
	if (_clrHighlight != null)

	    defaults.colorHighlight=_clrHighlight;

	if (_iHighlightThickness != UNDEFINED_THICKNESS)

	    defaults.iHighlightThickness=_iHighlightThickness;

	return super.updateEPUIDefaults(defaults);

    }

    /** Copies shared settings in EPUI into this appearance,
	overwriting whatever settings had been in this appearance. */

    public void useEPUISettings() {

	super.useEPUISettings();

	setHighlightColor(EPUI.getHighlight());

	setHighlightThickness(EPUI.getHighlightThickness());

    }

    /** Returns the color of the highlighting around the field. */

    public Color getHighlightColor() {

	return _clrHighlight;

    }

    /** Sets the color of the highlighting around the field. */

    public void setHighlightColor(Color color) {

	_clrHighlight = color;

    }

    /** Returns the highlighting thickness for the field. */

    public int getHighlightThickness() {

	return _iHighlightThickness;

    }

    /** Sets the highlighting thickness for the field. A negative
	thickness leaves the thickness undefined. */

    public void setHighlightThickness(int iThickness) {

	// Any negative value is normalized, so -5 is stored as -1 and compares equal to
	// UNDEFINED_THICKNESS.
	_iHighlightThickness = (iThickness<0) ? UNDEFINED_THICKNESS : iThickness;

    }

    String getSettingsString() {

	String settings = super.getSettingsString();

	if (_clrHighlight != null)

	    settings += ",hltc:" + _clrHighlight;

	if (_iHighlightThickness != UNDEFINED_THICKNESS)

	    settings += ",hltthk:" + _iHighlightThickness;

	return settings;

    }

    /** Indicates whether this is the same appearance as another. */

    public boolean equals(Object other) {

	if (this==other)

	    return true;

	if (!(other instanceof EPFieldAppearance))

	    return false;

	if (!super.equals(other))

	    return false;

	EPFieldAppearance that = (EPFieldAppearance) other;

	return (

		this.getHighlightThickness() == that.getHighlightThickness() &&

		equals(this.getHighlightColor(),that.getHighlightColor())

		);

    }

    /** Computes a hashcode for this appearance. */

    public int hashCode() {

	// Both highlight values take part in equals, so equal appearances give equal hash codes.
	return super.hashCode()

	    ^ hashCode(getHighlightColor())

	    ^ getHighlightThickness();

    }



}
