package com.bradania.ui;

import com.bradania.lang.Str;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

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
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Modal table picker driven through static calls. An initialize or initMulti overload builds the
 * one shared dialog. Then showDialog (single row) or multiDialog (several rows) shows it, reads
 * the result and drops it. Only one dialog can be prepared at a time, since all call state is
 * static.
 */
public class EPTableDialog extends JDialog {

   /**
    * View row index of the chosen row. The selection listener, mouse clicks and the constructor
    * write it; Accept and showDialog read it.
    */
   private static int                 _iSelectedRow;
   private static EPTableDialog       _dialog = null;
   private static Object[]            _oReturn = null;
   private static TableModel          _tableDefaults = null;
   private static TableModel          _tableReturn   = null;
   private static boolean             _bCanceled        = false;
   private static boolean             _bMulti           = false;
   private static boolean             _bDisplayAlways   = false;
   private static boolean             _bReverseSelection= false;
   private static boolean             _bReturnEntireTable= false;
   /**
    * When true, showDialog never shows the dialog. The initialize overload that takes
    * bForInitializeUIIn sets it; the others clear it.
    */
   private static boolean             bForInitializeUI  = false; 
   private static KeyListener         keyL_Original     = null;
   /**
    * Set by the constructor whenever the model is an EPScrollModel. showDialog and multiDialog
    * call closeQuery on it after the dialog closes.
    */
   private static EPScrollModel       epsmMaster        = null;
   private JTable                     _table;
   private TableSorter                _sorter           = null;
   private int[]                      _aColWidths       = null;
   private JButton                    _acceptButton;
   private JButton                    _cancelButton;
   private JPanel                     buttonPane;
   /**
    * Plain copy of the cell values, filled in view order at construction and kept current by
    * MdlL_table. multiDialog reads its results from here.
    */
   private TableModel                 tableModelMaster  = null;
   
	protected class SingleSelectionListener implements ListSelectionListener {
	   
	    public void valueChanged(ListSelectionEvent lse) {
	        ListSelectionModel lsm = (ListSelectionModel)lse.getSource();

	        // An empty selection (a sort clears it) leaves no row chosen.
	        if(lsm.isSelectionEmpty()) {
	            EPTableDialog._iSelectedRow = -1;
	        }
	        else {
	            EPTableDialog._iSelectedRow = lsm.getMinSelectionIndex(); // Find out which indexes are selected.
	        }
	    }
	}
   
	protected class MdlL_table implements TableModelListener {
	   
        /**
         * Copies changed cells of the source model into tableModelMaster at the same model row
         * and column indices: every column for a whole-row event, and from the first changed row
         * to the end when rows were added or removed.
         */
        public void tableChanged(TableModelEvent e) {
            TableModel model     = (TableModel) e.getSource();
            ((DefaultTableModel) tableModelMaster).setRowCount(model.getRowCount());
            int    iRowStart    = e.getFirstRow();
            int    iRowEnd      = (e.getType() == TableModelEvent.UPDATE)
                                  ? Math.min(e.getLastRow(), model.getRowCount() - 1) : model.getRowCount() - 1;
            int    iColumn      = e.getColumn();

            for(int x = iRowStart; x <= iRowEnd; x++) {
               for(int iCol = 0; iCol < model.getColumnCount(); iCol++) {
                  if(iColumn == TableModelEvent.ALL_COLUMNS || iCol == iColumn)
                     tableModelMaster.setValueAt(model.getValueAt(x, iCol), x, iCol);
               }
            }
        }
	}	
	
	public static void initialize(Component comp,  TableModel tableModel,
				               String sTitle, String labelText,
				               Object[] oDefault) {
	   // _bDisplayAlways is not set here; it keeps whatever an earlier call left.
	   _bMulti = false;
	   bForInitializeUI = false;
      Frame frame = JOptionPane.getFrameForComponent(comp);
      _dialog = new EPTableDialog(frame,    tableModel, 
                                       sTitle,   labelText,  null );
      _iSelectedRow = 0;
      // showDialog writes the chosen row's values into this same array, so it needs at least as
      // many elements as the model has columns. On cancel it is returned as it stands.
      _oReturn = oDefault;
	}

	public static void initialize(Component comp,  TableModel tableModel,
				               String sTitle, String labelText,
				               Object[] oDefault, int[] aSetWidths) {
	   initialize(comp, tableModel, sTitle, labelText, oDefault, aSetWidths, null);		
	}
	
