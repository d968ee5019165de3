/*
 * Checks sorting by header clicks in EPTable and in the dialogs built over a sorted table, using
 * real frames and dialogs driven through the Gui helpers. A first click on a header is expected to
 * sort ascending and a second to reverse. A data change returns the view to model order, after
 * which a click starts ascending again, while SortedTableModel instead sorts again on a data
 * change. The dialog tests check that picks made in a sorted view come back as the model rows
 * picked. They also check that Cancel or the close box returns the value given for it, and that
 * EPTableEdit applies deletes and new rows to the model but undoes them on Cancel.
 */
package com.bradania.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bradania.util.SortedTableModel;

import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Test;

/**
 * Sorting by header clicks in EPTable and the row-picking and editing dialogs built on it.
 */
public class TableSortingTest {
    /**
     * Only showEPTable sets this; the dialog tests dispose their own dialogs.
     */
    private JFrame frame;

    /**
     * Model order is Bob 30, Alice 25, "Carol " 35; the trailing blank lets the tests tell a
     * dialog that trims values from one that returns them as stored.
     */
    private static DefaultTableModel people() {
        return new DefaultTableModel(new Object[][] {{"Bob", 30}, {"Alice", 25}, {"Carol ", 35}},
            new Object[] {"Name", "Age"});
    }

    @After
    public void tearDown() throws Exception {
        // Null for the tests that never call showEPTable.
        if (frame != null)
            Gui.onEdt(() -> frame.dispose());
    }

    private EPTable showEPTable(DefaultTableModel m) throws Exception {
        return Gui.onEdt(() -> {
            EPTable t = new EPTable(m, true);
            frame = new JFrame("EPTable");
            frame.add(new JScrollPane(t));
            frame.pack();
            frame.setVisible(true);
            return t;
        });
    }

    @Test(timeout = 20000)
    public void headerClicksSortEPTableAndReverse() throws Exception {
        EPTable table = showEPTable(people());
        // Ascending by name: "Carol " still sorts after "Bob" despite the blank.
        Gui.onEdt(() -> Gui.clickHeader(table, 0));
        assertArrayEquals(new Object[] {"Alice", "Bob", "Carol "}, Gui.onEdt(() -> Gui.column(table, 0)));

        // A second click on the same header reverses the order.
        Gui.onEdt(() -> Gui.clickHeader(table, 0));
        assertArrayEquals(new Object[] {"Carol ", "Bob", "Alice"}, Gui.onEdt(() -> Gui.column(table, 0)));

        // A click on another column starts that column ascending.
        Gui.onEdt(() -> Gui.clickHeader(table, 1));
        assertArrayEquals(new Object[] {25, 30, 35}, Gui.onEdt(() -> Gui.column(table, 1)));
    }

    @Test(timeout = 20000)
    public void aHeaderClickAfterTheViewWentBackToModelOrderSortsAscending() throws Exception {
        DefaultTableModel m = people();
        EPTable table = showEPTable(m);
        Gui.onEdt(() -> Gui.clickHeader(table, 0));
        Gui.onEdt(() -> m.addRow(new Object[] {"Dan", 40}));    // back to model order
        // Had the earlier sort still held, this second click would have reversed it; starting
        // ascending shows the row insert reset it.
        Gui.onEdt(() -> Gui.clickHeader(table, 0));
        assertArrayEquals(new Object[] {"Alice", "Bob", "Carol ", "Dan"}, Gui.onEdt(() -> Gui.column(table, 0)));
    }

    @Test
    public void sortIsStableWithNullsFirstAndDescendingReversesIt() {
        // Model rows 0 to 3 hold keys "b", null, "a", "b".
        DefaultTableModel m = new DefaultTableModel(new Object[][] {{"b", 1}, {null, 2}, {"a", 3}, {"b", 4}},
            new Object[] {"K", "N"});
        SortedTableModel sorted = new SortedTableModel(m);
        sorted.sort(0, true);
        // Ascending puts the null row 1 first, then "a" at row 2, then the two "b" rows in model
        // order 0, 3.
        assertArrayEquals(new int[] {1, 2, 0, 3}, sorted.getRowIndexes());
        sorted.sort(0, false);
        // Descending puts the "b" rows first, still in model order 0 then 3, then "a", with the
        // null row last.
        assertArrayEquals(new int[] {0, 3, 2, 1}, sorted.getRowIndexes());
        // Values are read through the index array: view row 0 is model row 0, so "b" and 1.
        assertEquals("b", sorted.getValueAt(0, 0));
        assertEquals(1, sorted.getValueAt(0, 1));
        // A change of the data sorts again; a TableSorter returns to model order instead.
        m.addRow(new Object[] {"c", 5});
        // The added row is sorted in under the descending sort still in force, so "c" comes first.
        assertEquals("c", sorted.getValueAt(0, 0));
        TableSorter sorter = new TableSorter(m);
        sorter.sort(0, true);
        m.addRow(new Object[] {"0", 6});
        // Unlike SortedTableModel, the sorter drops its sort on the change.
        assertEquals(-1, sorter.getSortedColumn());
        // Row 5 is the last of six model rows; "0" would sort before "a", so finding it last
        // proves model order.
        assertEquals("0", sorter.getValueAt(5, 0));
    }

