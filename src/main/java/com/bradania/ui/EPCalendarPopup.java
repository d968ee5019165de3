package com.bradania.ui;

/**
 * A calendar popup; all of its behaviour comes from EPDateTimePopup.
 *
 * @see EPDateTimePopup
 */
public class EPCalendarPopup extends EPDateTimePopup
{
}
