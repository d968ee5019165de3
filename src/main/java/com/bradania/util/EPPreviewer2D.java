/*
 * Extends the inetsoft report preview window with a rebuilt toolbar, a custom zoom list, cell and
 * row highlighting, and a close path that checks for unsaved edits and running prints. The
 * constructor fills the zoom word map, then initToolBar pulls the stock toolbar and preview pane
 * out of the content pane and rebuilds the toolbar around them before the default zoom is applied.
 * setReportIsEdited and save share bIsReportEdited with exit, which asks before discarding edits,
 * and printAction raises bPrinting so exit refuses to close mid-print. The highlight methods share
 * the remembered cell, row and original colour so each new highlight can undo the previous one.
 */
package com.bradania.util;

import com.bradania.report.EPPrintController;
import com.bradania.report.EPTableStyle;
import com.bradania.report.InteractiveReport;
import com.bradania.ui.EPComboBox;
import com.bradania.ui.EPUI;
import com.bradania.ui.WindowLock;

import inetsoft.report.PreviewPane;
import inetsoft.report.ReportSheet;
import inetsoft.report.j2d.Previewer2D;
import inetsoft.report.lens.DefaultTableLens;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PrinterException;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class EPPreviewer2D extends Previewer2D{

	private final static boolean STYLEREPORT_50 = false;

	/**
	 * Applied by the constructor and preselected in the zoom combo, where 1.25 shows as "125%".
	 */
	public static final double DEFAULT_ZOOM = 1.25;
	
	private JToolBar toolbar;
	private PreviewPane prvwpn;
	private boolean bIsReportEdited;

	/**
	 * Maps the negative zoom codes -1, -2 and -3 to their labels; buildNewZoomComboBox uses it to
	 * label those entries and ItemListenerZoomValue uses it to turn a picked label back into its
	 * code.
	 */
	private Map mapZoomWords;

	/**
	 * Colour to put back when a highlight is removed; written by highlightField and by
	 * highlightRow for EPTableStyle.
	 */
	private Color clrOrigBackground;

	/**
	 * Column of the cell last highlighted by highlightField, or -1 when no cell is highlighted.
	 */
	private int iHighlightCol;

	/**
	 * Row of the cell last highlighted by highlightField, or -1 when no cell is highlighted.
	 */
	private int iHighlightRow;

	/**
	 * Enabled only while the report has unsaved edits, through setReportIsEdited.
	 */
	private JButton btnSave;

	/**
	 * True only while printAction runs; exit checks it to refuse closing.
	 */
	private boolean bPrinting;

	/**
	 * Set by addSelectionListener and cast to InteractiveReport by save, so save needs that call
	 * first.
	 */
	private Object objReport;

	/**
	 * Table holding the row painted by highlightRow for EPTableStyle, so the row can be restored
	 * even when the next call names another table.
	 */
	private EPTableStyle styleHighlightedTable;

	private int iCurrentHighlightedRow;
	
	public EPPreviewer2D(){
		super();

		toolbar					= null;
		prvwpn 					= null;
		bIsReportEdited 		= false;
		mapZoomWords 			= new HashMap();
		clrOrigBackground 		= null;
		iHighlightRow = iHighlightCol = -1;
		iCurrentHighlightedRow	= -1;
		btnSave 				= null;
		bPrinting 				= false;
		objReport 				= null;


		String[] sZoomWords = {"Page Width","Whole Page","Facing Pages"};

		         // Page Width
		mapZoomWords.put(new Integer(-1),sZoomWords[0]);
		         // Whole Page
		mapZoomWords.put(new Integer(-2),sZoomWords[1]);
		         // Facing Pages
		mapZoomWords.put(new Integer(-3),sZoomWords[2]);

		
		// Must run after mapZoomWords is filled, because the zoom combo built here takes its word
		// labels from that map.
		initToolBar();

		setVisible(false);
		// The frame's own close box does nothing, so closing goes through the toolbar Close button
		// and exit.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		zoom(DEFAULT_ZOOM);

		JDialog thisdiag = new JDialog(this);
		thisdiag.setModal(true);
	}

	/**
	 * Keeps the report so save can later call saveData on it.
	 */
	public void addSelectionListener(InteractiveReport report, Map mapIllegalCols, Map mapIllegalRows) {

		objReport = report;
		addSelectionListener(new SelectionHandler(report, null, mapIllegalCols, mapIllegalRows));
		
	}
	/**
	 * Routes disposal through exit, so any caller of dispose also gets the unsaved-edit and
	 * printing checks; the real disposal is super.dispose inside exit.
	 */
	public void dispose(){
		exit();
	}

	/**
	 * Relies on the stock content pane having the toolbar at index 0 and the preview pane at index
	 * 1; a different layout makes these casts throw.
	 */
	private void initToolBar(){
	
		Component[] cmps		= getContentPane().getComponents();
					 toolbar 	= (JToolBar) cmps[0];
					 prvwpn 	= (PreviewPane) cmps[1];
		Component[] cmpsToolBar	= toolbar.getComponents();
		
		MouseListener mlFlyOver 		= new MouseListenerButtonFlyOver();
		Border 		  borderEmpty 		= BorderFactory.createEmptyBorder(2,2,2,2);
		JButton btnPagePrevious 		= new JButton(new ImageIcon(EPUI.getImage("common/back24.png")));
		btnPagePrevious.setToolTipText("Previous Page");
		btnPagePrevious.addActionListener(new ActionListenerPagePrevious());

		JButton btnPageNext 			= new JButton(new ImageIcon(EPUI.getImage("common/forward24.png")));
		btnPageNext.setToolTipText("Next Page");
		btnPageNext.addActionListener(new ActionListenerPageNext());

		JToggleButton btnOrientation 		= new JToggleButton("Orientation");
		btnOrientation.setToolTipText("Change Page Orientation");
		btnOrientation.addActionListener(new ActionListenerOrientation());

		JButton btnPDF 					= new JButton(new ImageIcon(EPUI.getImage("common/pdf16.png")));
		btnPDF.setToolTipText("Save this report to a 'Adobe Portable Document Format' (PDF) file");
		btnPDF.addActionListener(new ActionListenerPDF());

		JButton btnExcel 					= new JButton(new ImageIcon(EPUI.getImage("common/excel16.png")));
		btnExcel.setToolTipText("Save this report to a 'Excel' (XLS) file");
		btnExcel.addActionListener(new ActionListenerExcel());

		// replace the stock close handler with our own exit handling
		JButton btnClose 					= (JButton) cmpsToolBar[9];
		btnClose.setBorder(borderEmpty);
		btnClose.addMouseListener(mlFlyOver);
		// Drops the first registered action listener, the stock close handler, so the Close button
		// only runs exit.
		btnClose.removeActionListener(btnClose.getListeners(ActionListener.class)[0]);
		btnClose.addActionListener(new ActionListenerClose());
		
		btnSave							= new JButton("Save Edited Data");
		btnSave.setEnabled(false);
		btnSave.addActionListener(new ActionListenerSave());
		
		Component[] cmpsToAdd = {
			btnPagePrevious,
			btnPageNext,
			btnOrientation,
			btnPDF,
			btnExcel,
			btnSave
		};		

		// The stock items were captured in cmpsToolBar before this, so after clearing, the custom
		// buttons come first and then the stock items are re-added in their old order.
		toolbar.removeAll();

		for(int x=0;x<cmpsToAdd.length;x++){
			toolbar.add(cmpsToAdd[x]);
			((JComponent)cmpsToAdd[x]).setBorder(borderEmpty);
			cmpsToAdd[x].addMouseListener(mlFlyOver);
		}

		for(int x=0;x<cmpsToolBar.length;x++) {
			
			// Each stock zoom combo is swapped for the rebuilt one, followed by glue that pushes
			// the remaining stock items to the right edge.
			if (cmpsToolBar[x] instanceof JComboBox){
				EPComboBox combobox = buildNewZoomComboBox();
				combobox.addMouseListener(mlFlyOver);
				// The fly-over listener goes on the combo's child components too, because the
				// listener ignores the EPComboBox itself.
				for(int y=0;y<combobox.getComponentCount();y++){
					if (combobox.getComponent(y) instanceof JComponent) combobox.getComponent(y).addMouseListener(mlFlyOver);
				}
				
				toolbar.add(combobox);
				toolbar.add(Box.createHorizontalGlue());
			} else {
				toolbar.add(cmpsToolBar[x]);
			}
		}
	}

	/**
	 * Positive values become US percentages, so 1.25 gives "125%" and 0.10 gives "10%"; negative
	 * values are zoom codes whose labels come from mapZoomWords.
	 */
	private EPComboBox buildNewZoomComboBox(){
		
		double[] dNewZoomValues = {5,4,3,2,1.75,1.5,1.25,1,.75,.5,.25,.10,-1,-2,-3};
		NumberFormat nfPercentage	= NumberFormat.getPercentInstance(Locale.US);
		String[] sNewZoomValues		= new String[dNewZoomValues.length];

		for(int x=0;x<dNewZoomValues.length;x++){
			if (dNewZoomValues[x]>=0){
				sNewZoomValues[x] = ""+nfPercentage.format(dNewZoomValues[x]);
			} else {
				sNewZoomValues[x] = (String) mapZoomWords.get(new Integer(new Double(dNewZoomValues[x]).intValue()));	
			}
		}

		EPComboBox combobox = new EPComboBox(sNewZoomValues, false);
		combobox.addItemListener(new ItemListenerZoomValue());
		
		// Preselects the entry matching DEFAULT_ZOOM, which is index 6 for 1.25.
		for(int x=0;x<dNewZoomValues.length;x++){
			if (EPMath.isEqual(dNewZoomValues[x], DEFAULT_ZOOM, 4)) combobox.setSelectedIndex(x);
		}
		
		return combobox;
	}

	/**
	 * Keeps the edited flag and the Save button in step; btnSave exists only after initToolBar has
	 * run.
	 */
	public void setReportIsEdited(boolean bIsReportEditedIn) {
		bIsReportEdited = bIsReportEditedIn;
		btnSave.setEnabled(bIsReportEditedIn);
		return;
		
	}
	
	public void setOrientation(int i){
		
		super.setOrientation(i);
		
		double dHeight = getPageHeight();
		double dWidth = getPageWidth();
		

		// For orientation value 0, a portrait-shaped page of width 8.5 and height 11 becomes width
		// 11 and height 8.5; other values keep the sizes the superclass set.
		if (i == 0 && dHeight > dWidth) {
					setPageHeight(dWidth);
					setPageWidth(dHeight);
		}
		
	}
	
	public void exit(){

		// Unsaved edits are checked before printing, so the edit prompt takes precedence.
		if (bIsReportEdited){

			String sExitWarning 	= "You have changed some of the values on the report\n" +
									  "Do you wish to close without saving?";

			String sDialogTitle 	= "Report has been edited!";
			int    iExitCode		= -1;	  
			String[] arrsOptions   	= {"Save","Don't Save","Cancel"};
						
			// The three option labels map by position to YES, NO and CANCEL; closing the dialog
			// returns CLOSED_OPTION, which matches no branch and leaves the previewer open.
			iExitCode = JOptionPane.showOptionDialog(	this,
														sExitWarning,
														sDialogTitle,
														JOptionPane.YES_NO_CANCEL_OPTION,
														JOptionPane.WARNING_MESSAGE,
														null,
														arrsOptions,
														null /*default button title*/
														);

			if (iExitCode == JOptionPane.NO_OPTION){
				super.dispose();
			} else if (iExitCode == JOptionPane.YES_OPTION){
				save();
				// save returns without clearing the flag if the user declines the commit prompt,
				// and then the previewer stays open.
				if (!bIsReportEdited) super.dispose();
			} else if (iExitCode == JOptionPane.CANCEL_OPTION){
				setVisible(true);
			}
		} else if (bPrinting){
			EPUI.showError(this, "You can not close this previewer.\nYou are currently printing.");
		} else {
			super.dispose();
		}

		return;

	}
	
	/**
	 * Prints synchronously on the calling thread; a PrinterException is only logged, and the flag,
	 * cursor and toolbar are restored either way.
	 */
	public final void printAction(){
		
		bPrinting = true;
		
		setReportBusy(true);
		
		Cursor cursorOrig = prvwpn.getCursor();
		prvwpn.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		try {
			printReport(EPPrintController.PRINT_TYPE_PRINT);
		} catch (PrinterException e) {
			e.printStackTrace(System.err);
		}
		
		bPrinting = false;
		prvwpn.setCursor(cursorOrig);
		
		setReportBusy(false);
		
	}
	
	/**
	 * Queued on the event thread, so a lock and its later unlock run in the order they were
	 * requested; both the toolbar and each of its items are toggled.
	 */
	public void setReportBusy(final boolean bState){
		
    	SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            	if (bState) WindowLock.lock(EPPreviewer2D.this);
            	else WindowLock.unlock(EPPreviewer2D.this);
            	
            	toolbar.setEnabled(!bState);
            	
            	Component[] cmpsToolBar	= toolbar.getComponents();
            	for(int x=0;x<cmpsToolBar.length;x++) cmpsToolBar[x].setEnabled(!bState);
        	}
    	});
		
	}
	
	private void save() {
        
		// Declining the prompt leaves bIsReportEdited set, which is how exit knows the save did
		// not happen.
		if(!EPUI.getConfirmation(this,"Do you want to commit these changes? ")) return;
		
		((InteractiveReport)objReport).saveData();
		setReportIsEdited(false);
		return;
	}

	/**
	 * Moves a single-cell highlight: turning on a new cell first restores the previous one. For
	 * example, after (2,3) and then (4,1), cell (2,3) gets its colour back and (4,1)'s colour is
	 * saved before it turns green.
	 */
	public void highlightField(int iRow, int iCol, boolean bHighlightOn, DefaultTableLens det) {
		
		Color clrHighlight = Color.green;
		
		if (det != null){
			
			if (bHighlightOn){
				if (iHighlightRow > -1 && iHighlightCol > -1) det.setBackground(iHighlightRow, iHighlightCol, clrOrigBackground);
				iHighlightRow = iRow;
				iHighlightCol = iCol;
				clrOrigBackground = det.getBackground(iRow, iCol);
				det.setBackground(iRow, iCol, clrHighlight);
			} else {
				iHighlightCol = -1;
				iHighlightRow = -1;
				det.setBackground(iRow, iCol, clrOrigBackground);
			}
			
			det.refresh();
		}
		return;
	}
	
	/**
	 * Paints the whole row green, or white when turning off; it remembers no original colour and
	 * leaves the shared highlight fields alone.
	 */
	public void highlightRow(int iRow, boolean bHighlightOn, DefaultTableLens det) {
		
		Color clrHighlight = Color.green;
		Color clrOrigRowBackground = Color.white;
		
		if (det != null){
			for(int i=0;i<det.getColCount();i++){
				if (bHighlightOn) det.setBackground(iRow, i, clrHighlight);
				else det.setBackground(iRow, i, clrOrigRowBackground);
			}
			
			det.refresh();
		}
		return;
	}

	/**
	 * This overload records the cell's colour in clrOrigBackground and restores with it. The other
	 * highlight methods also write clrOrigBackground.
	 */
	public void highlightField(int iRow, int iCol, boolean bHighlightOn, EPTableStyle det) {
		
		Color clrHighlight = Color.green;
		
		if (det != null){
			
			if (bHighlightOn){
				if (iHighlightRow > -1 && iHighlightCol > -1) det.setBackground(iHighlightRow, iHighlightCol, clrOrigBackground);
				iHighlightRow = iRow;
				iHighlightCol = iCol;
				clrOrigBackground = det.getBackground(iRow, iCol);
				det.setBackground(iRow, iCol, clrHighlight);
			} else {
				iHighlightCol = -1;
				iHighlightRow = -1;
				det.setBackground(iRow, iCol, clrOrigBackground);
			}
			
			det.refresh();
		}
		return;
	}
	
	/**
	 * Keeps at most one highlighted row across tables: the earlier row is restored in its own
	 * table before the new one is painted. For example, with row 5 of table A highlighted, a call
	 * for row 7 of table B restores A's row 5, saves B row 7's colour and paints it green.
	 */
	public void highlightRow(int iRow, boolean bHighlightOn, EPTableStyle det) {
		
		Color clrHighlight = Color.green;
		
		if (det != null){
			
			// restore the previously highlighted row first
			if (iCurrentHighlightedRow > -1 && styleHighlightedTable != null){
				for(int i=0;i<styleHighlightedTable.getColCount();i++){
					styleHighlightedTable.setBackground(iCurrentHighlightedRow, i, clrOrigBackground);
				}
				styleHighlightedTable = null;
				iCurrentHighlightedRow = -1;
			}
			
			// Column 0's colour is taken as the colour for the whole row when restoring it.
			clrOrigBackground = det.getBackground(iRow, 0);
			for(int i=0;i<det.getColCount();i++){
				if (bHighlightOn){
					det.setBackground(iRow, i, clrHighlight);
					iCurrentHighlightedRow = iRow;
					styleHighlightedTable = det;
				} else {
					det.setBackground(iRow, i, clrOrigBackground);
					iCurrentHighlightedRow = -1;
					styleHighlightedTable = null;
				}
			}
			
			det.refresh();
		}
		return;
	}

	/**
	 * Passes a synthetic Page Up press to processKeyEvent, so the frame's own key handling turns
	 * the page.
	 */
	private class ActionListenerPagePrevious implements ActionListener{

		KeyEvent ke = null;

		public void actionPerformed(ActionEvent aeButtonPressed){

			ke = new KeyEvent(EPPreviewer2D.this,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_PAGE_UP,KeyEvent.CHAR_UNDEFINED);
			processKeyEvent(ke);

		}
	}
	
	/**
	 * Same as the previous-page button, with Page Down.
	 */
	private class ActionListenerPageNext implements ActionListener{

		KeyEvent ke = null;

		public void actionPerformed(ActionEvent aeButtonPressed){

			ke = new KeyEvent(EPPreviewer2D.this,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_PAGE_DOWN,KeyEvent.CHAR_UNDEFINED);
			processKeyEvent(ke);

		}
	}

	/**
	 * Swaps page width and height, then labels the button with the orientation the next click will
	 * switch to. For example, a page of width 8.5 and height 11 is detected as portrait, swapped
	 * to width 11 and height 8.5, labelled "Portrait" and set to LANDSCAPE.
	 */
	private class ActionListenerOrientation implements ActionListener{

		KeyEvent ke = null;

		public void actionPerformed(ActionEvent aeButtonPressed){

			boolean bPortrait = false;
			JToggleButton button 	= (JToggleButton) aeButtonPressed.getSource();

			double dHeight = getPageHeight();
			double dWidth = getPageWidth();
			
			if (dHeight>dWidth) bPortrait=true;
			
			setPageHeight(dWidth);
			setPageWidth(dHeight);
			
			bPortrait = !bPortrait;
			
			button.setText(bPortrait ? "Landscape" : "Portrait");
			button.setToolTipText(bPortrait ? "Change page orientation to landscape" : "Change page orientation to Portrait");
			setOrientation(bPortrait ? EPPrintController.PORTRAIT : EPPrintController.LANDSCAPE);
			
			// Runs the report through print again so the preview picks up the new page size.
			print(getReport());
			prvwpn.getPageCount();
			
			
		}		
	}

	/**
	 * Runs the export on its own thread so the event thread stays free; errors are only logged,
	 * and bPrinting is not set, so exit does not block during an export.
	 */
	private class ActionListenerPDF implements ActionListener{

		KeyEvent ke = null;

		public void actionPerformed(ActionEvent aeButtonPressed){
			
			 Thread thrdPDF = new Thread(){
				public void run(){
					try {
						printReport(EPPrintController.PRINT_TYPE_PDF);
					} catch (PrinterException e) {
						e.printStackTrace(System.err);
					}
				}
			};
					
			thrdPDF.start();
			
		}
	}
	
	/**
	 * Same as the PDF export, with the Excel print type.
	 */
	private class ActionListenerExcel implements ActionListener{

		KeyEvent ke = null;

		public void actionPerformed(ActionEvent aeButtonPressed){
			
			 Thread thrdPDF = new Thread(){
				public void run(){
					try {
						printReport(EPPrintController.PRINT_TYPE_EXCEL);
					} catch (PrinterException e) {
						e.printStackTrace(System.err);
					}
				}
			};
					
			thrdPDF.start();
			
		}
	}

	/**
	 * Every print and export path goes through here with the preview pane from initToolBar.
	 */
	private void printReport(int iPrintType) throws PrinterException {
		EPPrintController.print(iPrintType, prvwpn);
		return;
	}

	public PreviewPane getPreviewPane() {
		return prvwpn;
	}

	private class ActionListenerSave implements ActionListener{

		KeyEvent ke = null;

		public void actionPerformed(ActionEvent aeButtonPressed){
			save();
		}
}
	
	private class ActionListenerClose implements ActionListener{

		KeyEvent ke = null;

		public void actionPerformed(ActionEvent aeButtonPressed){
			exit();
		}
	}
	
	
	/**
	 * Acts only on SELECTED events. "125%" loses its last character and is divided by 100 to give
	 * 1.25; a word label fails to parse and is looked up in mapZoomWords instead, so "Whole Page"
	 * gives -2.
	 */
	private class ItemListenerZoomValue implements ItemListener{

		/**
		 * Kept as a field, so a label that neither parses nor matches the map re-applies the
		 * previous zoom.
		 */
		double dZoomValue = 1;

		public void itemStateChanged(ItemEvent e) {

			Iterator iterKeys = null;
			int iState = e.getStateChange();
			if (iState == ItemEvent.SELECTED) {
				String sSelectedZoom	= (String) e.getItem();

				try{
					dZoomValue = Double.parseDouble(sSelectedZoom.substring(0,sSelectedZoom.length()-1))/100;
				}catch(NumberFormatException ne){
					iterKeys = mapZoomWords.keySet().iterator();
					while(iterKeys.hasNext()){
						Integer iKey = (Integer) iterKeys.next();
						if(((String) mapZoomWords.get(iKey)).trim().equals(sSelectedZoom.trim())) dZoomValue = iKey.intValue();
					}
				}
				zoom(dZoomValue);
			}
			return;
		}

	}
	/**
	 * One instance is shared by all toolbar items and shows an etched border on hover. It relies
	 * on each exit following its matching enter, since the source and its saved border are single
	 * fields.
	 */
	class MouseListenerButtonFlyOver extends MouseAdapter{

		Object objSource 		= null;
		EtchedBorder borderVisible	= new EtchedBorder();
		Border  borderOriginal	= null;
		
		public void mouseEntered(MouseEvent me) {
			objSource = me.getSource();
			if (!(objSource instanceof EPComboBox)){
				if (objSource instanceof JComponent){
					borderOriginal = ((JComponent) objSource).getBorder();
					((JComponent) objSource).setBorder(borderVisible);
				}
			}
		}

		public void mouseExited(MouseEvent me) {
			if (!(objSource instanceof EPComboBox)){
				((JComponent) objSource).setBorder(borderOriginal);
			}
		}

	}

	/**
	 * Renders ritem into the preview through print.
	 */
	public void printInteractive(ReportSheet ritem,
								InteractiveReport report, 
								Map hashIllegalCols, 
								Map hashIllegalRows
								){
		
		print(ritem);
		
	}

}
