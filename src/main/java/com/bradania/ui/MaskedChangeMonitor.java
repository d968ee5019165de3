package com.bradania.ui;

import java.util.ArrayList;

/**
 * Class for change monitor which accepts particular legal sets of characters at
 * particular positions, used for doing insertions, cut/paste, etc.
 * 
 * @see CharacterSet
 */
public abstract class MaskedChangeMonitor extends ChangeMonitor {
    private char[] _cDecor;
    private CharacterSet[] _sets;
    /**
     * Both lookup tables have one extra slot so that the position just past the end still maps.
     * Positions are stored as short.
     */
    private short[] _shDataToDisplay;
    private short[] _shDisplayToData;
    private StringBuffer _buffer = new StringBuffer();
   
    private String _sMask;
    private String _sExample;
    private String _sDefault;
    
    /**
     * Sets the mask to use in this masked monitor.
     * 
     * @param mask The desired mask
     */
    public void setMask(String mask) {
        // An escape character is dropped, and the character after it is kept literally, even if it
        // names a set. A set character becomes DATA and adds its set.
        int d;
        ArrayList sets = new ArrayList();
        char c;
        CharacterSet set;
        char[] decor = new char[mask.length()];
        boolean escaped;

        d = 0;
        escaped = false;
        _sExample = null;
        _sMask = mask;
        for (int i = 0; i < mask.length(); i++) {
            c = mask.charAt(i);
            set = null;

            // Skip escaped characters
            if (escaped) {
                escaped = false;
            }

            // Check for escape character
            else if (isEscapeChar(c)) {
                escaped = true;
                continue;
            }

            // Might be a character set?
            else if ((set = getCharacterSet(c)) != null) {
                c = DATA;
                sets.add(set);
            }

            decor[d++] = c;
        }
    
        // Store decorations
        _cDecor = new char[d];
        // Only the first d entries are kept, because escapes make the display shorter than the
        // mask string.
        while (--d >= 0)
            _cDecor[d] = decor[d];
    
        // Store sets
        _sets = new CharacterSet[sets.size()];
        sets.toArray(_sets);
    
        // Build the data<-->display index lookup tables
        _shDataToDisplay = new short[_sets.length + 1];
        _shDisplayToData = new short[_cDecor.length + 1];
    
        short dataPos = 0;
        short dispPos;
        for (dispPos = 0; dispPos < _cDecor.length; dispPos++) {
            _shDisplayToData[dispPos] = dataPos;
        
            if (_cDecor[dispPos] == DATA)
                _shDataToDisplay[dataPos++] = dispPos;
        }
    
        _shDisplayToData[_cDecor.length] = dataPos;
    
        // The end entry is one past the last data position. With no data positions it stays 0.
        if (dataPos > 0)
            _shDataToDisplay[dataPos] = (short) (_shDataToDisplay[dataPos - 1] + 1);

        // Fix up monitor (in case of truncation or empty)
        boolean complain = false;
        
        // Existing text that no longer fits is truncated or cleared. The new mask is kept, but
        // IllegalArgumentException is still thrown.
        int max = getMaximumDataLength();
        if (getDataTextLength() > max) {
            setRawText(getRawText().substring(0, max));
            complain = true;
        }
    
        if (!approveEdit()) {        
            setRawText("");
            complain = true;
        }
       
        if (complain)
            throw new IllegalArgumentException();
    }
 
    /**
     * Returns the current mask
     * 
     * @return The mask
     */
    public String getMask() {
        return _sMask;
    }
 
    /**
     * Returns the current mask width
     * 
     * @return The mask's width
     */
    public int getMaskWidth() {
        return _cDecor.length;
    }
  
