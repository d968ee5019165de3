package com.bradania.ui;

import java.awt.Color;

/** An <code>EPField</code> is an <code>EPComponent</code> that supports
    highlighting. See the {@link com.bradania.ui.EPTextField} and {@link
    com.bradania.ui.EPTextArea} classes for more information. */

public interface EPField extends EPComponent {

    /** Sets the color of the highlighting around the field. */

    public void setHighlightColor(Color c);

    /** Sets the thickness of the highlighting around the field. */

    public void setHighlightThickness(int iPixels);

    /** Retrieves the highlighting color. */

    public Color getHighlightColor();

    /** Specifies whether the field has an erroneous value. If so, the
	field is shown with highlighting. */

    public void setError(boolean bError);

    /** Indicates whether the field has an erroneous value. */

    public boolean hasError();

}
