package com.bradania.ui;

/** <code>EPDateTimePopup</code> is a text field that checks its
    entry against a mask for a date and time.  It also has a small
    calendar associated with it from which a date can be selected.
    This calendar can be "launched" through a pop-up. */

public class EPDateTimePopup extends EPDTPopup {

	/** Creates a date-time field with default format, "MM/dd/yyyy HH:mm:ss". */
	public EPDateTimePopup() {
		// The format string is handed unchanged to EPDTPopup, which does all masking and date
		// handling.
		this("MM/dd/yyyy HH:mm:ss");
	}

	/** Creates a date-time field with format <code>sFormat</code>. */
	public EPDateTimePopup(String sFormat) {
		super(sFormat);
	}

}
