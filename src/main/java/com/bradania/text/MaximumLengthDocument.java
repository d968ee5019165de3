package com.bradania.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Class MaximumLengthDocument
 * @see javax.swing.text.PlainDocument
 * Use this class to limit the number of characters that can be typed into a JTextField
 *
 */
public class MaximumLengthDocument extends PlainDocument {
    /**
     * -1 means unlimited. Any other value is enforced: 0 or any other negative number lets no text
     * in at all.
     */
    private int iMaxLen = -1;  // maximum number of characters allowed

    public MaximumLengthDocument() {
        super();
    }

    /**
     * Method MaximumLengthDocument.
     * @param iLen  maximum number of characters allowed to be typed into the document
     */
    public MaximumLengthDocument( int iLen ) {
        super();
        setMaxLength( iLen );
    }

    /**
     * Method setMaxLength.
     * @param iLen  maximum number of characters allowed to be typed into the document
     */
    public void setMaxLength( int iLen ) {
        // Lowering the limit does not trim text already in the document.
        iMaxLen = iLen;
    }

    /**
     * Method getMaxLength.
     * @return int  the maximum number of characters allowed to be typed into the document
     */
    public int getMaxLength() {
        return iMaxLen;
    }

    /** Method insertString.
     * @see javax.swing.text.PlainDocument#insertString(int, String, AttributeSet)
     */
    @Override
    public void insertString( int iOffset, String sInsert, AttributeSet attrSet ) throws BadLocationException {
        if( sInsert == null ) return;

        int iCurrentLen = getLength();     // length of current string in document
        int iMaxLen = getMaxLength();      // maximum length of the document
        int iNewLen = sInsert.length();    // length of string to be inserted

        // Example: with a limit of 10 and 8 characters present, inserting "abcd" adds only "ab"
        // and drops the rest.
        if( iMaxLen != -1 && ( iCurrentLen + iNewLen ) > iMaxLen ) {
            // If the document is already full, nothing is inserted.
            if( iCurrentLen < iMaxLen ) {
                super.insertString( iOffset, sInsert.substring( 0, iMaxLen - iCurrentLen ), attrSet );
            }
            return;  // Remaining characters do not fit.
        }
        super.insertString( iOffset, sInsert, attrSet );
    }
}
