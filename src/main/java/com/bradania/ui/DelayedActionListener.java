package com.bradania.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** If an action should occur after a listener is called, using this will cause
 * the method call to happen later on the event dispatch thread, after the
 * currently pending events have been processed. */
public abstract class DelayedActionListener
      implements ActionListener, Runnable {

   private ActionEvent _event;

   /**
    * Further events that arrive before run executes are dropped. Only the first one reaches
    * delayedActionPerformed.
    */
   public synchronized void actionPerformed(ActionEvent ev) {
      // Only the first event is kept until the delayed call has run
      if (_event == null) {
         _event = ev;
         SwingUtilities.invokeLater(this);
      }
   }

   public void run() {
      delayedActionPerformed(_event);
      // Cleared after the call, so an event during delayedActionPerformed is dropped and a later
      // one schedules a new run.
      _event = null;
   }

   public abstract void delayedActionPerformed(ActionEvent event);

}
