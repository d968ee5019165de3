package com.bradania.ui;

import java.awt.event.FocusEvent;

/** Required by FocusEventRelay. This interface
  * is implemented by components that broadcast
  * FocusListener events.
  */
public interface FocusEventFirer {
    /** Fire a focus event. This call should cause all
      * FocusListeners registered with the implementing
      * component to be notified.
      */
    void fireFocusEvent(FocusEvent e);
}
