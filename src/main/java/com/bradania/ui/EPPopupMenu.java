package com.bradania.ui;

import javax.swing.JPopupMenu;

/**
 * The popup menu the EP controls show, such as JCalendarField's calendar.
 */
public class EPPopupMenu extends JPopupMenu
{
}
