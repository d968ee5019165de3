package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *  This class maintains the elementary colors used for displaying information relating to a component. For example,
 *  an enterprise may wish to color components that are required to have data differently than those that are do not.
 *  The color used would be the <font color = red>required field color</font>.
 *
 *  When an enterprise component's methods that set and change information related to colors are used,
 *  the colors to be set must be preserved so that components which change the color temporarily can
 *  later be recolored when the temporary property is cleared. For example if a component has the background
 *  color set to a preferred color and then the <font color = red>error</font> property becomes set, the
 *  background color must become the error color. If the background color is then set in the user's code, the
 *  new color must be preferred once the error property becomes clear again.
 *
 */
public class ColorSetter
    implements PropertyChangeListener
{

    /**
     * Bit flag for the constructor's iOptions. getColorSet tests it with a bitwise AND, and it
     * lets an enabled component with an error take the error colors before the later checks run.
     */
    public static final int SHOW_ERROR_WHEN_UNEDITABLE = 1;


    //  The four states where we apply color sets are
    //  :   Noneditable, Editable+Normal, Editable+Required, Editable + Error
    //  Noneditable takes precedence, then Error, then Required, then Normal

    private static final int    TRUE_COLORS  = 0;
    /**
     * These are the color sets getColorSet can return. Error and required colors come from EPUI,
     * and parent colors are applied as null so that AWT falls back to the parent's color.
     */
    private static final int    PARENT_COLORS = 1;
    private static final int    ERROR_COLORS = 2;
    private static final int    REQUIRED_COLORS = 3;

    /**
     * A null parameter-type array makes getMethod look up a method with no parameters.
     */
    private static final Class[]    _caNoArgs       = null;
    private static final Class[]    _caBooleanArg   = { Boolean.TYPE };
    /**
     * These are single-element argument lists for invoking a setter that takes one boolean.
     */
    private static final Object[]   TRUE            = { Boolean.TRUE };
    private static final Object[]   FALSE           = { Boolean.FALSE };

    private Component   _component;
    private int         _iOptions;

    private boolean     _bEditable;
    private boolean     _bHasError;
    /**
     * True while this class is changing the component itself. The property change events that this
     * raises must not overwrite the preferred colors or flags.
     */
    private boolean     _bLockSettings;
    /**
     * True when the component has no isEditable method. The enabled state then stands for
     * editability.
     */
    private boolean     _bEditableWhenEnabled;
    private boolean     _bIsOpaque;

    /**
     * Preferred colors are the ones the user's code chose. Current colors are the ones last
     * applied to the component.
     */
    private Color       _clrPreferredBackground;
    private Color       _clrCurrentBackground;
    private Color       _clrPreferredForeground;
    private Color       _clrCurrentForeground;
    private String      _sOpaqueProperty;

    /**
     * Set only when the component has setContentAreaFilled(boolean). Otherwise it stays null, and
     * set() then applies no opacity change.
     */
    private Method      _mSetOpaque;
    private boolean     _bRequired;


    /**
     *   Constructs an EPUI::ColorSetter object which takes over the task of managing component colors for the
     *   specified component.
     *   <p>
     *   @param c The component for which a ColorSetter is to manage component colors.
     *
     */
    public ColorSetter(Component c)
    {
        this(c,0);
    }


    /**
     *   Constructs an EPUI::ColorSetter object which takes over the task of managing component
     *   colors the specified component with respect to a set of options described by iOptions.
     *   <p>
     *   @param c The component for which a ColorSetter will manage component colors.
     *   @param iOptions This bit-encoded integer sets ColorSetter options.
     *
     */
    public ColorSetter(Component c,
                       int       iOptions)
    {
        _component    = c;
        _iOptions     = iOptions;
        _bLockSettings = false;

        // Initialize the color information

        _clrPreferredBackground = _clrCurrentBackground = _component.getBackground();
        _clrPreferredForeground = _clrCurrentForeground = _component.getForeground();

        // Read reflectively. This is false when the component has no hasError method or the call
        // fails.
        _bHasError = get("hasError",false);

        Method mIsEditable = lookup("isEditable",_caNoArgs);

        if (mIsEditable != null) {
            _bEditableWhenEnabled = false;
            _bEditable = get("isEditable",true);
        } else {
            _bEditableWhenEnabled = true;
            _bEditable = _component.isEnabled();
        }

        String sIsOpaque = "isOpaque";
        _sOpaqueProperty = "opaque";

        // Components that fill a content area use that property in place of "opaque". The listener
        // then matches its "contentAreaFilled" events.
        if ((_mSetOpaque = lookup("setContentAreaFilled",_caBooleanArg)) != null) {
            sIsOpaque = "isContentAreaFilled";
            _sOpaqueProperty = "contentAreaFilled";
        }
        _bIsOpaque = get(sIsOpaque,false);

        // Install the listener

        _component.addPropertyChangeListener(this);
    }


    /**
     * Records the user's changes as preferred values and recolors the component. While settings
     * are locked, only the current colors are tracked.
     */
    public void propertyChange(PropertyChangeEvent ev)
    {
        boolean bRecolor = false;
        String  sProperty = ev.getPropertyName();
        Object  ctrlVal   = ev.getNewValue();
        boolean bCtrlVal  = false;

        // A new value that is not a Boolean, including null, counts as false.
        if (ctrlVal instanceof Boolean)
            bCtrlVal = ((Boolean)ctrlVal).booleanValue();

        // An opacity change is recorded but does not recolor on its own. It takes effect at the
        // next recolor.
        if (sProperty.equals(_sOpaqueProperty)) {
            if (! _bLockSettings)
                _bIsOpaque = bCtrlVal;
        }
        else if (sProperty.equals("error")) {
            if (! _bLockSettings) {
                _bHasError = bCtrlVal;
                bRecolor = true;
            }
        }
        else if (sProperty.equals("required")) {
            if (! _bLockSettings) {
                _bRequired = bCtrlVal;
                bRecolor = true;
            }
        }
        else if (sProperty.equals("background")) {
            // The current color is always tracked, even when this class caused the change, so
            // updateComponentColors compares against what the component shows.
            _clrCurrentBackground = (Color) ctrlVal;
            if (! _bLockSettings) {
                // Only a change from outside this class becomes the preferred color that returns
                // once error or required is cleared.
                _clrPreferredBackground = (Color) ctrlVal;
                bRecolor = true;
            }
        }
        else if (sProperty.equals("enabled")) {
            if (! _bLockSettings) {
                if (_bEditableWhenEnabled)
                    _bEditable = bCtrlVal;
                bRecolor = true;
            }
        }
        else if (sProperty.equals("editable")) {
            if (! _bLockSettings) {
                _bEditable = bCtrlVal;
                bRecolor = true;
            }
        }
        else if (sProperty.equals("foreground")) {
            _clrCurrentForeground = (Color) ctrlVal;
            if (! _bLockSettings) {
                _clrPreferredForeground = (Color) ctrlVal;
                bRecolor = true;
            }
        }
        if (bRecolor)
            updateComponentColors();
    }


    /**
     *  Set the foreground color as TrueColors color
     *  @param color Color that has to be set as foreground color
     */
    public void setForeground(Color color)
    {
        // Only records the preferred color. The component is not recolored until a watched
        // property changes.
        _clrPreferredForeground = color;
    }


    /**
     *  Set the background color as TrueColors color
     *  @param color Color that has to be set as background color
     */

    public void setBackground(Color color)
    {
        _clrPreferredBackground = color;
    }


    /**
     *  Set the value for opaque
     *  @param opaque Whether the component should be opaque (or have its content area filled)
     */

    public void setOpaque(boolean opaque)
    {
        _bIsOpaque = opaque;
    }


    /**
     * Colors are compared by reference, so an equal but distinct Color object still causes the
     * component's setter to be called.
     */
    private void updateComponentColors()
    {
        Color   clrBackground = getPreferredBackground();
        Color   clrForeground = getPreferredForeground();
        boolean bOpaque       = getPreferredOpacity();

        if (clrForeground != _clrCurrentForeground)
            setComponentForeground(clrForeground);

        if (clrBackground != _clrCurrentBackground || bOpaque != _bIsOpaque)
            setComponentBackground(clrBackground,bOpaque);
    }

    private Color getPreferredForeground()
    {
        switch (getColorSet())
        {
            case ERROR_COLORS    : return EPUI.getErrorForeground();
            case REQUIRED_COLORS : return EPUI.getRequiredForeground();
            case PARENT_COLORS   : return null;
            default              : return _clrPreferredForeground;
        }
    }

    private Color getPreferredBackground()
    {
        switch (getColorSet())
        {
            case ERROR_COLORS : return EPUI.getErrorBackground();
            case REQUIRED_COLORS : return EPUI.getRequiredBackground();
            case PARENT_COLORS   : return null;
            default              : return _clrPreferredBackground;
        }
    }


    private boolean getPreferredOpacity()
    {
        // The error colors always force opacity, so the error background is painted.
        return getColorSet() == ERROR_COLORS || _bIsOpaque;
    }


    /**
     * Precedence is: not editable, then error (when enabled), then required, then true colors.
     * Required also applies to a disabled component that is still editable.
     */
    private int getColorSet()
    {
        if (! _bEditable && ! _component.isEnabled())
            return PARENT_COLORS;
        if (_component.isEnabled()) {
            if (_bHasError && (_iOptions & SHOW_ERROR_WHEN_UNEDITABLE) != 0)
                return ERROR_COLORS;

            if (! _bEditable)
                return PARENT_COLORS;

            if (_bHasError)
                return ERROR_COLORS;
        }
        if (_bRequired)
            return REQUIRED_COLORS;

        return TRUE_COLORS;
    }

    /**
     * The lock keeps the resulting "foreground" event from replacing the user's preferred color.
     */
    private void setComponentForeground(Color color)
    {
        _bLockSettings = true;
        _clrCurrentForeground = color;
        _component.setForeground(color);
        _bLockSettings = false;
    }

    /**
     * The lock covers both the background and the opacity change, so neither event is taken as a
     * user setting.
     */
    private void setComponentBackground(Color color,boolean bOpaque)
    {
        _bLockSettings = true;
        _clrCurrentBackground = color;
        _component.setBackground(color);
        set(_mSetOpaque,bOpaque);

        _bLockSettings = false;
    }


    /**
     * Finds public methods only, including inherited ones. Returns null when there is no match.
     */
    private Method    lookup(String sMethodName,Class[] acArgs)
    {
        try {
            return _component.getClass().getMethod(sMethodName,acArgs);
        } catch(NoSuchMethodException nsm) {
            return null;
        }
    }


    /**
     * Returns zDefault when the method is missing or the call fails.
     */
    private boolean get(String sMethodName,boolean zDefault)
    {
        try {
            Method  mGet = lookup(sMethodName,_caNoArgs);
            if (mGet == null) return zDefault;

            Boolean bResult = (Boolean) mGet.invoke(_component,(Object[]) null);
            return bResult.booleanValue();
        } catch(IllegalAccessException iae) {

        } catch(InvocationTargetException iats) {

        }
        return zDefault;
    }


    private void set(Method mSet,boolean bSetState)
    {
        try {
            if (mSet != null)
                mSet.invoke(_component,bSetState?TRUE:FALSE);
        } catch(IllegalAccessException iae) {

        } catch(InvocationTargetException iats) {

        }
    }
}
