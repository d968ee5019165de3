package com.bradania.ui.layout;

import com.bradania.util.ArrayIterator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

//--------------------------------------------------------------------------
/**
 * Intermediate abstract superclass for Row and Column.  Mimics a multi-row
 * or multi-column array of Blocks.  Currently allows only one row or
 * one column (i.e. linear order).
 */
abstract class Slab
    extends Block
{
    /**
     * Position codes passed as "which" to enlargeMoatOf. ONLY marks the sole non-SAME part; FIRST,
     * MIDDLE and LAST mark its place in a longer run.
     */
    static final int ONLY   = 0;
    static final int FIRST  = 1;
    static final int MIDDLE = 2;
    static final int LAST   = 3;

    /**
     * After setup every element is a Block. Raw arguments are replaced in place, so this array
     * always holds the converted parts.
     */
    private Object[] _oaParts;

    //======================================================================
    // CONSTRUCTORS

    Slab(Object part1)
    {
        setup(new Object[] { part1 });
    }

    Slab(Object part1, Object part2)
    {
        setup(new Object[] { part1, part2 });
    }

    Slab(Object part1, Object part2, Object part3)
    {
        setup(new Object[] { part1, part2, part3 });
    }

    Slab(Object part1, Object part2, Object part3, Object part4)
    {
        setup(new Object[] { part1, part2, part3, part4 });
    }

    Slab(Object part1, Object part2, Object part3, Object part4, Object part5)
    {
        setup(new Object[] { part1, part2, part3, part4, part5 });
    }

    Slab(Object part1, Object part2, Object part3, Object part4, Object part5,
        Object part6)
    {
        setup(new Object[] { part1, part2, part3, part4, part5, part6 });
    }

    Slab(Object part1, Object part2, Object part3, Object part4, Object part5,
            Object part6, Object part7)
        {
            setup(new Object[] { part1, part2, part3, part4, part5, part6,
                part7 });
        }

    Slab(Object part1, Object part2, Object part3, Object part4, Object part5,
            Object part6, Object part7, Object part8)
        {
            setup(new Object[] { part1, part2, part3, part4, part5, part6,
                part7, part8 });
        }

    Slab(Object part1, Object part2, Object part3, Object part4, Object part5,
            Object part6, Object part7, Object part8, Object part9)
        {
            setup(new Object[] { part1, part2, part3, part4, part5, part6,
                part7, part8, part9 });
        }

    Slab(Object part1, Object part2, Object part3, Object part4, Object part5,
            Object part6, Object part7, Object part8, Object part9,
            Object part10)
        {
            setup(new Object[] { part1, part2, part3, part4, part5, part6,
                part7, part8, part9, part10 });
        }

    /**
     * setup overwrites the elements it is given. Without this copy, the caller's array would come
     * back filled with Blocks.
     */
    Slab(Object[] oaParts)
    {
        // Carefully create our own array, so we won't be impacted by
        // any later changes to the arg array.
        Object[] oaOwn = new Object[oaParts.length];
        System.arraycopy(oaParts, 0, oaOwn, 0, oaParts.length);

        setup(oaOwn);
    }

    private void setup(Object[] oaParts)
    {
        _oaParts = oaParts;

        // Convert all args to Blocks.
        // Any arg that is not a Component, Block or ELASTIC spacer is
        // replaced by a placeholder Block.
        // Note that we always have an array, though it may contain only
        // one element.
        for (int i = 0; i < _oaParts.length; i++)
        {
            Object part = _oaParts[i];

            // ELASTIC is a single shared Spacer, so each slot gets its own copy with a separate
            // Stretch2D. A null argument still takes a slot, as a Part with no component.
            if (part == Row.ELASTIC || part == Column.ELASTIC)
                part = new Spacer((Spacer)part);
            else  if (part == null)
                part = new Part((Component)null);
            else  if (part instanceof Component)
                part = new Part((Component)part);
            else  if (part instanceof Block)
                {}
            else
            {
                // Invalid -> put some kind of placeholder in its spot
                Icon icon = UIManager.getIcon("OptionPane.questionIcon");
                // The placeholder keeps the slot, so the positions of the later parts do not
                // shift.
                part = new Part(new JLabel(icon));
            }

            // Written back so iterator() and every later pass see only Blocks.
            _oaParts[i] = part;
        }
    }
    //======================================================================
    // IMPLEMENTATION OF Block HOOK METHODS

    void putAnchor(Anchor anchor)
    {
        // Each put* hook only forwards to every part in order. The Slab keeps no setting of its
        // own.
        Iterator i = iterator();
        while (i.hasNext())
            ((Block)i.next()).putAnchor(anchor);
    }

    void putFill(Axis axisFill)
    {
        Iterator i = iterator();
        while (i.hasNext())
            ((Block)i.next()).putFill(axisFill);
    }

    void putInsets(Insets insets)
    {
        Iterator i = iterator();
        while (i.hasNext())
            ((Block)i.next()).putInsets(insets);
    }

    void putStretch(Axis axisBlock, Stretch stretch)
    {
        Iterator i = iterator();
        while (i.hasNext())
            ((Block)i.next()).putStretch(axisBlock, stretch);
    }

    /**
     * Each part is made at the assembler's current position, then the subclass advances it. The
     * saved start position, together with this Slab's total size, is handed back at the end.
     */
    void make(Assembler assembler)
    {
        // Must use a local var. for the H and V
        // so that it's unaffected by changes in the Slab's current position.
        int h = assembler.h();
        int v = assembler.v();

        Iterator i = iterator();
        while (i.hasNext())
        {
            ((Block)i.next()).make(assembler);

            // Runs after every part, including the last one.
            positionNextComponent(assembler);
        }

        // Relies on getWidth and getHeight, so calculateMinimumSize must have run before make.
        assembler.setPosition(h, v, getWidth(), getHeight());
    }

    /**
     * Decides each non-SAME part's place along this Slab and has the subclass enlarge its moat to
     * match.
     */
    void enlargeMoat(Insets margins)
    {
        final int NONE = 0;
        // A part's place is known only once the next part has been seen, so each role is assigned
        // one step late. With parts A, B, C: A gets FIRST when B is seen, B gets MIDDLE when C is
        // seen, and C gets LAST after the loop.
        int position = NONE;
        Block previous = null;
        Iterator i = iterator();
        while (i.hasNext())
        {
            Block b = (Block)i.next();

            // Skip any SAMEs, as they never need a moat of their own
            if (b == Part.SAME)
                continue;

            // Enlarge the moat edges depending on what's before
            // and after this Block down this dimension.  (If the
            // current part is a SAME, then that gets skipped over.)
            switch (position)
            {
                case NONE:
                    position = FIRST;
                    break;

                case FIRST:
                    enlargeMoatOf(previous, FIRST, margins);
                    position = MIDDLE;
                    break;

                case MIDDLE:
                    enlargeMoatOf(previous, MIDDLE, margins);
                    break;

                default:
                    break;
            }

            previous = b;
        }

        // Finishes the last part seen. A lone part gets ONLY. If there are no parts, or only
        // SAMEs, position stays NONE and no moat changes.
        switch (position)
        {
            case FIRST:
                enlargeMoatOf(previous, ONLY, margins);
                break;

            case MIDDLE:
                enlargeMoatOf(previous, LAST, margins);
                break;

            default:
                break;
        }
    }

    Iterator iterator()
    {
        return new ArrayIterator(_oaParts);
    }

    //======================================================================
    // IMPLEMENTATION OF Block/Row/Column ABSTRACT METHODS

    //----------------------------------------------------------------------
    void calculateMinimumSize()
    {
        // Sizes are counted in grid cells, since each Unit reports 1 x 1. Example: three plain
        // Parts add up through addSizeOf.
        Dimension dimen = new Dimension();
        Block previous = null;

        //
        // Determine how big this Slab needs to be in this dimension.
        // We account only for Blocks, not their moats or anything else.
        //
        Iterator i = iterator();
        while (i.hasNext())
        {
            Block b = (Block)i.next();

            // A SAME never has its own size calculated. It only widens the part before it, and a
            // SAME at the very start, with no previous part, adds nothing.
            if (b == Part.SAME)
            {
                // If this is a SAME, then it stacks on top of you so
                // if it's bigger then enlarge you.
                if (previous != null)
                    enlarge(previous, dimen);
            }
            else
            {
                // Calc the Block's min height and width
                b.calculateMinimumSize();
                // How the size adds up along this Slab or across it is left to the Row or Column
                // subclass.
                addSizeOf(b, dimen);

                // ... and remember it so when we hit a SAME we can see
                // how much enlargement is needed
                previous = b;
            }
        }

        setWidth(dimen.width);
        setHeight(dimen.height);
    }

    //----------------------------------------------------------------------
    abstract void positionNextComponent(Assembler a);

    //----------------------------------------------------------------------
    abstract void enlargeMoatOf(Block block, int which, Insets margins);

    //----------------------------------------------------------------------
    abstract void addSizeOf(Block block, Dimension dimen);

    //----------------------------------------------------------------------
    abstract void enlarge(Block block, Dimension dimen);
}
