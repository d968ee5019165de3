/*
 * Vertical stack of blocks: children go top to bottom, their heights add up and the width is that
 * of the widest child. It gives the Slab base the vertical rules: how sizes accumulate, how one
 * extra row is handed out, how the outer margin is split among children and how the assembler
 * cursor advances. The public setters pass values to the put hooks and return this for chaining.
 */
package com.bradania.ui.layout;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Iterator;

public class Column extends Slab {
	public static final Block ELASTIC = new Spacer(Part.VERTICAL,Part.HUGE ,0);

	public static Block spacer (int iSize) {
		return new Spacer(Part.VERTICAL,Part.NONE,iSize);
	}

	public Column (Object o1                                                                                                               ) { super(o1); }
	public Column (Object o1, Object o2                                                                                                    ) { super(o1,o2); }
	public Column (Object o1, Object o2, Object o3                                                                                         ) { super(o1,o2,o3); }
	public Column (Object o1, Object o2, Object o3, Object o4                                                                              ) { super(o1,o2,o3,o4); }
	public Column (Object o1, Object o2, Object o3, Object o4, Object o5                                                                   ) { super(o1,o2,o3,o4,o5); }
	public Column (Object o1, Object o2, Object o3, Object o4, Object o5, Object o6                                                        ) { super(o1,o2,o3,o4,o5,o6); }
	public Column (Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7                                             ) { super(o1,o2,o3,o4,o5,o6,o7); }
	public Column (Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7, Object o8                                  ) { super(o1,o2,o3,o4,o5,o6,o7,o8); }
	public Column (Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7, Object o8, Object o9                       ) { super(o1,o2,o3,o4,o5,o6,o7,o8,o9); }
	public Column (Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7, Object o8, Object o9, Object o10            ) { super(o1,o2,o3,o4,o5,o6,o7,o8,o9,o10); }
	public Column (Object[] aObj                                                                                                           ) { super(                                                  aObj             ); }

	public Column setAnchor  (Anchor anchor) { putAnchor(anchor); return this; }
	public Column setFill    (Axis fill    ) { putFill(fill);     return this; }
	public Column setInsets  (Insets insets) { putInsets(insets); return this; }
	public Column setMargins (Insets margins){ putMargins(margins); return this; }
	public Column setStretch (Axis va, Stretch stretch)  { putStretch  (va, stretch); return this; }
	public Column exec (Object objOwner)                  { return this; }
	public Column join (Group group) { group.add(this); return this; }

	/**
	 * Every child except the last real one gets the full width and keeps its own height, and the
	 * last real child gets whatever height remains. Entries that are Part.SAME are skipped and use
	 * no height. Each child is sized one iteration late so the last can be recognised. Final
	 * height 10 with children of height 3, 2 and 4 gives 3, 2 and 5.
	 */
	void setFinalSize (int width, int height) {
		Block block           = null;
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			Block elt = (Block) iterator.next();
			if (elt != Part.SAME) {
				if (block != null) {
					int cy = block.getHeight();
					block.setFinalSize(width, cy);
					height -= cy;
				}
				block = elt;
			}
		}
		if (block != null) {
			block.setFinalSize(width, height);
		}
	}

	/**
	 * Heights add and width takes the maximum: children 4 wide by 2 high and 3 wide by 5 high give
	 * 4 wide by 7 high.
	 */
	void addSizeOf   (Block block, Dimension size)      {
		size.height += block.getHeight();
		size.width   = Math.max(size.width, block.getWidth());
	}

	/**
	 * Grows the child by one row and the column total by one, keeping the two equal.
	 */
	void enlarge (Block block, Dimension size) {
		block.setHeight(block.getHeight() + 1);
		size.height++;
	}

	// only the outermost blocks of the column keep the top or bottom moat
	void enlargeMoatOf (Block block, int iPosition, Insets insets) {
		// The caller's Insets is changed in place and restored below, so the same object can serve
		// every child.
		int top    = insets.top   ;
		int bottom = insets.bottom;
		// Going by which sides are cleared, position 1 keeps only the top, 2 keeps neither, 3
		// keeps only the bottom and any other value keeps both.
		if (iPosition == 1 || iPosition == 2) insets.bottom = 0;
		if (iPosition == 2 || iPosition == 3) insets.top    = 0;
		block.enlargeMoat(insets);
		insets.top    = top;
		insets.bottom = bottom;
	}

	/**
	 * Moves the cursor down by the height of the unit just added, which Assembler.add left in
	 * gridheight.
	 */
	void positionNextComponent (Assembler assembler) {
		assembler.takeVerticalStep();
	}
}