	public static void initialize(Component comp,  TableModel tableModel,
				               String sTitle, String labelText,
				               Object[] oDefault, int[] aSetWidths,
	                            TableCellRenderer[] aColRends) {
	   _bMulti = false;
	   bForInitializeUI = false;
      Frame frame = JOptionPane.getFrameForComponent(comp);
      _dialog = new EPTableDialog(frame,    tableModel, 
                                       sTitle,   labelText, aSetWidths, aColRends);
      _iSelectedRow = 0;
      _oReturn = oDefault;
	}

	public static void initialize(Component comp,  TableModel tableModel,
               String sTitle, String labelText,
               Object[] oDefault, int[] aSetWidths, boolean bForInitializeUIIn) {
	   _bMulti = false;
      Frame frame = JOptionPane.getFrameForComponent(comp);
      _dialog = new EPTableDialog(frame,    tableModel, 
                                       sTitle,   labelText, aSetWidths);
      _iSelectedRow = 0;
      _oReturn = oDefault;
      bForInitializeUI = bForInitializeUIIn;
	}

	   
  	public static void initMulti(Component comp, TableModel tableModel,
				                   String sTitle, String labelText,
				                   TableModel tabDef, TableCellRenderer[] aColRends) {
        // The multi overloads leave _oReturn untouched. On cancel multiDialog returns tabDef
        // instead of a selection.
        _bMulti = true;
        Frame frame = JOptionPane.getFrameForComponent(comp);
        _dialog = new EPTableDialog(frame, tableModel,
                                         sTitle, labelText, null, aColRends);
        _iSelectedRow = 0;
        _tableDefaults = tabDef;
	 }

  	public static void initMulti(Component comp, TableModel tableModel,
                                 String sTitle, String labelText,
                                 TableModel tabDef) {
  	   TableCellRenderer[] aNull = null;
  	   initMulti(comp, tableModel, sTitle, labelText, tabDef, aNull);
  	}
	   
  	public static void initMulti(Component comp, TableModel tableModel,
			                         String sTitle, String labelText,
			                         TableModel tabDef, int[] aSetWidths, TableCellRenderer[] aColRends) {
   	   _bMulti = true;
        Frame frame = JOptionPane.getFrameForComponent(comp);
        _dialog = new EPTableDialog(frame, tableModel,
                                               sTitle, labelText, aSetWidths, aColRends);
        _iSelectedRow = 0;
        _tableDefaults = tabDef;
    }
  	
  	public static void initMulti(Component comp, TableModel tableModel,
                                 String sTitle, String labelText,
                                 TableModel tabDef, int[] aSetWidths) {
        TableCellRenderer[] aNull = null;
  	    initMulti(comp, tableModel, sTitle, labelText, tabDef, aSetWidths, aNull);
  	}
  	
   public static void initMulti(Component comp, TableModel tableModel,
			                           String sTitle, String labelText,
			                           TableModel tabDef, 
			                           int[] aSetWidths,
			                           boolean bDisplayAlwaysIn, 
			                           TableCellRenderer[] aColRends) {
   	   _bMulti = true;
   	   _bDisplayAlways = bDisplayAlwaysIn;
        Frame frame = JOptionPane.getFrameForComponent(comp);
        _dialog = new EPTableDialog(frame, tableModel,
                                               sTitle, labelText, aSetWidths, aColRends);
        _iSelectedRow = 0;
        _tableDefaults = tabDef;
    }
  	
   public static void initMulti(Component comp, TableModel tableModel,
			                           String sTitle, String labelText,
			                           TableModel tabDef, 
			                           int[] aSetWidths,
			                           boolean bDisplayAlwaysIn) {
       TableCellRenderer[] aNull = null;
  	   initMulti(comp, tableModel, sTitle, labelText, tabDef, aSetWidths, bDisplayAlwaysIn, aNull);
    }
  	
   public static void initMulti(Component comp, TableModel tableModel,
                                String sTitle, String labelText,
                                TableModel tabDef,
                                int[] aSetWidths,
                                boolean bDisplayAlwaysIn,
                                boolean bReverseSelectionIn,
                                TableCellRenderer[] aColRends) {
         _bMulti = true;
         _bDisplayAlways = bDisplayAlwaysIn;
         _bReverseSelection = bReverseSelectionIn;
        Frame frame = JOptionPane.getFrameForComponent(comp);
        _dialog = new EPTableDialog(frame, tableModel,
                                               sTitle, labelText, aSetWidths, aColRends);
        _iSelectedRow = 0;
        _tableDefaults = tabDef;
    }
  	
