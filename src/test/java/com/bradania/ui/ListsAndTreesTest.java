/*
 * Drives the package's list, tree and tree-table widgets through real Swing components, then
 * checks their model contents. Each test builds its widgets, shows them in a frame through show,
 * and acts on them with clicks, button presses or robot mouse drags. Component work goes through
 * Gui.onEdt. A modal dialog is opened with Gui.later, so the test thread can wait for the dialog's
 * title and later collect its result with a timeout. tearDown disposes only the frame that show
 * opened most recently.
 */
package com.bradania.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bradania.ui.dnd.DraggableTree;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Test;

/**
 * Split lists, the check-box list renderer, the tree table and dragging between trees.
 */
public class ListsAndTreesTest {
    /**
     * The frame last opened by show; it stays null in tests that never call show, which is why
     * tearDown checks it before disposing.
     */
    private JFrame frame;

    @After
    public void tearDown() throws Exception {
        if (frame != null)
            Gui.onEdt(() -> frame.dispose());
    }

    /**
     * Callers run this on the event thread; each call replaces the frame field, so an earlier
     * frame from the same test would not be disposed in tearDown.
     */
    private void show(java.awt.Component c) {
        frame = new JFrame("lists");
        frame.add(c);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Builds a mutable Vector holding the items in the given order, the type the split list dialog
     * takes and compares against.
     */
    private static Vector<String> vector(String... items) {
        return new Vector<String>(Arrays.asList(items));
    }

    /**
     * Aims 5 pixels in from the row's left edge and at half its height, so the click lands inside
     * the row even for a short text; clicks of 2 gives a double-click.
     */
    private static void clickListItem(JList list, int index, int clicks) {
        Rectangle r = list.getCellBounds(index, index);
        Gui.click(list, r.x + 5, r.y + r.height / 2, clicks, 0);
    }

    @Test(timeout = 20000)
    public void splitListDialogMovesItemsAndReturnsBothSidesOrNull() throws Exception {
        // The member side starts as c, a and the other side as d, b; the trailing true flag is
        // passed on as is.
        EPSplitListDialog d = Gui.onEdt(() -> new EPSplitListDialog("Members", vector("c", "a"), vector("d", "b"), true));
        // showDialog blocks until the dialog closes, so it runs as a FutureTask while the test
        // waits for the window titled Members before clicking.
        FutureTask<Vector[]> shown = Gui.later(() -> d.showDialog(null));
        Gui.dialog("Members");
        Gui.onEdt(() -> {
            EPSplitList split = Gui.find(d.getContentPane(), EPSplitList.class);
            // Row 0 of the non-member list is b rather than d, so the lists show their items
            // sorted.
            clickListItem(split.lstNotMember, 0, 1);            // b
            Gui.button(split, "<= Add").doClick();
            clickListItem(split.lstMember, 0, 2);               // double-click a: back out
            Gui.button(d.getContentPane(), "Accept").doClick();
        });
        // The member side comes first: after b moves in and a moves out, members are b, c and
        // non-members a, d, both in sorted order.
        Vector[] result = shown.get(5, TimeUnit.SECONDS);
        assertEquals(vector("b", "c"), result[0]);
        assertEquals(vector("a", "d"), result[1]);

        // The same dialog object is shown again; Cancel makes showDialog return null instead of
        // the two vectors.
        shown = Gui.later(() -> d.showDialog(null));
        Gui.dialog("Members");
        Gui.onEdt(() -> Gui.button(d.getContentPane(), "Cancel").doClick());
        assertNull(shown.get(5, TimeUnit.SECONDS));
        Gui.onEdt(() -> d.dispose());
    }

    /**
     * Each kid node is created with allowsChildren false; the root and the true flag go to
     * DraggableTree unchanged.
     */
    private static DraggableTree tree(String rootName, String... kids) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootName);
        for (String kid : kids)
            root.add(new DefaultMutableTreeNode(kid, false));
        return new DraggableTree(root, true);
    }

    /**
     * Reads the user objects of the root's direct children in model order, so assertions see the
     * order that moves leave behind.
     */
    private static Object[] kids(JTree tree) {
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        Object[] names = new Object[root.getChildCount()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject();
        return names;
    }

    /**
     * Clicks 3 pixels inside the row at mid-height to select that row.
     */
    private static void clickRow(JTree tree, int row) {
        Rectangle r = tree.getRowBounds(row);
        Gui.click(tree, r.x + 3, r.y + r.height / 2, 1, 0);
    }

    @Test(timeout = 20000)
    public void splitManagerButtonsMoveNodesInSortOrderAndFollowTheData() throws Exception {
        DraggableTree left = tree("left", "a", "c", "e");
        DraggableTree right = tree("right", "b", "d");
        SplitManager sm = Gui.onEdt(() -> {
            SplitManager s = new SplitManager(new JScrollPane(left), new JScrollPane(right));
            show(s);
            return s;
        });
        // With nothing selected in the left tree the move-right button starts disabled; selecting
        // row 1, which is c, enables it.
        assertFalse(Gui.onEdt(() -> Gui.button(sm, ">").isEnabled()));
        Gui.onEdt(() -> clickRow(left, 1));                    // c
        assertTrue(Gui.onEdt(() -> Gui.button(sm, ">").isEnabled()));

        // Moving c into the right tree inserts it between b and d, keeping the target's children
        // sorted rather than appending it.
        Gui.onEdt(() -> Gui.button(sm, ">").doClick());
        assertArrayEquals(new Object[] {"a", "e"}, kids(left));
        assertArrayEquals(new Object[] {"b", "c", "d"}, kids(right));
        assertTrue(Gui.onEdt(() -> Gui.button(sm, "All >").isEnabled()));

        // All > also moves a and e, leaving the right tree sorted a to e; the buttons then follow
        // the data, with All > disabled for the empty left tree and < All enabled.
        Gui.onEdt(() -> Gui.button(sm, "All >").doClick());
        assertArrayEquals(new Object[] {}, kids(left));
        assertArrayEquals(new Object[] {"a", "b", "c", "d", "e"}, kids(right));
        assertFalse(Gui.onEdt(() -> Gui.button(sm, "All >").isEnabled()));
        assertTrue(Gui.onEdt(() -> Gui.button(sm, "< All").isEnabled()));
    }

    @Test(timeout = 20000)
    public void splitManagerMovesNodesBackIntoAnEmptiedTree() throws Exception {
        // The left root is built here rather than by tree(): its child allows children, and
        // DraggableTree is given only the root.
        DefaultMutableTreeNode leftRoot = new DefaultMutableTreeNode("left");
        leftRoot.add(new DefaultMutableTreeNode("a"));
        DraggableTree left = new DraggableTree(leftRoot);      // a root without children is a leaf
        DraggableTree right = tree("right", "b");
        SplitManager sm = Gui.onEdt(() -> {
            SplitManager s = new SplitManager(new JScrollPane(left), new JScrollPane(right));
            show(s);
            return s;
        });
        // Emptying the left tree and filling it again checks that moves still land in a tree whose
        // root lost all its children.
        Gui.onEdt(() -> Gui.button(sm, "All >").doClick());
        Gui.onEdt(() -> Gui.button(sm, "< All").doClick());
        assertArrayEquals(new Object[] {"a", "b"}, kids(left));
        assertArrayEquals(new Object[] {}, kids(right));
        // The row count checks the view as well as the model: it matches the two moved nodes a and
        // b appearing as rows.
        assertEquals(2, (int) Gui.onEdt(left::getRowCount));
    }

    @Test
    public void epTreeBuildsItsNodesFromTheSortedResourcePaths() {
        // Each path is split at its slashes into nested nodes; the paths arrive out of order, yet
        // the root's children come out as Admin, Reports.
        EPTree tree = new EPTree(new String[][] {{"Reports/Sales/Daily"}, {"Admin/Users"}, {"Reports/Stock"}});
        assertArrayEquals(new Object[] {"Admin", "Reports"}, kids(tree));
        // Reports/Sales/Daily and Reports/Stock share a single Reports node, which therefore holds
        // both Sales and Stock.
        TreeNode reports = ((TreeNode) tree.getModel().getRoot()).getChildAt(1);
        assertEquals("[Sales, Stock]", java.util.Collections.list(reports.children()).toString());

        // A folder name met under another parent gets its own node there.
        EPTree twice = new EPTree(new String[][] {{"Admin/Sales/Weekly"}, {"Reports/Sales/Daily"}});
        // Root child 1 is Reports; its Sales node holds only Daily, so Weekly stayed under the
        // separate Sales node inside Admin.
        TreeNode sales = ((TreeNode) twice.getModel().getRoot()).getChildAt(1).getChildAt(0);
        assertEquals("[Daily]", java.util.Collections.list(sales.children()).toString());
    }

    @Test
    public void listNavigatorButtonsShowTheirTextWithoutImages() {
        // A dynamic proxy implements the list interface with fixed answers: 0 for every int
        // method, false for every boolean method and null for anything else.
        EPListNavigator.List list = (EPListNavigator.List) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {EPListNavigator.List.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
                : method.getReturnType() == boolean.class ? (Object) false : null);
        EPListNavigator nav = new EPListNavigator(list, new JPanel());
        // Gui.button looks each button up by its text, so a non-null result for all six shows that
        // the labels are set as button text.
        for (String text : new String[] {"Add", "Del", "<<", "<", ">", ">>"})
            assertTrue(text, Gui.button(nav, text) != null);
    }

    /** Drags a row of one tree onto a row of another with the mouse, Ctrl held when copying. */
    private static void mouseDrag(JTree from, int fromRow, JTree to, int toRow, boolean ctrl) throws Exception {
        // The robot moves the real pointer, so this needs a visible screen; setAutoDelay(20) waits
        // 20 ms after each robot event.
        Robot robot = new Robot();
        robot.setAutoDelay(20);
        robot.waitForIdle();    // a frame shown just before may still be settling on the screen
        robot.delay(300);
        // Row bounds are relative to the tree, so the tree's screen location is added to turn them
        // into screen points; both are read on the event thread.
        Point a = Gui.onEdt(() -> {
            Rectangle r = from.getRowBounds(fromRow);
            Point p = from.getLocationOnScreen();
            return new Point(p.x + r.x + 5, p.y + r.y + r.height / 2);
        });
        Point b = Gui.onEdt(() -> {
            Rectangle r = to.getRowBounds(toRow);
            Point p = to.getLocationOnScreen();
            return new Point(p.x + r.x + 5, p.y + r.y + r.height / 2);
        });
        robot.mouseMove(a.x, a.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Four diagonal steps of 2 pixels pass the drag threshold while still over the source row,
        // so the drag starts from that row.
        for (int i = 1; i <= 4; i++)
            robot.mouseMove(a.x + 2 * i, a.y + 2 * i);
        // Ctrl goes down only after the drag has started and is held until after the release,
        // which selects a copy instead of a move for the drop.
        if (ctrl)
            robot.keyPress(KeyEvent.VK_CONTROL);
        // Twenty steps cover the path from a to b; for a at x 10 and b at x 210, step 5 lands at
        // 10 + 200 * 5 / 20 = 60.
        for (int i = 1; i <= 20; i++)
            robot.mouseMove(a.x + (b.x - a.x) * i / 20, a.y + (b.y - a.y) * i / 20);
        // Pausing over the target before the release gives the drag-over handling time to pick the
        // drop row.
        robot.delay(300);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        if (ctrl)
            robot.keyRelease(KeyEvent.VK_CONTROL);
        // waitForIdle, the delay and the empty event-thread task let the drop finish before the
        // caller reads the models.
        robot.waitForIdle();
        robot.delay(500);
        Gui.onEdt(() -> { });
    }

    @Test(timeout = 30000)
    public void mouseDragMovesANodeAndCtrlDragCopiesIt() throws Exception {
        DraggableTree from = tree("from", "m", "z");
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("to");
        DefaultMutableTreeNode folder = new DefaultMutableTreeNode("F");
        folder.add(new DefaultMutableTreeNode("a", false));
        folder.add(new DefaultMutableTreeNode("q", false));
        root.add(folder);
        DraggableTree to = new DraggableTree(root, true);
        Gui.onEdt(() -> {
            JPanel p = new JPanel(new java.awt.GridLayout(1, 2));
            p.add(from);
            p.add(to);
            show(p);
            // A fixed 300 by 200 frame split into two columns gives each tree room to lay out its
            // rows on screen.
            frame.setSize(300, 200);
            frame.validate();
            // Dragging is switched on explicitly for both trees; expandRow(0) opens F so its
            // children are laid out, and the drags target that row 0.
            from.setCanDrag(true);
            to.setCanDrag(true);
            to.expandRow(0);
            from.setSelectionRow(0);
        });
        // Moving m into F removes it from the source and inserts it in sorted place between a and
        // q.
        mouseDrag(from, 0, to, 0, false);                       // m onto F
        assertArrayEquals(new Object[] {"z"}, kids(from));
        assertEquals("[a, m, q]", Gui.onEdt(() -> java.util.Collections.list(folder.children()).toString()));

        Gui.onEdt(() -> from.setSelectionRow(0));
        // With Ctrl held the source keeps z while F gains a copy, placed in sorted order after q.
        mouseDrag(from, 0, to, 0, true);                        // z copied onto F
        assertArrayEquals(new Object[] {"z"}, kids(from));
        assertEquals("[a, m, q, z]", Gui.onEdt(() -> java.util.Collections.list(folder.children()).toString()));
    }

    @Test(timeout = 20000)
    public void checkBoxListDrawsTheSelectedBoxesChecked() throws Exception {
        // one has its own background, two starts unselected and three starts selected.
        JCheckBox one = new JCheckBox("one");
        one.setBackground(Color.YELLOW);
        JCheckBox two = new JCheckBox("two");
        JCheckBox three = new JCheckBox("three", true);
        JList list = Gui.onEdt(() -> {
            JList l = new JList(new Object[] {one, two, three});
            l.setCellRenderer(new EPCheckBoxListRenderer());
            show(l);
            // Clicking row 1 selects two in the list; painting then runs the renderer over every
            // row.
            clickListItem(l, 1, 1);
            l.paint(new BufferedImage(l.getWidth(), l.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
            return l;
        });
        // The renderer sets each box's selected state from the list selection, so three's initial
        // true is cleared and only two is checked; only two takes the list's selection background,
        // and one keeps its yellow.
        assertFalse(one.isSelected());
        assertTrue(two.isSelected());
        assertFalse(three.isSelected());
        assertEquals(Color.YELLOW, one.getBackground());
        assertEquals(list.getSelectionBackground(), two.getBackground());
    }

    /** A tree of names with a colour column. */
    private static class FruitModel extends DefaultTreeModel implements TreeTableModel {
        /**
         * Maps a node's name to its colour; a name with no entry, such as the root Fruit, gives
         * null in column 1.
         */
        private final Map<String, String> colours = new HashMap<String, String>();

        FruitModel(DefaultMutableTreeNode root) {
            super(root);
            colours.put("Apple", "red");
            colours.put("Gala", "green");
            colours.put("Banana", "yellow");
        }

        public int getColumnCount() { return 2; }
        public String getColumnName(int col) { return col == 0 ? "Name" : "Colour"; }
        public Class getColumnClass(int col) { return String.class; }
        /**
         * Column 0 returns the node's user object, and any other column returns the colour looked
         * up by that object.
         */
        public Object getValueAt(Object node, int col) {
            Object name = ((DefaultMutableTreeNode) node).getUserObject();
            return col == 0 ? name : colours.get(name);
        }
        public boolean isCellEditable(Object node, int col) { return false; }
        public void setValueAt(Object value, Object node, int col) { }
    }

    @Test(timeout = 20000)
    public void treeTableRowsFollowExpandAndCollapse() throws Exception {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Fruit");
        DefaultMutableTreeNode apple = new DefaultMutableTreeNode("Apple");
        apple.add(new DefaultMutableTreeNode("Gala"));
        root.add(apple);
        root.add(new DefaultMutableTreeNode("Banana"));
        EPTreeTable table = Gui.onEdt(() -> {
            // Column 0 is rendered by the tree itself, so getTree and the renderer for row 1,
            // column 0 are the same object; only visible rows appear, here Fruit, Apple and
            // Banana.
            EPTreeTable t = new EPTreeTable(new FruitModel(root));
            show(new JScrollPane(t));
            return t;
        });
        assertArrayEquals(new Object[] {"Fruit", "Apple", "Banana"}, Gui.onEdt(() -> Gui.column(table, 0)));
        assertEquals("red", Gui.onEdt(() -> table.getValueAt(1, 1)));
        assertSame(table.getTree(), Gui.onEdt(() -> table.getCellRenderer(1, 0)));

        // The click x adds the tree row's own offset to the cell's x, so the click lands on the
        // Apple label rather than on the expand handle; the double-click toggles Apple.
        Runnable doubleClickApple = () -> {
            Rectangle node = table.getTree().getRowBounds(1);
            Rectangle cell = table.getCellRect(1, 0, true);
            Gui.click(table, cell.x + node.x + 3, cell.y + cell.height / 2, 2, 0);
        };
        Gui.onEdt(doubleClickApple);
        assertArrayEquals(new Object[] {"Fruit", "Apple", "Gala", "Banana"}, Gui.onEdt(() -> Gui.column(table, 0)));
        // After expanding, Gala appears between Apple and Banana, column 1 follows with each
        // name's colour, and the clicked row 1 stays selected.
        assertArrayEquals(new Object[] {null, "red", "green", "yellow"}, Gui.onEdt(() -> Gui.column(table, 1)));
        assertEquals(1, (int) Gui.onEdt(() -> table.getSelectedRow()));

        // A second double-click collapses Apple again, which brings the table back to three rows.
        Gui.onEdt(doubleClickApple);
        assertEquals(3, (int) Gui.onEdt(() -> table.getRowCount()));
    }
}
