package com.bradania.ui;

import com.bradania.lang.Str;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
	Display a modal table view and edit dialog.
	<p>
	This class displays a table data model and allows editing
	of the data, including adding and deleting rows.
	Row can be sorted by clicking on column headings.
	If column editor is not installed another editor
	can be installed using setEditor().
 */
public class EPTableEdit extends JDialog {

	private JTable table;

	private DefaultTableModel tableModel = null;
	/**
	 * Shared by all static methods, so only one table edit can be set up at a time. Reset to -1 by
	 * initialize(), and updated by the selection listener and the New and Delete buttons.
	 */
	private static int iSelectedRow;
	private static EPTableEdit dialog;

	private int[] aColWidths = null;

	private Vector vecOrigData = null;
	private Vector vecOrigColNames = null;
	private HashMap hashEditors = new HashMap();	// map by column number..

	/**
		Initialize for editing a table model.
	 	@param comp - Component will be used to find parent frame.
	 	@param tableModel - Initialized table model to view/edit.
			If the data vector of table model is changed, it must be redone before next edit.
	 	@param sTitle - The Title for the edit window.
	 	@param labelText - Descriptive text to appear above table.
	 */
	public static void initialize(Component comp, DefaultTableModel tableModel, String sTitle, String labelText) {
		// Uses the shared JOptionPane root frame when comp has no Frame ancestor, so the dialog
		// always has an owner.
		Frame frame = JOptionPane.getFrameForComponent(comp);

		dialog = new EPTableEdit(frame, tableModel, sTitle, labelText, null);
		// -1 means nothing has been selected yet, so Delete asks for a selection until a row is
		// picked.
		iSelectedRow=-1;
	}

	/**
		Initialize for editing a table model.
	 	@param comp - Component will be used to find parent frame.
	 	@param tableModel - Initialized table model to view/edit.
			If the data vector of table model is changed, it must be redone before next edit.
	 	@param sTitle - The Title for the edit window.
	 	@param labelText - Descriptive text to appear above table.
	 	@param aSetWidths - An int array containing column widths in characters, one element per column.
	 */
	public static void initialize(Component comp, DefaultTableModel tableModel, String sTitle, String labelText, int[] aSetWidths) {
		Frame frame = JOptionPane.getFrameForComponent(comp);

		dialog = new EPTableEdit(frame, tableModel, sTitle, labelText, aSetWidths);
		// -1 means nothing has been selected yet, so Delete asks for a selection until a row is
		// picked.
		iSelectedRow=-1;
	}

	/**
		Set horizontal lines.
	 	@param bHoriz - True to drawn horizontal grid lines between rows.
		@see #initialize(Component,DefaultTableModel,String,String)
		@see #initialize(Component,DefaultTableModel,String,String,int[])
	 */
	public static void setHorizontalLines(boolean bHoriz) {
		if(dialog != null) dialog.table.setShowHorizontalLines(bHoriz);
	}

	/**
		Set vertical lines.
	 	@param bVert - True to drawn vertical grid lines between columns.
							Default is true.
		@see #initialize(Component,DefaultTableModel,String,String)
		@see #initialize(Component,DefaultTableModel,String,String,int[])
	 */
	public static void setVerticalLines(boolean bVert) {
		if(dialog != null) dialog.table.setShowVerticalLines(bVert);
	}

	/**
		Set a custom editor for one column.
	 	@param iColumn - The column number.
			First column number is 0 (zero).
	 	@param objEditor - The table cell editor to use.
	 	@see #initialize(Component,DefaultTableModel,String,String)
		@see #initialize(Component,DefaultTableModel,String,String,int[])
	 */
	public static void setEditor(int iColumn, TableCellEditor objEditor) {
		// Call this after initialize(). Each initialize() builds a new dialog with an empty editor
		// map, so editors set earlier are dropped.
		dialog.hashEditors.put(new Integer(iColumn),objEditor);
	}

	/**
		Edit a table.
	 	@param comp - Component used to position the edit window.
		@see #setEditor(int,TableCellEditor)
	 	@see #initialize(Component,DefaultTableModel,String,String)
		@see #initialize(Component,DefaultTableModel,String,String,int[])
	 */
	public static void editTable(Component comp) {
		// Editors are installed here at display time rather than in setEditor(). An index outside
		// the column model makes getColumn() throw.
		if (dialog != null) {
			//install editor(s)..
			Iterator iterEditors = dialog.hashEditors.keySet().iterator();
			while (iterEditors.hasNext()) {
				Integer intColumn = (Integer) iterEditors.next();
				TableCellEditor tcEditor = (TableCellEditor) dialog.hashEditors.get(intColumn);
				TableColumn typeColumn = dialog.table.getColumnModel().getColumn(intColumn.intValue());
				typeColumn.setCellEditor(tcEditor);
			}
			dialog.setLocationRelativeTo(comp);
			// The dialog is modal, so this blocks until Accept or Cancel hides it.
			dialog.setVisible(true);
		} else {

			// should'nt get here.
			System.err.println("EPTableEdit requires call to initialize() before editTable().");
		}
		// Cleared after the dialog closes, so every editTable() needs a fresh initialize().
		dialog=null;
	}

