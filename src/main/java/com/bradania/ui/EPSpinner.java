package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JSpinner;

public class EPSpinner extends JSpinner {

   public static final String sProgram = "EPSpinner";

   /**
    * Default constructor.
    */

   public EPSpinner() {

      // 1.7 times the widest glyph advance, truncated; e.g. an advance of 10 gives 17 pixels.
      int iDesiredTextWidth = (new Double(((double) getFontMetrics(getFont())
                                .getMaxAdvance() * 1.7))).intValue();

      int iDesiredTextHeight = getFontMetrics(getFont()).getHeight();

      // No layout has run yet inside the constructor, so this child's preferred width is used
      // rather than its current width.
      int iButtonWidth = getComponent(0).getPreferredSize().width;

      int iButtonReductionFactor = 2;      // the buttons are huge...you can
                                           // slice the width in half comfortably

      // set the border to nothing

      setBorder(null);

      // update the preferredSize to a well formatted size
      // if this isn't done, then only the first few characters
      // will fit in the box

      setPreferredSize(new Dimension(iDesiredTextWidth + iButtonWidth, iDesiredTextHeight));

      Dimension dimButtonCurrent = super.getComponent(0).getSize();

      // a reduced button size is computed here but not applied
      new Dimension((new Double(dimButtonCurrent.width / iButtonReductionFactor))
         .intValue(), (new Double(dimButtonCurrent.height / iButtonReductionFactor))
         .intValue());

   }

   /**
    * Toggles the first two children, which this class treats as the spin buttons; their order
    * comes from the installed spinner UI.
    */
   public void setButtonsVisible(boolean bButtonsVisible) {
      super.getComponent(0).setVisible(bButtonsVisible);
      super.getComponent(1).setVisible(bButtonsVisible);
   }

   int iLevel;

   // prints the component tree below cmpIn to standard output
   private void getSubComponents(Component cmpIn) {

      StringBuffer sbTabs = new StringBuffer();

      for (int x = 0; x < iLevel; x++) {
         sbTabs.append("  ");
      }

      if (cmpIn instanceof Container) {
         System.out.println(sbTabs.toString() + "Component[" + iLevel + "] = " + cmpIn);

         if (((Container) cmpIn).getComponentCount() > 0) {
            iLevel++;
         }

         for (int x = 0; x < ((Container) cmpIn).getComponentCount(); x++) {
            getSubComponents(((Container) cmpIn).getComponent(x));
         }

      } else {
         System.out.println(sbTabs.toString() + "Component[" + iLevel + "] = " + cmpIn);
      }

   }

   public void setEnabled(boolean bValue) {
      super.setEnabled(bValue);
   }
}
