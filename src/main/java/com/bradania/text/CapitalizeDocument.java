/*
 * Document that uppercases inserted text while caps mode is on, then hands it to
 * MaximumLengthDocument, whose length limit of -1 means unlimited.
 */
package com.bradania.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Class CapitalizeDocument
 * Used on a JTextField/JTextArea to force the field contents to be capitalized
 *
 */
public class CapitalizeDocument extends MaximumLengthDocument {
    private boolean bCaps = false;

    public CapitalizeDocument() {
        this( -1, true );
    }

    public CapitalizeDocument( int iLen ) {
        this( iLen, true );
    }

    public CapitalizeDocument( int iLen, boolean bCapitalize ) {
        super( iLen );
        bCaps = bCapitalize;
    }

    public boolean isCaps() {
        return bCaps;
    }
    
    public void setCaps( boolean bCaps ) {
    	this.bCaps = bCaps;
    }

    @Override
    public void insertString( int iOffset, String sInsert, AttributeSet attrSet ) throws BadLocationException {
        // Null input is ignored, so neither the uppercasing nor the length check runs.
        if( sInsert == null ) return;
        if( bCaps ) {
        	// Uppercasing happens before the superclass truncates, so the limit counts the
        	// uppercased characters.
        	super.insertString( iOffset, sInsert.toUpperCase(), attrSet );
        }
        else {
        	super.insertString( iOffset, sInsert, attrSet );
        }
    }
}
