package com.bradania.ui;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/*****

<p><b>Title:</b> EPTable
<p><b>Description:</b> This class overrides JTable to provide a few
ease-of-development features.
*****/
public class EPTable extends JTable implements EPField
{
	/**
	 * Shared by every table. Names run EPTable1, EPTable2 and so on in creation order, and the
	 * counter is not synchronised.
	 */
	private static int iTables=0;

	// pre: true
	// post: Constructors invoke their corresponding super class
	// constructors.  Constructors currently do nothing other than to call init.
	public EPTable()
	{
		// With a null model JTable creates a default one, so init still finds a non-null model to
		// wrap.
		this( null, null, null, false );
	}
	
	public EPTable( boolean bSortByColumn )
	{
		this( null, null, null, bSortByColumn );
	}

	public EPTable( int numRows, int numColumns )
	{
		this( numRows, numColumns, false );
	}
	
	public EPTable( int numRows, int numColumns, boolean bSortByColumn )
	{ 
		super( numRows, numColumns ); 
		init(bSortByColumn);
	}
	
	public EPTable( Object[][] rowData, Object[] columnNames )
	{ 
		this( rowData, columnNames, false);
	}

	public EPTable( Object[][] rowData, Object[] columnNames, boolean bSortByColumn )
	{ 
		super(rowData, columnNames);
		init(bSortByColumn);
	}

	public EPTable( TableModel dm )
	{ 
		this( dm, null, null, false); 
	}

	public EPTable( TableModel dm, boolean bSortByColumn )
	{ 
		this( dm, null, null, bSortByColumn); 
	}

	public EPTable( TableModel dm, TableColumnModel cm )		
	{ 
		this( dm, cm, null, false ); 
	}

	public EPTable( TableModel dm, TableColumnModel cm, boolean bSortByColumn )		
	{ 
		this( dm, cm, null, bSortByColumn ); 
	}

	public EPTable( TableModel dm, TableColumnModel cm, ListSelectionModel sm )		
	{ 
		this( dm, cm, sm, false ); 
	}

	public EPTable( TableModel dm, TableColumnModel cm, ListSelectionModel sm, boolean bSortByColumn )		
	{ 
		// JTable's constructor calls the overridden setModel while bSortByColumn is still false,
		// so wrapping is left to init.
		super( dm, cm, sm ); 
		init(bSortByColumn);
	}
	
	public EPTable( Vector rowData, Vector columnNames )   
	{ 
		this( rowData, columnNames, false );
	}   
	
	public EPTable( Vector rowData, Vector columnNames, boolean bSortByColumn )   
	{ 
		super( rowData, columnNames );
		init(bSortByColumn);
	}   
	
	// pre: true
	// post: Names the table and, if column sorting is requested, wraps the
	// model in a TableSorter and installs the sorted header renderer.
	private boolean _bHasError = false;
	private void init(boolean bSortByColumn)
	{
		setTableName();
		
		// bSortByColumn has no initializer, so this assignment is not reset after the super
		// constructor returns.
		this.bSortByColumn = bSortByColumn;
		if(bSortByColumn)
		{
	            TableModel originalModel = getModel();
	            // An existing TableSorter is not wrapped a second time.
	            if ( originalModel != null && !(originalModel instanceof TableSorter) ) 
	            {
	            	// Calls the JTable version directly, since the wrapping has already been done
	            	// here.
	            	super.setModel(new TableSorter( originalModel ));
	            }
	            getTableHeader().setDefaultRenderer( new SortedTableHeaderRenderer());
	            // Header clicks sort whichever TableSorter the table holds at the time.
	            new JTableSorter().attachTo(this);
		}
	}

	// post: Table has a name based on the number of tables allocated.
	private void setTableName()
	{
		iTables++;
		setName("EPTable"+iTables);
	}
	
	// Column sorting: new models are wrapped in a TableSorter when enabled.
 private			boolean		bSortByColumn;
 public void setModel(TableModel newModel)
 {
		// Null models are rejected. With sorting on, any model that is not a TableSorter is
		// wrapped.
		if (newModel == null)
		    throw new IllegalArgumentException("Argument is invalid");
        if ( bSortByColumn && !( newModel instanceof TableSorter ) )
	         super.setModel(new TableSorter( newModel ));
        else
	         super.setModel(newModel);
 }
public void setBackground(Color colorNew)
{
	super.setBackground(colorNew);
}

/**
 * Returns the background colour.
 */
public Color getBackForeground()
{
	return super.getBackground();
}

public void setForeground(Color colorNew)
{
	super.setForeground(colorNew);
}

public Color getForeground()
{
	return super.getForeground();
}

public void setSelectedForeground(Color colorNew) {}
public Color getSelectedForeground() {return null;}
public void setSelectedBackground(Color colorNew) {}
public Color getSelectedBackground() {return null;}
public void setHighlightColor(Color colorNew) {}
public void setHighlightThickness(int iNewThickness) {}
public Color getHighlightColor() {return EPUI.getHighlight();}

public void setError(boolean hasError)
{
	boolean oldError = _bHasError;
	_bHasError=hasError;
	// Listeners are notified only when the error state actually changes, because Component skips
	// firing when the old and new booleans are equal.
	firePropertyChange("error", oldError, _bHasError);
}

public boolean hasError()
{
	return _bHasError;
}
}
