/*
 * Shows a fixed-size button and a key display stacked in one place with OverlayLayout, so only one
 * of them is visible at a time. Pressing the button builds a PassKey from the stored license
 * through EPPasscode, writes it into keyPanel, notifies the one recorded listener, swaps which
 * panel is visible and restarts keyPanel's timeout. Any action fired by keyPanel calls reset,
 * which forgets the key and swaps back to the button. setLicense must be called first; otherwise
 * pressing the button only shows "No License#" and getPassKey stays null.
 */
package com.bradania.ui;

import com.bradania.data.PassKey;
import com.bradania.util.EPPasscode;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

public class EPPasskeyField extends JPanel
{   
    final KeyPanel keyPanel     = new KeyPanel();
    final JPanel   getPanel     = new JPanel();

    String   sLicense     = null;
    PassKey  passKey      = null;

    PropertyChangeListener propChangeListener;

    public static final String PROP_SECURITY_KEY_VISIBLE  = "SECURITY_KEY_VISIBLE";

    public EPPasskeyField()
    {    
        Dimension dim = new Dimension(210,20);

        keyPanel.setMinimumSize(dim);
        keyPanel.setPreferredSize(dim);
        keyPanel.setVisible(false);

        getPanel.setMinimumSize(dim);
        getPanel.setPreferredSize(dim);
        getPanel.setLayout(new GridLayout(1, 1));

        setLayout(new OverlayLayout(this));
           
        EPButton b = new EPButton("Display Security Key");
        b.setMinimumSize(dim);
        b.setPreferredSize(dim);
        b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The event's old value is whether the button panel was visible before the swap,
                // and its new value is whether a key was produced.
                boolean bVal          = getPanel.isVisible();
                boolean bGotPassKey   = false;

                if (sLicense == null)
                    keyPanel.setText("No License#");
                else
                {
                    passKey = EPPasscode.getPassKey(sLicense);
                    keyPanel.setText(passKey.toString());
                    bGotPassKey = true;
                }

                // Only the last listener passed to addPropertyChangeListener gets this event; it
                // is called directly, not through firePropertyChange.
                if (propChangeListener != null)
                {
                    propChangeListener.propertyChange(new PropertyChangeEvent(EPPasskeyField.this,
                                                                              PROP_SECURITY_KEY_VISIBLE,
                                                                              new Boolean(bVal),
                                                                              new Boolean(bGotPassKey)));
                }

                getPanel.setVisible(false);
                keyPanel.setVisible(true);
                
                keyPanel.resetTimeout();
                keyPanel.start();
            }
        });
        getPanel.add(b);
        
        keyPanel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                reset();
            }
        });
    
        add(getPanel);
        add(keyPanel);
    }

    public void reset()
    {
        passKey = null;
        // The visibility swap is queued onto the Swing event thread, while stop() and clearing
        // passKey run at once on the caller's thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run() 
            {
                keyPanel.setVisible(false);
                getPanel.setVisible(true);
            }
        });
        keyPanel.stop();
    }

    public void setTimeout(int iMin, int iSec)
    {
        keyPanel.setTimeout(iMin, iSec);
    }
    
    public void setLicense(String sLic)
    {
        sLicense = sLic;
    }

    public PassKey getPassKey()
    {
        return passKey;
    }

    public void addPropertyChangeListener(PropertyChangeListener aListener) 
    {
        super.addPropertyChangeListener(aListener);
        
        // Each call overwrites the stored listener, so an earlier listener still gets ordinary
        // property changes but no longer gets PROP_SECURITY_KEY_VISIBLE.
        propChangeListener = aListener;
    }
}
