package com.bradania.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Class DecimalDocument
 * Used on JTextField objects where a decimal numeric must be typed.  This class
 * allows the digits 0 - 9 along with a decimal point '.' and a comma ',' to be typed.
 */
public class DecimalDocument extends PlainDocument {
	boolean bAllowNegative = true; 
	
    public DecimalDocument() {
        super();
    }

    @Override
    public void insertString( int offs, String text, AttributeSet attrs ) throws BadLocationException
    {
        StringBuffer sbChars = new StringBuffer( text );
        
        char cAt;
        // Walks backwards so that deleting index i - 1 does not shift characters that are still
        // unchecked.
        for( int i = sbChars.length(); i > 0; i-- ) {
            cAt = sbChars.charAt( i - 1 );
            // Each character is checked on its own, not its position or count, so input such as
            // "1.2.3" or "1-2" is kept as typed.
            if( !( Character.isDigit( cAt ) || cAt == ',' || cAt == '.' || ( cAt == '-' && bAllowNegative ) ) ) {
                sbChars.deleteCharAt( i - 1 );
            }
        }
        // If every character was filtered out, nothing is inserted.
        if( sbChars.length() > 0 ) {
            super.insertString( offs, sbChars.toString(), attrs );
        }
    }
    
    /**
     * Affects later inserts only; a '-' already in the document stays.
     */
    public void setAllowNegative( boolean bAllowNegative ) {
    	this.bAllowNegative = bAllowNegative;
    }
    
    public boolean isAllowNegative() {
    	return bAllowNegative;
    }
}
