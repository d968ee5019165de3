package com.bradania.ui.layout;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

//--------------------------------------------------------------------------
/**
 * A single "unit" which owns a full GridBagConstraints assignment.
 */
abstract class Unit
    extends Block
{
    /**
     * Created lazily. It stays null until enlargeMoat receives non-null insets.
     */
    private Insets _moat;

    //======================================================================
    // IMPLEMENTATION OF Block METHODS

    void calculateMinimumSize()
    {
        // A Unit always consumes exactly one space in the grid
        setWidth(1);
        setHeight(1);
    }

    /**
     * Replaces the 1 x 1 size from calculateMinimumSize.
     */
    void setFinalSize(int w, int h)
    {
        setWidth(w);
        setHeight(h);
    }

    void make(Assembler assembler)
    {
        // Add this Unit to the GUI
        assembler.add(this);
    }

    void enlargeMoat(Insets insets)
    {
        // Null insets are ignored.
        if (insets != null)
        {
            // Calls add up: two calls with top 2 and then top 3 give a top of 5.
            if (_moat == null)
                _moat = new Insets(0, 0, 0, 0);

            _moat.top += insets.top;
            _moat.left += insets.left;
            _moat.bottom += insets.bottom;
            _moat.right += insets.right;
        }
    }

    //======================================================================
    // ABSTRACT METHODS

    abstract Component getComponent();

    //======================================================================
    // PROTECTED METHODS

    void setConstraints(GridBagConstraints c)
    {
        // Assigns the moat object itself, which may be null. Later calls to enlargeMoat therefore
        // also change c.insets.
        c.insets = _moat;
    }
}
