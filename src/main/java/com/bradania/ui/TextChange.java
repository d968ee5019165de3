package com.bradania.ui;

/**
 * A text component change in both pre- and post-editing perspectives where appropriate.
 */
public class TextChange {

    /** The lowest position affected. */
    public int    iBegin;

    /** The position one past the highest affected position. */
    public int    iEnd;

    /**
     * The string to replace removed text, or null.
     */
    public String sText;

    /** The container's text caret after the change is applied. */
    public int    iInsertion;

    /* Construction */

    public TextChange() {
        // An empty change at position 0 with the caret at 0.
        setup(0, 0, "");
    }

    public TextChange(int iBegin, int iEnd, String sText) {
        setup(iBegin, iEnd, sText);
    }

    public TextChange(int iBegin, int iEnd, String sText, int iInsertion) {
        setup(iBegin, iEnd, sText, iInsertion);
    }

    /**
     * The text is shared rather than copied, which is enough because String is immutable.
     */
    public TextChange(TextChange source) {
        iBegin = source.iBegin;
        iEnd = source.iEnd;
        sText = source.sText;
        iInsertion = source.iInsertion;
    }

    /* Public */

    public TextChange setup(int iBegin, int iEnd, String sText) {
        // By default the caret ends just after the inserted text. Begin 4 with text "ab" gives 6.
        // A null text counts as length 0, so the caret stays at iBegin.
        return setup(iBegin, iEnd, sText, iBegin + (sText != null ? sText.length() : 0));
    }

    public TextChange setup(int iBegin, int iEnd, String sText, int iInsertion) {
        this.iBegin = iBegin;
        this.iEnd = iEnd;
        this.sText = sText;
        this.iInsertion = iInsertion;
        return this;
    }

    /** @return The length of {@link #sText} or zero for null. */
    public int getTextLength() {
        return sText != null ? sText.length() : 0;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + iBegin + "," + iEnd + ",'" + sText + "'," + iInsertion + "]";
    }
}
