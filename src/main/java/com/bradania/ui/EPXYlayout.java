package com.bradania.ui;

/**
 * Absolute layout along with reference to a previous component to support
 * relative coordinate placement.
 *
 * EPXYlayout uses the constraints object to get previous component, relative
 * position, and type information about the new component.
 *
 * @see EPXYconstraints
 */
public class EPXYlayout implements java.awt.LayoutManager2{

	private static java.awt.Font DefaultFont =
		new java.awt.Font ("Courier", java.awt.Font.PLAIN, 10);

	/**
	 * Stores the constraints for a component keyed by the
	 * components reference. This is a hashtable so the constraints may be
	 * set out of order.
	 */
	protected java.util.Hashtable comptable = new java.util.Hashtable ();

	/**
	 * Font height & width are used to compute relative spacing.
	 */
	int xFactor;

	/**
	 * Font of the first component added, used for relative units
	 */
	private java.awt.Font font;

	/**
	 * Metrics of that font, used for relative units
	 */
	private java.awt.FontMetrics fontmet;

	/**
	 * set constraints for specified component
	 * set some other data in the object for calculations
	 *
	 * @param    comp
	 *  the component about which you want to associate the constraints with
	 */
	public void setConstraints(java.awt.Component comp,EPXYconstraints constraints){
		// A copy is stored, so later changes to the caller's object have no effect until
		// setConstraints is called again.
		comptable.put(comp, constraints.clone());

		// Only the first component's font sets the relative units. Later components with other
		// fonts do not change them.
		if (font == null){
			font = comp.getFont();
			fontmet = comp.getFontMetrics(font);
			//average width of the printable characters
			int[] widths = fontmet.getWidths();
			xFactor = 0;
			// Codes 31 through 126 are 96 characters, so dividing by 96 gives their average width.
			// A font whose widths are all 7 gives an xFactor of 7.
			for (int x = 31; x < 127; x++)
				xFactor += widths[x];

			xFactor /= 96;
		}
	}

	/**
	 * get constraints for specified component
	 *
	 * @param    comp
	 *  the component that you are looking for the constraints of
	 */
	public EPXYconstraints getConstraints(java.awt.Component comp)
	{
		EPXYconstraints constraints = (EPXYconstraints) comptable.get(comp);

		if (constraints != null)
			return (EPXYconstraints) constraints.clone();
		else
			return null;
	}

	/**
	 * get constraints for specified component
	 *
	 * @param    comp
	 *  The component.
	 */
	protected EPXYconstraints lookupConstraints(java.awt.Component comp){
		// Returns the stored object itself, so changes to it alter the layout directly.
		return (EPXYconstraints) comptable.get(comp);
	}

	/**
	 * The component should not be added to the Container as a named
	 * component
	 */
	public void addLayoutComponent(String name, java.awt.Component comp){
		// Always throws, because every component needs an EPXYconstraints.
		throw new IllegalArgumentException
			("cannot add to layout: constraint required");
	}


	/**
	 * Adds the specified component to the layout, using the specified
	 * constraint object.
	 * @param comp the component to be added
	 * @param constraints  where/how the component is added to the layout.
	 */
	public void addLayoutComponent(java.awt.Component comp, Object constraints)
	{
		if (constraints instanceof EPXYconstraints)
			setConstraints(comp, (EPXYconstraints) constraints);
		else
			throw new IllegalArgumentException
				("cannot add to layout: constraint required and must be a EPXYconstraint");
	}

	/**
	 * Does nothing; the constraints stay in the table
	 */
	public void removeLayoutComponent(java.awt.Component comp){}

	public java.awt.Dimension preferredLayoutSize(java.awt.Container parent)
	{
		return minimumLayoutSize(parent);
	}

