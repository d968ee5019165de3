/*
 * Disables a container and every descendant, saving each component's previous enabled state in a
 * map, and restores them on restore(). A container listener on the top panel disables direct
 * children added later and restores children that are removed, along with their descendants.
 * Nested DisablingPanel containers are disabled themselves but their contents are not walked.
 * setEnabled changes the saved state of a tracked component, so restore applies the requested
 * value instead of the original.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//Saves enabled bits and interposes a container listener to disable the component being added and
//restore it when it gets removed.

public class PanelDisabler implements ContainerListener
{
    private Container _panel;
    /**
     * Component to Boolean, the enabled state it had before being disabled here.
     */
    private Map _mSavedStates;

    public PanelDisabler(Container panel)
    {
        _panel = panel;
        //size the map for the direct children
        final double LOAD_FACTOR = 0.75;
        Component[] children = panel.getComponents();
        // Sized so the direct children fit without rehashing: 6 children give 6/0.75 + 1 = 9;
        // descendants may still grow it.
        _mSavedStates = new HashMap((int)(children.length/LOAD_FACTOR) + 1);
        for (int i = 0; i < children.length; ++i)
            disableComponent(children[i]);
        // Only the top panel is listened to, so components added later inside nested containers
        // are not tracked.
        _panel.addContainerListener(this);
    }

    public void restore()
    {
        // Stop listening first so later additions are no longer disabled, then put back every
        // saved state.
        _panel.removeContainerListener(this);
        Iterator i = _mSavedStates.entrySet().iterator();
        while (i.hasNext())
        {
            Map.Entry entry = (Map.Entry)i.next();
            restoreChild((Component)entry.getKey(), (Boolean)entry.getValue());
        }
        _mSavedStates.clear();
    }

    public void componentAdded(ContainerEvent ev)
    {
        disableComponent(ev.getChild());
    }

    public void componentRemoved(ContainerEvent ev)
    {
        restoreComponent(ev.getChild());
    }

    public static boolean setEnabled(Container panel, Component comp, boolean enabled)
    {
        //A helper for this panel disabler.  This class cannot track any changes, but this helper allows
        //the user to change the enabled state of a child.
        Component[] list = panel.getComponents();
        // Depth-first search; the first direct match is set at once, and a DisablingPanel child is
        // asked to handle the component before plain containers are searched.
        for (int i = 0; i < list.length; ++i)
            if (list[i] == comp)
            {
                comp.setEnabled(enabled);
                return true;
            }
            else if ((list [i] instanceof PanelDisabler.DisablingPanel) && ((DisablingPanel)list[i]).setEnabled(comp, enabled))
                return true;
            else if ((list[i] instanceof Container) && PanelDisabler.setEnabled((Container)list[i], comp, enabled))
                return true;
        return false;
    }

    public static boolean setEnabled(PanelDisabler disabler, Component comp, boolean enabled)
    {
        // A null disabler reports false, like an untracked component.
        return (disabler != null && disabler.setEnabled(comp, enabled));
    }

    public boolean setEnabled(Component comp, boolean enabled)
    {
        // Untracked components are left alone; a tracked one stays disabled, and the new value
        // only takes effect at restore.
        if (_mSavedStates.get(comp) == null)
            return false;

        _mSavedStates.put(comp, new Boolean(enabled));
        return true;
    }

    private void disableComponent(Component comp)
    {
        disableChild(comp);
        // A DisablingPanel is disabled itself, but its children are left to it.
        if (comp instanceof Container && !(comp instanceof DisablingPanel))
        {
            Component[] list = ((Container)comp).getComponents();
            for (int i = 0; i < list.length; ++i)
                disableComponent(list[i]);
        }
    }

    private void restoreComponent(Component comp)
    {
        // Restores and forgets the component and then its descendants, so a removed subtree leaves
        // no stale entries.
        if (_mSavedStates.get(comp) != null)
            restoreChild(comp, (Boolean)_mSavedStates.get(comp));
        _mSavedStates.remove(comp);
        if (comp instanceof Container && !(comp instanceof DisablingPanel))
        {
            Component[] list = ((Container)comp).getComponents();
            for (int i = 0; i < list.length; ++i)
                restoreComponent(list[i]);
        }
    }

    private void disableChild(Component comp)
    {
        // Saves the state before disabling; restore sets it back from this value.
        _mSavedStates.put(comp, new Boolean(comp.isEnabled()));
        comp.setEnabled(false);
    }

    private void restoreChild(Component comp, Boolean enabled)
    {
        comp.setEnabled(enabled.booleanValue());
    }

    /**
     * Implemented by nested panels that manage their own children's enabled states, so the static
     * setEnabled can delegate to them.
     */
    public interface DisablingPanel
    {
        public boolean setEnabled(Component comp, boolean enabled);
    }
}
