package com.bradania.ui;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse and key listener that routes popup triggers to a single callback.  A popup
 * trigger is either the platform's mouse popup gesture (on press or release) or the
 * F12 key on an enabled component.  Extend this class and override
 * popupTriggered(InputEvent) to react to the trigger, for example:
 *
 *     table.addMouseListener(new ScrollQuery());
 *     table.addKeyListener(new ScrollQuery());
 *
 * where ScrollQuery extends EPScrollAdapter.
 */

public abstract class EPScrollAdapter extends MouseAdapter implements KeyListener {

   /**
    * Callback to determine if the MousePressed is the popup trigger.
    *
    * @param me The triggered mouse event.
    */

   public void mousePressed(MouseEvent me) {

      // Platforms differ on whether the popup gesture arrives on press or on release, so both
      // mousePressed and mouseReleased check. Consuming the event lets later listeners that test
      // isConsumed skip it.
      if (me.isPopupTrigger()) {
         me.consume();
         popupTriggered(me);
      }
   }

   /**
    * Callback to determine if the MouseReleased is the popup trigger.
    *
    * @param me The triggered mouse event.
    */

   public void mouseReleased(MouseEvent me) {

      if (me.isPopupTrigger()) {
         me.consume();
         popupTriggered(me);
      }
   }

   /**
    * Process key pressed event.
    */

   public void keyPressed(KeyEvent ev) {

      // F12 is ignored while the source component is disabled, and the event is not consumed. The
      // source is cast to Component, so this listener may only be added to AWT components.
      if ((ev.getKeyCode() == KeyEvent.VK_F12)
            && (((java.awt.Component) ev.getSource()).isEnabled() == true)) {
         popupTriggered(ev);
      }
   }

   /**
    * Necessary to satisfy KeyListener, but unused.
    */

   public void keyTyped(KeyEvent ev) {}

   /**
    * Necessary to satisfy KeyListener, but unused.
    */

   public void keyReleased(KeyEvent ev) {}

   /**
    * When popup trigger occurs from the MousePressed or MouseReleased, then it is
    * fielded here and passed on to the general popup callback.
    *
    * @param me The triggered mouse event.
    */

   public void popupTriggered(MouseEvent me) {
      // The cast selects the InputEvent overload; without it, this call would resolve to this same
      // method and recurse forever.
      popupTriggered((InputEvent) me);
   }

   /**
    * General event callback for popup trigger, may be because of a MousePressed,
    * MouseReleased, or KeyPressed (F12).
    *
    * @param inev The triggering input event.
    */

   public void popupTriggered(InputEvent inev) {}

}