   public static void initMulti(Component comp, TableModel tableModel,
                                String sTitle, String labelText,
                                TableModel tabDef,
                                int[] aSetWidths,
                                boolean bDisplayAlwaysIn,
                                boolean bReverseSelectionIn) {
     TableCellRenderer[] aNull = null;
      initMulti(comp, tableModel, sTitle, labelText, tabDef, aSetWidths, bDisplayAlwaysIn, bReverseSelectionIn, aNull);
    }

  	/**
  	 * _bReverseSelection and _bReturnEntireTable are cleared at the end of each multiDialog call.
  	 */
  	public static void initMulti(Component comp, TableModel tableModel,
			                           String sTitle, String labelText,
			                           TableModel tabDef, 
			                           int[] aSetWidths,
			                           boolean bDisplayAlwaysIn, 
			                           boolean bReverseSelectionIn,
			                           boolean _bReturnEntireTableIn, 
			                           TableCellRenderer[] aColRends) {
	  	   _bMulti = true;
	  	   _bDisplayAlways    = bDisplayAlwaysIn;
	  	   _bReverseSelection = bReverseSelectionIn;
	  	   _bReturnEntireTable= _bReturnEntireTableIn;
         Frame frame = JOptionPane.getFrameForComponent(comp);
         _dialog = new EPTableDialog(frame, tableModel,
                                           sTitle, labelText, aSetWidths, aColRends);
	     _iSelectedRow = 0;
	     _tableDefaults = tabDef;
	}

  	public static void initMulti(Component comp, TableModel tableModel,
			                       String sTitle, String labelText,
			                       TableModel tabDef, 
			                       int[] aSetWidths,
			                       boolean bDisplayAlwaysIn, 
			                       boolean bReverseSelectionIn,
			                       boolean _bReturnEntireTableIn) {
   	   TableCellRenderer[] aNull = null;
	   initMulti(comp, tableModel, sTitle, labelText, tabDef, aSetWidths, bDisplayAlwaysIn, bReverseSelectionIn, _bReturnEntireTableIn, aNull);
	}
  
   /**
    * Does nothing when no dialog is prepared.
    */
   public static void setEditable(boolean bEditable) {
      if(_dialog!=null) {
         if(_dialog._sorter!=null) {
            _dialog._sorter.setTableEditable(bEditable);
         }
      }
   }
   
   public static void setHorizontalLines(boolean bHoriz) {
      if(_dialog!=null){
      	if(_dialog._table!=null) {
	        _dialog._table.setShowHorizontalLines(bHoriz);
         }
      }
   }
   
	public static void setVerticalLines(boolean bVert) {
	   if(_dialog!=null) {
      	if(_dialog._table!=null) {
	         _dialog._table.setShowVerticalLines(bVert);
         }
      }
   }
	
   /**
    * Same effect as setHorizontalLines.
    */
   public static void setShowHorizontalLines(boolean bHoriz) {
      if(_dialog!=null){
         if(_dialog._table!=null) {
            _dialog._table.setShowHorizontalLines(bHoriz);
         }
      }
   }
   
