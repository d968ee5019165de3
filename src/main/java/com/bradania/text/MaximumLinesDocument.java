package com.bradania.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * The length limit stays at -1 (unlimited) because super() is used. Lines are not counted here.
 */
public class MaximumLinesDocument extends MaximumLengthDocument {
    private int maxNoOfLines;  // maximum number of lines allowed
    /**
     * Never counted by this class; it changes only through setTotalLines, so callers must keep it
     * current.
     */
    private int totalLines = 0;

    /**
     * Leaves maxNoOfLines at 0, so inserts are accepted only while totalLines is 0.
     */
    public MaximumLinesDocument() {
        super();
    }

    public MaximumLinesDocument(int theMaxNoOfLines) {
        super();
        maxNoOfLines = theMaxNoOfLines;
    }
    
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if( str == null ) return;

        // Inserts pass while totalLines is at most the maximum, including when equal. The inserted
        // text is not checked for line breaks.
        if( totalLines <= maxNoOfLines ) {
            super.insertString( offs, str, a );
        }
    }

    /**
     * @return Returns the maxNoOfLines.
     */
    public int getMaxNoOfLines() {
        return maxNoOfLines;
    }
    /**
     * @param maxNoOfLines The maxNoOfLines to set.
     */
    public void setMaxNoOfLines(int maxNoOfLines) {
        this.maxNoOfLines = maxNoOfLines;
    }

    /**
     * @return Returns the totalLines.
     */
    public int getTotalLines() {
        return totalLines;
    }
    /**
     * @param totalLines The totalLines to set.
     */
    public void setTotalLines(int totalLines) {
        this.totalLines = totalLines;
    }
}
