package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;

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
     * Moves focus forward to the next accepted component. Stopping when the search returns to
     * the start ends the loop when no component is accepted.
     */
    public void focusNextComponent(Component focus)
    {
        if (_filter != null) {
            // Focus moves asynchronously, so the candidates are taken from the focus cycle
            // root's traversal policy rather than from the focus owner.
            Container root = focus.getFocusCycleRootAncestor();
            Component candidate = focus;
            do {
                candidate = root.getFocusTraversalPolicy().getComponentAfter(root, candidate);
                } while ((candidate != null) && (candidate != focus) && !_filter.accept(candidate));
            if (candidate != null)
                candidate.requestFocusInWindow();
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
            Container root = focus.getFocusCycleRootAncestor();
            Component candidate = focus;
            do {
                candidate = root.getFocusTraversalPolicy().getComponentBefore(root, candidate);
                } while ((candidate != null) && (candidate != focus) && !_filter.accept(candidate));
            if (candidate != null)
                candidate.requestFocusInWindow();
            }
        else {
            super.focusPreviousComponent(focus);
            }
    }
}
