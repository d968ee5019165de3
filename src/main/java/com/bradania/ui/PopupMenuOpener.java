package com.bradania.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * This class attached to a component to open a popup menu
 */
public class PopupMenuOpener extends MouseAdapter {
  private JPopupMenu _popup;
  
  /**
   * Constructor
   * @param popup JPopupMenu to open
   */
  public PopupMenuOpener( JPopupMenu popup) {
    _popup = popup;
  }

  /**
   * @param ev MouseEvent
   */
  public void mousePressed(MouseEvent ev) {
    // Some platforms report the popup trigger on press and others on release, so both events are
    // checked.
    testPopup( ev);
  }

  /**
   * @param ev MouseEvent
   */
  public void mouseReleased(MouseEvent ev) {
    testPopup( ev);
  }

  /**
   * Checks whether the popup is visible when the event is the popup trigger.
   * If so, the popup is made visible.
   * @param ev MouseEvent
   */  
  private void testPopup(MouseEvent ev) {
    // The isVisible test keeps a second trigger from reopening a menu that is already showing.
    if (!_popup.isVisible() && ev.isPopupTrigger()) {
      _popup.show(ev.getComponent(), ev.getX(), ev.getY());
    }
  }
}
