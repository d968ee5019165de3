/*
 * Sends a report, held as an inetsoft ReportSheet or PreviewPane, to one of several places: an
 * on-screen EPPreviewer2D preview, a Win32 printer, a PDF file written by PDFPrinter, or an Excel
 * workbook written with jxl. The public print overloads choose the destination from a PRINT_TYPE
 * code. The printing paths build a PrintGraphics, then hand it to SheetPager, which sends the
 * chosen page range once per copy while a non-modal progress dialog is updated on the Swing event
 * thread. The PrintJob is ended in a finally block. EPPrintDialog collects printer, range and
 * copies into a PrintOptions object that drives the pager. A separate path renders an existing PDF
 * file page by page to images through the Multivalent-based PDFRenderer and prints those images,
 * and createExcelFile writes every table of every report as typed cells.
 */
package com.bradania.report;

import com.bradania.rmi.EPReportInterface;
import com.bradania.text.NumericDocument;
import com.bradania.ui.BackgroundUI;
import com.bradania.ui.EPButton;
import com.bradania.ui.EPCaptureKeyStroke;
import com.bradania.ui.EPComboBox;
import com.bradania.ui.EPFileChooser;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPRadioButton;
import com.bradania.ui.EPSubpanel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.EPUI;
import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.Part;
import com.bradania.ui.layout.Row;
import com.bradania.util.EPPreviewer2D;
import com.bradania.util.FileUtil;

import inetsoft.report.CompositeSheet;
import inetsoft.report.PDFPrinter;
import inetsoft.report.PreviewPage;
import inetsoft.report.PreviewPane;
import inetsoft.report.ReportSheet;
import inetsoft.report.StylePage;
import inetsoft.report.TableLens;
import inetsoft.report.Win32Printer;
import inetsoft.report.internal.TableElementDef;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.PrinterName;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import multivalent.Behavior;
import multivalent.Browser;
import multivalent.Context;
import multivalent.Document;
import multivalent.Multivalent;
import multivalent.Node;
import multivalent.ParseException;
import multivalent.node.Root;
import multivalent.std.adaptor.pdf.PDF;

/**
 * @description Class that is ment to handle all print requests
 */
public class EPPrintController {

    /**
     * Destination codes read by the print overloads. The ReportSheet overload branches on PREVIEW,
     * PRINT, PDF, EXCEL and PRINT_NO_DIALOG and returns null for any other value. The PreviewPane
     * overload throws PrinterException for codes it does not branch on, including PREVIEW.
     */
    public static final int PRINT_TYPE_PREVIEW = 0;
    public static final int PRINT_TYPE_PRINT = 1;
    public static final int PRINT_TYPE_PDF = 2;
    public static final int PRINT_TYPE_PRINT_NO_DIALOG = 3;
    public static final int PRINT_TYPE_EXCEL = 4;
    public static final int PRINT_TYPE_PRINT_INTERACTIVE_PREVIEW = 5;
    /**
     * Orientation codes; callers pass them as iOrientation, which goes unchanged to
     * EPPreviewer2D.setOrientation.
     */
    public static final int LANDSCAPE = 0;
    public static final int PORTRAIT = 1;
    /**
     * Report property key that createExcelFile reads to name each worksheet. A report without it
     * falls back to the report name given to createExcelFile, then to "Sheet n" if that name is
     * empty.
     */
    public static final String XLS_SHEET_NAME = "XLS-SHEET-NAME";

    /**
     * Draws pages into the PrintJob of a single PrintGraphics. A new pager is made for each print
     * call, and its two flush methods differ only in where the pages come from: a paginated
     * PreviewPane, or images rendered from a PDF file. The caller owns the job and ends it after
     * flushing.
     */
    private static class SheetPager {
        // Debug constant
        private final boolean bDebug = false;

        /**
         * The job is read once in the constructor, and every page Graphics comes from it, so all
         * copies and pages land in one job.
         */
        private PrintGraphics _printer = null;
        private PrintJob _printjob = null;
        private PageCountLens _pageCountLens;
        private boolean bFlushAll = true;

        private SheetPager(PrintGraphics printer) {
            _printer = printer;
            _printjob = printer.getPrintJob();
        }

        public PageCountLens getPageCountLens() {
            return _pageCountLens;
        }

        /**
         * Sets the PageCountLens.
         */
        public void setPageCountLens(PageCountLens countLens) {
            _pageCountLens = countLens;
        }

        public boolean isFlushAll() {
            return bFlushAll;
        }

        public void setFlushAll(boolean bFlush) {
            bFlushAll = bFlush;
        }

        /**
         * Page numbers here count from 1, while PreviewPane.getPage counts from 0, hence the minus
         * one below. A start below 1 becomes 1, and an end below 1 or past the last page becomes
         * the last page. For example, 0 and 0 on a 5-page pane send pages 1 to 5. A start greater
         * than the end leaves nothing to send.
         */
        private void flushPreviewPages(
                final PreviewPane previewPane,
                int iCopies,
                int iStartPage,
                int iEndPage) {
            if (iStartPage < 1) {
                iStartPage = 1;
            }
            if (iEndPage < 1 || iEndPage > previewPane.getPageCount()) {
                iEndPage = previewPane.getPageCount();
            }
            // Pages sent per copy, counted inclusively; a range of 3 to 7 gives 5.
            final int iTotalPages = iEndPage - iStartPage + 1;

            // The bar's maximum is the page count of one copy, and its value restarts at 1 for
            // each copy, so with several copies it fills once per copy.
            final JProgressBar progress = new JProgressBar(0, iTotalPages);

            progress.setString("Page 1 of " + iTotalPages);
            progress.setStringPainted(true);

            // The dialog is non-modal so that the calling thread can keep sending pages while it
            // is on screen.
            final JDialog dialog = new JDialog((Frame) null,
                    "Sending " + iTotalPages + " pages", false);
            final EPSubpanel panel = new EPSubpanel();

            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            panel.add(progress);
            panel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));

            dialog.getContentPane().add(panel);
            dialog.setResizable(false);
            progress.setIndeterminate(false);

