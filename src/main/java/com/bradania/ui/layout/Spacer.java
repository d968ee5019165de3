package com.bradania.ui.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.Box;

//--------------------------------------------------------------------------
/**
 * An empty Unit that occupies space in the layout.
 */
class Spacer
    extends Unit
{
    /**
     * A thickness of zero means the Spacer uses the shared 0 x 0 DEFAULT_SIZE.
     */
    private static final int DEFAULT_THICKNESS = 0;
    private static final Dimension DEFAULT_SIZE =
        new Dimension(DEFAULT_THICKNESS, DEFAULT_THICKNESS);

    private Dimension _size = DEFAULT_SIZE;
    private Stretch2D _stretch;

    //======================================================================
    // CONSTRUCTORS

    Spacer(Axis axis, Stretch stretch, int iThickness)
    {
        if (iThickness != DEFAULT_THICKNESS)
        {
            // Copied first, so the shared DEFAULT_SIZE is never changed by setDimension.
            _size = new Dimension(DEFAULT_SIZE);

            axis.setDimension(_size, iThickness);
        }

        // Always give the Spacer a Stretch, initially.
        _stretch = new Stretch2D((Stretch)null);
        // Both directions start unset, because Stretch2D's setters only fill slots that are still
        // null.
        axis.setStretch2D(_stretch, stretch);

        // Make sure there is not also a stretch set along the
        // perpendicular axis.
        Axis.perpendicular(axis).setStretch2D(_stretch, Part.NONE);
    }

    //======================================================================
    // CONSTRUCTORS

    Spacer(Spacer orig)
    {
        // The size is never modified, so sharing the reference is OK.
        // Do have to copy the Stretch, though, so it can later be
        // finalized.
        _size = orig._size;
        // Each copy gets its own Stretch2D, so finalizing one Spacer's stretch leaves the original
        // unchanged.
        _stretch = new Stretch2D(orig._stretch);
    }

    //======================================================================
    // PROTECTED METHODS

    Component getComponent()
    {
        // A new rigid area is built on every call.
        return Box.createRigidArea(_size);
    }

    void setConstraints(GridBagConstraints c)
    {
        super.setConstraints(c);

        if (_stretch != null)
            _stretch.setConstraints(c);
    }
}
