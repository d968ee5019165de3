/*
 * Checks column handling in Swing tables by reading the header's column model, which lists only
 * the columns in view. EPJTable is expected to drop a column whose preferred width is zero, bring
 * every column back on restoreDefaultColumnModel, and rebuild its columns for a new model.
 * FixedColumnTable is expected to put its fixed values before the wrapped model's columns, under
 * empty headers. It is also expected to resend the wrapped model's events with itself as source
 * and the column shifted by the fixed-column count.
 */
package com.bradania.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bradania.ui.renderer.EPTextFieldTableCellRenderer;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Test;

/**
 * Column hiding in EPJTable and the leading columns of FixedColumnTable, read from the header.
 */
public class TableColumnsTest {
    /**
     * Set by show and disposed in tearDown, so each test that shows a table leaves no window
     * behind.
     */
    private JFrame frame;

    @After
    public void tearDown() throws Exception {
        // Stays null in the two tests that never call show.
        if (frame != null)
            Gui.onEdt(() -> frame.dispose());
    }

    private void show(JTable table) {
        frame = new JFrame("columns");
        frame.add(new JScrollPane(table));
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Reads the header's column model rather than the table model, so hidden columns are left out
     * and the order is the view order.
     */
    private static Object[] headers(JTable table) {
        JTableHeader header = table.getTableHeader();
        Object[] names = new Object[header.getColumnModel().getColumnCount()];
        for (int i = 0; i < names.length; i++)
            names[i] = header.getColumnModel().getColumn(i).getHeaderValue();
        return names;
    }

    @Test(timeout = 20000)
    public void epJTableHidesRestoresAndFollowsANewModel() throws Exception {
        EPJTable table = Gui.onEdt(() -> {
            EPJTable t = new EPJTable(new DefaultTableModel(new Object[][] {{"x", "y", "z"}},
                new Object[] {"X", "Y", "Z"}));
            show(t);
            // The zero width hides Y: the header lists X and Z, and view column 1 now reads model
            // column 2, hence "z".
            t.setPreferredColumnWidths(new int[] {10, 0, 5});
            return t;
        });
        assertArrayEquals(new Object[] {"X", "Z"}, Gui.onEdt(() -> headers(table)));
        assertEquals("z", Gui.onEdt(() -> table.getValueAt(0, 1)));

        Gui.onEdt(() -> table.restoreDefaultColumnModel());
        assertArrayEquals(new Object[] {"X", "Y", "Z"}, Gui.onEdt(() -> headers(table)));

        // The new model's columns A and B all appear, so the earlier hiding of a column is not
        // carried over.
        Gui.onEdt(() -> table.setModel(new DefaultTableModel(new Object[][] {{"a", "b"}},
            new Object[] {"A", "B"})));
        assertArrayEquals(new Object[] {"A", "B"}, Gui.onEdt(() -> headers(table)));
        // A zero width for the first column leaves only B.
        Gui.onEdt(() -> table.setPreferredColumnWidths(new int[] {0, 4}));
        assertArrayEquals(new Object[] {"B"}, Gui.onEdt(() -> headers(table)));
    }

    @Test(timeout = 20000)
    public void fixedColumnTableHeadersAreShiftedByTheFixedColumns() throws Exception {
        JTable table = Gui.onEdt(() -> {
            JTable t = new JTable(new FixedColumnTable(new DefaultTableModel(
                new Object[][] {{"Ann", 41}}, new Object[] {"Name", "Age"}), new Object[] {"*"}));
            show(t);
            return t;
        });
        // The fixed column gets an empty header and the model's headers move one place right.
        assertArrayEquals(new Object[] {"", "Name", "Age"}, Gui.onEdt(() -> headers(table)));
        assertArrayEquals(new Object[] {"*", "Ann", 41},
            Gui.onEdt(() -> new Object[] {table.getValueAt(0, 0), table.getValueAt(0, 1), table.getValueAt(0, 2)}));
    }

    @Test
    public void fixedColumnTableTellsChangesInItsOwnColumns() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] {{"Ann", 41}}, new Object[] {"Name", "Age"});
        FixedColumnTable table = new FixedColumnTable(model, new Object[] {"*"});
        java.util.List<TableModelEvent> events = new java.util.ArrayList<TableModelEvent>();
        // The listener is on the wrapper, so it sees only what FixedColumnTable resends.
        table.addTableModelListener(events::add);
        // DefaultTableModel reports this as an update of column 1; with one fixed column the
        // wrapper resends it as column 2.
        model.setValueAt(42, 0, 1);
        // A whole-table change carries ALL_COLUMNS, which is passed on unshifted.
        model.fireTableDataChanged();
        assertSame(table, events.get(0).getSource());
        assertEquals(2, events.get(0).getColumn());
        assertEquals(TableModelEvent.ALL_COLUMNS, events.get(1).getColumn());
    }

    @Test
    public void textFieldCellRendererPaintsWithTheColoursSetOnIt() {
        EPTextFieldTableCellRenderer renderer = new EPTextFieldTableCellRenderer(false, true) {};
        renderer.setEditableForeground(Color.red);
        renderer.setFocusBackground(Color.green);
        // A new JTable(1, 1) sits on a DefaultTableModel, which reports every cell editable; the
        // call passes hasFocus true, so the editable foreground and focus background set above are
        // the ones expected.
        renderer.getTableCellRendererComponent(new JTable(1, 1), "x", false, true, 0, 0);
        assertEquals(Color.red, renderer.getForeground());
        assertEquals(Color.green, renderer.getBackground());
    }
}
