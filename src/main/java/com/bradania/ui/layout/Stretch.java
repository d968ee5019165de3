/*
 * Defines a fixed set of named weights. The private constructor means the three constants are the
 * only instances, so callers compare them by reference.
 */
package com.bradania.ui.layout;

//======================================================================
/**
 * A named weight used for stretching layout cells.
 */
public final class Stretch
{
    public static final Stretch NONE    = new Stretch(0.0, "NONE"); //$NON-NLS-1$
    public static final Stretch NORMAL  = new Stretch(1.0, "NORMAL"); //$NON-NLS-1$
    /**
     * With GridBag weights, a cell weighted HUGE next to one weighted NORMAL gets nearly all the
     * spare space.
     */
    public static final Stretch HUGE    = new Stretch(1.0E6, "HUGE"); //$NON-NLS-1$

    private double _dWeight;
    private String _sName;

    private Stretch(double dWeight, String sName)
    {
        _dWeight = dWeight;
        _sName = sName;
    }

    public double getWeight()
    {
        return _dWeight;
    }

    public String toString()
    {
        return "Stretch." + _sName; //$NON-NLS-1$
    }
}
