/*
 * Typed set of the four GridBag fill modes, each also flagging which dimensions it covers. Those
 * flags let one Axis value drive three kinds of writes: the fill code into GridBagConstraints, a
 * stretch into the matching sides of a Stretch2D, and a size into the matching fields of a
 * Dimension.
 */
package com.bradania.ui.layout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

public final class Axis {
	public static final Axis NEITHER = new Axis(GridBagConstraints.NONE      , false, false, "NONE"      );
	public static final Axis HORIZONTAL  = new Axis(GridBagConstraints.HORIZONTAL, true , false, "HORIZONTAL");
	public static final Axis VERTICAL = new Axis(GridBagConstraints.VERTICAL  , false, true , "VERTICAL"  );
	public static final Axis BOTH        = new Axis(GridBagConstraints.BOTH      , true , true , "BOTH"      );

	/**
	 * Maps each axis to its complement, so BOTH and NEITHER swap; any other argument, such as
	 * null, is returned unchanged.
	 */
	public static Axis perpendicular (Axis axis) {
			 if (axis == VERTICAL )   return HORIZONTAL;
		else if (axis == HORIZONTAL)   return VERTICAL;
		else if (axis == BOTH       )  return NEITHER;
		else if (axis == NEITHER    )  return BOTH;
		else                          return axis;
	}

	private int     _iCode;
	private boolean _bSetHoriz;
	private boolean _bSetVert;
	private String  _sName;

	private Axis (int fill, boolean bSetH, boolean bSetV, String sName) {
		_iCode     = fill;
		_bSetHoriz = bSetH;
		_bSetVert  = bSetV;
		_sName     = sName;
	}

	public String toString() {
		return "Axis." + _sName + "[h=" + _bSetHoriz + ",v=" + _bSetVert + "]";
	}

	public void setStretch2D (Stretch2D stretch2D, Stretch stretch) {
		if (_bSetHoriz) stretch2D.setHorizontalStretch(stretch);
		if (_bSetVert ) stretch2D.setVerticalStretch  (stretch);
	}

	/**
	 * With BOTH and 5, width and height both become 5; NEITHER leaves the dimension as it is.
	 */
	public void setDimension (Dimension dimension, int iValue) {
		if (_bSetHoriz) dimension.width  = iValue;
		if (_bSetVert ) dimension.height = iValue;
	}

	public void setConstraints (GridBagConstraints gbConstraints) {
		gbConstraints.fill = _iCode;
	}
}
