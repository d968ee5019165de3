/*
 * Collects field and message pairs during validation, then either toggles the error state on every
 * recorded field (also switching EPUI's error tabbing order) or shows all messages together in one
 * error dialog.
 */
package com.bradania.ui;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class FaultList {
    private static class Fault {
        public EPField _component;
        public String _sMessage;

        public Fault(EPField component, String message) {
            _component = component;
            _sMessage  = message;
        }
    }

    private ArrayList _faults = new ArrayList();

    public boolean isEmpty() {
        return _faults.isEmpty();
    }

    public void add(EPField component, String message) {
    _faults.add( new Fault(component, message) );
    }

    public void setError(boolean set) {
    for (int i=0; i<_faults.size(); i++) {
        ((Fault) _faults.get(i))._component.setError(set);
        }
    EPUI.useErrorTabbingOrder(set);
    }

    public void report(String reportTitle) {
    StringBuffer  sb  = new StringBuffer();
    for (int i=0; i<_faults.size(); i++) {
        String msg = ((Fault) _faults.get(i))._sMessage;
        // Null or empty messages are skipped, and a newline goes only between kept messages; an
        // empty list still shows a dialog, with no text.
        if ((msg != null) && (msg.length() > 0)) {
            if (sb.length() > 0) {
                sb.append( '\n' );
                }
            sb.append( msg );
            }
            }
    JOptionPane.showMessageDialog(null, sb.toString(), reportTitle, JOptionPane.ERROR_MESSAGE);
    }
}
