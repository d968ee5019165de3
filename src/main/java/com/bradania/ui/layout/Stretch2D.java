/*
 * Holds a horizontal and a vertical Stretch, where null means unset, and copies the set ones into
 * a GridBagConstraints as weightx and weighty. The setters fill only an unset side, so the first
 * value given to a side wins and later ones are ignored.
 */
package com.bradania.ui.layout;

import java.awt.GridBagConstraints;

//--------------------------------------------------------------------------
/**
 * A pair of horizontal and vertical Stretches.
 */
public class Stretch2D
{
    /**
     * Null means no stretch has been chosen on that axis; setConstraints then leaves the matching
     * weight as it was.
     */
    private Stretch _stretchHoriz;
    private Stretch _stretchVert;

    //======================================================================
    // CONSTRUCTORS

    public Stretch2D(Stretch stretch)
    {
        _stretchVert = stretch;
        _stretchHoriz = stretch;
    }

    //======================================================================
    // CONSTRUCTORS

    public Stretch2D(Stretch2D orig)
    {
        // Copies only the references, so filling the copy's null sides later leaves orig
        // unchanged.
        _stretchHoriz = orig._stretchHoriz;
        _stretchVert = orig._stretchVert;
    }

    //======================================================================
    // HORIZ / VERT STRETCH METHODS

    public void setHorizontalStretch(Stretch value)
    {
        // Only fills an empty side: after new Stretch2D(Stretch.NORMAL),
        // setHorizontalStretch(Stretch.HUGE) changes nothing.
        if (_stretchHoriz == null)
            _stretchHoriz = value;
    }

    public void setVerticalStretch(Stretch value)
    {
        if (_stretchVert == null)
            _stretchVert = value;
    }

    //======================================================================
    // OTHER METHODS

    public void setConstraints(GridBagConstraints c)
    {
        //
        // Set only the GridBagConstraints which are pertinent.
        //
        if (_stretchHoriz != null)
            c.weightx = _stretchHoriz.getWeight();

        if (_stretchVert != null)
            c.weighty = _stretchVert.getWeight();
    }

    //======================================================================
    // Object METHODS

    public String toString()
    {
        return "Stretch2D[h:" + _stretchHoriz //$NON-NLS-1$
            + ",v:" + _stretchVert + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
