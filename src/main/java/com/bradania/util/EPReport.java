/*
 * Builds a report through a subclass's createReport and sends it to a printer, a preview window or
 * a PDF. printReport runs createReport on the calling thread while the event thread shows a
 * modeless progress dialog. When a server connection and report id are given, the dialog has a
 * cancel button: a confirmed cancel closes the server report and interrupts the calling thread,
 * and the report is then not printed. The class also caches the jar's version string, offers
 * deserialization helpers and has empty methods with SAX callback signatures.
 */
package com.bradania.util;

import com.bradania.report.EPDefaultTableLens;
import com.bradania.report.EPPrintController;
import com.bradania.report.TableLensDisposer;
import com.bradania.rmi.EPReportInterface;
import com.bradania.ui.EPSubpanel;
import com.bradania.ui.EPUI;

import inetsoft.report.ReportSheet;
import inetsoft.report.StyleSheet;
import inetsoft.report.lens.DefaultTableLens;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.jar.Manifest;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.xml.sax.Locator;

/**
 * Abstract EPReport class implemented by each of the report-specific classes.
 * Override createReport to assemble the desired inetsoft report object.
 */
public abstract class EPReport {
	
	public static final String INTERNAL_USE = "CONFIDENTIAL INFORMATION - FOR INTERNAL USE ONLY";
	/**
	 * Template text whose braced fields pair a D or T marker with a date or time pattern; nothing
	 * in this class fills them in.
	 */
	public static final String COPYRIGHT = "Copyright Entertainment Partners, {D,MM/dd/yyyy} {T,hh:mm:ss aa}";
	
	/*
	 * Formatting conventions.
	 */
	private static String VERSION = null;
    /**
     * These fonts are public and not final, so a change made anywhere applies to every report that
     * reads them afterward.
     */
    public static Font FONT_TITLE = new Font("Dialog", Font.PLAIN, 12);
    public static Font FONT_TITLE_BOLD = new Font("Dialog", Font.BOLD, 12);
    public static Font FONT_HEADER = new Font("Dialog", Font.BOLD, 8);
    public static Font FONT_MONO = new Font("Monospaced", Font.PLAIN, 7);
    public static Font FONT_MONO_BOLD = new Font("Monospaced", Font.BOLD, 7);
    public static final Font FONT_FOOTER = new Font("Serif", Font.PLAIN, 6);
    public static SimpleDateFormat FORMAT_MMDDYYYY = new SimpleDateFormat("MM/dd/yyyy");
    
    /*
     * Components of the report's structure.
     */
    protected EPPreviewer2D previewer = null;
    protected ReportSheet layout;
    protected DefaultTableLens det = null;
    /**
     * Turns on the stderr output of dout; false by default.
     */
    protected boolean bDebug = false;
    protected Color colorGreenBar = new Color(218, 254, 219);
    protected boolean bInterrupted = false;
    
    /*
     * Report output destinations.
     */
    public static int iPREVIEWER_PREVIEW = 0; // Display the report in a Preview window
    /**
     * These values are passed unchanged to EPPrintController.print as iPrintType; this class never
     * branches on them itself.
     */
    public static int iPREVIEWER_PRINT_ONLY = 1; // Only print the report, don't display a preview window
    public static int iPREVIEWER_PDF_ONLY = 2; // Only create as PDF
    public static int iPRINT_NO_DIALOG = 3; // Print without showing printer selection dialog
    
    /**
     * Kept at 0 or 1 by setOrientation and passed to the print controller; starts at 0.
     */
    private int iOrientation = 0;
    
