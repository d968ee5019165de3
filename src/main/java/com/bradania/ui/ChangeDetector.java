/*
 * Keeps one dirty flag that becomes true when any component passed to watch reports an edit.
 * Callers poll isChanged and clear the flag with reset. watch picks listeners by component type,
 * attaching them to the component's model, document or tree model where there is one. Column
 * moves, margin changes and selection changes are ignored, so rearranging or resizing a table's
 * columns does not count as a change.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;

public class ChangeDetector implements PropertyChangeListener, ItemListener, DocumentListener, UndoableEditListener, ListDataListener, TableModelListener, TableColumnModelListener, TreeModelListener {
	private boolean bChanged=false;

	public boolean isChanged() {
		return bChanged;
	}

	/**
	 * Clears only the flag; every listener attached by watch stays registered.
	 */
	public void reset() {
		bChanged=false;
	}

	public void watch(JComponent part) {
		// Only the first matching branch runs, so order decides for types that match several
		// tests. Listeners go on the model or document present now, so a model or document swapped
		// in later goes unseen. Watching a component twice attaches its listeners twice, which
		// only sets the same flag.
		if (part instanceof JToggleButton) {
			((JToggleButton)part).addItemListener(this);
		} else if (part instanceof JComboBox) {
			((JComboBox)part).addItemListener(this);
		} else if (part instanceof EPDatePopup || part instanceof EPDateTimePopup) {
			// date popups are not watched
		} else if (part instanceof JTextComponent) {
			((JTextComponent) part).getDocument().addDocumentListener (this);
			((JTextComponent) part).getDocument().addUndoableEditListener(this);
		} else if (part instanceof EPRadioPanel) {
			// Every child must be a JRadioButton or the cast throws. Buttons added after watch are
			// not listened to.
			Component[] components = part.getComponents();
			for ( int i = 0; i < components.length; i++) {
				((JRadioButton) components[i]).addItemListener(this);
			}
		} else if (part instanceof EPSplitList) {
			// Every move hands the lists new models (setListData), so the model property is
			// watched rather than one model.
			((EPSplitList) part).lstMember.addPropertyChangeListener("model", this);
			((EPSplitList) part).lstNotMember.addPropertyChangeListener("model", this);
		} else if (part instanceof JTreeTable) {
			// Tested before JTable, which it extends.
			((JTreeTable) part).getTree().getModel().addTreeModelListener(this);
		} else if (part instanceof JTable) {
			((JTable) part).getModel().addTableModelListener(this);
			((JTable) part).getColumnModel().addColumnModelListener(this);
		}
	}
	
	/**
	 * Reached from the split lists' "model" property, so any model replacement counts as a change.
	 */
	public void propertyChange(PropertyChangeEvent ev) {
		bChanged = true;
	}

	public void itemStateChanged(ItemEvent ev) {
		bChanged = true;
	}

	public void insertUpdate( DocumentEvent ev) {
		bChanged = true;
	}

	public void removeUpdate( DocumentEvent ev) {
		bChanged = true;
	}

	public void changedUpdate( DocumentEvent ev) {
		bChanged = true;
	}

    public void undoableEditHappened(UndoableEditEvent ev) {
    	bChanged = true;
    }

    public void contentsChanged(ListDataEvent ev) {
    	bChanged = true;
    }

    public void intervalAdded(ListDataEvent ev) {
    	bChanged = true;
    }

    public void intervalRemoved(ListDataEvent ev) {
    	bChanged = true;
    }

    public void tableChanged(TableModelEvent ev) {
    	bChanged = true;
    }

    public void columnAdded(TableColumnModelEvent ev) {
    	bChanged = true;
    }

    public void columnRemoved(TableColumnModelEvent ev) {
    	bChanged = true;
    }

    /**
     * Empty so that reordering columns leaves the flag unchanged.
     */
    public void columnMoved(TableColumnModelEvent ev) {
    }

    public void columnMarginChanged(ChangeEvent ev) { // meaning that the user is currently changing one of the columns' width
    }

    public void columnSelectionChanged(ListSelectionEvent ev) {
    }

    public void treeNodesInserted(TreeModelEvent ev) {
    	bChanged = true;
    }

    public void treeNodesRemoved(TreeModelEvent ev) {
    	bChanged = true;
    }

    public void treeNodesChanged(TreeModelEvent ev) {
    	bChanged = true;
    }

    public void treeStructureChanged(TreeModelEvent ev) {
    	bChanged = true;
    }
}