	/**
		Internal constructor.  Use static methods.
		@see #initialize(Component,DefaultTableModel,String,String)
		@see #initialize(Component,DefaultTableModel,String,String,int[])
	 */
	private EPTableEdit(
			Frame frame,
			DefaultTableModel tableModelInit,
			String sTitle,
			String labelText,
			int[] aSetWidths
		) {
		super(frame, sTitle, true);

		//get a copy of the data..
		this.aColWidths= aSetWidths;
		this.tableModel = tableModelInit;

		// Copies each row, so rows added, removed or edited during the edit do not change this
		// saved data, and Cancel can put the original rows and values back.
		vecOrigData = new Vector(tableModel.getRowCount());
		for (Object row : tableModel.getDataVector()) {
			vecOrigData.add(((Vector) row).clone());
		}
		vecOrigColNames =
					new Vector(tableModel.getColumnCount());
		for (int i=0; i < tableModel.getColumnCount(); i++) {
			vecOrigColNames.add(tableModel.getColumnName(i));
		}
		// Clicking a column heading sorts the view through the sorter. The model itself is not
		// reordered.
		TableSorter sorter = new TableSorter(tableModel);
		table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);

		//table display settings..
		table.clearSelection();
		table.setCellSelectionEnabled(true);
		table.setForeground(EPUI.getForeground());
		table.setBackground(EPUI.getBackground());
		table.setShowHorizontalLines(true);
		table.setShowVerticalLines(true);
		table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Cancel restores the saved rows and column names captured when the dialog
						// was built.
						tableModel.setDataVector(vecOrigData, vecOrigColNames);
						dialog.setVisible(false);
					}
				});

		JButton acceptButton = new JButton("Accept");
		acceptButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (table.isEditing()) {
							table.getCellEditor().stopCellEditing();
						}
						dialog.setVisible(false);
					}
				});

		JButton newButton = new JButton("New Entry");
		newButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// DefaultTableModel pads the empty row to the column count.
						tableModel.addRow(new Vector());
						// Selects the appended row and starts editing in the first column that
						// allows it. editCellAt() returns false for read-only cells.
						iSelectedRow = table.getRowCount()-1;
						table.setRowSelectionInterval(iSelectedRow, iSelectedRow);
						for(int iCol=0; iCol < table.getColumnCount(); iCol++) {
							if(table.editCellAt(iSelectedRow, iCol)) break;	//find next editable col.
						}
					}
				});
		JButton deleteButton = new JButton("DELETE Entry");
		deleteButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (iSelectedRow < 0) {
							JOptionPane.showMessageDialog(
									(java.awt.Component) e.getSource(),
									"You must select an entry to be deleted.");
						} else {
							int iButton = JOptionPane.showConfirmDialog(
										(java.awt.Component) e.getSource(),
										"Are you sure you want to delete this entry?",
										"EPTableEdit",
		    								JOptionPane.YES_NO_OPTION);
							if (iButton == JOptionPane.YES_OPTION) {
								//confirmed - handle DELETE!..
								if (table.isEditing()) {
									table.removeEditor();
								}

								// The selected row is a view row; the sorter maps it to the model row.
								tableModel.removeRow(sorter.baseRowFor(iSelectedRow));
								// Keeps the same index selected, or the new last row when the last
								// row was deleted. For example, with 3 rows, deleting index 2
								// leaves 2 rows and selects index 1. Deleting the only row gives
								// -1.
								if (iSelectedRow > (tableModel.getRowCount() - 1)) {
									iSelectedRow = (tableModel.getRowCount() - 1);
								}

								if (iSelectedRow < 0) {
									table.clearSelection();
								} else {
									table.setRowSelectionInterval(iSelectedRow, iSelectedRow);
								}
							}
						}
					}
				});

		//table model selection listener..
		ListSelectionModel rowSM = table.getSelectionModel();
		rowSM.addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent lse) {
						ListSelectionModel lsm = (ListSelectionModel) lse.getSource();
						//save for new delete button..
						if (!lsm.isSelectionEmpty()) {
							// Single selection mode, so the minimum index is the selected row. An
							// emptied selection keeps the previous index.
							iSelectedRow = lsm.getMinSelectionIndex();
						}
					}
				});

		//make enter key run 'Accept' button..
		getRootPane().setDefaultButton(acceptButton);

		//scroll pane with table..
		JScrollPane tableScroller = new JScrollPane(table);
		tableScroller.setMinimumSize(new Dimension(250, 100));
		tableScroller.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);

		//label w/ table..
		JPanel tablePane = new JPanel();
		tablePane.setLayout(new BoxLayout(tablePane, BoxLayout.Y_AXIS));
		JLabel label = new JLabel(labelText);
		label.setLabelFor(table);
		tablePane.add(label);
		tablePane.add(Box.createRigidArea(new Dimension(0, 5)));
		tablePane.add(tableScroller);
		tablePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		//button row..
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
		buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

		//items found..
		int iItems = tableModel.getRowCount();
		// The count is taken once at construction and is not updated by New or Delete.
		if (iItems == 1) {
			buttonPane.add(new JLabel("1 item found."));
		} else {
			buttonPane.add(new JLabel(tableModel.getRowCount() + " items found."));
		}

		buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPane.add(newButton);
		buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPane.add(deleteButton);
		buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPane.add(Box.createHorizontalGlue());
		buttonPane.add(cancelButton);
		buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPane.add(acceptButton);

		//put all together..
		Container contentPane = getContentPane();
		contentPane.add(tablePane, BorderLayout.CENTER);
		contentPane.add(buttonPane, BorderLayout.SOUTH);

 		// Size the table based on longest column data expected...
		if (aColWidths != null) {
			initColumnSizes(table, tableModel, aColWidths);
		} else {
			initColumnSizes(table, tableModel);
		}

		//Fix the height of the scroll pane.
		Dimension dimTable = table.getPreferredScrollableViewportSize();
		// The viewport shows between 4 and 12 rows, plus 1 pixel per row for the grid line. For
		// example, a row height of 16 with 20 rows gives 17 * 12 = 204 pixels.
		int iVisRows = table.getRowCount();
		if (iVisRows < 4) {
			iVisRows = 4;
		} else if (iVisRows > 12) {
			iVisRows = 12;
		}
		dimTable.height= (table.getRowHeight() + 1) * iVisRows;
		table.setPreferredScrollableViewportSize(dimTable);

		//main window..
		pack();
	}

	/*
	 	Initialize column widths based on longest display data.
	 */
	private void initColumnSizes(JTable table, TableModel model) {

		TableColumn column = null;
		TableColumnModel colModel = table.getColumnModel();
		TableCellRenderer tcRenderer = null;
		Component comp = null;
		int cellWidth = 0;
		int iColumns = model.getColumnCount();
		Object longObject = null;
		// Sample values sized for the widest expected content: 9 digits for Integer columns and 32
		// characters for every other non-Boolean column.
		Integer longInteger = new Integer(123456789);
		String longString = new String("12345678901234567890123456789012");
		Boolean longBoolean = new Boolean(false);

		for (int i = 0; i < iColumns; i++) {
			Class colClass = model.getColumnClass(i);
			column = colModel.getColumn(i);
			String sType = colClass.getName();
			// Matches on the exact class name. Subclasses and other numeric types fall through to
			// the 32-character sample.
			if (sType.equals("java.lang.Integer")) {
				longObject= longInteger;
			} else if (sType.equals("java.lang.Boolean")) {
				longObject = longBoolean;
			} else {
				longObject = longString;
			}
			//renderer get component..
			tcRenderer = table.getDefaultRenderer(colClass);
			comp = tcRenderer.getTableCellRendererComponent(table, longObject, false, false, 0, i);
			cellWidth = comp.getPreferredSize().width;
			// A column is never narrower than its header text.
			column.setPreferredWidth(Math.max(getHeaderWidth(table, column), cellWidth));
		}
	}

	/*
	 	Initialize column widths based on set width array.
	 */
	private void initColumnSizes(JTable table, TableModel model, int[] aColWidths) {

		TableColumn column = null;
		TableColumnModel colModel = table.getColumnModel();
		TableCellRenderer tcRenderer = null;
		Component comp = null;
		int cellWidth = 0;
		int iColumns = model.getColumnCount();
		Object longObject = null;

		for (int i = 0; i < iColumns; i++) {
			// aColWidths needs an entry for every model column, or the lookup throws
			// ArrayIndexOutOfBoundsException.
			String longString = Str.strFillChar(aColWidths[i],'X');
			Class colClass = model.getColumnClass(i);
			column = colModel.getColumn(i);
			//renderer get component..
			tcRenderer = table.getDefaultRenderer(colClass);
			comp = tcRenderer.getTableCellRendererComponent(table, longString, false, false, 0, i);
			cellWidth = comp.getPreferredSize().width;
			column.setPreferredWidth(Math.max(getHeaderWidth(table, column), cellWidth));
		}
	}

	/*
		Determine header cell width - default or from renderer.
	 */
	private static int getHeaderWidth(JTable table, TableColumn column) {
		TableCellRenderer renderer = column.getHeaderRenderer();
		if (renderer == null) {
			// Falls back to the header's default renderer when the column has none of its own.
			renderer = table.getTableHeader().getDefaultRenderer();
		}
		Component comp =
				renderer.getTableCellRendererComponent(
											null,
											column.getHeaderValue(),
											false,
											false,
											0,
											0);
		return comp.getPreferredSize().width;
	}

}
