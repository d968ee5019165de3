package com.bradania.ui;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.event.CaretListener;

/**
 * Provides a JPanel and accessor functions to enter and validate a phone number
 */
public abstract class PhoneNumberField {
    /**
     * Constructor
     */
    public PhoneNumberField()
    {
    }
    
    /**
     * Set the phone number into the fields
     * @param strPhoneNumber the PhoneNumber to use
     */
    public abstract void setPhoneNumber( String strPhoneNumber);
    
    /**
     * Returns the phone number
     * @return the phone number
     */
    public abstract String getPhoneNumber();
    
    /**
     * Return true if the entered phone number is valid
     * @return  true if the entered phone number is valid
     */
    public abstract boolean isValid();

    /**
     * Returns the panel holding the fields
     * @return the panel holding the fields
     */
    public abstract JPanel getPanel();
    
    /**
     * Passthru
     * @param enabled
     */
    public abstract void setEnabled( boolean enabled);
    
    /**
     * Passthru
     * @param color
     */
    public abstract void setBackground( Color color);
    
    /**
     * Subclasses choose which of their text components receive the listener.
     */
    public abstract void addCaretListener( CaretListener listener);
    
    /**
     * Counterpart of addCaretListener.
     */
    public abstract void removeCaretListener( CaretListener listener);
}