    /* 
     * Overrides ChangeMonitor.replace(), returns true if the attempted change
     * is satisfied within the legal series of wieths
     * 
     * @param change The input change in question
     * @return Whether the change is permitted in the monitor
     */
    public boolean replace(TextChange change) {
        // An empty change at a single point is accepted without touching the monitor.
        if (change.iBegin == change.iEnd && change.getTextLength() == 0)
            return true;
    
        // Check if we have any modifiable text, first
        int textEnd = (change.sText == null) ? -1 : change.sText.length();
    
        // Use the shared buffer
        StringBuffer sb = getBuffer();
    
        // Apply
        boolean inMidDecor = false;
        int fieldPos = change.iBegin;
        boolean allDecor = false;
    
        // If no text, then this is a single-character deletion at a data position
        if (textEnd < 0) {
            // A null-text deletion is only allowed on a data position; literals cannot be deleted.
            if (fieldPos < 0 || _cDecor[fieldPos] != DATA)
                return false;
            change.setup(fieldPos, fieldPos + 1, change.sText);
      
            // Convert this position into a raw text offset
            int textPos = getDataPosition(fieldPos) - 1;

            // Convert the data text position into the next suitable
            // field position before (in reverse) the position
            if (textPos >= 0)
                fieldPos = getDisplayPosition(textPos) + 1;
            else // force the + 1
                fieldPos = getDisplayPosition(textPos + 1);
        } 
    
        // If they have empty text, then this is a pure deletion
        else if (textEnd == 0) {
            // For a pure deletion, the caret snaps to the data position at or after the start.
            fieldPos = getDisplayPosition(getDataPosition(fieldPos));
        } 
    
        // Otherwise walk the inserted text against the mask, keeping data
        // characters and skipping matching decorations
        else {
            // Data positions take the next typed character. A typed literal that matches is
            // consumed. A mismatch jumps to the next data position without consuming the
            // character, so typing "1231" into "@@/@@" fills "12/31".
            allDecor = true;

            // Scan all the characters
            for (int textPos = 0; textPos < textEnd;) {
                char c = change.sText.charAt(textPos);

                // Check for a bad insertion position
                if (fieldPos >= getMaskWidth())
                    return false;

                // Check decors
                int decor = _cDecor[fieldPos];
                if (decor == DATA) {
                    sb.append(c);
                    ++textPos;
                    inMidDecor = false;
                    allDecor = false;
                } 

                else {
                    // Is it a decoration that needs to be skipped?
                    if (c == decor) {
                        inMidDecor = true;
                        ++textPos;
                    } 

                    // Check if we can do a quick fill-up to the next decor, or if we
                    // have hit some garbage
                    else {
                        // After a literal has been typed, a mismatching literal is rejected. For
                        // example, with mask "@@--@@", typing "12-x" fails.
                        if (inMidDecor)
                            return false;

                        for (; fieldPos < _cDecor.length && _cDecor[fieldPos] != DATA; ++fieldPos)
                        ;

                        // Offsets the ++fieldPos below. If no data position remains, the next pass
                        // returns false.
                        --fieldPos;
                    }
                }

                ++fieldPos;
            }
        }
        
        // Insert the generated text
        change.setup(getDataPosition(change.iBegin), getDataPosition(change.iEnd), sb.toString(), fieldPos);
        
        // Determine if we just juggled decorations
        if (allDecor)
            return true;
    
        // If they are not trying to delete anything AND not inserting anything,  
        // then this is a no-op anyway, so disallow.
        if (change.iBegin == change.iEnd && change.sText.length() == 0)
            return false;
        
        // Superclass accepts edit, and the new data's length <= the data max length?
        if (super.replace(change) && getDataTextLength() <= getMaximumDataLength())
            return true;
    
        // No... can't allow that
        return false;
    }
     
    /*
     * Implements ChangeMonitor.getDefaultCharacter(), this is literally the default text,
     * disregarding the mask
     * 
     * @param position The position within the mask
     * @return Character at particular default text position, or if beyond the end
     * of the text, 65535
     */
    public char getDefaultCharacter(int position) {
        // Beyond the default text this returns DATA (0xffff).
        if (_sDefault != null && position < _sDefault.length())
            return _sDefault.charAt(position);
        
        return DATA;
    }

    /*
     * Overrides ChangeMonitor.getText(), returns the mapped data characters
     */ 
    public String getText() {
        int i, n;
        String s;
        StringBuffer sb;
        char c;

        s = getMonitorText();
        // The shared buffer is cleared on each getBuffer call, so each method turns it into a
        // String before calling anything else that uses it.
        sb = getBuffer();
    
        i = 0;
        n = 0;
    
        // Walks the mask until every monitor character has been placed. This assumes the text is
        // no longer than the number of data positions.
        while (n < s.length()) {
            c = _cDecor[i++];
        
            if (c == DATA) {
                c = _sets[n].map(s.charAt(n));
                sb.append(c);
                n++;
            }
        }
    
        return sb.toString();
    }
    
