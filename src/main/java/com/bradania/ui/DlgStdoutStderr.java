/*
 * Redirects System.out and System.err into two text areas held in a single shared dialog with
 * Stdout and Stderr tabs. beginCapture builds the dialog on its first use, saves the original
 * streams once, wraps each text area in a MyOutputStream inside an autoflushing PrintStream, and
 * installs both wrappers. endCapture puts the saved streams back. All state is static, so every
 * caller shares one dialog and one pair of streams. The Capture check box switches between the two
 * calls, while Done, Clear and closing the window only hide the dialog or empty its text.
 */
package com.bradania.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/** This captures output so the user can see what is printed to the out/err
  * streams and delivers it in a viewable format in a tabbed dialog box.
  */
public class DlgStdoutStderr {

   /** DlgStdoutStderr's private class level variables. */
   private static JTextArea txtaLeft;
   private static JTextArea txtaRight;
   private static JCheckBox chkCapture;

   private static JDialog dlgThis=null;
   private static PrintStream psDefaultStdout=null;
   private static PrintStream psDefaultStderr=null;
   private static PrintStream psMyStdout=null;
   private static PrintStream psMyStderr=null;
   /**
    * Records whether the wrapper streams are installed; the check box listener reads it to choose
    * between beginCapture and endCapture.
    */
   private static boolean bDoCapture=false;

   private DlgStdoutStderr() { }

   public static void beginCapture() {
      initDialog();
      // The originals are saved only on the first call, so a later beginCapture after endCapture
      // reuses the same wrappers and never saves the wrappers as the originals.
      if (psDefaultStdout == null) {
         psDefaultStdout  = System.out;
         psDefaultStderr  = System.err;
         try {
            // Autoflush is on, so each println reaches the text area at once instead of waiting in
            // a buffer.
            psMyStdout = new PrintStream(new MyOutputStream(txtaLeft), true);
            psMyStderr = new PrintStream(new MyOutputStream(txtaRight), true);
         } catch(Exception ex) {
            endCapture();
            ex.printStackTrace();
         }
      }
      // This runs on every call, even when the streams were created earlier, so capture can be
      // turned back on after endCapture.
      System.setOut(psMyStdout);
      System.setErr(psMyStderr);
      bDoCapture = true;
      chkCapture.setSelected(true);
   }


   public static void endCapture() {
      System.setOut(psDefaultStdout);
      System.setErr(psDefaultStderr);
      bDoCapture = false;
      chkCapture.setSelected(false);
   }


   /** Set visibility of the output dialog. */
   public static void setVisible(boolean bVal) {
      // Showing builds the dialog first if needed; hiding goes straight to dlgThis.
      if(bVal) initDialog();
      dlgThis.setVisible(bVal);
   }


   /** Initializes the out/err capture dialog. */
   private static void initDialog() {

      if( dlgThis == null ) {
         // A new unseen JFrame owns the dialog. It is created only once, because this block runs
         // only while dlgThis is null.
         dlgThis = new JDialog(new JFrame(), "Output Log", false);

         // Closing is handled by WinL_this, which hides the dialog so that it and its text stay
         // around for the next setVisible(true).
         dlgThis.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
         dlgThis.getContentPane().setLayout(new BorderLayout());

         JScrollPane scrlpaneLeft = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
         txtaLeft       = new JTextArea(10,20);
         txtaLeft.setFont(new Font("Monospaced", Font.PLAIN, 12));

         scrlpaneLeft.getViewport().add(txtaLeft);
         JScrollPane scrlpaneRight = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                     JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
         txtaRight      = new JTextArea(10,20);
         txtaRight.setFont(new Font("Monospaced", Font.PLAIN, 12));

         scrlpaneRight.getViewport().add(txtaRight);
         JTabbedPane tabbedpane = new JTabbedPane(JTabbedPane.TOP);
         tabbedpane.addTab("Stdout", null, scrlpaneLeft);
         tabbedpane.addTab("Stderr", null, scrlpaneRight);
         dlgThis.getContentPane().add(tabbedpane, BorderLayout.CENTER);

         JButton btnDone;
         JButton btnClear;
         JPanel pnl = new JPanel();
         pnl.add(btnDone  = new JButton("Done"));
         pnl.add(btnClear = new JButton("Clear"));
         pnl.add(chkCapture = new JCheckBox("Capture"));

         dlgThis.getContentPane().add(pnl, "South");
         dlgThis.addWindowListener(new WinL_this());
         btnDone.addActionListener(new ActL_btnDone());
         btnClear.addActionListener(new ActL_btnClear());
         // An action listener, so keyboard and mouse toggles both reach it. beginCapture and
         // endCapture then set the box to match bDoCapture.
         chkCapture.addActionListener(new ActL_chkCapture());
         dlgThis.setSize(300, 200);
         dlgThis.setResizable(true);
      }
   }


   // Listeners
   private static class WinL_this extends WindowAdapter {
      public void windowClosing(WindowEvent e) { dlgThis.setVisible(false); }
   }

   private static class ActL_btnDone implements ActionListener {
      public void actionPerformed(ActionEvent e)  { dlgThis.setVisible(false); }
   }

   private static class ActL_btnClear implements ActionListener {
      public void actionPerformed(ActionEvent e) {
         // Setting null text empties each area.
         txtaLeft.setText(null);
         txtaRight.setText(null);
      }
   }

   private static class ActL_chkCapture implements ActionListener {
      public void actionPerformed(ActionEvent e) {
         // beginCapture and endCapture set the box to match the new state themselves.
         if(bDoCapture) endCapture();
         else           beginCapture();
      }
   }

   private static class MyOutputStream extends OutputStream {
      JTextArea txta;

      public MyOutputStream(JTextArea txta) {
         this.txta = txta;
      }

      /**
       * The bytes are decoded with the platform default charset and appended at the end of the
       * area.
       */
      public void write(byte[] b,int off,int len) throws IOException{
         String s = new String(b,off,len);
         txta.append(s);
      }

      public void write(byte[] b) throws IOException { }
      public void write(int b) throws IOException { }
   }
}
