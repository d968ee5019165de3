package com.bradania.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

/**
 * Class to create a scrollpane that highlights itself when it has the focus.
 */

public class EPScrollPane extends JScrollPane {

   private Color     cHighlight = EPUI.getHighlight();
   private Rectangle rect       = new Rectangle();

   /**
    * Default constructor.
    */

   public EPScrollPane() {}

   /**
    * General public constructor.
    */

   public EPScrollPane(Component comp) {
      super(comp);
   }

   public EPScrollPane(Component comp, int vertical, int horizontal) {
      super(comp, vertical, horizontal);
   }

   public EPScrollPane(int vert, int horiz) {
      super(vert, horiz);
   }

   public void paint(Graphics g) {
      super.paint(g);

      // The highlight is drawn after super.paint so that it lies on top of the children. It
      // appears only while the scroll pane itself has focus.
      if (hasFocus()) {
         EPUI.paintHighlight(this, g);
      }
   }

}
