package com.bradania.ui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * Text field that marks itself with a small raised box in its upper right corner.
 * Each instance gets a numbered name.
 */

public class EPScrollable extends EPTextField {

   /**
    * Shared by all instances and never decremented; the first instance is named EPScrollable1, the
    * next EPScrollable2.
    */
   private static int       iScrollables = 0;
   Rectangle                rectBounds = null;    // filled on first paint

   /**
    * Constructor to make a new EPScrollable, with no text.
    */

   public EPScrollable() {
      this(null, 0);
   }

   /**
    * Constructor, adds number of columns to the EPScrollable, so it may lay itself out.
    *
    * @param iVisLen The length of the text field in columns.
    */

   public EPScrollable(int iVisLen) {
      this(null, iVisLen);
   }

   /**
    * General constructor
    *
    * @param sValue The text value to display in the EPScrollable.
    *
    * @param  iVisLen The Visible length of a EPScrollable.
    */

   public EPScrollable(String sValue, int iVisLen) {
      super(sValue, iVisLen);
      setup();
   }

   private void setup() {
      EPScrollable.iScrollables++;
      this.setName("EPScrollable" + EPScrollable.iScrollables);
   }

   /**
    * Function to paint the EPScrollable, drawing the small raised marker when
    * the field is wide enough.
    *
    * @param  g The graphics context in which to draw.
    */

   public void paint(Graphics g) {
      super.paint(g);

      // getBounds fills the given rectangle, or allocates a new one when it is null, so after the
      // first paint the same object is reused.
      rectBounds = super.getBounds(rectBounds);      // reuse may be faster than allocation

      // The marker is 7 by 4 pixels at x = width - 8; e.g. a width of 100 draws it from x 92 to
      // 98. Widths of 8 or less skip it.
      if (rectBounds.width > 8) {
         g.setColor(SystemColor.control);
         g.fill3DRect(rectBounds.width - 8, 2, 7, 4, true);
      }

   }

}