    /**
     * Returns the Specification-Version from the manifest of the jar containing the given class,
     * or "DEVELOPMENT" if it cannot be determined. The result is cached.
     */
    public static String getVersion(Class cls) {
        // VERSION is static, so only the first call's class argument counts; later calls return
        // the cached value whatever class they pass.
        if (VERSION == null) {
            try {
                String sClassName = cls.getName();
                // Turns a class name such as com.x.Y into the resource path /com/x/Y.class.
                sClassName = sClassName.replaceAll("\\.", "/");
                URL urlToClass = cls.getResource("/" + sClassName + ".class");
                
                if (urlToClass != null) {
                    String pathToThisClass = urlToClass.toString();
                    // For a class loaded from a jar the URL looks like
                    // jar:file:/a/app.jar!/com/x/Y.class, and the text up to and including the
                    // last '!' yields jar:file:/a/app.jar!/META-INF/MANIFEST.MF. A class loaded
                    // from a plain directory has no '!', so VERSION stays null.
                    int idx = pathToThisClass.lastIndexOf("!");
                    
                    if (idx != -1) {
                        String manifestPath = pathToThisClass.substring(0, idx + 1) + "/META-INF/MANIFEST.MF";
                        InputStream manifestStream = new URL(manifestPath).openStream();
                        try {
                            Manifest manifest = new Manifest(manifestStream);
                            // getValue returns null when the manifest lacks this attribute, which
                            // leads to the fallback below.
                            VERSION = manifest.getMainAttributes().getValue("Specification-Version");
                        } finally {
                            manifestStream.close();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is only printed; the method then falls back to DEVELOPMENT rather
                // than throwing.
                e.printStackTrace();
            }
            
            if (VERSION == null) {
                VERSION = "DEVELOPMENT";
            }
        }
        return VERSION; 
    }
    
    /**
     * Set report's orientation (0 or 1; other values are ignored).
     * If you need to do this, call this method before calling printReport.
     */
    public void setOrientation(int iOrientation) {
        // Any value other than 0 or 1 is ignored and leaves the current orientation as it was.
        if ((iOrientation == 0) || (iOrientation == 1)) {
            this.iOrientation = iOrientation;
        }
    }
    
    /**
     * Get report's orientation.
     */
    public int getOrientation() {
        return iOrientation;
    }
    
    /**
     * Set report busy on the associated previewer.
     */
    public void setReportBusy(boolean bState) {
        // Needs a previewer from a completed printReport; before that, or after a cancelled run,
        // previewer is null.
        previewer.setReportBusy(bState);
    }
    
	/**
	* Prints the values in the report onto a two-dimensional grid or pdf file.
	*/
    public void printReport(int iPrintType, String sReportName, String sPrinterName, int iNumCopies)
    throws PrinterException {
        // A null server and an id of -1 turn off cancel support, so the dialog has no cancel
        // button.
        printReport(iPrintType, sReportName, sPrinterName, iNumCopies, null, -1L);
    }
    
	/**
	* Prints the values in the report onto a two-dimensional grid or pdf file.
     * @param iPrintType - one of the following: EPReport.iPREVIEWER_PREVIEW,
     *                                       EPReport.iPREVIEWER_PRINT_ONLY,
     *                                       EPReport.iPREVIEWER_PDF_ONLY,
     *                                       EPReport.iPRINT_NO_DIALOG
     * @param sReportName - report name
     * @param sPrinterName - printing device
     * @param iNumCopies
     * @param svrReport - connection to reporting server
     * @param lReportID - id of report connection on reporting server (the cancel button
     *                    is not shown if svrReport is null or lReportID is negative).
	*/
    public void printReport(int iPrintType, String sReportName, String sPrinterName, int iNumCopies,
    EPReportInterface svrReport, long lReportID)
    throws PrinterException {
        ReportSheet report = null;
        
        JProgressBar progress = new JProgressBar(0, 100);
        // Has no owner and is modeless (false), so printReport goes on to run createReport while
        // the dialog is on screen.
        final JDialog dialog = new JDialog((Frame) null, "Creating " + sReportName + "...", false);
        // The cancel button is offered only when both a server connection and a non-negative
        // report id are given.
        final boolean bSupportCancel = (svrReport != null) && (lReportID >= 0);
        // The thread that calls printReport also runs createReport; a confirmed cancel interrupts
        // this thread.
        final Thread thrWorker = Thread.currentThread();
        final JButton btnCancel = new JButton("cancel");
        final JOptionPane confirmCancelPane = new JOptionPane("Are you sure you want to cancel this report?",
            JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
        // Created in advance and owned by the progress dialog, so the button listener only has to
        // show it.
        final JDialog confirmCancelDlg = confirmCancelPane.createDialog(dialog, "Confirm Cancel");
        
        try {
            EPSubpanel panel = new EPSubpanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            panel.setBorder(BorderFactory.createEmptyBorder(2,2,2,0));
            panel.add(progress);
            dialog.getContentPane().add(panel);
            dialog.setResizable(false);
            // Indeterminate, because createReport gives no progress figures.
            progress.setIndeterminate(true);
            
            btnCancel.setAlignmentX(.5f);
            btnCancel.setMargin(new Insets(2,2,2,2));
            btnCancel.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Disabling the button stops a second confirmation from opening while one
                        // is already waiting for an answer.
                        btnCancel.setEnabled(false);
                        btnCancel.setText("cancelling...");
                        confirmCancelDlg.setVisible(true);
                    }
                }
            );
            
            confirmCancelPane.addPropertyChangeListener(
                new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        // Property changes fire for many properties; a null or UNINITIALIZED_VALUE
                        // value means no answer has been picked yet, so the event is ignored.
                        if (((confirmCancelPane.getValue()) != null) &&
                            !(confirmCancelPane.getValue()).equals(JOptionPane.UNINITIALIZED_VALUE)) {
                            
                            // The pane's value is the index of the chosen option, and YES_OPTION
                            // is 0, so an autoboxed 0 means the user confirmed the cancel.
                            if ((confirmCancelPane.getValue()).equals(0)) {
                                dialog.setTitle("Cancelling " + sReportName + "... this may take a few moments");
                                
                                try {
                                    // The server report is closed before the worker is
                                    // interrupted. The interrupt flag is checked after
                                    // createReport returns, and a set flag skips printing.
                                    svrReport.closeReport(lReportID);
                                    thrWorker.interrupt();
                                    confirmCancelDlg.setVisible(false);
                                } catch (RemoteException ex) {
                                    // If the remote close fails, the worker is not interrupted and
                                    // the confirmation stays open with the button still disabled.
                                    EPUI.showException(ex, "EPReport", "ERROR: Could not cancel server request.");
                                }
                            } else {
                                // Any answer other than yes brings back an active cancel button
                                // labelled cancel.
                                btnCancel.setEnabled(true);
                                btnCancel.setText("cancel");
                                confirmCancelDlg.setVisible(false);
                            }
                        }
                        // Resetting the value lets the same answer register as a change next time.
                        // The reset fires one more property event, which the guard above ignores.
                        confirmCancelPane.setValue(JOptionPane.UNINITIALIZED_VALUE);
                    }
                }
            );
            
            // With DO_NOTHING_ON_CLOSE and listeners that do nothing, the title-bar close does
            // nothing; only the finally block hides and disposes the dialog.
            dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            dialog.addWindowListener(new WindowListener() {
                public void windowClosing(WindowEvent e) {}
                public void windowDeactivated(WindowEvent e) {}
                public void windowActivated(WindowEvent e) {}
                public void windowClosed(WindowEvent e) {}
                public void windowDeiconified(WindowEvent e) {}
                public void windowIconified(WindowEvent e) {}
                public void windowOpened(WindowEvent e) {}
            });
            
            // The close box is disabled here too, so the user has to pick yes or no.
            confirmCancelDlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            confirmCancelDlg.addWindowListener(new WindowListener() {
                public void windowClosing(WindowEvent e) {}
                public void windowDeactivated(WindowEvent e) {}
                public void windowActivated(WindowEvent e) {}
                public void windowClosed(WindowEvent e) {}
                public void windowDeiconified(WindowEvent e) {}
                public void windowIconified(WindowEvent e) {}
                public void windowOpened(WindowEvent e) {}
            });
            
            // The dialog is 70 pixels tall when it has the cancel button and 45 without it; see
            // the size set below.
            if (bSupportCancel) {
                panel.add(btnCancel);
            }
            
            // The dialog is shown later on the event thread, and printReport does not wait for it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    dialog.setSize(400, bSupportCancel ? 70 : 45);
                    EPUI.center(dialog);
                    dialog.setVisible(true);
                    dialog.toFront();
                }
            });
            
            try {
                // Runs on the calling thread; after a cancel it may end early, and that is handled
                // below.
                report = createReport();
                
                //Close the server report, if running remotely
                if (bSupportCancel) {
                        // After a report is built successfully, the server report is closed here
                        // instead of by the cancel handler.
                        svrReport.closeReport(lReportID);
                }
            } catch (NullPointerException ex) {
                // A NullPointerException during a cancelled run is not reported, since the
                // interrupt caused it; other runtime exceptions leave the method after the finally
                // block.
                if (!thrWorker.isInterrupted()) {
                    EPUI.showException(ex, "EPReport", "Error creating report.");
                }
            } catch (RemoteException ex) {
                EPUI.showException(ex, "EPReport", "ERROR: Could not close server report thread.");
            }
        } finally {
            // Queued to the event thread whether createReport worked or failed, so the progress
            // dialog is closed in every case.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (bSupportCancel) {
                        confirmCancelDlg.setVisible(false);
                        confirmCancelDlg.dispose();
                    }
                    
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            });
        }
        
        // isInterrupted leaves the flag set, so a cancel interrupt is still visible here after the
        // dialogs are torn down.
        if (!thrWorker.isInterrupted()) {
            // The print controller returns the previewer, which later backs getPreviewer and
            // setReportBusy. The report's table lenses are disposed once it has been handed over.
            this.previewer = EPPrintController.print(iPrintType, sReportName, report, getOrientation(), iNumCopies, sPrinterName);
                
            //  Dispose of the report's table lenses.
            TableLensDisposer.disposeTables(this.previewer, report);
        } else {
            // After a cancel there is no previewer, so getPreviewer returns null.
            this.previewer = null;
        }
    }
    
    /**
     * Runs on the thread that called printReport; that thread may be interrupted partway through
     * when the user cancels.
     */
    abstract public ReportSheet createReport();
    
    public EPPreviewer2D getPreviewer() { return previewer; }
    
    /**
     * Adds a table to the given StyleSheet that contains the text "NO DATA RETURNED"
     * @param rep
     */
    public void addNoDataReturnedTable(StyleSheet rep){
    	// A table of one row and one column whose only cell holds the message.
    	EPDefaultTableLens tblNoData = new EPDefaultTableLens(1,1);
    	tblNoData.setObject(0,0,"NO DATA RETURNED");
    	rep.addTable(tblNoData);
    }
    
    /**
     * Print a debugging message with date and time.
     * @param sOut String to print
     */
    protected void dout(String sOut) {
        // Prints only when bDebug is true, with the current timestamp in front of the message on
        // stderr.
        if (bDebug) {
            final Timestamp tstamp = new Timestamp(System.currentTimeMillis());
            System.err.println(tstamp + ": " + sOut);
        }
    }
    
     /**
      * Read and return object from stream, or return NULL if an error occurs.
      */
     public static Object readObjectOrNull(InputStream stream) {
         // Both exceptions give null after a stack trace, so the caller cannot tell a failure from
         // a stream that held a null object.
         try {
            return readObject(stream);
         } catch (IOException ex) {
            ex.printStackTrace();
            return null;
         } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
         }
     }
     
    /**
     * Read an object from an input stream.
     * @param stream
     * @return
     */
     public static Object readObject(InputStream stream) throws IOException, ClassNotFoundException {
         // The ObjectInputStream constructor reads the serialization header straight away, so a
         // bad stream fails here with an IOException.
         ObjectInputStream ois = new ObjectInputStream(stream);
         Object result;
         
         try {
            result = ois.readObject();
            return result;
         } finally {
            // Closing the object stream also closes the caller's stream, even when the read fails.
            ois.close();
         }
     }
     
	//  Following methods provide no body.
	public void startDocument() {}
	/**
	 * These methods have the signatures of SAX ContentHandler callbacks and do nothing when
	 * called.
	 */
	public void endDocument() {}
	public void endPrefixMapping(String prefix) {}
	public void ignorableWhitespace(char[] ch, int start, int length) {}
	public void processingInstruction(String target, String data) {}
	public void setDocumentLocator(Locator locator) {}
	public void skippedEntity(String name) {}
    public void startPrefixMapping(String prefix, String uri) {}
}
