/*
 * Lays out a read-only, centered text field beside a countdown in one horizontal row; setText
 * changes only the field, while listener, start, stop and timeout calls are passed straight to the
 * countdown.
 */
package com.bradania.ui;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class KeyPanel extends JPanel {
    Countdown clock = null;
    EPTextField txtKey = null;
    
    public KeyPanel() {
        clock = new Countdown();
        txtKey = new EPTextField("XXXX-YYYYY");

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        
        // DialogInput is a logical monospaced font, so each character of the key takes the same
        // width.
        txtKey.setFont(new Font("DialogInput", Font.PLAIN, 12));
        txtKey.setEditable(false);
        txtKey.setHorizontalAlignment(SwingConstants.CENTER);
        
        add(txtKey);
        add(Box.createHorizontalStrut(5));
        add(clock);
    }

    /**
     * Listeners go on the countdown, not the text field, so they receive the countdown's events.
     */
    public void addActionListener(ActionListener listener) {
        clock.addActionListener(listener);
    }
    
    public void removeActionListener(ActionListener listener) {
        clock.removeActionListener(listener);
    }

    public void start() {
        clock.start();
    }
    
    public void stop() {
        clock.stop();
    }
    
    public void resetTimeout() {
        clock.resetTimeout();
    }
    
    public void setTimeout(int iMin, int iSec) {
        clock.setTimeout(iMin, iSec);
    }
    
    public void setText(String sText) {
        txtKey.setText(sText);
    }
}
