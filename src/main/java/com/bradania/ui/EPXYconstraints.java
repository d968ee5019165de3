package com.bradania.ui;

import java.io.Serializable;

import javax.swing.JComponent;

/**
 * The constraints class for the EPXYlayout
 *
 * @see EPXYlayout
 */
public class EPXYconstraints implements Cloneable,Serializable {

	/**
	 * set the isabsolute bit to indicate that x, y, width and height values
	 * are absolute pixels
	 */
	public final static int ISABSOLUTE = 0x0001;

	/**
	 * set the isrelative bit to indicate that x, y, width and height values
	 * are in font-relative units
	 */
	public final static int ISRELATIVE = 0x0002;

	/**
	 * set the fromright bit to indicate that an absolute x position gives
	 * the right edge of the component
	 */
	public final static int FROMRIGHT = 0x0004;

	/**
	 * this is set when the position is relative to prevComp
	 */
	public final static int FROMPREV = 0x0008;

	/**
	 * the previous component (if it exists)
	 */
	public JComponent prevComp;

	/**
	 * the x location of the component
	 */
	public int x;

	/**
	 * the y location of the component
	 */
	public int y;

	/**
	 * the width of the component
	 */
	public int width;

	/**
	 * the height of the component
	 */
	public int height;

	/**
	 * the type of dimension and calculation for these values
	 */
	public int type;


	/**
	 * Creates a constraints object for for a component that is relative to
	 * the previous component.
	 *
	 * @param    newPrevComp
	 *  a reference to the previous component of this one
	 * @param    x
	 *  the horizontal offset from the right edge of prevComp
	 * @param    y
	 *  the vertical offset from the top of prevComp
	 * @param    type
	 *  the ISABSOLUTE / ISRELATIVE flags for the values
	 */
	public EPXYconstraints(JComponent newPrevComp, int x, int y, int type)
	{
		// Width and height 0 make the layout use the component's preferred size.
		this(newPrevComp, x, y, 0, 0, type);
	}

	/**
	 * Creates a constraints object for for a component that is relative to
	 * the previous component.
	 *
	 * @param    newPrevComp
	 *  a reference to the previous component of this one
	 * @param    x
	 *  the horizontal offset from the right edge of prevComp
	 * @param    y
	 *  the vertical offset from the top of prevComp
	 * @param    width
	 *  the width of the component, 0 for the preferred width
	 * @param    height
	 *  the height of the component, 0 for the preferred height
	 * @param    type
	 *  the ISABSOLUTE / ISRELATIVE flags for the values
	 */
	public EPXYconstraints(JComponent newPrevComp, int x, int y, int width, int height, int type)
	{
		this.prevComp = newPrevComp;
		// FROMPREV is always added here, whatever flags the caller passes.
		this.type = type | FROMPREV;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Creates a default constraint for the component, in relative units.
	 *
	 * @param    x
	 *  the horizontal position
	 * @param    y
	 *  the vertical position
	 * @param    width
	 *  the width of the component
	 * @param    height
	 *  the height of the component
	 */
	public EPXYconstraints(int x, int y, int width, int height)
	{
		// In relative units, x and width count quarters of the average character width and y and
		// height quarters of the font height. For example, x 8 with an average width of 7 gives 8
		// * 7 / 4 = 14 pixels.
		this(x, y, width, height, ISRELATIVE);
	}

	/**
	 * Creates a default constraint for the component.
	 *
	 * @param    x
	 *  the horizontal position
	 * @param    y
	 *  the vertical position
	 * @param    width
	 *  the width of the component
	 * @param    height
	 *  the height of the component
	 * @param    type
	 *  the ISABSOLUTE / ISRELATIVE / FROMRIGHT flags for the values
	 */
	public EPXYconstraints(int x, int y, int width, int height, int type)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// Stored exactly as given. The layout treats any type without ISABSOLUTE as relative, and
		// it honours FROMRIGHT only with ISABSOLUTE and without FROMPREV.
		this.type = type;
	}

	/**
	 * returns a copy of this object
	 */
	public Object clone(){

		// A shallow copy; prevComp still refers to the same component.
		try{
			EPXYconstraints c=(EPXYconstraints)super.clone();
			return c;
		}
		catch(CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

}
