/*
 * Repaints a component when it gains or loses focus permanently, so focus-dependent borders such
 * as FocusBorder redraw. Temporary changes, like switching windows, are ignored.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class FocusPainter implements FocusListener {
    private Component _target;

    public FocusPainter(Component target) {
    _target = target;
    }

    public void focusGained(FocusEvent ev) {
        if (!ev.isTemporary()) {
            _target.repaint();
            }
    }
    
    public void focusLost(FocusEvent ev) {
        if (!ev.isTemporary()) {
            _target.repaint();
            }
    }
}
