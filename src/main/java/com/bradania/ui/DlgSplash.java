package com.bradania.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JLabel;

/** The Splash screen. */
public class DlgSplash extends JDialog {
   Toolkit toolKit = Toolkit.getDefaultToolkit();
   Dimension dimension = toolKit.getScreenSize();
   JLabel lblLoad = new JLabel("", JLabel.CENTER);
   Font fnt = new Font(lblLoad.getFont().getName(), lblLoad.getFont().getStyle(), lblLoad.getFont().getSize() + 5);
   FontMetrics fntMet = getFontMetrics(fnt);
   String szText = "";
   /**
    * Starting size. sizeAdjust only ever grows it, never shrinks it.
    */
   int iW = 400;
   int iH = 60;
   boolean bReset = true;

   /** Constructor. */
   public DlgSplash(String szText) {

      // Swing's shared unseen Frame is the owner, so no Frame is left behind per splash. The dialog
      // is non-modal, so the constructor returns while it is still showing.
      super((Frame) null, "Loading", false);
      this.szText = szText;
      lblLoad.setFont(fnt);
      getContentPane().add(lblLoad);
      sizeAdjust();
      setVisible(true);
   }


   public DlgSplash()
   {
      this("");
   }


   /** set the displayed message. */
   public void setMessage(String szText) {
      this.szText = szText;
      sizeAdjust();
   }

   public String getMessage() {
	  // Same as the text passed to setMessage, because sizeAdjust copies it into the label.
	  return lblLoad.getText();
   }

   /**return the screen size. */
   public Dimension getScreenSize() {

      return dimension;
   }


   private void sizeAdjust() {
      int iTmp = fntMet.stringWidth(szText);
      if(iTmp > iW) {
         iW = iTmp;
         bReset = true;
      }
      iTmp = fntMet.getHeight();
      if(iTmp > iH) {
         iH = iTmp;
         bReset = true;
      }

      if(bReset) {
         // Starts with bReset true, so the first call gives 410 by 70. Each later growth sets the
         // size to the text size plus 10.
         iW +=10;
         iH +=10;
         setSize(iW, iH);
         // Centered on the screen size read when the dialog was built.
         setLocation((dimension.width - iW) / 2, (dimension.height - iH) / 2);
         bReset = false;
      }
      lblLoad.setText(szText);

   }
}
