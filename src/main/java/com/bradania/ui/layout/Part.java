/*
 * Leaf of the layout tree that wraps one AWT component and records its own anchor, fill, insets,
 * margins and stretch. It also re-exports the Axis, Stretch and Anchor constants under short
 * names, with compass aliases next to the edge names. When the assembler places the part,
 * setConstraints writes the stored settings over whatever super.setConstraints writes.
 */
package com.bradania.ui.layout;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public class Part extends Unit {
	/**
	 * Marker entry: Column.setFinalSize recognises it by identity and skips it.
	 */
	public static final Object      SAME = new Block();
	public static final Axis        NEITHER = Axis.NEITHER;
	public static final Axis        HORIZONTAL  = Axis.HORIZONTAL;
	public static final Axis        VERTICAL = Axis.VERTICAL;
	public static final Axis        BOTH        = Axis.BOTH;
	public static final Stretch     NONE        = Stretch.NONE;
	public static final Stretch     NORMAL      = Stretch.NORMAL;
	public static final Stretch     HUGE        = Stretch.HUGE;
	public static final Anchor            CENTER = Anchor.CENTER;
	public static final Anchor            NORTH = Anchor.TOP;
	public static final Anchor            SOUTH = Anchor.BOTTOM;
	public static final Anchor            EAST = Anchor.RIGHT;
	public static final Anchor            WEST  = Anchor.LEFT;
	public static final Anchor            NORTHEAST    = Anchor.TOP_RIGHT;
	public static final Anchor            SOUTHEAST  = Anchor.BOTTOM_RIGHT;
	public static final Anchor            NORTHWEST   = Anchor.TOP_LEFT;
	public static final Anchor            SOUTHWEST     = Anchor.BOTTOM_LEFT;
	public static final Anchor            TOP = Anchor.TOP;
	public static final Anchor            BOTTOM = Anchor.BOTTOM;
	public static final Anchor            RIGHT = Anchor.RIGHT;
	public static final Anchor            LEFT  = Anchor.LEFT;
	public static final Anchor            TOP_RIGHT    = Anchor.TOP_RIGHT;
	public static final Anchor            BOTTOM_RIGHT  = Anchor.BOTTOM_RIGHT;
	public static final Anchor            TOP_LEFT   = Anchor.TOP_LEFT;
	public static final Anchor            BOTTOM_LEFT    = Anchor.BOTTOM_LEFT;

	private Component     _component;
	private Anchor       _anchor;
	private Axis             _fill;
	private boolean                   _bHasInsets;
	private boolean                   _bHasMargins;

	private Stretch2D _stretch = new Stretch2D((Stretch)null);

	public Part (Component component) {
		_component = component;
	}

	public Part setAnchor  (Anchor anchor       ) { putAnchor  (anchor ); return this; }
	public Part setFill    (Axis   fill         ) { putFill    (fill   ); return this; }
	public Part setInsets  (Insets insets) { putInsets  (insets ); return this; }
	public Part setMargins (Insets insets) { putMargins (insets ); return this; }
	public Part setStretch (Axis   va, Stretch amount)  { putStretch  (va, amount); return this; }
	public Part exec (Object o                      ) {            return this; }
	public Part join (Group group                ) { group.add(this); return this; }

	/**
	 * First value wins: once anchor or fill is set, later calls, including those from a Group,
	 * have no effect.
	 */
	void putAnchor  (Anchor anchor)       { if (_anchor == null)    _anchor     = anchor; }
	void putFill    (Axis   fill)         { if (_fill   == null)    _fill       = fill;   }

	/**
	 * Insets are applied only once through enlargeMoat; later setInsets calls do nothing.
	 */
	void putInsets  (Insets insets) {
		if (!_bHasInsets) {
			_bHasInsets = true;
			enlargeMoat(insets);
		}
	}

	/**
	 * Only the sides the axis selects are set, so calls with HORIZONTAL and VERTICAL combine on
	 * the same Stretch2D.
	 */
	void putStretch (Axis axis, Stretch stretch) {
		axis.setStretch2D(_stretch, stretch);
	}

	Component getComponent() { return _component; }

	/**
	 * Anchor is written before fill because Anchor.setConstraints resets fill to NONE: with both
	 * set the chosen fill survives, while an anchor alone leaves the part unfilled.
	 */
	void setConstraints (GridBagConstraints gbConstraints) {
		super.setConstraints(gbConstraints);
		if (_stretch != null) _stretch.setConstraints(gbConstraints);
		if (_anchor  != null)  _anchor.setConstraints(gbConstraints);
		if (_fill    != null)    _fill   .setConstraints(gbConstraints);
	}
}