    @Test(timeout = 20000)
    public void tableDialogReturnsTheChosenRowsOrNothingOnCancel() throws Exception {
        TableDialog d = Gui.onEdt(() -> new TableDialog(null, people(), "Customers", "Pick", true));
        // Showing the dialog runs through Gui.later and its task is awaited only after Accept, so
        // the test expects setVisible to return when the dialog closes.
        FutureTask<Object> shown = Gui.later(() -> { d.setVisible(true); return null; });
        Gui.dialog("Customers");
        JTable table = Gui.onEdt(() -> Gui.find(d.getContentPane(), JTable.class));
        Gui.onEdt(() -> {
            Gui.clickHeader(table, 0);
            Gui.clickHeader(table, 0);          // Carol, Bob, Alice
            // View row 0 is Carol and, after the control click, view row 2 is Alice.
            Gui.clickCell(table, 0, 0, 0);
            Gui.clickCell(table, 2, 0, InputEvent.CTRL_DOWN_MASK);
            Gui.button(d.getContentPane(), "Accept").doClick();
        });
        shown.get(5, TimeUnit.SECONDS);
        assertFalse(d.isCancelled());
        TableModel chosen = d.getSelectedData();
        assertEquals(2, chosen.getRowCount());
        // Alice comes before Carol although the view listed Carol first: the picked rows come back
        // in model order, Alice being model row 1 and Carol model row 2.
        assertEquals("Alice", chosen.getValueAt(0, 0));
        assertEquals("Carol", chosen.getValueAt(1, 0));        // trimmed
        assertEquals(35, chosen.getValueAt(1, 1));
        assertEquals(15, d.getPreferredTableHeight());

        // The same dialog is shown again; this time Cancel must set isCancelled.
        shown = Gui.later(() -> { d.setVisible(true); return null; });
        Gui.dialog("Customers");
        Gui.onEdt(() -> Gui.button(d.getContentPane(), "Cancel").doClick());
        shown.get(5, TimeUnit.SECONDS);
        assertTrue(d.isCancelled());
        Gui.onEdt(() -> d.dispose());
    }

    @Test(timeout = 20000)
    public void epTableDialogReturnsTheSortedRowPickedOrTheDefaults() throws Exception {
        Object[] defaults = {"none", 0};
        Gui.onEdt(() -> EPTableDialog.initialize(null, people(), "Pick", "Choose:", defaults));
        FutureTask<Object[]> shown = Gui.later(() -> EPTableDialog.showDialog(null));
        Dialog d = Gui.dialog("Pick");
        Gui.onEdt(() -> {
            JTable table = Gui.find(d, JTable.class);
            // After this sort, view row 1 is Bob while model row 1 is Alice, so getting Bob back
            // proves the view row is mapped to the model row.
            Gui.clickHeader(table, 1);          // Alice 25, Bob 30, Carol 35
            Gui.clickCell(table, 1, 0, 0);
            Gui.button(d, "Accept").doClick();
        });
        assertArrayEquals(new Object[] {"Bob", 30}, shown.get(5, TimeUnit.SECONDS));

        // A fresh array, since assertSame below checks that Cancel hands back this very object.
        Object[] defaults2 = {"none", 0};
        Gui.onEdt(() -> EPTableDialog.initialize(null, people(), "Pick", "Choose:", defaults2));
        shown = Gui.later(() -> EPTableDialog.showDialog(null));
        Dialog d2 = Gui.dialog("Pick");
        Gui.onEdt(() -> {
            JTable table = Gui.find(d2, JTable.class);
            // With no sort yet, view row 1 is model row 1, Alice.
            Gui.clickCell(table, 1, 0, 0);      // Alice
            Gui.clickHeader(table, 1);          // the sort empties the selection: Accept takes nothing
            Gui.button(d2, "Accept").doClick();
        });
        // Accept with an empty selection leaves the dialog open.
        assertTrue(Gui.onEdt(() -> d2.isShowing()));
        Gui.onEdt(() -> Gui.button(d2, "Cancel").doClick());
        Object[] result = shown.get(5, TimeUnit.SECONDS);
        // Cancel returns the defaults array itself, with its contents untouched.
        assertSame(defaults2, result);
        assertArrayEquals(new Object[] {"none", 0}, result);
        Gui.onEdt(() -> { d.dispose(); d2.dispose(); });
    }