            // The dialog is shown through invokeLater on the event thread, so it may appear only
            // after the first pages are already sent.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    dialog.setSize(400, 45);
                    EPUI.center(dialog);
                    dialog.setVisible(true);
                    dialog.toFront();
                }
            });

            // The anonymous Runnable below may only read final locals, so the copy count is
            // captured here.
            final int iNumCopies = iCopies;
            try {
            // Each copy sends the whole range before the next copy starts, so copies come out
            // collated. For example, 2 copies of pages 2 to 3 send 2, 3, 2, 3.
            for (int iCopy = 1; iCopy <= iCopies; iCopy++) {
                final int iCopyPrinting = iCopy;
                int iPageSending = 1;
                for (int iPreviewerPage = iStartPage;
                        iPreviewerPage <= iEndPage; iPreviewerPage++) {
                    // Progress counts pages within the current copy from 1, not preview page
                    // numbers. A range of 4 to 6 shows "Page 1 of 3" through "Page 3 of 3".
                    final int iPagePrinting = iPageSending++;

                    // Each queued update captures its own final copy and page numbers, so updates
                    // that run late on the event thread still show the values of the page they
                    // were made for.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            progress.setValue(iPagePrinting);
                            if (iNumCopies > 1) {
                                progress.setString("Copy "
                                        + iCopyPrinting + " of " + iNumCopies
                                        + ", Page "
                                        + iPagePrinting + " of " + iTotalPages);
                            } else {
                                progress.setString("Page "
                                        + iPagePrinting + " of " + iTotalPages);
                            }
                        }
                    });


                    PreviewPage pagePrev = previewPane.getPage(
                            iPreviewerPage - 1);
                    StylePage page = pagePrev.getStylePage();
                    // Orientation is set per page before that page's Graphics is taken, so a
                    // report that mixes orientations keeps each page's layout. A page without a
                    // layout or orientation keeps whatever orientation was set last, which at
                    // first is the one the caller set from the pane.
                    if (_printer instanceof Win32Printer
                            && page.getPageLayout() != null
                            && page.getPageLayout().getOrientation()
                            != null) {
                        ((Win32Printer) _printer)
                                .setOrientation(page.getPageLayout()
                                .getOrientation());
                    }
                    if (_printer instanceof PDFPrinter
                            && page.getPageLayout() != null
                            && page.getPageLayout().getOrientation()
                            != null) {
                        ((PDFPrinter) _printer)
                                .setOrientation(page.getPageLayout()
                                .getOrientation());
                    }
                    // In AWT, each PrintJob.getGraphics call starts a new page, and disposing that
                    // Graphics sends the page. The dispose must therefore follow the print before
                    // the next page is requested.
                    Graphics g = _printjob.getGraphics();
                    page.print(g);
                    g.dispose();
                }
            }
            } finally {
            // The dialog is hidden and disposed even when a page throws; the exception still
            // propagates to the caller.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            });
            }
        }

        /**
         * Prints a PDF file by opening it with PDFRenderer, rasterising each page to an image and
         * printing that image through PrintPanel. Renderer pages count from 1, like the range.
         * When the file cannot be opened, open returns 0, so the end becomes 0 and, with a start
         * of 1, the loops send nothing.
         */
        private void flushImagePages(
                File fileToPrint,
                int iCopies,
                int iStartPage,
                int iEndPage) {
            PDFRenderer renderer = new PDFRenderer();
            int iRendererPages = renderer.open(fileToPrint);

            if (iStartPage < 1) {
                iStartPage = 1;
            }
            // An end below 1, or past the last page (All in the dialog gives no page count), means
            // the last page.
            if (iEndPage < 1 || iEndPage > iRendererPages) {
                iEndPage = iRendererPages;
            }

            // Pages per copy; with All chosen, the end comes in as Integer.MAX_VALUE and is
            // clamped to the renderer's count above, so a 4-page file gives 4.
            final int iTotalPages = iEndPage - iStartPage + 1;

            final JProgressBar progress = new JProgressBar(0, iTotalPages);

            progress.setString("Page 1 of " + iTotalPages);
            progress.setStringPainted(true);

            final JDialog dialog = new JDialog((Frame) null,
                    "Sending " + iTotalPages + " pages", false);
            final EPSubpanel panel = new EPSubpanel();

            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            panel.add(progress);
            panel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));

            dialog.getContentPane().add(panel);
            dialog.pack();
            dialog.setResizable(false);
            progress.setIndeterminate(false);

            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    dialog.setSize(400, 50);
                    EPUI.center(dialog);
                    dialog.setVisible(true);
                    dialog.toFront();
                }
            });

            // The renderer's parsed document is reused for every page of every copy; only the page
            // attribute changes between getImage calls.
            try {
            final int iNumCopies = iCopies;
            for (int iCopy = 1; iCopy <= iCopies; iCopy++) {
                final int iCopyPrinting = iCopy;
                int iPageSending = 1;
                for (int iPreviewerPage = iStartPage;
                        iPreviewerPage <= iEndPage; iPreviewerPage++) {
                    // Same numbering as flushPreviewPages: progress counts from 1 within each
                    // copy, independent of the file's page numbers.
                    final int iPagePrinting = iPageSending++;

                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            progress.setValue(iPagePrinting);
                            if (iNumCopies > 1) {
                                progress.setString("Copy "
                                        + iCopyPrinting + " of " + iNumCopies
                                        + ", Page "
                                        + iPagePrinting + " of " + iTotalPages);
                            } else {
                                progress.setString("Page "
                                        + iPagePrinting + " of " + iTotalPages);
                            }
                        }
                    });

                    BufferedImage imagePage = null;
                    try {
                        // Renderer page numbers are passed through unchanged, counting from 1.
                        // When rendering fails, the error is only printed and the remaining
                        // pages are not sent.
                        imagePage = renderer.getImage(iPreviewerPage);
                    } catch (IOException e) {
                        e.printStackTrace(System.err);
                    } catch (ParseException e) {
                        e.printStackTrace(System.err);
                    }
                    if (imagePage == null) {
                        // This return leaves both loops at once, so later pages and later copies
                        // are skipped. The finally block still hides the dialog and closes the
                        // renderer.
                        return;
                    }

                    // A new PrintPanel is built per page around the rendered image and printed
                    // straight into the page Graphics.
                    Graphics g = _printjob.getGraphics();
                    PrintPanel page = new PrintPanel(imagePage);
                    page.setDoubleBuffered(false);
                    page.printAll(g);
                    g.dispose();
                    // Clears the parsed page and resets the drawing context so the next getImage
                    // starts from an empty document; it relies on the context set by the getImage
                    // just before it.
                    renderer.releaseImage();
                }
            }
            } finally {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            });
            // The PDF reader stays open across all copies and is closed after the last page or a
            // failure.
            renderer.close();
            }
        }

        /**
         * Panel that holds one rendered page as an image label with a gray line border, used only
         * for printing. Its print draws at 0.60 scale on both axes, so a 1000 by 1300 pixel image
         * comes out about 600 by 780 in page units.
         */
        class PrintPanel extends JPanel {

            public PrintPanel(BufferedImage imageToPrint) {
                ImageIcon icon = new ImageIcon(imageToPrint);
                JLabel label = new JLabel(icon);
                label.setDoubleBuffered(false);
                label.setBorder(BorderFactory.createLineBorder(Color.GRAY));
                add(label);
                // The panel is printed without ever being shown, so nothing else lays it out.
                setSize(getPreferredSize());
                doLayout();
            }

            /**
             * Overrides print so that the scale is applied before painting. The gray frame is
             * drawn after scaling, so it shrinks with the content and outlines the panel's scaled
             * bounds.
             */
            @Override
            public void print(Graphics g) {
                Graphics2D g2d = (Graphics2D) g;
                double dScaleX = 0.60;
                double dScaleY = 0.60;
                g2d.scale(dScaleX, dScaleY);
                paint(g2d);

                g2d.setColor(Color.GRAY);
                g2d.drawRect(1, 1, getWidth() - 2, getHeight() - 2);
            }
        }
    }

    /**
     * Only static methods are used; the class is never instantiated.
     */
    private EPPrintController() {
    }

    /**
     * Same as the full overload with a null sDestination.
     */
    public static EPPreviewer2D print(
            int iPrintType,
            String sReportName,
            ReportSheet report,
            int iOrientation,
            int iNumCopies) {
        return print(iPrintType, sReportName, report,
                iOrientation, iNumCopies, null);

    }

    /**
     * Dispatches on iPrintType. For PRINT, PDF and PRINT_NO_DIALOG, it paginates the report in a
     * new EPPreviewer2D that is sized to the screen but never shown, then prints that previewer's
     * pane. PrinterException from those paths is printed to stderr and not rethrown. EXCEL and
     * unknown types return null; the print paths return the hidden previewer.
     */
    public static EPPreviewer2D print(
            int iPrintType,
            String sReportName,
            ReportSheet report,
            int iOrientation,
            int iNumCopies,
            String sDestination) {
        EPPreviewer2D previewer = null;

        if (iPrintType == PRINT_TYPE_PREVIEW) {
            previewer = printPreview(sReportName, report, iOrientation);
        } else if (iPrintType == PRINT_TYPE_PRINT) {
            previewer = loadPreviewer(new EPPreviewer2D(),
                    sReportName, report, iOrientation);
            try {
                print(PRINT_TYPE_PRINT, previewer.getPreviewPane(), iNumCopies);
            } catch (PrinterException e) {
                e.printStackTrace(System.err);
            }
        } else if (iPrintType == PRINT_TYPE_PDF) {
            previewer = loadPreviewer(new EPPreviewer2D(),
                    sReportName, report, iOrientation);
            try {
                print(PRINT_TYPE_PDF, previewer.getPreviewPane(), iNumCopies);
            } catch (PrinterException e) {
                e.printStackTrace(System.err);
            }
        } else if (iPrintType == PRINT_TYPE_EXCEL) {
            // getFilename returns null when the save dialog is cancelled, and createExcelFile then
            // returns without creating a file.
            String sFileExcel = getFilename(iPrintType);
            createExcelFile(sReportName, report, sFileExcel);
        } else if (iPrintType == PRINT_TYPE_PRINT_NO_DIALOG) {
            previewer = loadPreviewer(new EPPreviewer2D(),
                    sReportName, report, iOrientation);
            try {
                print(PRINT_TYPE_PRINT_NO_DIALOG,
                        previewer.getPreviewPane(),
                        iNumCopies);
            } catch (PrinterException e) {
                e.printStackTrace(System.err);
            }
        }
        return previewer;
    }

    /**
     * Prints an existing PDF file as images. Because the dialog gets no PreviewPane, the print
     * type choice is hidden and the range panel assumes Integer.MAX_VALUE pages. With All chosen,
     * OK yields pages 1 to MAX_VALUE, which flushImagePages clamps to the file's real page count.
     */
    public static void print(File fileToPrint) throws PrinterException {
        try {
            // A failure to load the DLL is only logged; the code still goes on to ask for a
            // Win32Printer.
            FileUtil.loadDLL("Win32Printer.dll");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A null result or a null printer name means the dialog was cancelled or closed, and the
        // method returns without printing.
        PrintOptions printOptions = new EPPrintDialog().getPrinter(null);

        if (printOptions == null
                || printOptions.sPrinterName == null) {
            return;
        }

        // No Win32Printer for the chosen name also ends the method silently.
        Win32Printer printer32 = Win32Printer.getPrinter(
                printOptions.sPrinterName);
        if (printer32 == null) {
            return;
        }

        PrintGraphics printer = printer32;

        PrintJob job = null;
        try {
            job = printer.getPrintJob();
            SheetPager pager = new SheetPager(printer);
            pager.flushImagePages(
                    fileToPrint,
                    printOptions.iCopies,
                    printOptions.iFrom,
                    printOptions.iTo);
            // The job is ended after every copy has been sent or after a failure. Any failure is
            // printed and not passed to the caller.
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (job != null) {
                try {
                    job.end();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prints the report in the following manner:
     * If PRINT_TYPE_PRINT prints and displays the contents of this
     * preview pane on a printer
     * If PRINT_TYPE_PRINT_NO_DIALOG prints the contents of this preview
     * pane to the default printer without prompting.
     * If PRINT_TYPE_PDF prints the contents of this preview pane to an
     * Adobe PDF file.
     * If PRINT_TYPE_EXCEL prints the contents of this preview pane into
     * a Microsoft Excel Document.
     */
    public static void print(
            int iPrintType,
            PreviewPane previewPane)
            throws PrinterException {
        // Single-copy convenience overload.
        print(iPrintType, previewPane, 1);
    }

    /**
     * Prints the report in the following manner:
     * If PRINT_TYPE_PRINT prints and displays the contents of this
     * preview pane on a printer
     * If PRINT_TYPE_PRINT_NO_DIALOG prints the contents of this
     * preview pane to the default printer without prompting.
     * If PRINT_TYPE_PDF prints the contents of this preview pane to
     * an Adobe PDF file.
     * If PRINT_TYPE_EXCEL prints the contents of this preview pane into
     * a Microsoft Excel Document.
     */
    public static void print(
            int iPrintType,
            PreviewPane previewPane,
            int iCopies)
            throws PrinterException {
        // As in print(File), a DLL load failure is logged and the code continues; only the Win32
        // branches depend on it.
        try {
            FileUtil.loadDLL("Win32Printer.dll");
        } catch (IOException e) {
            e.printStackTrace();
        }

        PrintGraphics printer = null;
        PrintOptions printOptions;

        // PRINT pre-fills the dialog's copies field with iCopies. Passing the pane to getPrinter
        // shows the print type choice and sizes the range from the pane's page count.
        if (iPrintType == PRINT_TYPE_PRINT) {
            EPPrintDialog printDialog = new EPPrintDialog();
            printDialog.printOptions.iCopies = iCopies;
            printOptions = printDialog.getPrinter(previewPane);

            // getPrinter also returns null after it has itself handled a Preview, PDF or Excel
            // choice, so those choices end here without sending anything to a printer.
            if (printOptions == null
                    || printOptions.sPrinterName == null) {
                return;
            }

            Win32Printer printer32 =
                    Win32Printer.getPrinter(printOptions.sPrinterName);
            if (printer32 == null) {
                return;
            }

            // Initial orientation from the pane; flushPreviewPages overrides it per page when a
            // page carries its own orientation.
            printer32.setOrientation(previewPane.getOrientation());
            // The dialog's copies field starts at iCopies, and flushPreviewPages repeats the page
            // range printOptions.iCopies times, the count from the dialog. The driver prints each
            // page once.
            printer32.setCopies0(1);

            printer = printer32;
        } else if (iPrintType == PRINT_TYPE_PDF) {
            // PDF uses the default range of -1 to -1, which flushPreviewPages turns into all
            // pages, and repeats the pages once per copy in the same file. For example, iCopies 2
            // on a 3-page pane writes a 6-page PDF.
            printOptions = new PrintOptions();
            printOptions.iCopies = iCopies;
            String sFilePDF = getFilename(iPrintType);
            if (sFilePDF == null) {
                return;
            }

            BufferedOutputStream output;
            try {
                // The file is opened through a 32000-byte buffer and wrapped by PDFPrinter, which
                // writes the pages.
                output = new BufferedOutputStream(new FileOutputStream(
                        sFilePDF), 32000);
            } catch (FileNotFoundException e) {
                // If the file cannot be created, the user sees the error and nothing is printed.
                BackgroundUI.showException(e, "EPPrintController",
                        "PDF File could not be created properly.");
                return;
            }

            PDFPrinter pdf = new PDFPrinter(output);

            pdf.setOrientation(previewPane.getOrientation());

            printer = pdf;
        } else if (iPrintType == PRINT_TYPE_EXCEL) {
            // Excel export ignores the range and copies and writes the pane's report with an empty
            // report name. A sheet without an XLS-SHEET-NAME property is therefore named "Sheet n"
            // by fixSheetName, for example "Sheet 1" for the first.
            printOptions = new PrintOptions();
            printOptions.iCopies = iCopies;
            String sFileEXCEL = getFilename(iPrintType);
            if (sFileEXCEL == null) {
                return;
            }

            createExcelFile("", previewPane.getReport(), sFileEXCEL);
            return;
        } else if (iPrintType == PRINT_TYPE_PRINT_NO_DIALOG) {
            // No-dialog printing sends all pages, iCopies times, to the printer that
            // Win32Printer.getPrinter(0) returns, and returns silently when that is null.
            printOptions = new PrintOptions();
            printOptions.iCopies = iCopies;

            Win32Printer printer32 = Win32Printer.getPrinter(0);
            if (printer32 == null) {
                return;
            }

            printer32.setOrientation(previewPane.getOrientation());

            printer = printer32;
        } else {
            // Any other code, including PRINT_TYPE_PREVIEW, is rejected here.
            throw new PrinterException("Unknown print type for this method");
        }

        // Errors while paging are printed to stderr, not rethrown; the job is still ended in
        // finally. Only an unknown print type reaches the caller as a PrinterException.
        PrintJob job = null;
        try {
            job = printer.getPrintJob();
            SheetPager pager = new SheetPager(printer);
            pager.flushPreviewPages(
                    previewPane,
                    printOptions.iCopies,
                    printOptions.iFrom,
                    printOptions.iTo);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        } finally {
            if (job != null) {
                try {
                    job.end();
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                }
            }
        }
    }

    /**
     * Convenience method for printPreviewInteractive().  Does not support
     * cancellation of reports.
     *
     * @param interactiveReport
     * @param sReportName
     * @param iOrientation
     * @param hashIllegalCols
     * @param hashIllegalRows
     *
     * @return EPPreviewer2D that represents the newly formed report
     */
    public static EPPreviewer2D printPreviewInteractive(
            InteractiveReport interactiveReport,
            String sReportName,
            int iOrientation,
            Map hashIllegalCols,
            Map hashIllegalRows) {
        // Passes a null server and id 0, so bSupportCancel is false and no cancel button is shown.
        return printPreviewInteractive(interactiveReport, sReportName,
                iOrientation, hashIllegalCols, hashIllegalRows, null, 0);
    }

    /**
     * Prints a preview of an interactive report.
     *
     * @param interactiveReport
     * @param sReportName
     * @param iOrientation
     * @param hashIllegalCols
     * @param hashIllegalRows
     * @param svrReport specify this to allow cancellation of the report
     * @param lReportID
     *
     * @return EPPreviewer2D that represents the newly formed report
     */
    public static EPPreviewer2D printPreviewInteractive(
            final InteractiveReport interactiveReport,
            final String sReportName,
            int iOrientation,
            Map hashIllegalCols,
            Map hashIllegalRows,
            final EPReportInterface svrReport,
            final long lReportID) {

        // Builds the interactive report on the calling thread behind a non-modal progress dialog
        // and returns a visible previewer, or null when no report was made. With a server
        // interface and a non-negative id, the dialog offers a cancel button that asks for
        // confirmation, closes the server report and interrupts this thread.
        ReportSheet report = null;

        EPPreviewer2D previewer = null;

        final JProgressBar progressReport = new JProgressBar(0, 100);
        final JDialog reportDialog = new JDialog((Frame) null,
                "Creating " + sReportName + "...",
                false);
        // Cancellation needs both a server interface and a non-negative report id.
        final boolean bSupportCancel = svrReport != null && lReportID >= 0;

        // The calling thread, which runs createReport below; a confirmed cancel interrupts this
        // thread.
        final Thread thrWorker = Thread.currentThread();
        final JButton btnCancel = new JButton("cancel");
        // The confirmation pane is built once and reused for every cancel press. Its dialog is
        // parented to the progress dialog, and only its property-change listener hides it.
        final JOptionPane confirmCancelPane = new JOptionPane(
                "Are you sure you want to cancel this report?",
                JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
        final JDialog confirmCancelDlg =
                confirmCancelPane.createDialog(
                reportDialog, "Confirm Cancel");

        try {
            EPSubpanel panelReport = new EPSubpanel();
            panelReport.setLayout(new BoxLayout(panelReport, BoxLayout.Y_AXIS));
            panelReport.setBorder(
                    BorderFactory.createEmptyBorder(2, 2, 2, 0));
            panelReport.add(progressReport);
            reportDialog.getContentPane().add(panelReport);
            reportDialog.setResizable(false);

            progressReport.setIndeterminate(true);

            btnCancel.setAlignmentX(0.5F);
            btnCancel.setMargin(new Insets(2, 2, 2, 2));
            // The cancel button is disabled and relabelled before the confirmation opens, so it
            // can't be pressed again while the question is pending. It is re-enabled only if the
            // user answers No.
            btnCancel.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {

                    // disable button so it doesn't get pressed again while
                    // waiting for a response.
                    btnCancel.setEnabled(false);
                    btnCancel.setText("cancelling...");
                    confirmCancelDlg.setVisible(true);
                }
            });

            // The pane's value is read on every property change. Null or UNINITIALIZED_VALUE is
            // ignored, 0 (Yes) cancels, and any other value counts as No and restores the button.
            // Setting the value back to UNINITIALIZED_VALUE at the end lets the next answer
            // register as a change. That reset fires this listener again, where it falls into the
            // ignore branch.
            confirmCancelPane.addPropertyChangeListener(
                    new PropertyChangeListener() {

                        @Override
                        public void propertyChange(PropertyChangeEvent evt) {
                            if (confirmCancelPane.getValue() == null
                                    || confirmCancelPane.getValue().equals(
                                    JOptionPane.UNINITIALIZED_VALUE)) {
                                // do nothing
                            } else if (confirmCancelPane.getValue().equals(0)) {
                                // yes, I'm sure

                                reportDialog.setTitle("Cancelling "
                                        + sReportName
                                        + "... this may take a few moments");

                                try {
                                    // The server report is closed before the worker is
                                    // interrupted. If closeReport throws RemoteException, the
                                    // error is shown, the worker is not interrupted, the
                                    // confirmation dialog stays open, and the button stays
                                    // disabled.
                                    svrReport.closeReport(lReportID);
                                    thrWorker.interrupt();
                                    confirmCancelDlg.setVisible(false);
                                } catch (RemoteException ex) {
                                    EPUI.showException(ex, "EPReport",
                                            "ERROR: Could not cancel "
                                            + "server request.");
                                }
                            } else {
                                btnCancel.setEnabled(true);
                                btnCancel.setText("cancel");
                                confirmCancelDlg.setVisible(false);
                            }
                            confirmCancelPane.setValue(
                                    JOptionPane.UNINITIALIZED_VALUE);
                        }
                    });

            // Every listener method is empty and the close operation is DO_NOTHING_ON_CLOSE, so
            // the window close button has no effect. The dialog goes away only in the finally
            // block below.
            reportDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            reportDialog.addWindowListener(new WindowListener() {

                @Override
                public void windowOpened(WindowEvent e) {
                }

                @Override
                public void windowIconified(WindowEvent e) {
                }

                @Override
                public void windowDeiconified(WindowEvent e) {
                }

                @Override
                public void windowDeactivated(WindowEvent e) {
                }

                @Override
                public void windowClosing(WindowEvent e) {
                }

                @Override
                public void windowClosed(WindowEvent e) {
                }

                @Override
                public void windowActivated(WindowEvent e) {
                }
            });
            // Same for the confirmation, which can be left only by answering Yes or No.
            confirmCancelDlg.setDefaultCloseOperation(
                    JDialog.DO_NOTHING_ON_CLOSE);
            confirmCancelDlg.addWindowListener(new WindowListener() {

                @Override
                public void windowOpened(WindowEvent e) {
                }

                @Override
                public void windowIconified(WindowEvent e) {
                }

                @Override
                public void windowDeiconified(WindowEvent e) {
                }

                @Override
                public void windowDeactivated(WindowEvent e) {
                }

                @Override
                public void windowClosing(WindowEvent e) {
                }

                @Override
                public void windowClosed(WindowEvent e) {
                }

                @Override
                public void windowActivated(WindowEvent e) {
                }
            });

            // The cancel button is added only when cancellation is possible; the dialog is then 70
            // pixels tall instead of 45 to fit it.
            if (bSupportCancel) {
                panelReport.add(btnCancel);
            }

            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    reportDialog.setSize(400, (bSupportCancel ? 70 : 45));
                    EPUI.center(reportDialog);
                    reportDialog.setVisible(true);
                    reportDialog.toFront();
                }
            });

            try {
                // Report creation runs on the calling thread and may be long; it is the code that
                // a confirmed cancel interrupts.
                report = interactiveReport.createReport();

                // Once the report exists, the server-side report is closed whether or not it is
                // null.
                if (bSupportCancel) {
                    svrReport.closeReport(lReportID);
                }

                // A null report leaves previewer null, which is what the method returns.
                if (report != null) {
                    previewer = new EPPreviewer2D();
                    previewer.setOrientation(iOrientation);
                    previewer.setTitle(sReportName);
                    // Hands the interactive report and the column and row maps to the previewer's
                    // selection handling before the report is paginated.
                    previewer.addSelectionListener(
                            interactiveReport,
                            hashIllegalCols,
                            hashIllegalRows);
                    previewer.print(report);
                    previewer.setSize(
                            Toolkit.getDefaultToolkit().getScreenSize());
                    previewer.setVisible(true);
                    // Runs after the previewer is visible, on the report just printed into it.
                    TableLensDisposer.disposeTables(previewer, report);
                }
            } catch (NullPointerException ex) {
                // A NullPointerException raised after the worker was interrupted by a confirmed
                // cancel is not shown; any other one is shown to the user.
                if (!thrWorker.isInterrupted()) {
                    EPUI.showException(ex, "EPReport",
                            "Error creating report2.");
                }
            } catch (RemoteException ex) {
                EPUI.showException(ex, "EPReport",
                        "ERROR: Could not close server report thread.");
            }

        } finally {
            // Both dialogs are hidden and disposed on the event thread whether creation succeeded,
            // failed or was cancelled. The confirmation dialog is disposed only when cancellation
            // was supported.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (bSupportCancel) {
                        confirmCancelDlg.setVisible(false);
                        confirmCancelDlg.dispose();
                    }
                    reportDialog.setVisible(false);
                    reportDialog.dispose();
                }
            });
        }
        return previewer;
    }

    /**
     * Asks for a save file with a filter for the type's extension: ".xls" for PRINT_TYPE_EXCEL,
     * ".pdf" for anything else. It returns null when the user doesn't approve, and appends the
     * extension when the chosen name lacks it. For example, "sales" becomes "sales.pdf". The test
     * is case-sensitive, so "sales.PDF" becomes "sales.PDF.pdf".
     */
    private static String getFilename(int iPrintType) {
        String sExtension = ".pdf";
        String sType = "PDF Files";
        EPFileChooser fileChooser = new EPFileChooser("REPORT", true);

        if (iPrintType == PRINT_TYPE_EXCEL) {
            sExtension = ".xls";
            sType = "Excel Files";
        }
        final String sFileExtension = sExtension;
        final String sFileType = sType;

        fileChooser.addChoosableFileFilter(new FileFilter() {

            @Override
            public boolean accept(File file) {
                // Only names ending in the extension pass this filter; directories without that
                // suffix fail it too.
                return file.getName().endsWith(sFileExtension);
            }

            @Override
            public String getDescription() {
                return sFileType;
            }
        });

        int returnVal = fileChooser.showSaveDialog(null);
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return null;
        }

        String sFileName = fileChooser.getSelectedFile().getPath();
        return (sFileName.endsWith(sFileExtension))
                ? sFileName
                : sFileName + sFileExtension;
    }

    /**
     * Sets orientation and title, paginates the report into the given previewer and sizes it to
     * the whole screen without showing it. Each caller decides whether to make it visible.
     */
    private static EPPreviewer2D loadPreviewer(
            EPPreviewer2D previewer,
            String sReportName,
            ReportSheet report,
            int iOrientation) {

        previewer.setOrientation(iOrientation);
        previewer.setTitle(sReportName);
        previewer.print(report);
        previewer.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        return previewer;
    }

    /**
     * Shows a non-modal progress dialog while the report is paginated on the calling thread, then
     * hides it and shows the previewer. Show and hide are both queued with invokeLater, so they
     * run in that order on the event thread.
     */
    private static final EPPreviewer2D printPreview(
            final String sReportName,
            ReportSheet report,
            int iOrientation) {
        final JProgressBar progress = new JProgressBar(0, 100);
        final JDialog dialog = new JDialog((Frame) null,
                "Preparing to display your " + sReportName,
                false);
        final EPSubpanel panel = new EPSubpanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(progress);
        panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 0));

        dialog.getContentPane().add(panel);
        dialog.setResizable(false);
        progress.setIndeterminate(true);

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                dialog.setSize(400, 45);
                EPUI.center(dialog);
                dialog.setVisible(true);
                dialog.toFront();
            }
        });

        EPPreviewer2D previewer =
                loadPreviewer(new EPPreviewer2D(), sReportName, report,
                iOrientation);

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                dialog.setVisible(false);
                dialog.dispose();
            }
        });
        previewer.setVisible(true);
        return previewer;
    }

    /**
     * Renders single pages of a PDF file through Multivalent. The call order is fixed: open once,
     * then getImage followed by releaseImage for each page, then close. The behaviour, document
     * and context fields carry state between these calls.
     */
    private static class PDFRenderer {
        private PDF behaviorPDF = null;
        private Document docPDF = null;
        private Context cxPDF = null;

        public PDFRenderer() {
        }

        public int open(File filePDF) {
            // The document is attached to the root of the browser that Multivalent returns for the
            // name "fake".
            Browser browserPDF = Multivalent.getInstance().getBrowser("fake");

            // Creates the AdobePDF behaviour that reads the file and builds the document tree.
            behaviorPDF = (PDF) Behavior.getInstance(
                    "AdobePDF",
                    "AdobePDF",
                    null,
                    null,
                    null);
            try {
                behaviorPDF.setFile(filePDF);
            } catch (IOException e) {
                e.printStackTrace(System.err);
                // A file that can't be read gives a count of 0, which makes flushImagePages send
                // nothing.
                return 0;
            }

            Root root = browserPDF.getRoot();
            docPDF = new Document("docPDF", null, root);
            // The behaviour needs the file URI as well as the File before it parses.
            behaviorPDF.docURI = filePDF.toURI();
            try {
                behaviorPDF.parse(docPDF);
            } catch (ParseException e) {
                e.printStackTrace(System.err);
                return 0;
            } catch (IOException e) {
                e.printStackTrace(System.err);
                return 0;
            }

            // The page count is read from the "pages" attribute left by the first parse. A missing
            // or non-numeric value makes parseInt throw NumberFormatException out of open.
            final int pagecnt =
                    Integer.parseInt(docPDF.getAttr("pages"));
            // The document is emptied after counting, so the first getImage starts clean.
            docPDF.clear();

            return pagecnt;
        }

        /**
         * Selects the page by its 1-based number in the "page" attribute, reparses, lays out the
         * result and paints it into an RGB image exactly the size of the page's bounding box.
         * Parse failures are thrown to flushImagePages, which logs them and stops.
         */
        public BufferedImage getImage(int iPage)
                throws IOException, ParseException {
            docPDF.putAttr("page", Integer.toString(iPage));
            behaviorPDF.parse(docPDF);
            Node top = docPDF.childAt(0);

            // Layout must run before the bounding box is read, because the image size comes from
            // it.
            docPDF.formatBeforeAfter(200, 200, null);

            int w = top.bbox.width;
            int h = top.bbox.height;
            // The image is as large as the laid-out page. The clip covers the whole image, and the
            // hints turn on text and shape antialiasing and quality rendering.
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setClip(0, 0, w, h);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_RENDERING,
                    RenderingHints.VALUE_RENDER_QUALITY);
            // The context is kept in a field so that releaseImage can reset it; before the first
            // getImage it is null.
            cxPDF = docPDF.getStyleSheet().getContext(g, Toolkit.getDefaultToolkit(), null);
            top.paintBeforeAfter(g.getClipBounds(), cxPDF);

            return img;
        }

        public void releaseImage() {
            docPDF.removeAllChildren();
            cxPDF.reset();
        }

        /**
         * Closes the reader opened by open; a failure is only logged.
         */
        public void close() {
            try {
                behaviorPDF.getReader().close();
            } catch (IOException e) {
                e.printStackTrace(System.err);
            }
        }
    }

    /**
     * Modal dialog that collects printer name, page range, copies and, when a pane is given, the
     * output type. Its setVisible ignores true, so only getPrinter can show it, through
     * super.setVisible(true). Because the dialog is modal, that call blocks until OK, Cancel or
     * the close button hides it.
     */
    private static class EPPrintDialog extends JDialog {

        private PrintTypePanel pnlPrintType;
        private PrinterPanel pnlPrinter;
        private PrinterRange pnlPrinterRange;
        private NumOfCopies pnlNumOfCopies;
        private EPButton btnOK;
        private EPButton btnCancel;
        /**
         * Holds both the input and the result. A caller may set iCopies before getPrinter to
         * pre-fill the copies field, and OK fills every field. A null sPrinterName afterwards
         * means the dialog was cancelled.
         */
        private PrintOptions printOptions = new PrintOptions();
        private PreviewPane previewPane;

        public EPPrintDialog() {
            super((Frame) null, "Print", true);
            setResizable(false);
        }

        /**
         * Only hiding passes through, so setVisible(false) from OK, Cancel or window closing ends
         * the modal wait.
         */
        @Override
        public void setVisible(boolean bVal) {
            if (!bVal) {
                super.setVisible(bVal);
            }
        }

        /**
         * Builds the panels fresh on each call. The pane must be stored first, because the
         * PrinterRange constructor reads it. PrinterPanel throws PrinterException when no print
         * service exists, and that exception reaches the caller.
         */
        public PrintOptions getPrinter(PreviewPane printerPreviewPane)
                throws PrinterException {
            previewPane = printerPreviewPane;
            EPSubpanel pnlButtons = new EPSubpanel();

            pnlPrintType = new PrintTypePanel();
            // Without a pane the dialog can only print, so the type choice is hidden and Print,
            // its default, stays selected.
            if (previewPane == null) {
                pnlPrintType.setVisible(false);
            }
            pnlPrinter = new PrinterPanel();
            pnlPrinterRange = new PrinterRange();
            pnlNumOfCopies = new NumOfCopies();

            btnOK = new EPButton("OK");
            btnCancel = new EPButton("Cancel");

            new Row(btnOK, btnCancel)
                    .setInsets(new Insets(2, 2, 2, 0))
                    .makePanel(pnlButtons);

            new Column(
                    new Row(pnlPrintType),
                    new Row(pnlPrinter),
                    new Row(pnlPrinterRange),
                    new Row(pnlNumOfCopies),
                    new Row(pnlButtons))
                    .setInsets(new Insets(2, 2, 2, 0))
                    .makePanel(getContentPane());

            initListeners();

            pack();
            EPUI.center(this);
            // Blocks here until the dialog is hidden.
            super.setVisible(true);

            // After OK, a Preview, PDF or Excel choice is carried out here and null is returned,
            // so the caller doesn't also send it to a printer.
            if (previewPane != null && printOptions.sPrinterName != null) {
                if (pnlPrintType.radioPreview.isSelected()) {
                    printPreview("Preview", previewPane.getReport(),
                            previewPane.getOrientation());
                    return null;
                }
                if (pnlPrintType.radioPDF.isSelected()) {
                    EPPrintController.print(PRINT_TYPE_PDF, previewPane);
                    return null;
                }
                if (pnlPrintType.radioExcel.isSelected()) {
                    EPPrintController.print(PRINT_TYPE_EXCEL, previewPane);
                    return null;
                }
            }

            return printOptions;
        }

        private void initListeners() {
            // Closing the window counts as Cancel; the default hide-on-close then hides the dialog
            // through the setVisible override.
            addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent e) {
                    printOptions.sPrinterName = null;
                }
            });
            // The keystroke captured by the one-argument EPCaptureKeyStroke clicks OK, and Escape
            // clicks Cancel, so the keyboard takes the same paths as the buttons.
            new EPCaptureKeyStroke(EPPrintDialog.this) {

                @Override
                public void captureKeyStroke(KeyEvent event) {
                    btnOK.doClick();
                }
            };
            new EPCaptureKeyStroke(EPPrintDialog.this, KeyEvent.VK_ESCAPE) {

                @Override
                public void captureKeyStroke(KeyEvent event) {
                    btnCancel.doClick();
                }
            };
            btnOK.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Turns the range fields into concrete pages, with -1 meaning blank. All
                    // leaves both blank and gives 1 to the page count, for example 1 to 12. A From
                    // of 3 with To blank prints only page 3. From blank with To 5 gives 1 to 5.
                    // Current Page fills both fields with the current page.
                    printOptions.sPrinterName = pnlPrinter.getPrinterName();
                    printOptions.iFrom = pnlPrinterRange.getFromPage();
                    printOptions.iTo = pnlPrinterRange.getToPage();
                    printOptions.iCopies = pnlNumOfCopies.getCopies();
                    printOptions.iPageCount = pnlPrinterRange.iPageCount;
                    if (printOptions.iFrom == -1) {
                        printOptions.iFrom = 1;
                        if (printOptions.iTo == -1) {
                            printOptions.iTo = printOptions.iPageCount;
                        }
                    } else if (printOptions.iTo == -1) {
                        printOptions.iTo = printOptions.iFrom;
                    }

                    setVisible(false);
                }
            });

            btnCancel.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // A null printer name is how callers recognise Cancel.
                    printOptions.sPrinterName = null;
                    setVisible(false);
                }
            });
        }

        /**
         * Output type choice; Print starts selected, and the button group keeps exactly one choice
         * selected.
         */
        private class PrintTypePanel extends EPSubpanel {

            EPRadioButton radioPrint = new EPRadioButton("Print");
            EPRadioButton radioPreview = new EPRadioButton("Preview");
            EPRadioButton radioPDF = new EPRadioButton("PDF");
            EPRadioButton radioExcel = new EPRadioButton("Excel");
            ButtonGroup btnGroup = new ButtonGroup();

            public PrintTypePanel() {
                setBorder(EPUI.createTitledBorder("Print Type"));

                radioPrint.setSelected(true);

                btnGroup.add(radioPrint);
                btnGroup.add(radioPreview);
                btnGroup.add(radioPDF);
                btnGroup.add(radioExcel);

                new Column(new Row(radioPrint,
                        new Part(radioPreview).setFill(
                        Part.NEITHER).setAnchor(Part.LEFT),
                        new Part(radioPDF).setFill(
                        Part.NEITHER).setAnchor(Part.LEFT),
                        new Part(radioExcel).setFill(
                        Part.NEITHER).setAnchor(Part.LEFT),
                        Row.ELASTIC),
                        Row.ELASTIC).setInsets(new Insets(2, 2, 2, 0)).
                        makePanel(this);
            }
        }

        /**
         * Lists the name of each installed print service and preselects the name of the default
         * service.
         */
        private class PrinterPanel extends EPSubpanel {

            EPComboBox cmbPrinters = new EPComboBox(20);

            public PrinterPanel() throws PrinterException {

                List listPrinters = new ArrayList();

                PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
                int iLoop = services.length;
                if (iLoop == 0) {
                    // With no print service at all, the dialog can't be built, and getPrinter
                    // throws.
                    throw new PrinterException("No Printers found");
                }

                for (int i = 0; i < iLoop; i++) {
                    String sName = ((PrinterName) services[i].getAttribute(
                            PrinterName.class)).getValue();
                    listPrinters.add(sName);
                }

                cmbPrinters.setArray(listPrinters.toArray());
                cmbPrinters.setValue(PrintServiceLookup.
                        lookupDefaultPrintService().
                        getAttribute(PrinterName.class).getValue());

                setBorder(EPUI.createTitledBorder("Printer"));
                new Column(new Row(new EPLabel("Name"),
                        new Part(cmbPrinters).setFill(Part.NEITHER).setAnchor(
                        Part.LEFT),
                        Row.ELASTIC)).setInsets(new Insets(2, 2, 2, 0)).
                        makePanel(this);
            }

            /**
             * Null when nothing is selected; otherwise the selected item's text, which
             * Win32Printer.getPrinter then looks up.
             */
            public String getPrinterName() {
                if (cmbPrinters.getValue() == null) {
                    return null;
                }
                return cmbPrinters.getValue().toString();
            }
        }

        /**
         * Range choice with From and To fields that are editable only under Pages.
         */
        private class PrinterRange extends EPSubpanel {

            private EPTextField txtFrom = null;
            private EPTextField txtTo = null;
            private EPRadioButton radioAll = new EPRadioButton("All", true);
            private EPRadioButton radioCurr = new EPRadioButton("Current Page");
            private EPRadioButton radioPages = new EPRadioButton("Pages");
            private int iPageCount = 0;
            private int iCurrPage = 0;

            /**
             * Reads the enclosing dialog's pane. Without one, the page count is Integer.MAX_VALUE
             * and the current page is 1. The field width is the digit count of the page count, for
             * example 2 for 12 pages, or 10 for MAX_VALUE.
             */
            public PrinterRange() {

                // set the counts
                iPageCount = (previewPane != null)
                        ? previewPane.getPageCount()
                        : Integer.MAX_VALUE;
                iCurrPage = (previewPane != null)
                        ? previewPane.getPageNumber()
                        : 1;

                // new range row
                int iCountLen = String.valueOf(iPageCount).length();
                txtFrom = new EPTextField(
                        new NumericDocument(iCountLen), "", iCountLen);
                txtTo = new EPTextField(
                        new NumericDocument(iCountLen), "", iCountLen);
                txtFrom.setEnabled(false);
                txtFrom.setEditable(false);
                txtTo.setEnabled(false);
                txtTo.setEditable(false);

                radioAll.setEnabled(true);
                // Current Page needs more than one page and a pane that is on screen, while Pages
                // needs only more than one page. Without a pane, both conditions use MAX_VALUE, so
                // Pages is enabled and Current Page is not.
                radioCurr.setEnabled((iPageCount > 1)
                        && (previewPane != null)
                        && previewPane.isShowing());
                radioPages.setEnabled((iPageCount > 1));

                ButtonGroup grp = new ButtonGroup();
                grp.add(radioAll);
                grp.add(radioCurr);
                grp.add(radioPages);

                setBorder(EPUI.createTitledBorder("Print Range"));
                new Column(
                        new Row(radioAll),
                        new Row(radioCurr),
                        new Row(radioPages,
                        new EPLabel("From"),
                        new Part(txtFrom).setFill(Part.NEITHER),
                        new EPLabel("To"),
                        new Part(txtTo).setFill(Part.NEITHER))).setInsets(new Insets(2, 2, 2, 0)).
                        makePanel(this);

                addListeners();
            }

            /**
             * Each radio rewrites both fields when it becomes selected. All blanks and locks them,
             * which reads as -1 to -1. Current Page locks them on iCurrPage. Pages unlocks, blanks
             * and focuses From.
             */
            private void addListeners() {
                radioAll.addItemListener(new ItemListener() {

                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            txtFrom.setString("");
                            txtTo.setString("");
                            txtFrom.setEnabled(false);
                            txtFrom.setEditable(false);
                            txtTo.setEnabled(false);
                            txtTo.setEditable(false);
                        }
                    }
                });

                radioCurr.addItemListener(new ItemListener() {

                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            txtFrom.setString("" + iCurrPage);
                            txtTo.setString("" + iCurrPage);
                            txtFrom.setEnabled(false);
                            txtFrom.setEditable(false);
                            txtTo.setEnabled(false);
                            txtTo.setEditable(false);
                        }
                    }
                });

                radioPages.addItemListener(new ItemListener() {

                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            txtFrom.setEnabled(true);
                            txtFrom.setEditable(true);
                            txtTo.setEnabled(true);
                            txtTo.setEditable(true);
                            txtFrom.setString("");
                            txtTo.setString("");
                            txtFrom.requestFocusInWindow();
                        }
                    }
                });
            }

            /**
             * Returns -1 for a blank field, which the OK handler resolves. Other text goes through
             * Integer.parseInt.
             */
            public int getFromPage() {
                int iRet = -1;
                String sTemp = txtFrom.getString();

                if (sTemp != null
                        && sTemp.length() > 0) {
                    iRet = Integer.parseInt(sTemp);
                }
                return iRet;
            }

            public int getToPage() {
                int iRet = -1;
                String sTemp = txtTo.getString();

                if (sTemp != null
                        && sTemp.length() > 0) {
                    iRet = Integer.parseInt(sTemp);
                }
                return iRet;
            }
        }

        /**
         * The copies field starts at printOptions.iCopies. That works because the panel is built
         * inside getPrinter, after any caller has set the field.
         */
        private class NumOfCopies extends EPSubpanel {

            EPTextField txtCopies = new EPTextField(new NumericDocument(4),
                    String.valueOf(printOptions.iCopies), 4);

            public NumOfCopies() {
                txtCopies.setEnabled(true);
                txtCopies.setEditable(true);

                setBorder(EPUI.createTitledBorder(""));
                new Row(new EPLabel("Number of Copies:"), new Part(txtCopies)).
                        setInsets(new Insets(2, 2, 2, 2)).
                        makePanel(this);
            }

            /**
             * Blank or values below 1 give 1; for example "0" gives 1 and "3" gives 3.
             */
            public int getCopies() {
                int iRet = 1;
                String sTemp = txtCopies.getString();

                if (sTemp != null
                        && sTemp.length() > 0) {
                    iRet = Integer.parseInt(sTemp);
                }
                if (iRet < 1) {
                    iRet = 1;
                }
                return iRet;
            }
        }
    }

    /**
     * Dialog result and pager input. The -1 defaults mean "not chosen". Both flush methods treat a
     * start below 1 as page 1 and an end below 1 as the last page, so untouched options print
     * everything.
     */
    private static class PrintOptions {

        String sPrinterName = null;
        int iCopies = 1;
        int iFrom = -1;
        int iTo = -1;
        int iPageCount = -1;
    }

    /**
     * creates an excel file for exporting data to .xls format
     *
     * @param sReportName
     * @param reportExcel
     * @param sFileName
     */
    public static void createExcelFile(
            String sReportName,
            ReportSheet reportExcel,
            String sFileName) {
        // Writes one worksheet per report, in order. On each sheet, the rows of all table elements
        // are stacked one after another. Any exception, including one from file creation, is shown
        // with the report name and its message rather than thrown.
        try {
            // check to see if there are multiple reports attached
            CompositeSheet multiReport;
            int iReportCount;
            // A single report is wrapped in a one-element CompositeSheet, so the loop below
            // handles both cases the same way.
            if (reportExcel instanceof CompositeSheet) {
                multiReport = (CompositeSheet) reportExcel;
                iReportCount = multiReport.getReportCount();
            } else {
                ReportSheet[] arrReport = new ReportSheet[1];
                arrReport[0] = reportExcel;
                multiReport = new CompositeSheet(arrReport, false);
                iReportCount = multiReport.getReportCount();
            }
            // A null file name ends the export here, before any file is created.
            if (sFileName == null) {
                return;
            }

            // The file is created now; the finally block below closes the workbook even when
            // writing a cell fails.
            WritableWorkbook workbook = Workbook.createWorkbook
                    (new File(sFileName));

            try {
            for (int k = 0; k < iReportCount; k++) {
                ReportSheet report = multiReport.getReport(k);

                // obtain name of worksheet from reports XLS-SHEET-NAME
                // parameter. Default to report name if it is not set.
                String sSheetName = (String) report.getProperty(XLS_SHEET_NAME);
                if (sSheetName == null) {
                    sSheetName = sReportName;
                }

                // Because Excel does not support the following characters
                // in its worksheet names we must check for then here:
                // : \ / ? * [ ]
                sSheetName = fixSheetName(sSheetName, k);

                // Sheet k goes to position k, matching the report order.
                WritableSheet sheet = workbook.createSheet(
                        sSheetName, k);

                // Courier 10 is used throughout; dates use MM/dd/yyyy and doubles use two decimals
                // with group separators.
                WritableCellFormat dateFormat = new WritableCellFormat(
                        new WritableFont(WritableFont.COURIER, 10),
                        new DateFormat("MM/dd/yyyy"));
                WritableCellFormat doubleFormat = new WritableCellFormat(
                        new WritableFont(WritableFont.COURIER, 10),
                        new NumberFormat("###,###,##0.00"));
                WritableCellFormat textFormat = new WritableCellFormat(
                        new WritableFont(WritableFont.COURIER, 10));

                // The elements are iterated from a copy of the report's list.
                List listElements =
                        new ArrayList(report.getAllElements());
                Iterator iter = listElements.iterator();
                // iRow runs across all tables of one sheet, so a 3-row table followed by a 2-row
                // table fills rows 0 to 4 with no gap.
                int iRow = 0;

                while (iter.hasNext()) {
                    final Object objReportElement = iter.next();

                    // Only table elements are exported; every other element type is skipped.
                    if (objReportElement instanceof
                            TableElementDef) {
                        TableLens table =
                                report.getTable(((TableElementDef) objReportElement).
                                getFullName());
                        int iRowCount = table.getRowCount();
                        int iColCount = table.getColCount();
                        for (int i = 0; i < iRowCount; i++) {
                            for (int j = 0; j < iColCount; j++) {
                                Object cellData = table.getObject(i, j);
                                // A null cell leaves its spot empty, but the row still advances.
                                if (cellData != null) {
                                    if (cellData instanceof String) {
                                        // String cells are normalised first, which also strips
                                        // commas from plain text, so "Smith, Jo" is written as
                                        // "Smith Jo". A value ending in "." stays text. Otherwise
                                        // an integer is tried, then a double, and only then text.
                                        // For example, "1,234-" becomes the integer cell -1234 and
                                        // "12.50" becomes the double cell 12.5.
                                        String sCellValue =
                                                fixNumberForExcel(cellData.
                                                toString());

                                        if (sCellValue.endsWith(".")) {
                                            sheet.addCell(new Label(j, iRow,
                                                    sCellValue, textFormat));
                                        } else {
                                            try {
                                                Integer.valueOf(sCellValue);
                                                sheet.addCell(
                                                        new jxl.write.Number(
                                                        j, iRow, Integer.
                                                        valueOf(
                                                        fixNumberForExcel(
                                                        cellData.toString())).
                                                        intValue(), textFormat));
                                            } catch (NumberFormatException ex) {
                                                try {
                                                    Double.valueOf(sCellValue);
                                                    sheet.addCell(
                                                            new jxl.write.Number(
                                                            j, iRow, Double.
                                                            valueOf(
                                                            fixNumberForExcel(
                                                            cellData.toString())),
                                                            doubleFormat));
                                                } catch (NumberFormatException ex1) {
                                                    sheet.addCell(
                                                            new Label(j, iRow,
                                                            sCellValue, textFormat));
                                                }
                                            }
                                        }
                                    } else {
                                        // Doubles are re-parsed from their text through
                                        // fixNumberForExcel. Integers are written as numbers but
                                        // with the plain text format, so they show no grouping.
                                        if (cellData instanceof Double) {
                                            sheet.addCell(
                                                    new jxl.write.Number(j,
                                                    iRow, Double.valueOf(
                                                    fixNumberForExcel(cellData.
                                                    toString())),
                                                    doubleFormat));
                                        } else {
                                            if (cellData instanceof Integer) {
                                                sheet.addCell(
                                                        new jxl.write.Number(j,
                                                        iRow, Integer.valueOf(
                                                        fixNumberForExcel(cellData.
                                                        toString())).intValue(),
                                                        textFormat));
                                            } else {
                                                // java.sql.Date values are rebuilt with Date.valueOf
                                                // from their trimmed text, which takes the
                                                // yyyy-mm-dd form that Date.toString produces. Any
                                                // other type is written as trimmed text.
                                                if (cellData instanceof Date) {
                                                    sheet.addCell(
                                                            new DateTime(j,
                                                            iRow, Date.
                                                            valueOf(cellData.
                                                            toString().
                                                            trim()),
                                                            dateFormat));
                                                } else {
                                                    sheet.addCell(
                                                            new Label(j, iRow,
                                                            cellData.toString().
                                                            trim(), textFormat));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // One worksheet row per table row, including rows whose cells were all
                            // null.
                            iRow++;
                        }
                    }
                }
            }
            // The workbook is written once, after every sheet is filled.
            workbook.write();
            } finally {
            workbook.close();
            }
        } catch (Exception ex) {
            EPUI.showException(ex, sReportName, ex.getMessage());
        }
    }

    /**
     * Turns formatted number text into a form Integer.valueOf and Double.valueOf accept.
     * Non-breaking spaces become spaces and the text is trimmed, all commas are removed, and a
     * trailing minus moves to the front. For example, "1,234.50-" becomes "-1234.50". Null is
     * returned unchanged.
     */
    private static String fixNumberForExcel(String sNumber) {
        if (sNumber != null) {
            sNumber = sNumber.replaceAll("\u00a0", " ").trim();
            sNumber = sNumber.replaceAll(",", "");
            if (sNumber.endsWith("-")) {
                sNumber = "-" + sNumber.substring(0, sNumber.length() - 1);
            }
        }
        return sNumber;
    }

    /**
     * Replaces each character in the existing list with a space, collapses runs of spaces and
     * trims the ends. For example, "Q1/Q2: Sales" becomes "Q1 Q2 Sales". A null name, or one that
     * is empty after trimming, becomes "Sheet n" with n one more than iSheetNumber.
     */
    private static String fixSheetName(String sVal, int iSheetNumber) {
        if (sVal == null) {
            sVal = "";
        } else {
            String sNewName = "";

            for (int i = 0; i < sVal.length(); i++) {
                char cAt = sVal.charAt(i);

                if (cAt == (char) 58
                        || cAt == (char) 92
                        || cAt == (char) 47
                        || cAt == (char) 63
                        || cAt == (char) 42
                        || cAt == (char) 91
                        || cAt == (char) 93) {
                    cAt = (char) 32;
                }

                // collapse consecutive spaces into one
                if (cAt == (char) 32) {
                    // A space is kept only when it follows a non-space. A space at the very start
                    // is kept here because the result is still empty, and the final trim removes
                    // it.
                    if (sNewName.length() == 0
                            || sNewName.charAt(sNewName.length() - 1) != (char) 32) {
                        sNewName += cAt;
                    }
                } else {
                    sNewName += cAt;
                }
            }

            sVal = sNewName;
        }

        // Names made only of spaces or listed characters fall back to the position-based name, for
        // example "Sheet 2" for index 1.
        if (sVal.trim().length() == 0) {
            sVal = "Sheet " + (iSheetNumber + 1);
        }
        return sVal.trim();
    }
}
