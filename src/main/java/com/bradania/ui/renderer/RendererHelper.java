package com.bradania.ui.renderer;

import com.bradania.ui.EPUI;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Helper class for implementing table cell renderers.
 * 
 *
 */
public class RendererHelper
{
    /**
     * All borders and colors are applied to this component, not to the helper.
     */
    private JComponent _renderer;
    private Color _clrEditableFgnd;
    private Color _clrFocusBkgnd;
    private Border _border;

    /**
     * Constructor.
     * 
     * @param renderer
     *            the component being rendered
     * @param border
     *            the border shown on a focused editable cell
     */
    public RendererHelper(JComponent renderer, Border border)
    {
        // Captured once, at construction. Later changes to EPUI's colors do not reach these two
        // fields; the renderer's setters do.
        _clrEditableFgnd = EPUI.getForeground();
        _clrFocusBkgnd = EPUI.getSelectedBackground();

        _renderer = renderer;
        _border = border;
    }

    /**
     * Changes the foreground of editable cells.
     */
    public void setEditableForeground(Color color)
    {
        _clrEditableFgnd = color;
    }

    /**
     * Changes the background of the focused editable cell.
     */
    public void setFocusBackground(Color color)
    {
        _clrFocusBkgnd = color;
    }

    /**
     * Sets the BORDER attribute of the cell renderer.
     * 
     * @param hasFocus
     *            whether the cell has the focus
     * @param editable
     *            whether the cell is shown as editable
     */
    public void setRendererBorder(boolean hasFocus, boolean editable)
    {
        // A border appears only when the cell is both focused and editable. Every other case
        // clears it.
        _renderer.setBorder(hasFocus && editable ? _border : null);
    }

    /**
     * Sets all the disabled color values.
     * 
     * @param isSelected
     *            boolean value
     */
    public void setDisabledColors(boolean isSelected)
    {
        if (isSelected)
        {
            // A selected, uneditable cell gets a darker version of the selected background, so it
            // still stands out from editable selections.
            _renderer.setBackground(EPUI.getSelectedBackground().darker());
        }
        else
        {
            _renderer.setBackground(Color.lightGray);
        }
        // The foreground changes only while _clrEditableFgnd is non-null. It holds whatever
        // EPUI.getForeground returned at construction.
        if (_clrEditableFgnd != null)
        {
            _renderer.setForeground(EPUI.getDisabledTextColor());
        }
    }

    /**
     * Sets all the enabled color values.
     * 
     * @param isSelected
     *            boolean value
     */
    public void setEnabledColors(boolean isSelected)
    {
        if (isSelected)
        {
            _renderer.setBackground(EPUI.getSelectedBackground());
        }
        else
        {
            _renderer.setBackground(EPUI.getBackground());
        }
        if (_clrEditableFgnd != null)
            _renderer.setForeground(EPUI.getForeground());
    }

    /**
     * Sets the proper editable color based on the input parameters
     * 
     * @param isSelected
     *            boolean value
     * @param hasFocus
     *            boolean value
     */
    public void setEditableColors(boolean isSelected, boolean hasFocus)
    {
        // Focus takes precedence over selection.
        if (hasFocus)
        {
            _renderer.setBackground(_clrFocusBkgnd);
        }
        else if (isSelected)
        {
            _renderer.setBackground(EPUI.getSelectedBackground());
        }
        else
        {
            _renderer.setBackground(EPUI.getBackground());
        }
        if (_clrEditableFgnd != null)
        {
            _renderer.setForeground(_clrEditableFgnd);
        }
    }

    /**
     * Return the string value for the given object.
     * 
     * @param obj
     *            the object
     * @return the object's string value, or an empty string for null
     */
    public static String stringValue(Object obj)
    {
        // The same null-to-empty rule the renderers use when setting values.
        return obj == null ? "" : obj.toString();
    }

}