    /*
     * Overrides ChangeMonitor.getFocusText(), returns processed data with exemplar from mask
     */ 
    public String getFocusText() {
        String s;
        char c;
        StringBuffer sb;
        int n, exampleLength;
        
        s = getRawText();
        sb = getBuffer();
        exampleLength = (_sExample != null) ? _sExample.length() : 0;
        n = 0;
        
        for (int i = 0; i < _cDecor.length; i++) {
            c = _cDecor[i];
            if (c == DATA) {
                // Unfilled data positions show the example character, or a space. For example,
                // mask "@@/@@", raw "12" and example "MMDD" give "12/DD".
                if (n < s.length())
                    c = _sets[n].map(s.charAt(n));
                else if (n < exampleLength)
                    c = _sExample.charAt(n);
                else
                    c = ' ';
                
                n++;
            }
            sb.append(c);
        }
        return sb.toString();
    }
    
    /**
     * Utility method to return plain data string without mask characters. Useful for performing comparisons
     * between user data and a mask in order to convert a string into a Calendar, etc. Throws an exception
     * if a mask character (literal) is not found in the expected position.
     * 
     * @param text The text from which the mask characters will be deleted
     * @return The unmasked string based on this mask
     */
    public String deleteMaskCharacters(String text) throws IllegalArgumentException {
        // Text shorter than the mask is accepted and only its prefix is checked. For example,
        // "12/31" against "@@/@@" gives "1231", and "12-31" throws.
        int len = text.length();
        if (len > _cDecor.length)
            throw new IllegalArgumentException("Length of text (" + len + ") > length of mask (" + _cDecor.length + ")");
        
        StringBuffer sb = new StringBuffer(len);

        for (int i = 0; i < len; i++) {
            char mask = _cDecor[i];
            char c = text.charAt(i);
            
            if (mask == DATA)
                sb.append(text.charAt(i));
            else if (mask != c)
                throw new IllegalArgumentException("String character at position " + i + " (" + c + ") " +
                                                   "differs from mask character (" + mask + ")");
        }
        
        return sb.toString();
    }

    /**
     * Overrides ChangeMonitor.getDisplayPosition(), returns the correct position within
     * the mask which represents the characters user data
     * 
     * @param dataPos The data position
     * @return The associated mask position
     */
    public int getDisplayPosition(int dataPos) {
        return _shDataToDisplay[pinPosition(dataPos, getMaximumDataLength())];    
    }
    
    /**
     * Overrides ChangeMonitor.getDataPosition(), returns the correct position within the
     * data (minus mask characters) which represents the characters in user data
     * 
     * @param displayPos The mask position
     * @return The associated data position
     */
    public int getDataPosition(int displayPos) {
        return _shDisplayToData[pinPosition(displayPos, _shDisplayToData.length - 1)];
    }
   
    /**
     * Gets the maximum length of the user data in the mask display
     * 
     * @return The maximum data length
     */
    public int getMaximumDataLength() {
        return _sets.length;
    }

    // Constants
    private static final char DATA = 0xffff;
    private StringBuffer getBuffer() {
        _buffer.setLength(0);    
        return _buffer;
    }

    /**
     * Sets an example text for the mask, which will not be considered user data but
     * instead shown in the data positions not yet filled by the user
     * 
     * @param example The example text
     */
    public void setExampleText(String example) {
        // The example is not checked against the mask; it is read one character per data position.
        _sExample = example;
    }
    
    /**
     * Gets the example text
     * 
     * @return The example text
     * @see #setExampleText
     */
    public String getExampleText() {
        return _sExample;
    }
    
    /**
     * Sets the default text for the mask
     * 
     * @param text The default text
     */
    public void setDefaultText(String text) {
      _sDefault = text;
    }
    
    /**
     * Gets the default mask text
     * 
     * @return The default text
     * @see #setDefaultText
     */
    public String getDefaultText() {
        return _sDefault;
    }

    /**
     * Overrides for ChangeMonitor's approveEdit
     * 
     * @return The status of the approval
     */ 
    public boolean approveEdit() {
        boolean bAccept = true;
    
        String text = getRawText();
        // Empty text is accepted. Text is rejected if it is longer than the number of data
        // positions, or if any character maps to DATA in its position's set.
        for (int i = 0; i < text.length(); i++) {
            if (i >= _sets.length) {
                bAccept = false;
                break;
            }
        
            if (_sets[i].map(text.charAt(i)) == DATA) {
                bAccept = false;
                break;
            }
        }
        
        return bAccept;
    }

    /**
     * Returns if a character is a mask escape character
     * 
     * @param c The character to check
     * @return Whether the character is an escape chracter
     */
    public boolean isEscapeChar(char c) {
        // By default there is no escape character, so every mask character is either a set or a
        // literal.
        return false;
    }
   
    /**
     * Returns the character set for a particular character representing a mask character
     * 
     * @param c The character to check
     * @return The character set associated with the character
     */
    public abstract CharacterSet getCharacterSet(char c);
}