	/**
	 * Needs at least one component added beforehand, since fontmet is set in setConstraints. Every
	 * visible child, and every prevComp, must have constraints here, or the lookup returns null.
	 */
	public java.awt.Dimension minimumLayoutSize(java.awt.Container parent)
	{
		java.awt.Component[] components = parent.getComponents();
		java.awt.Insets ins = parent.getInsets();

		int yFactor = fontmet.getHeight();

		int maxHeight = 0;
		int maxWidth = 0;

		for (int compindex = 0; compindex < components.length; compindex++) {
			java.awt.Component comp = components[compindex];
			EPXYconstraints constraints = lookupConstraints(comp);

			if (!comp.isVisible()) {
				continue;
			}

			java.awt.Dimension dm = comp.getPreferredSize();
			int x;
			// The x position depends on prevComp's current x, which layoutContainer sets only when
			// prevComp comes earlier in the container's order. Otherwise its old position is used.
			if ((constraints.type & EPXYconstraints.FROMPREV) != 0) {
				java.awt.Dimension olddm = constraints.prevComp.getPreferredSize();
				EPXYconstraints oldconstraints = lookupConstraints(constraints.prevComp);
				int oldwidth;
				// Width 0 stands for the preferred width, as in the component's own sizing below.
				if (oldconstraints.width == 0)
					oldwidth = olddm.width;
				else if ((oldconstraints.type & EPXYconstraints.ISABSOLUTE) != 0)
					oldwidth = oldconstraints.width;
				else
					oldwidth = oldconstraints.width * xFactor / 4;
				x = constraints.prevComp.getX() - ins.left + oldwidth;
				if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
					x += constraints.x;
				else
					x += constraints.x * xFactor / 4;
			}

			else if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0) {
				// With FROMRIGHT, x is the right edge. Subtracting the preferred width gives the
				// left edge, clamped at 0.
				if ((constraints.type & EPXYconstraints.FROMRIGHT) != 0)
					x = Math.max(0, constraints.x - dm.width);
				else
					x = constraints.x;
			}

			else
				x = (constraints.x * xFactor / 4);
			int y;
			if ((constraints.type & EPXYconstraints.FROMPREV) != 0) {
				// A FROMPREV component lines up with the top of prevComp, plus the y offset.
				y = constraints.prevComp.getY() - ins.top;
				if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
					y += constraints.y;
				else
					y += constraints.y * yFactor / 4;
			}

			else if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
				y = constraints.y;
			else
				y = constraints.y * yFactor / 4;

			int width;
			if (constraints.width == 0)
				width = dm.width;
			else if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
				width = constraints.width;
			else
				width = constraints.width * xFactor / 4;
			int height;
			if (constraints.height == 0)
				height = dm.height;
			else if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
				height = constraints.height;
			else
				height = constraints.height * yFactor / 4;

			// The size is the far corner of the bounding box of visible children, measured from
			// the origin.
			maxWidth = Math.max(maxWidth, x + width);
			maxHeight = Math.max(maxHeight, y + height);
		}

		return new java.awt.Dimension(
			maxWidth + ins.left + ins.right, maxHeight + ins.top + ins.bottom);
	}

	/**
	 * Maximum, minimum and preferred size are all the same, so the container never stretches.
	 */
	public java.awt.Dimension maximumLayoutSize(java.awt.Container parent)
	{
		return minimumLayoutSize(parent);
	}

	public float getLayoutAlignmentX(java.awt.Container target)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(java.awt.Container target)
	{
		return 0.5f;
	}

	public void invalidateLayout(java.awt.Container target)
	{ }

	public void layoutContainer(java.awt.Container parent)
	{
		java.awt.Component[] components = parent.getComponents();
		java.awt.Insets ins = parent.getInsets();

		int yFactor = fontmet.getHeight();

		//resize the parent to its minimum layout size
		parent.setSize(minimumLayoutSize(parent));

		for (int compindex = 0; compindex < components.length; compindex++) {
			java.awt.Component comp = components[compindex];
			EPXYconstraints constraints = lookupConstraints(comp);

			if (!comp.isVisible()) {
				continue;
			}

			java.awt.Dimension dm = comp.getPreferredSize();
			int x;
			if ((constraints.type & EPXYconstraints.FROMPREV) != 0) {
				java.awt.Dimension olddm = constraints.prevComp.getPreferredSize();
				EPXYconstraints oldconstraints = lookupConstraints(constraints.prevComp);
				int oldwidth;
				if (oldconstraints.width == 0)
					oldwidth = olddm.width;
				else if ((oldconstraints.type & EPXYconstraints.ISABSOLUTE) != 0)
					oldwidth = oldconstraints.width;
				else
					oldwidth = oldconstraints.width * xFactor / 4;
				x = constraints.prevComp.getX() - ins.left + oldwidth;
				if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
					x += constraints.x;
				else
					x += constraints.x * xFactor / 4;
			}

			else if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0) {
				// Absolute values are taken from the parent's outer corner: the inset subtracted
				// here is added back in setBounds. Relative values are taken from inside the
				// insets.
				if ((constraints.type & EPXYconstraints.FROMRIGHT) != 0)
					x = Math.max(-ins.left, constraints.x - dm.width - ins.left);
				else
					x = constraints.x - ins.left;
			}

			else
				x = (constraints.x * xFactor / 4);
			int y;
			if ((constraints.type & EPXYconstraints.FROMPREV) != 0) {
				y = constraints.prevComp.getY() - ins.top;
				if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
					y += constraints.y;
				else
					y += constraints.y * yFactor / 4;
			}

			else if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
				y = constraints.y - ins.top;
			else
				y = constraints.y * yFactor / 4;

			int width;
			if (constraints.width == 0)
				width = dm.width;
			else if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
				width = constraints.width;
			else
				width = constraints.width * xFactor / 4;
			int height;
			if (constraints.height == 0)
				height = dm.height;
			else if ((constraints.type & EPXYconstraints.ISABSOLUTE) != 0)
				height = constraints.height;
			else
				height = constraints.height * yFactor / 4;
			// Adds back the insets removed above.
			comp.setBounds(x + ins.left, y + ins.top, width, height);
		}
	}

}