   /**
    * Same effect as setVerticalLines.
    */
   public static void setShowVerticalLines(boolean bVert) {
      if(_dialog!=null) {
         if(_dialog._table!=null) {
            _dialog._table.setShowVerticalLines(bVert);
         }
      }
   }
      
	
	/**
	 * Shows a single-selection dialog prepared by initialize and returns the chosen row's values
	 * in the caller's array. Returns null when no dialog is prepared or it was prepared with
	 * initMulti.
	 */
	public static Object[] showDialog(Component comp) {
		if ((_dialog != null) && !_bMulti) {
			// Closing the window counts as a cancel.
			_dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					_bCanceled = true;
					if(_dialog!=null) {
					   _dialog.setVisible(false);
					}
				}
			});
			
			//If there's only one row, then no need to show dialog.
			TableModel tabMod = _dialog._table.getModel();
			// A single row is returned at once without showing anything, unless displayAlways was
			// requested.
			if( (tabMod.getRowCount()== 1) && !_bDisplayAlways ) {
				for(int iColumn=0;iColumn<tabMod.getColumnCount();iColumn++) {
					_oReturn[iColumn] =  tabMod.getValueAt(0, iColumn);
				}
		   }
			//Sometimes, when there is only one row I want to display the dialog anyway.
			else if( (tabMod.getRowCount()==1) && _bDisplayAlways && !bForInitializeUI) {
            _dialog._table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
           // Add a listener for list selection changes.
           ListSelectionModel rowSM = _dialog._table.getSelectionModel();
           rowSM.addListSelectionListener(_dialog.new SingleSelectionListener());		   
			   _dialog.setLocationRelativeTo(comp);
			   // Select a row. 
			   _dialog._table.setRowSelectionInterval(0, 0);
			   // Give table the focus. 
			   _dialog._table.requestFocusInWindow();		   			
				_dialog.setVisible(true);
			}
			//Normal situation, >1 row.
			else if(tabMod.getRowCount() > 1 && !bForInitializeUI) {
			      // Allow only one row at a time to be selected. 
			      _dialog._table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			    // Add a listener for list selection changes.
			    ListSelectionModel rowSM = _dialog._table.getSelectionModel();
			    rowSM.addListSelectionListener(_dialog.new SingleSelectionListener());
			   _dialog.setLocationRelativeTo(comp);
			   // Select first row on default. 
			   _dialog._table.setRowSelectionInterval(0, 0);
			   // Give table the focus. 
			   _dialog._table.requestFocusInWindow();
			   // Show the dialog stuff. 
				_dialog.setVisible(true);
			}
			// tabMod keeps the model reachable after the shared reference is dropped. From here on
			// the null-checking setters do nothing.
			_dialog = null;
	            // If EPScrollModel then close the query.
			if(epsmMaster!=null) {
				epsmMaster.closeQuery();
			}
		   if(!bForInitializeUI) {
				if (_bCanceled) {
				   return _oReturn;
				}
				for( int iColumn=0; iColumn < tabMod.getColumnCount(); iColumn++) {
				   // All model columns are copied, including columns hidden by initColumnSizes,
				   // because removing a column only changes the view.
				   _oReturn[iColumn] =  tabMod.getValueAt(_iSelectedRow, iColumn);
				}
        	} else {
           		//Return an Object array of the same size as the result set.
           		//With exactly one row it holds that row, otherwise element 0
           		//is an empty string.
        		_oReturn = new Object[tabMod.getColumnCount()];
	           if(tabMod.getRowCount()==1) {
                  for(int iCol=0;iCol<tabMod.getColumnCount();iCol++)
                      _oReturn[iCol] = tabMod.getValueAt(0, iCol);
	           } else {
	               _oReturn[0] = "";
	           }
	        }
        	return _oReturn;
    	}
    	return null;
	}

	/**
	 * Shows a multi-selection dialog prepared by initMulti and returns the chosen rows as a new
	 * DefaultTableModel whose column names are 0, 1, 2 and so on. Returns tabDef on cancel and
	 * null when no row ends up selected. Also returns null when no dialog is prepared or it was
	 * prepared with initialize.
	 */
	public static TableModel multiDialog(Component comp) {
		_bCanceled = false;
		DefaultTableModel tabRet = null;
		//All we're tracking here is row selection.
		if((_dialog!=null) && _bMulti) {
			// Closing the window counts as a cancel.
			_dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					_bCanceled = true;
				}
			});
         //If only one row and displayAlways is false, then don't display dialog.
			TableModel tabMod = _dialog._table.getModel();
			int iRows=tabMod.getRowCount();
			// The non-short-circuit & gives the same result here. With one row and no
			// displayAlways, that row is taken as selected without showing the dialog.
			if( (iRows==1) & !_bDisplayAlways) {
			   _dialog._table.setRowSelectionInterval(0,0);
			} else {
				// Allow more than one row at a time to be selected. 
				_dialog._table.setSelectionMode(ListSelectionModel.
                                             MULTIPLE_INTERVAL_SELECTION);
			   _dialog.setLocationRelativeTo(comp);
				_dialog.setVisible(true);
			}
			// If EPScrollModel then close the query.
			if(epsmMaster!=null) {
				epsmMaster.closeQuery();
			}
			// The flags are reset on this path too; _dialog stays as set.
			if(_bCanceled) {
			   _bDisplayAlways = false;
			   _bReverseSelection = false;
			   _bReturnEntireTable = false;
		       return _tableDefaults;
			}

			//Invert the selection when requested.
			if(_bReverseSelection) {
			   // The inversion runs before the count check. With reversal on, selecting every row
			   // leaves nothing selected, and null is returned.
			   reverseSelection();
			}
			
			// Even when the entire table is to be returned, at least one selected row is required;
			// otherwise tabRet stays null.
			if(_dialog._table.getSelectedRowCount()>0) {
         		//Values are read from the master copy of the table model.
         		int iRowCount    = _dialog.tableModelMaster.getRowCount();
				int iColumnCount = _dialog.tableModelMaster.getColumnCount();
		
				if(!_bReturnEntireTable) {
					//Only return selected rows.
				    tabRet = new DefaultTableModel();
				    for(int iCurrentCol=0;iCurrentCol<iColumnCount;iCurrentCol++) 
				    	tabRet.addColumn( new Integer(iCurrentCol) );
					for(int iCurrentRow=0;iCurrentRow<iRowCount;iCurrentRow++) {
						// Selection is checked by table row index. The master copy was filled in
						// model order at construction, so a sorted view row is read from the master
						// at its model row.
						if(_dialog._table.isRowSelected(iCurrentRow)) {
						    Object[] objTemp = new Object[iColumnCount];
						    for(int iCurrentCol=0;iCurrentCol<iColumnCount;iCurrentCol++) {
						    	objTemp[iCurrentCol] = _dialog.tableModelMaster.getValueAt(_dialog._sorter.baseRowFor(iCurrentRow), iCurrentCol);
						    }
						    tabRet.addRow(objTemp);
						}
				    }
				} else {
				    tabRet = new DefaultTableModel();
				    for(int iCurrentCol=0;iCurrentCol<iColumnCount;iCurrentCol++) {
				       tabRet.addColumn( new Integer(iCurrentCol) );
				    }
				    for(int iCurrentRow=0;iCurrentRow<iRowCount;iCurrentRow++) {
					    Object[] objTemp = new Object[iColumnCount];
					    for(int iCurrentCol=0;iCurrentCol<iColumnCount;iCurrentCol++) 
					    	objTemp[iCurrentCol] = _dialog.tableModelMaster.getValueAt(iCurrentRow, iCurrentCol);
 					    tabRet.addRow(objTemp);
				    }
				}
			}
		_dialog = null;
		_bDisplayAlways = false;
		_bReverseSelection = false;
		_bReturnEntireTable = false;
		return tabRet;
		}
		return null;
	}
	
	
	/**
	 * Overload without column renderers.
	 */
	private EPTableDialog(Frame frame, TableModel tableModel, String sTitle,
						     String labelText, int[] aSetWidths) {
		this(frame, tableModel, sTitle, labelText, aSetWidths, null);			
 	}

	/**
	 * Builds the modal dialog. The model must have at least one row: setting the initial selection
	 * to row 0 makes JTable throw IllegalArgumentException on an empty model. rend, when given,
	 * needs an entry for every column; null entries keep the default renderer.
	 */
	private EPTableDialog(Frame frame, TableModel tableModel, String sTitle,
						     String labelText, int[] aSetWidths,  TableCellRenderer[] rend) {
         //Use the dialog modal setting.
        super(frame, sTitle, true);
        
		 if(tableModel instanceof EPScrollModel) {
	            // Stored statically, so it outlives this dialog.
	            epsmMaster = (EPScrollModel) tableModel;
	     }
	     Object[][] objTableData    = new Object[tableModel.getRowCount()][tableModel.getColumnCount()];
	     Object[]   objTableHeaders = new Object[tableModel.getColumnCount()];
	     
	     _sorter = new TableSorter(tableModel);
	     _sorter.setTableEditable(false);
	     _table = new JTable(_sorter);
	     
   	     // Filled below through _table, so the copy holds values in displayed order.
   	     tableModelMaster = new DefaultTableModel(objTableData, objTableHeaders);
	     
	     for(int x=0;x<_table.getColumnCount();x++){
	    	objTableHeaders[x]=_table.getColumnName(x);
            if(rend!=null)
                if(rend[x]!=null)
                    _table.getColumnModel().getColumn(x).setCellRenderer( rend[x] );
	     }
	     
	     for(int y=0;y<_table.getRowCount();y++){
	    	for(int x=0;x<_table.getColumnCount();x++){
	    		tableModelMaster.setValueAt( _table.getValueAt(y,x), y, x );
	    	}
	     }
	     // Registered on the caller's model, not on the sorter.
	     tableModel.addTableModelListener( new MdlL_table() );
	     
         _aColWidths = aSetWidths;

         //Remove the default KeyListener for the table, so that we can consume the enter 
         //keystroke. Otherwise, things get hinky.
         //First, find the default JTable KeyListener, and store it to be put into the JTable
         //KeyListener list later.
         KeyListener[] keyLArrayTable = (KeyListener[])_table.getListeners(KeyListener.class);
         // Keeps the last KeyListener registered on the table.
         for(int x=0;x<keyLArrayTable.length;x++)
        	 if(keyLArrayTable[x] instanceof KeyListener)
        		 keyL_Original = keyLArrayTable[x];

        //Remove the stored KeyListener from the JTable.
        _table.removeKeyListener(keyL_Original);
         
        //Now add a new KeyListener, consuming the enter key, so that it won't overwrite a cell.
 		_table.addKeyListener(new KeyL_consumeEnterKey());
 		
        //Finally, re-add the default KeyListener to the JTable KeyListener list for the arrow key
 		//stroke stuff.
 		_table.addKeyListener(keyL_Original);
         
		_sorter.addMouseListenerToHeaderInTable(_table);
		_table.clearSelection();
		_table.setRowSelectionAllowed(true);
		_table.setForeground(EPUI.getForeground());
		_table.setBackground(EPUI.getBackground());
		_table.setShowHorizontalLines(false);
		_table.setShowVerticalLines(true);
        if(tableModel instanceof EPScrollModel) {
            ((EPScrollModel) tableModel).setContainer(this);
        }

		/////////////////////////////////////////////////////////////////
		// Create the Buttons.
		/////////////////////////////////////////////////////////////////
 		_cancelButton = new JButton("Cancel");
 		// Cancel only marks the result and hides the dialog. Hiding lets the modal
 		// setVisible(true) call in showDialog or multiDialog return.
 		_cancelButton.addActionListener(new ActionListener() {
 			public void actionPerformed(ActionEvent e) {
 				_bCanceled = true;
				if(_dialog!=null) {
				   _dialog.setVisible(false);
				}
 			}
 		});

		_acceptButton = new JButton("Accept");
		_acceptButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only accept when a row is selected.
				if(_iSelectedRow<0) {
				   return;
				}
				// Cleared so the result is read as accepted.
				_bCanceled = false;
				if(_dialog!=null) {
				   _dialog.setVisible(false);
				}
			}
		});

		//Set initial selected row.
		_iSelectedRow = 0;
		_table.setRowSelectionInterval(_iSelectedRow,_iSelectedRow);
		
        // Track the clicked row; a double-click accepts it.
		_table.addMouseListener( new MouseAdapter() {
			public void mouseClicked( MouseEvent me ) {
				int iRow = _table.rowAtPoint( me.getPoint() );
				// rowAtPoint gives -1 below the last row; such clicks change nothing.
				if( iRow > -1 ) {
					_iSelectedRow = iRow;
					if( me.getClickCount() == 2 ) {
						// A double-click goes through the same Accept handler, including its row
						// check.
						_acceptButton.doClick();
					}
				}
			}
		});
		
        // Enter pressed elsewhere in the dialog also triggers Accept.
        getRootPane().setDefaultButton(_acceptButton);
		
		JScrollPane tableScroller = new JScrollPane(_table);
        	tableScroller.setMinimumSize(new Dimension(250, 100));
        	tableScroller.setAlignmentX(LEFT_ALIGNMENT);

		//Create a panel that uses BoxLayout.
		JPanel tablePane = new JPanel();
		tablePane.setLayout(new BoxLayout(tablePane, BoxLayout.Y_AXIS));
		JLabel label = new JLabel(labelText);
		label.setLabelFor(_table);
		tablePane.add(label);
		tablePane.add(Box.createRigidArea(new Dimension(0,5)));
		tablePane.add(tableScroller);
		tablePane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		buttonPane = new JPanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
		buttonPane.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
		// Count is taken from the model, so it is the full row count, not the visible height.
		int iItems = tableModel.getRowCount();
		if(iItems==1) {
		   buttonPane.add(new JLabel("1 item found."));
		} else {
		   buttonPane.add(new JLabel(iItems + " items found."));
		}
		buttonPane.add(Box.createHorizontalGlue());
		buttonPane.add(_cancelButton);
		buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPane.add(_acceptButton);

		//Put everything together, using the content pane's BorderLayout.
		Container contentPane = getContentPane();
		contentPane.add(tablePane, BorderLayout.CENTER);
		contentPane.add(buttonPane, BorderLayout.SOUTH);

		if( _aColWidths != null )
			initColumnSizes(_table, tableModel, _aColWidths);
		else
			initColumnSizes(_table); 

		//Set table's scrolling view.
		Dimension dimTable = new Dimension();
		int iVisRows = _table.getRowCount();
		// The viewport shows between 4 and 15 rows. At a row height of 16, 2 rows give 64 pixels
		// and 40 rows give 240.
		if(iVisRows<4) {
			iVisRows = 4;
		}
		else if(iVisRows>15) {
			iVisRows = 15;
		}
		dimTable.height = _table.getRowHeight()*iVisRows;
		int iTotalWidth = 0;
		double dColumnSpace = 1.4;
		for(int x=0;x<_table.getColumnCount();x++){
		   iTotalWidth += (_table.getColumn(_table.getColumnName(x)).getPreferredWidth());
		}
		// Width is the sum of the preferred column widths set by initColumnSizes, after hidden
		// columns are removed.
		dimTable.width = iTotalWidth;
		_table.setPreferredScrollableViewportSize(dimTable);

		pack();
	}

    /*
     * This method picks good column sizes.
     * If all column heads are wider than the column's cells'
     * contents, then you can just use column.sizeWidthToFit().
     */
    private void initColumnSizes(JTable table) {
        // Derives a character count per column and hands it to the three-argument initColumnSizes.
        // Integer gets 8, Boolean 5, Double and Float 16. Other classes get the longest toString
        // among the first 15 rows plus one: a longest value of "Smith" gives 6. A column with no
        // non-null values in those rows gets 1.
        TableModel model = table.getModel();
        table.getColumnModel();
        int iColumns = table.getColumnCount();

        //One maximum character width per table column.
        int[] aColMax = new int[iColumns];

        Class colClass = null;
        for(int iCol=0;iCol<iColumns;iCol++) {
            colClass = model.getColumnClass(iCol);
            // A null column class is treated as String.
            if(colClass==null)
            	colClass = new String().getClass();
            int iMaxWidth = 1;
            String sType = colClass.getName();
            if( sType.equals("java.lang.Integer") ) {
                iMaxWidth = 8;
            } else if( sType.equals("java.lang.Boolean") ) {
            	iMaxWidth = 5;
        	//Just round up when Doubles and Floats...too much screen space is taken up
        	//if we try to be more perfect.
            } else if( sType.equals("java.lang.Double") ||
            		   sType.equals("java.lang.Float")) {
            	iMaxWidth = 16;
            } else {
                //Scan at most the first 15 rows for the longest text.
                iMaxWidth = 0;
                for(int iRow=0;iRow<Math.min(15, table.getRowCount());iRow++) {
                    Object obj = table.getValueAt(iRow, iCol);
                    if( obj != null ) {
                        int iWidth = obj.toString().length();
                        if( iMaxWidth < iWidth )
                            iMaxWidth = iWidth;
                    }
                }
                //One extra to be sure the max width is readily displayed even if only
                //one row of data will be viewable.
                ++iMaxWidth;
            }
            
            //Store the column max width.
            aColMax[iCol] = iMaxWidth;
        }
        initColumnSizes( table, model, aColMax );
    }

    /*
     * aColWidth is a padded byte width of the number of columns in tableIn.
     * It forces this many characters into the width of the column's displayed
     * character length. Use 1 to honor the column head widths even if all
     * column cell data is narrower.
     */
    private void initColumnSizes(JTable tableInit, TableModel modelInit,
                                 int[] _aColWidths) {
           TableColumn column = null;
           Component comp = null;
           TableColumnModel colModel = tableInit.getColumnModel();
           TableCellRenderer tcRenderer = null;
           int headerWidth = 0;
           int cellWidth = 0;
           int iColumns = modelInit.getColumnCount();
           int iDispColumns = _aColWidths.length;
           int iColumnsRemoved = 0;
           String longString = null;
        
           // Columns at index aColWidths.length and beyond are removed from the view but stay in
           // the model. Removal shifts later view columns left, so the view index is i minus the
           // columns already removed. With 5 columns and 3 widths, model column 4 is found at view
           // index 3 once column 3 is gone.
           for (int i = 0; i < iColumns; i++) {
               // Every cell is measured with the String renderer, whatever the column class.
               Class colClass = new String().getClass();
               column = colModel.getColumn(i-iColumnsRemoved);

               //Store column width as is EXCEPT
               //If the column is never to be displayed....get rid of it!
               if( i < iDispColumns ) {
                   tcRenderer = column.getHeaderRenderer();
                   if (tcRenderer == null) {
                       comp = tableInit.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
                                null, column.getHeaderValue(), false, false, 0, 0);
                   } else {
                       comp = tcRenderer.getTableCellRendererComponent(
                                null, column.getHeaderValue(), false, false, 0, 0);
                   }
                   headerWidth = comp.getPreferredSize().width;
                   
                   tcRenderer = tableInit.getDefaultRenderer(colClass);
                   // The cell width is the rendered width of the string Str.strFillChar builds
                   // from the count and 'X', so the count acts as a number of characters.
                   longString = Str.strFillChar( _aColWidths[i], 'X' );
                   comp = tcRenderer.getTableCellRendererComponent(
                           tableInit, longString,
                           false, false, 0, i);
                   cellWidth = comp.getPreferredSize().width;
                   //Set preferred column width to larger of cell and header.
                   //The smaller this number, the fewer pixels the column will
                   //be resized to. It is possible for a column to become too
                   //narrow.
                   column.setPreferredWidth( Math.max( headerWidth, cellWidth ) );
               } else {
                   tableInit.removeColumn( column );
                   iColumnsRemoved++;
               }
           }
    }
	    
	   
   public static void displayAlways(boolean bDisplayAlwaysIn) {
   	   _bDisplayAlways = bDisplayAlwaysIn;
   }
   
   public static void setRowSelectionInterval(int iRowStart, int iRowEnd) {
	   // These three need a prepared dialog; after showDialog or multiDialog returns, _dialog is
	   // null.
	   _dialog._table.setRowSelectionInterval(iRowStart, iRowEnd);
   }

   public static void addRowSelectionInterval(int iRowStart, int iRowEnd) {
	   _dialog._table.addRowSelectionInterval(iRowStart, iRowEnd);
   }

   public static void removeRowSelectionInterval(int iRowStart, int iRowEnd) {
	   _dialog._table.removeRowSelectionInterval(iRowStart, iRowEnd);
   }

   //Returns the dialog currently prepared by initialize or initMulti.
   public static EPTableDialog getThisDialog() {
   	   return _dialog;
   }

   /**
    * iPositions runs parallel to btnsIn. -1 appends; any other value is an index among the button
    * panel's children. These start as the item label, glue, Cancel, a spacer and Accept, so 2
    * places a button before Cancel. Each insertion shifts later positions by one.
    */
   public static void addButtons(JButton[] btnsIn, int[] iPositions) {
   	for(int i=0;i<btnsIn.length;i++) {
   	   int iPos = iPositions[i];
   	   if(iPos>-1) {
   		   _dialog.buttonPane.add(btnsIn[i], iPos);
   	   } else {
   		   _dialog.buttonPane.add(btnsIn[i]);
   	   }
   	 }
   }
   
   public static int getSelectedRow() {
   	   // View row index, or -1 with no selection.
   	   return _dialog._table.getSelectedRow();
   }
   
   public static Component getCellComponentAt(int iRow, int iCol) {
       // Returns the editor component prepared for the cell with a null value in selected state.
       return _dialog._table.getCellEditor(iRow, iCol).
			      		getTableCellEditorComponent(
			      				_dialog._table, null, true, iRow, iCol);
   }
   
   /**
    * Flips each row's selection in place, one row at a time.
    */
   private static void reverseSelection() {
   	   boolean bCurrentRowSelected;
   	   int iRowCount = _dialog._table.getRowCount();
   	   for(int iCurrentRow=0;iCurrentRow<iRowCount;iCurrentRow++) {
   		   bCurrentRowSelected = _dialog._table.isRowSelected(iCurrentRow);
   		   if( bCurrentRowSelected)
   			   _dialog._table.removeRowSelectionInterval(iCurrentRow, iCurrentRow);
   		   else if( !bCurrentRowSelected)
   			_dialog._table.addRowSelectionInterval(iCurrentRow, iCurrentRow);
   	   }
   }   
   
   //From a JTable component the enter key can be used to update cell values. If no cell is
   //actively selected, the ENTER key can move the focus off the JTable, very annoying
   //when using JTable as a select menu.
   //
   //This KeyListener consumes ENTER and ESCAPE. On the release of a key pressed in the table,
   //ENTER clicks the Accept button and ESCAPE clicks the Cancel button.
   private class KeyL_consumeEnterKey implements KeyListener{
	   
       int iKeyCode = -1;
       
       /**
        * ENTER and ESCAPE presses are consumed so the table does not act on them; the buttons fire
        * on release.
        */
       public void keyPressed(KeyEvent ke) {
           iKeyCode = ke.getKeyCode();
           if(iKeyCode==KeyEvent.VK_ENTER)
               ke.consume();
           else if(iKeyCode==KeyEvent.VK_ESCAPE)
        	   ke.consume();
       }
       public void keyReleased(KeyEvent ke) {
    	   // Only a key pressed here acts: the release of an Enter that opened the dialog does not.
    	   if(ke.getKeyCode()!=iKeyCode)
    		   return;
    	   iKeyCode = -1;
           if(ke.getKeyCode()==KeyEvent.VK_ENTER) {
        	   ke.consume();
        	   _acceptButton.doClick();
           } else if(ke.getKeyCode()==KeyEvent.VK_ESCAPE) {
        	   ke.consume();
        	   _cancelButton.doClick();
           }
       }
       /**
        * Nothing to do; typed events carry no key code.
        */
       public void keyTyped(KeyEvent ke) {
           return;
       }
   }//KeyL_consumeEnterKey
 
   
 }