    @Test(timeout = 20000)
    public void epTableDialogMultiReturnsTheSortedRowsPicked() throws Exception {
        Gui.onEdt(() -> EPTableDialog.initMulti(null, people(), "Pick some", "Choose:", null));
        FutureTask<TableModel> shown = Gui.later(() -> EPTableDialog.multiDialog(null));
        Dialog d = Gui.dialog("Pick some");
        Gui.onEdt(() -> {
            JTable table = Gui.find(d, JTable.class);
            Gui.clickHeader(table, 1);          // Alice 25, Bob 30, Carol 35
            Gui.clickCell(table, 1, 0, 0);
            // The control click adds view row 2, Carol, to Bob.
            Gui.clickCell(table, 2, 0, InputEvent.CTRL_DOWN_MASK);
            Gui.button(d, "Accept").doClick();
        });
        TableModel chosen = shown.get(5, TimeUnit.SECONDS);
        assertEquals(2, chosen.getRowCount());
        assertEquals("Bob", chosen.getValueAt(0, 0));
        // The name keeps its trailing blank here, unlike TableDialog's result.
        assertEquals("Carol ", chosen.getValueAt(1, 0));
        Gui.onEdt(() -> d.dispose());
    }

    @Test(timeout = 20000)
    public void epTableDialogShowsAfterAnInitializeUICallAndAcceptsOnlyAnEnterPressedInIt() throws Exception {
        Object[] ui = Gui.onEdt(() -> {
            // With this seven-argument initialize, showDialog called on the EDT returns at once,
            // and its first element is an empty string rather than the null held in the new array.
            EPTableDialog.initialize(null, people(), "Pick", "Choose:", new Object[2], null, true);
            return EPTableDialog.showDialog(null);
        });
        assertEquals("", ui[0]);
        Gui.onEdt(() -> EPTableDialog.initialize(null, people(), "Pick", "Choose:", new Object[2]));
        FutureTask<Object[]> shown = Gui.later(() -> EPTableDialog.showDialog(null));
        Dialog d = Gui.dialog("Pick");
        JTable table = Gui.onEdt(() -> Gui.find(d, JTable.class));
        // The release of an Enter pressed elsewhere (the one that opened the dialog) is no Accept.
        Gui.onEdt(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n')));
        assertTrue(Gui.onEdt(() -> d.isShowing()));
        Gui.onEdt(() -> {
            Gui.clickCell(table, 1, 0, 0);
            table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            // A press followed by a release inside the table accepts the selected row, Alice.
            table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertArrayEquals(new Object[] {"Alice", 25}, shown.get(5, TimeUnit.SECONDS));
        Gui.onEdt(() -> d.dispose());
    }

    @Test(timeout = 20000)
    public void epTableDialogMultiFollowsModelChangesAndCountsTheCloseBoxAsCancel() throws Exception {
        // Handed to initMulti as the result for a cancel; assertSame below checks the identical
        // model comes back.
        DefaultTableModel canceled = new DefaultTableModel();
        Gui.onEdt(() -> EPTableDialog.initMulti(null, people(), "Pick some", "Choose:", canceled, null, false, true));
        FutureTask<TableModel> shown = Gui.later(() -> EPTableDialog.multiDialog(null));
        Dialog d = Gui.dialog("Pick some");
        Gui.onEdt(() -> {
            Gui.clickCell(Gui.find(d, JTable.class), 0, 0, 0);
            // Closing the window counts as a cancel even with a row selected.
            d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
        });
        assertSame(canceled, shown.get(5, TimeUnit.SECONDS));

        // The reversal asked for above does not carry over; a change of the sorted model does.
        DefaultTableModel m = people();
        Gui.onEdt(() -> EPTableDialog.initMulti(null, m, "Pick again", "Choose:", canceled));
        shown = Gui.later(() -> EPTableDialog.multiDialog(null));
        Dialog d2 = Gui.dialog("Pick again");
        Gui.onEdt(() -> {
            JTable table = Gui.find(d2, JTable.class);
            // A data change before any sort must leave the dialog working.
            m.fireTableDataChanged();
            Gui.clickHeader(table, 1);          // Alice 25, Bob 30, Carol 35
            // The model change drops the age sort, so view row 0 is model row 0, now Robert; under
            // the sort it would have been Alice.
            m.setValueAt("Robert", 0, 0);       // back to model order: Robert, Alice, Carol
            Gui.clickCell(table, 0, 0, 0);
            Gui.button(d2, "Accept").doClick();
        });
        TableModel chosen = shown.get(5, TimeUnit.SECONDS);
        assertEquals(1, chosen.getRowCount());
        assertEquals("Robert", chosen.getValueAt(0, 0));
        Gui.onEdt(() -> { d.dispose(); d2.dispose(); });
    }

    /** Opens EPTableEdit over the model, titled "Edit"; the task ends when the dialog closes. */
    private static FutureTask<Object> editTable(DefaultTableModel m) throws Exception {
        Gui.onEdt(() -> EPTableEdit.initialize(null, m, "Edit", "Rows:"));
        // The lambda returns null only to fit the FutureTask type; the task ends when editTable
        // returns.
        return Gui.later(() -> { EPTableEdit.editTable(null); return null; });
    }

    /** Clicks Yes in the confirmation that DELETE Entry asks. */
    private static void confirmDelete() throws Exception {
        // The confirmation is titled after the class, not after the edit dialog.
        Dialog confirm = Gui.dialog("EPTableEdit");
        // The Yes label comes from the look and feel's option-pane text, so the lookup follows its
        // locale.
        Gui.onEdt(() -> Gui.button(confirm, javax.swing.UIManager.getString("OptionPane.yesButtonText")).doClick());
    }

    @Test(timeout = 20000)
    public void epTableEditDeletesTheSortedRowAddsLastAndCancelRestores() throws Exception {
        DefaultTableModel m = people();
        FutureTask<Object> shown = editTable(m);
        Dialog d = Gui.dialog("Edit");
        JTable table = Gui.onEdt(() -> Gui.find(d, JTable.class));
        Gui.onEdt(() -> {
            Gui.clickHeader(table, 1);
            // Descending by age gives Carol, Bob, Alice; clicking view row 0 selects Carol.
            Gui.clickHeader(table, 1);          // Carol 35, Bob 30, Alice 25
            Gui.clickCell(table, 0, 1, 0);
        });
        // Queued through Gui.later because the click opens a modal confirmation that would
        // otherwise block the test.
        Gui.later(() -> { Gui.button(d, "DELETE Entry").doClick(); return null; });
        confirmDelete();
        Gui.onEdt(() -> { });
        // Carol, view row 0 but model row 2, is removed from the model itself, leaving Bob and
        // Alice.
        assertEquals(2, m.getRowCount());
        assertEquals("Bob", m.getValueAt(0, 0));
        assertEquals("Alice", m.getValueAt(1, 0));

        Gui.onEdt(() -> Gui.button(d, "New Entry").doClick());
        // New Entry appends an empty row at the end of the model and selects it.
        assertEquals(3, m.getRowCount());
        assertEquals(2, (int) Gui.onEdt(() -> table.getSelectedRow()));
        assertEquals(null, Gui.onEdt(() -> table.getValueAt(2, 0)));
        Gui.onEdt(() -> {
            table.editCellAt(2, 0);
            ((javax.swing.text.JTextComponent) table.getEditorComponent()).setText("Dan");
            // The editor text was never committed, yet Accept stores "Dan".
            Gui.button(d, "Accept").doClick();     // the name still being typed is kept
        });
        shown.get(5, TimeUnit.SECONDS);
        assertEquals(3, m.getRowCount());
        assertEquals("Dan", m.getValueAt(2, 0));

        // The model now holds Bob, Alice, Dan, with no sort carried over from the last dialog.
        shown = editTable(m);
        Dialog d2 = Gui.dialog("Edit");
        JTable table2 = Gui.onEdt(() -> Gui.find(d2, JTable.class));
        Gui.onEdt(() -> Gui.clickCell(table2, 0, 0, 0));
        Gui.later(() -> { Gui.button(d2, "DELETE Entry").doClick(); return null; });
        confirmDelete();
        // Cancel after a confirmed delete puts the deleted row back: three rows again with Bob
        // first.
        Gui.onEdt(() -> Gui.button(d2, "Cancel").doClick());
        shown.get(5, TimeUnit.SECONDS);
        assertEquals(3, m.getRowCount());
        assertEquals("Bob", m.getValueAt(0, 0));
        Gui.onEdt(() -> { d.dispose(); d2.dispose(); });
    }

    @Test(timeout = 20000)
    public void epTableEditCancelRestoresEditedCells() throws Exception {
        DefaultTableModel m = people();
        FutureTask<Object> shown = editTable(m);
        Dialog d = Gui.dialog("Edit");
        Gui.onEdt(() -> {
            // The edit goes through the dialog's table to Bob's age; Cancel must restore the 30.
            Gui.find(d, JTable.class).setValueAt(99, 0, 1);
            Gui.button(d, "Cancel").doClick();
        });
        shown.get(5, TimeUnit.SECONDS);
        assertEquals(30, m.getValueAt(0, 1));
        Gui.onEdt(() -> d.dispose());
    }
}
