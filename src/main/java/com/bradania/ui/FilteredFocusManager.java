package com.bradania.ui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.DefaultFocusManager;

public class FilteredFocusManager extends DefaultFocusManager {
    private ComponentFilter _filter;

    /**
     * A null filter gives plain DefaultFocusManager behaviour.
     */
    public FilteredFocusManager(ComponentFilter filter) {
    _filter = filter;
    }

    /**
     * Keeps moving focus forward until an accepted component owns it. Stopping when focus returns
     * to the start ends the loop when no component is accepted.
     */
    public void focusNextComponent(Component focus)
    {
        if (_filter != null) {
            Component candidate = focus;
            for (;;) {
                super.focusNextComponent(candidate);
                candidate = KeyboardFocusManager
                    .getCurrentKeyboardFocusManager()
                    .getFocusOwner();
                if ((candidate == focus) || _filter.accept(candidate)) {
                    break;
                    }
                }
            }
        else {
            super.focusNextComponent(focus);
            }
    }

    /**
     * Same search as focusNextComponent, moving backwards.
     */
    public void focusPreviousComponent(Component focus)
    {
        if (_filter != null) {
            Component candidate = focus;
            for (;;) {
                super.focusPreviousComponent(candidate);
                candidate = KeyboardFocusManager
                    .getCurrentKeyboardFocusManager()
                    .getFocusOwner();
                if ((candidate == focus) || _filter.accept(candidate)) {
                    break;
                    }
                }
            }
        else {
            super.focusPreviousComponent(focus);
            }
    }
}
