/*
 * Fills GridBagConstraints from short argument lists and adds components to containers through one
 * shared GridBagLayout. Each set overload builds on the shorter one, adding weights, then anchor
 * and fill codes, then insets and internal padding. The add overloads fill one static constraints
 * object, register it for the child in LAYOUT and add the child to the parent. The parent must use
 * LAYOUT as its layout manager for these positions to take effect.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public final class EZGridBag
{
    /**
     * Every container laid out through this class shares this layout. Its setConstraints stores a
     * copy of the constraints, so later changes to gbcTemp do not move components already added.
     */
    public static final GridBagLayout LAYOUT = new GridBagLayout();

    // anchor codes given as clock-face positions
    private static final int CENTER = 0;
    private static final int NORTH = 12;
    private static final int EAST = 3;
    private static final int WEST = 9;
    private static final int SOUTH = 6;
    private static final int NORTHEAST = 1;
    private static final int SOUTHEAST = 5;
    private static final int SOUTHWEST = 7;
    private static final int NORTHWEST = 11;

    /**
     * Every add call reuses this object and nothing resets it. The shorter add overloads therefore
     * keep the weights, anchor, fill, insets and padding from the previous call, and the
     * two-coordinate form also keeps the width and height.
     */
    private static GridBagConstraints gbcTemp = new GridBagConstraints();
    /**
     * The insets last passed to the longest set. Together with insetsTemp they let calls with the
     * same four values share one Insets object instead of allocating a new one.
     */
    private static int iTSave, iLSave, iBSave, iRSave;
    private static Insets insetsTemp = new Insets(0, 0, 0, 0);

    private EZGridBag ()
    {
    }

    public static void set
    (
        GridBagConstraints gbc,
        int iX,
        int iY,
        int iW,
        int iH,
        double dWX,
        double dWY,
        int iA,
        char cF,
        int iT,
        int iL,
        int iB,
        int iR,
        int iPX,
        int iPY
    )
    {
        set(gbc, iX, iY, iW, iH, dWX, dWY, iA, cF);

        // The saved values start at zero, matching the initial insetsTemp. For example, two calls
        // with 2,4,2,4 create one Insets, and the second call reuses it.
        if
        (
               iT != iTSave
            || iL != iLSave
            || iB != iBSave
            || iR != iRSave
        )
        {
            insetsTemp = new Insets(iT, iL, iB, iR);
            iTSave = iT;
            iLSave = iL;
            iBSave = iB;
            iRSave = iR;
        }

        // Every constraint set with the same values shares this Insets object, so changing its
        // fields through gbc would alter the insets that later calls receive.
        gbc.insets = insetsTemp;
        gbc.ipadx = iPX;
        gbc.ipady = iPY;
    }

    /**
     * Sets only the cell; width, height, weights and the rest keep whatever gbc already held.
     */
    public static void set (GridBagConstraints gbc, int iX, int iY)
    {
        gbc.gridx = iX;
        gbc.gridy = iY;
    }

    public static void set (GridBagConstraints gbc, int iX, int iY, int iW, int iH)
    {
        gbc.gridx = iX;
        gbc.gridy = iY;
        gbc.gridwidth = iW;
        gbc.gridheight = iH;
    }

    public static void set
    (
        GridBagConstraints gbc, int iX, int iY, int iW, int iH, double dWX, double dWY
    )
    {
        gbc.gridx = iX;
        gbc.gridy = iY;
        gbc.gridwidth = iW;
        gbc.gridheight = iH;
        gbc.weightx = dWX;
        gbc.weighty = dWY;
    }

    public static void set
    (
        GridBagConstraints gbc,
        int iX,
        int iY,
        int iW,
        int iH,
        double dWX,
        double dWY,
        int iA,
        char cF
    )
    {
        set(gbc, iX, iY, iW, iH, dWX, dWY);

        // Anchor codes outside the nine listed, such as 2, fall to the default and center the
        // component, just as 0 does.
        switch (iA)
        {
            case NORTH :
                gbc.anchor = GridBagConstraints.NORTH;
                break;
            case NORTHEAST :
                gbc.anchor = GridBagConstraints.NORTHEAST;
                break;
            case EAST :
                gbc.anchor = GridBagConstraints.EAST;
                break;
            case SOUTHEAST :
                gbc.anchor = GridBagConstraints.SOUTHEAST;
                break;
            case SOUTH :
                gbc.anchor = GridBagConstraints.SOUTH;
                break;
            case SOUTHWEST :
                gbc.anchor = GridBagConstraints.SOUTHWEST;
                break;
            case WEST :
                gbc.anchor = GridBagConstraints.WEST;
                break;
            case NORTHWEST :
                gbc.anchor = GridBagConstraints.NORTHWEST;
                break;
            case CENTER :
            default :
                gbc.anchor = GridBagConstraints.CENTER;
                break;
        }

        // Fill is chosen by an upper-case letter: 'B' for both, 'H' for horizontal, 'V' for
        // vertical. Anything else, including lower case, means no fill.
        switch (cF)
        {
            case 'B' :
                gbc.fill = GridBagConstraints.BOTH;
                break;
            case 'H' :
                gbc.fill = GridBagConstraints.HORIZONTAL;
                break;
            case 'V' :
                gbc.fill = GridBagConstraints.VERTICAL;
                break;
            default :
                gbc.fill = GridBagConstraints.NONE;
                break;
        }
    }

    public static void add
    (
        Object objParent,
        Object objChild,
        int iX,
        int iY,
        int iW,
        int iH,
        double dWX,
        double dWY,
        int iA,
        char cF,
        int iT,
        int iL,
        int iB,
        int iR,
        int iPX,
        int iPY
    )
    {
        set(gbcTemp, iX, iY, iW, iH, dWX, dWY, iA, cF, iT, iL, iB, iR, iPX, iPY);
        // The casts throw ClassCastException unless the child is a Component and the parent is a
        // Container.
        LAYOUT.setConstraints((Component) objChild, gbcTemp);
        ((Container) objParent).add((Component) objChild);
    }

    public static void add (Object objParent, Object objChild, int iX, int iY)
    {
        set(gbcTemp, iX, iY);
        LAYOUT.setConstraints((Component) objChild, gbcTemp);
        ((Container) objParent).add((Component) objChild);
    }

    public static void add
    (
        Object objParent, Object objChild, int iX, int iY, int iW, int iH
    )
    {
        set(gbcTemp, iX, iY, iW, iH);
        LAYOUT.setConstraints((Component) objChild, gbcTemp);
        ((Container) objParent).add((Component) objChild);
    }

    public static void add
    (
        Object objParent,
        Object objChild,
        int iX,
        int iY,
        int iW,
        int iH,
        double dWX,
        double dWY
    )
    {
        set(gbcTemp, iX, iY, iW, iH, dWX, dWY);
        LAYOUT.setConstraints((Component) objChild, gbcTemp);
        ((Container) objParent).add((Component) objChild);
    }

    public static void add
    (
        Object objParent,
        Object objChild,
        int iX,
        int iY,
        int iW,
        int iH,
        double dWX,
        double dWY,
        int iA,
        char cF
    )
    {
        set(gbcTemp, iX, iY, iW, iH, dWX, dWY, iA, cF);
        LAYOUT.setConstraints((Component) objChild, gbcTemp);
        ((Container) objParent).add((Component) objChild);
    }
}
