/*
 * Watches a split list and a tree table with one ChangeDetector. Moving an item with the Add
 * button must mark a change. After reset, expanding a tree row must not mark one, but inserting a
 * node must. All Swing work runs through Gui.onEdt, and each assertion reads the detector after
 * that call has returned.
 */
package com.bradania.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.After;
import org.junit.Test;

/**
 * ChangeDetector sees items moved in a split list, and watches a tree table as a tree: expanding
 * it is no change, a new node is.
 */
public class ChangeDetectorTest {
    /**
     * Kept in a field so tearDown can dispose the window even when an assertion fails.
     */
    private JFrame frame;

    @After
    public void tearDown() throws Exception {
        // Null when the test failed before the event-thread block built the frame.
        if (frame != null)
            Gui.onEdt(() -> frame.dispose());
    }

    /**
     * Minimal one-column model: each node shows its toString, no cell is editable, and setValueAt
     * ignores its input.
     */
    private static class NameModel extends DefaultTreeModel implements TreeTableModel {
        NameModel(DefaultMutableTreeNode root) { super(root); }
        public int getColumnCount() { return 1; }
        public String getColumnName(int col) { return "Name"; }
        public Class getColumnClass(int col) { return String.class; }
        public Object getValueAt(Object node, int col) { return node.toString(); }
        public boolean isCellEditable(Object node, int col) { return false; }
        public void setValueAt(Object value, Object node, int col) { }
    }

    @Test(timeout = 20000)
    public void splitListMovesAndNewTreeNodesAreChanges() throws Exception {
        EPSplitList split = new EPSplitList(new Vector<String>(Arrays.asList("a")),
            new Vector<String>(Arrays.asList("b", "c")));
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        DefaultMutableTreeNode folder = new DefaultMutableTreeNode("folder");
        folder.add(new DefaultMutableTreeNode("leaf"));
        root.add(folder);
        NameModel model = new NameModel(root);
        EPTreeTable treeTable = new EPTreeTable(model);
        ChangeDetector detector = new ChangeDetector();
        Gui.onEdt(() -> {
            JPanel p = new JPanel();
            p.add(split);
            p.add(treeTable);
            frame = new JFrame("changes");
            frame.add(p);
            frame.pack();
            frame.setVisible(true);
            detector.watch(split);
            detector.watch(treeTable);
        });

        Gui.onEdt(() -> {
            split.lstNotMember.setSelectedIndex(1);
            // Gui.button finds the button by its text and returns null when none matches, so a
            // renamed button fails with a NullPointerException.
            Gui.button(split, "<= Add").doClick();
        });
        assertTrue(detector.isChanged());

        // Clears the flag so the checks below see only what follows.
        detector.reset();
        // With the root shown as row 0, row 1 is "folder", and expanding it reveals "leaf" without
        // changing the model.
        Gui.onEdt(() -> treeTable.getTree().expandRow(1));
        // An empty task flushes any events the expansion queued, so a change reported late would
        // still be seen by the assertion.
        Gui.onEdt(() -> { });
        assertFalse(detector.isChanged());
        // Index 1 places the new node after "leaf"; DefaultTreeModel reports the insertion to its
        // listeners.
        Gui.onEdt(() -> model.insertNodeInto(new DefaultMutableTreeNode("new"), folder, 1));
        assertTrue(detector.isChanged());
    }
}
