/*
 * Places components into a container with GridBagLayout, keeping a grid cursor (h, v) and a single
 * reused GridBagConstraints object. The constructor installs the layout on the container. Callers
 * set the cursor with setPosition, call add for each unit, and advance with takeHorizontalStep or
 * takeVerticalStep, which move by the current gridwidth or gridheight.
 */
package com.bradania.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

class Assembler {
	private GridBagLayout         _gridbag;
	private GridBagConstraints    _constraints;
	private Container             _container;
	private int                   _iH;
	private int                   _iV;

	private final static Insets             DEFAULT_INSETS = new Insets     (0, 0, 0, 0);
	private final static Axis               DEFAULT_FILL   = Axis.BOTH;
	private final static Anchor             DEFAULT_ANCHOR = Anchor.CENTER;
	private static       Stretch2D          DEFAULT_STRETCH = new Stretch2D(Stretch.NORMAL);

	Assembler (Container container) {
		_container = container;
		_gridbag = new GridBagLayout();
		_constraints = new GridBagConstraints();
		_container.setLayout(_gridbag);
	}

	int h() { return _iH; }
	int v() { return _iV; }

	void takeHorizontalStep() { _iH += _constraints.gridwidth;}
	void takeVerticalStep()   { _iV += _constraints.gridheight;}

	void setPosition (int h, int v, int hStep, int vStep) {
		_iH                        = h;
		_iV                        = v;
		_constraints.gridwidth  = hStep;
		_constraints.gridheight = vStep;
	}

	void add (Unit unit) {
		Object oComponent = unit.getComponent();
		Component component = null;
		if (oComponent instanceof Component)
			component = (Component) oComponent;

		if (component != null) {
			_container.add(component);

			// The shared constraints are reset before each component so settings of the previous
			// unit do not carry over; anchor must come before fill because Anchor.setConstraints
			// resets fill to NONE, and DEFAULT_FILL then restores BOTH.
			DEFAULT_STRETCH.setConstraints(_constraints);
			DEFAULT_ANCHOR.setConstraints (_constraints);
			DEFAULT_FILL.setConstraints   (_constraints);
			// Nulling insets lets a still-null value after unit.setConstraints show that the unit
			// set none, so the defaults go in.
			_constraints.insets  = null;
			_constraints.ipadx   = 0;
			_constraints.ipady   = 0;

			unit.setConstraints(_constraints);

			if (_constraints.insets == null) _constraints.insets = DEFAULT_INSETS;
		}

		// Position and span are written even for units without a component, so the next step moves
		// by this unit's size; a unit of height 2 added at v=3 makes takeVerticalStep move v to 5.
		_constraints.gridx      = _iH;
		_constraints.gridy      = _iV;
		_constraints.gridwidth  = unit.getWidth();
		_constraints.gridheight = unit.getHeight();

		if (component != null)
			_gridbag.setConstraints(component, _constraints);
	}
}
