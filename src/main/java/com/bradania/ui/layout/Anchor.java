/*
 * Typed set of GridBag anchor positions. Each constant wraps one GridBagConstraints anchor code
 * and a display name. The private constructor makes the nine constants the only instances.
 */
package com.bradania.ui.layout;

import java.awt.GridBagConstraints;

public final class Anchor {
	public static final Anchor CENTER = new Anchor(GridBagConstraints.CENTER, "CENTER");
	public static final Anchor TOP    = new Anchor(GridBagConstraints.NORTH , "TOP"   );
	public static final Anchor BOTTOM = new Anchor(GridBagConstraints.SOUTH , "BOTTOM");
	public static final Anchor RIGHT  = new Anchor(GridBagConstraints.EAST  , "RIGHT" );
	public static final Anchor LEFT   = new Anchor(GridBagConstraints.WEST  , "LEFT"  );

	public static final Anchor TOP_RIGHT    = new Anchor(GridBagConstraints.NORTHEAST, "TOP_RIGHT"   );
	public static final Anchor BOTTOM_RIGHT = new Anchor(GridBagConstraints.SOUTHEAST, "BOTTOM_RIGHT");
	public static final Anchor TOP_LEFT     = new Anchor(GridBagConstraints.NORTHWEST, "TOP_LEFT"    );
	public static final Anchor BOTTOM_LEFT  = new Anchor(GridBagConstraints.SOUTHWEST, "BOTTOM_LEFT" );

	private int    _iCode;
	private String _sName;

	private Anchor (int iGridBagCode, String sName) {
		_iCode = iGridBagCode;
		_sName = sName;
	}

	/**
	 * Besides the anchor code, this resets fill to NONE through Axis.NEITHER, so an anchored
	 * component is not stretched to its cell unless a fill is written afterwards.
	 */
	public void setConstraints (GridBagConstraints gbConstraints) {
		gbConstraints.anchor = _iCode;
		Axis.NEITHER.setConstraints(gbConstraints);
	}

	public String toString() { return "Anchor." + _sName; }
}
