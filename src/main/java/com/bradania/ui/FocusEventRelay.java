/*
 * Re-fires focus events from the inner parts of a combo box as events whose source is the combo
 * box itself, through its FocusEventFirer method. addFocusEventRelays hooks the first Metal arrow
 * button and the editor component; the box must implement FocusEventFirer or the cast throws
 * ClassCastException.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.plaf.metal.MetalComboBoxButton;

public class FocusEventRelay implements FocusListener {
    private FocusEventFirer _target;

    public FocusEventRelay(FocusEventFirer target) {
    _target = target;
    // Forwarded events use the target as their source, so it must be a Component; this is checked
    // here rather than at the first focus change.
    if (!(target instanceof Component)) {
        throw new IllegalArgumentException("target isn't Component");
        }
    }

    public void focusGained( FocusEvent ev ) {
    forwardFocusEvent( ev );
    }
    
    public void focusLost( FocusEvent ev ) {
    forwardFocusEvent( ev );
    }

    private void forwardFocusEvent(FocusEvent ev) {
    _target.fireFocusEvent(new FocusEvent( (Component) _target, ev.getID(), ev.isTemporary() ));
    }
    
    public static void addFocusEventRelays(JComboBox box) {
    Component[]  parts = box.getComponents();
    
    for (int i=0; i<parts.length; i++) {
        Component  part = parts[i];
        if (part instanceof MetalComboBoxButton) {
        part.addFocusListener( new FocusEventRelay((FocusEventFirer) box) );
        break;
        }
        }
    Component  part = box.getEditor().getEditorComponent();
    if (part != null) {
        part.addFocusListener( new FocusEventRelay((FocusEventFirer) box) );
        }
    }
}
