package com.bradania.text;

import com.bradania.lang.Str;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Class NumericDocument
 * Used on JTextField objects where numerics (and numerics only) must be typed
 * Also can define the maximum number of digits that can be used.
 *
 */
public class NumericDocument extends MaximumLengthDocument {
    
    public NumericDocument() {
        this( -1 );
    }

    public NumericDocument( int iLen ) {
        super( iLen );
    }
    
    /**
     * Same as setMaxLength; -1 means no limit.
     */
    public void setMaxChars( int iLen ) {
        super.setMaxLength( iLen );
    }

    public int getMaxChars() {
        return getMaxLength();
    }
    
    @Override
    public void insertString( int iOffset, String sInsert, AttributeSet attrSet ) throws BadLocationException {
        // Null is ignored before filtering.
        if( sInsert == null ) return;
        // The length limit in the parent counts the filtered text, not the raw input.
        String sNumerics = Str.retainChars( sInsert, "0123456789" );
        super.insertString( iOffset, sNumerics, attrSet );
    }
}
