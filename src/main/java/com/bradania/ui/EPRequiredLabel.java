package com.bradania.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * A Class for Labels that are required.  Provides a Box with the label and
 * the asterick of required on the right.  The asterick is in a larger font
 * than the text of the label, and is shown in red.
 */

public class EPRequiredLabel extends Box {

   private EPLabel label;
   /**
    * Created and styled once, then re-added by every initGUI call, so its red 14-point font
    * survives setText.
    */
   private EPLabel requiredLabel = new EPLabel("*");

   /**
    * Default Constructor.
    *
    * @param sLabelText The text of the label.
    */

   public EPRequiredLabel(String sLabelText) {
      super(BoxLayout.X_AXIS);

      Font font    = requiredLabel.getFont();
      Font newFont = new Font(font.getName(), font.getStyle(), 14);

      requiredLabel.setFont(newFont);
      requiredLabel.setForeground(java.awt.Color.RED);
      initGUI(sLabelText);
   }

   /**
    * Allows users to set the text.
    *
    * @param  sLabelText The new label text.
    */

   public void setText(String sLabelText) {
      initGUI(sLabelText);
   }

   /**
    * Method to initialize GUI.
    *
    * @param  sLabelText The text of the label. 
    */

   private void initGUI(String sLabelText) {

      // clear any previous label components
      removeAll();
      // A fresh label is built on each call; removeAll above has already detached the previous
      // label, so repeated setText calls never stack labels.
      label = new EPLabel(sLabelText);
      add(label);
      add(requiredLabel);
      add(Box.createHorizontalGlue());
   }

}
