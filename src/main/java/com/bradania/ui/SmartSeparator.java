package com.bradania.ui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JSeparator;

/**
* Smart Separator is a separator whose visibility follows the visibility
* of the components registered with it:
* <ul>Consider a seperator named "sep1" and two registered components "cmp1"
* and "cmp2".
*<li>If both the registered components are invisible, The separator should be 
* invisible.<li>If atleast one of the registered components are visible,
* then the seperator should be visible. 
*/
public class SmartSeparator
                      extends JSeparator
                          implements ComponentListener {

  private int iVisibles=0;

  public SmartSeparator() {
    // Hidden until the first visible component is registered.
    setVisible(false);
  }

  /**
  * Method to register the components and add itself as a listner
  */
  public void addWatchVisible(JComponent cmp) {
    cmp.addComponentListener(this);
    // Only a component that is visible at registration is counted.
    if (!cmp.isVisible())
      return;
    iVisibles++;
    if (iVisibles ==1)
      setVisible(true);
  }

  /**
  * Ignored.
  */
  public void componentMoved(ComponentEvent ce) { }

  /**
  * Ignored.
  */
  public void componentResized(ComponentEvent ce) { }

  /**
  * Hides the separator when no registered component is visible.
  */
  public void componentHidden(ComponentEvent ce) {
    // The separator hides only when the count reaches exactly zero.
    iVisibles--;
    if(iVisibles==0)
      setVisible(false);
  }

  /**
  * Shows the separator when a registered component becomes visible.
  */
  public void componentShown(ComponentEvent ce) {
    iVisibles++;
    if (iVisibles !=0)
      setVisible(true);
  }

}
