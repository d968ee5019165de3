/*
 * Lays blocks out left to right as a Slab in which widths add up, height is the tallest block and
 * layout steps move horizontally. Fluent setters return the Row so layouts can be written as one
 * nested expression. When the final width is handed out, every block keeps its own width except
 * the last, which receives whatever remains.
 */
package com.bradania.ui.layout;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Iterator;

public class Row extends Slab
{
    /**
     * Horizontal spacer with zero base width, built with Part.HUGE.
     */
    public static final Block	ELASTIC =	new Spacer(Part.HORIZONTAL, Part.HUGE, 0);

    /**
     * Horizontal spacer of exactly the given width, built with Part.NONE.
     */
    public static Block spacer(int width)	{	return new Spacer(Part.HORIZONTAL, Part.NONE, width);	}

    /**
     * Each constructor passes its items, in order, to Slab.
     */
    public Row(Object a)												{	super(a);				}
    public Row(Object a, Object b)										{	super(a, b);			}
    public Row(Object a, Object b, Object c)							{	super(a, b, c);			}
    public Row(Object a, Object b, Object c, Object d)					{	super(a, b, c, d);		}
    public Row(Object a, Object b, Object c, Object d, Object e)		{ 	super(a, b, c, d, e); 	}

    public Row(Object a, Object b, Object c, Object d, Object e, Object f)										{	super(a, b, c, d, e, f);		}
    public Row(Object a, Object b, Object c, Object d, Object e, Object f, Object g)								{	super(a, b, c, d, e, f, g);		}
    public Row(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h)						{	super(a, b, c, d, e, f, g, h);	}
    public Row(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) 			{	super(a, b, c, d, e, f, g, h, i);	}
    public Row(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j)	{	super(a, b, c, d, e, f, g, h, i, j);	}

    // Convenience...
    public Row(Object[] a)												{	super(a);			}

    /**
     * Each setter stores its value through the Slab put method and returns this for chaining.
     */
    public Row setAnchor(Anchor anchor)								{	putAnchor(anchor);			return this;	}
    public Row setFill(Axis fill)									{	putFill(fill);				return this;	}
    public Row setInsets(Insets insets)									{	putInsets(insets);			return this;	}
    public Row setMargins(Insets margins)								{	putMargins(margins);		return this;	}
    public Row setStretch(Axis axis, Stretch stretch)					{	putStretch(axis, stretch);	return this;	}

    public Row join(Group group)										{	group.add(this);			return this;	}
    /**
     * The argument is never used; the expression passed in runs when it is evaluated, which lets
     * group settings be written inline within a chain.
     */
    public Row exec(Object command)										{								return this;	}

    /**
     * Part.SAME entries are skipped. Each other block except the last gets its own width and the
     * full height, and the last takes the leftover width. For example, 100 pixels over blocks of
     * 30, 20 and 40 gives 30, 20 and 50.
     */
    void setFinalSize(int width, int height)
    {
        Block block = null;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Block blockNext = (Block)iterator.next();
            if (blockNext == Part.SAME) continue;
            if (block != null) {
                int blockWidth = block.getWidth();
                block.setFinalSize(blockWidth, height);
                width -= blockWidth;
            }
            block = blockNext;
        }
        if (block != null) {
            block.setFinalSize(width, height);
        }
    }

    /**
     * Widths add up and the height is the largest seen; for example, blocks of 10x5 and 20x8 give
     * 30x8.
     */
    void addSizeOf(Block block, Dimension size)
    {
        size.width += block.getWidth();
        size.height = Math.max(size.height, block.getHeight());
    }

    /**
     * Widens one block by a single pixel and counts that pixel in the running total width.
     */
    void enlarge(Block block, Dimension size)
    {
        block.setWidth(block.getWidth() + 1);
        size.width++;
    }

    void enlargeMoatOf(Block block, int iRow, Insets insets)
    {			
        // Forcibly condition the insets...
        int leftWas = insets.left;
        int rightWas = insets.right;
        // An iRow of 1 clears the right inset, 2 clears both sides and 3 clears the left; any
        // other value leaves the insets unchanged.
        if (iRow == 1 || iRow == 2)
            insets.right = 0;
        if (iRow == 2 || iRow == 3)
            insets.left = 0;

        block.enlargeMoat(insets);

        // The caller's Insets object is restored, so it can be reused for the next block.
        insets.left = leftWas;
        insets.right = rightWas;
    }

    void positionNextComponent(Assembler assembler)
    {
        assembler.takeHorizontalStep();
    }
}
