package com.bradania.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * Produces a Horizontal Box with a disclaimer about Required Fields (ie: '* Required Field').
 * The '*' is placed directly next to text for readability, and it is formatted with a point
 * size larger than the rest of the text.
 */

public class EPRequiredFieldDisclaimer extends Box {

   /**
    * Default Constructor.
    */

   public EPRequiredFieldDisclaimer() {
      // Horizontal box, so the asterisk, the text and the trailing glue are laid out left to right
      // in the order they are added.
      super(BoxLayout.X_AXIS);
      EPLabel asterick = new EPLabel("*");
      Font     font    = asterick.getFont();
      // Keeps the inherited font name and style and changes only the size, to 14 points, so the
      // asterisk stands out from the text.
      Font     newFont = new Font(font.getName(), font.getStyle(), 14);

      asterick.setFont(newFont);
      asterick.setForeground(java.awt.Color.RED);

      EPLabel text = new EPLabel("- Required Field.");

      add(asterick);
      add(text);
      // The glue takes up any extra width, so the asterisk and text stay packed against the left
      // edge.
      add(Box.createHorizontalGlue());
   }

}
