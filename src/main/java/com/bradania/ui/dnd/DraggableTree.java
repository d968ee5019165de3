/*
 * A JTree whose selected nodes can be dragged out through a DragManager and dropped onto itself or
 * onto another tree. The dragged nodes are packed, together with their source model, into a
 * TreeNodeList wrapped in a TransferredObject. During a drag, setDropTarget moves the selection to
 * the folder under the pointer, and putDroppedData later reads that selection as the drop target.
 * putDroppedData inserts copies, or for moves the nodes removed from their source model, at a
 * position sorted by user object. A model listener turns every model change into a data change
 * event and sets the changed flag, which stays set until setUnchanged. Drag support stays off
 * until setCanDrag(true), which needs a root with a user object to build the data flavor.
 */
package com.bradania.ui.dnd;

import com.bradania.lang.EPArray;
import com.bradania.lang.EPObject;
import com.bradania.ui.EPUI;
import com.bradania.ui.SplitManager;
import com.bradania.ui.event.DataChangeEvent;
import com.bradania.ui.event.DataChangeListener;
import com.bradania.ui.event.SelectionChangeEvent;
import com.bradania.ui.event.SelectionChangeListener;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DraggableTree
    extends JTree
    implements DraggableComponent, SplitManager.SplittableComponent
{
    // Properties
    public static final String  sProgram = "DraggableTree";

    // Fields
    private DragManager  _dragManager;
    /**
     * Identifies this tree's TreeNodeList payload; both dragging and accepting drops require it to
     * be non-null.
     */
    private DataFlavor  _dfTreeData;
    /**
     * Set on every model change by fireDataChangeEvent and cleared only by setUnchanged.
     */
    private boolean  _bChanged;
    /**
     * Kept so setModel can move this same listener from the old model to the new one.
     */
    private TreeModelListener  _tmListener;

    // DnD tree data structure
    private static class TreeNodeList
        implements Serializable
    {
        public DefaultTreeModel  _model;    // source model, used to remove moved nodes
        /**
         * The dragged subtree roots, in drag order; the array is sized once and each slot is
         * filled by makeTransferredObject.
         */
        public MutableTreeNode[]  _nodes;

        public TreeNodeList(
            DefaultTreeModel model,
            int nodeCt)
        {
            _model = model;
            _nodes = new MutableTreeNode[nodeCt];
        }
    }

    // Construction
    public DraggableTree()
        throws IllegalStateException
    {
        setup();
    }

    public DraggableTree(MutableTreeNode root)
        throws IllegalStateException
    {
        super(root);
        setup();
    }

    public DraggableTree(
        MutableTreeNode root,
        boolean asksAllowsChildren)
        throws IllegalStateException
    {
        super(root, asksAllowsChildren);
        setup();
    }

    public DraggableTree(DefaultTreeModel model)
        throws IllegalStateException
    {
        super(model);
        setup();
    }

    /**
     * Shared by all constructors; it runs after the JTree constructor has installed the model, so
     * the listener attaches to whichever model that constructor chose.
     */
    private void setup()
    {
        setRootVisible(false);

        // Node edits count as content changes; inserts, removals and structure changes count as
        // structure changes.
        _tmListener = new TreeModelListener()
        {
            public void treeNodesChanged(TreeModelEvent ev)
            {
                fireDataChangeEvent(CONTENT);
            }

            public void treeNodesInserted(TreeModelEvent ev)
            {
                fireDataChangeEvent(STRUCTURE);
            }

            public void treeNodesRemoved(TreeModelEvent ev)
            {
                fireDataChangeEvent(STRUCTURE);
            }

            public void treeStructureChanged(TreeModelEvent ev)
            {
                fireDataChangeEvent(STRUCTURE);
            }
        };
        getModel().addTreeModelListener(_tmListener);
    }

    public void setModel(TreeModel model)
    {
        // The JTree constructors call setModel before setup has created the listener, so the null
        // checks skip the listener swap during construction.
        if (_tmListener != null)
            getModel().removeTreeModelListener(_tmListener);
        super.setModel(model);
        if (_tmListener != null)
            getModel().addTreeModelListener(_tmListener);
    }

    public void setCanDrag(boolean canDrag)
    {
        // The manager and flavor are made only on the first enable; disabling before any enable
        // leaves the manager null and does nothing.
        if (canDrag && _dragManager == null)
        {
            _dragManager = new DragManager(this);
            if (_dfTreeData == null)
            {
                _dfTreeData = createDefaultDataFlavor();
                // A null flavor means the root or its user object is missing, as decided in
                // createDefaultDataFlavor.
                if (_dfTreeData == null)
                    throw new IllegalStateException("Can't determine DataFlavor for dragging");
            }
        }

        if (_dragManager != null)
            _dragManager.setCanDrag(canDrag);
    }

    public boolean getCanDrag()
    {
        // Dragging counts as enabled only when the manager allows it and a flavor exists, so
        // setDataFlavor(null) turns off both drags and drops.
        return _dragManager != null && _dragManager.getCanDrag() && _dfTreeData != null;
    }

    public boolean isChanged() { return _bChanged; }
    public void setUnchanged() { _bChanged = false; }

    public int getDragActions()
    {
        return DnDConstants.ACTION_COPY_OR_MOVE;
    }

    public int getDropAction()
    {
        return DnDConstants.ACTION_COPY_OR_MOVE;
    }

    public MutableTreeNode getRoot()
    {
        return (MutableTreeNode) getModel().getRoot();
    }

    public TreePath getRootPath()
    {
        return new TreePath(getRoot());
    }

    public MutableTreeNode getSelectedNode()
    {
        TreePath path = getSelectionPath();
        if (path == null)
            return null;
        return (MutableTreeNode) path.getLastPathComponent();
    }

    public DragManager getDragManager() { return _dragManager; }

    public void setCanDragToSelf(boolean allowed)
    {
        if (_dragManager != null)
            _dragManager.setCanDragToSelf(allowed);
    }

    public boolean canDragToSelf()
    {
        return _dragManager != null && _dragManager.canDragToSelf();
    }

    public void setDataFlavor(DataFlavor df) { _dfTreeData = df; }
    public DataFlavor getDataFlavor() { return _dfTreeData; }


    public int setDropTarget(
        boolean dragToSelf,
        int actions,
        Point p,
        DataFlavor[] types)
    {
        if (!includesTreeDataFlavor(types))
            return DnDConstants.ACTION_NONE;

        TreeModel model = getModel();
        TreePath path;
        TreePath originalPath = null;
        // With no pointer location the lead selection is used and remembered, which lets the later
        // check skip re-selecting the same path.
        if (p != null)
            path = getPathForLocation(p.x, p.y);
        else
            originalPath = path = getLeadSelectionPath();

        // Empty space targets the root, and a leaf redirects to its parent. The root of an empty
        // tree is a leaf with no parent: the drop goes under it.
        if (path == null)
            path = getRootPath();
        else
        {
            TreeNode node = (TreeNode) path.getLastPathComponent();
            // Example: pointing at leaf "Notes" under folder "Work" selects "Work", so the drop
            // lands beside the leaf rather than under it.
            if (model.isLeaf(node) && path.getParentPath() != null)
                path = path.getParentPath();
        }
        // The selection is the drop target that putDroppedData later reads through getTargetNode.
        if (!EPObject.equals(path, originalPath))
            setSelectionPath(path);

        // The suggested action (move, or copy with Ctrl) is taken when the tree supports it.
        return actions & getDropAction();
    }

    public boolean includesTreeDataFlavor(DataFlavor[] types)
    {
        // Without drag support no flavor matches, so the tree refuses every drop.
        if (getCanDrag())
        {
            int n = types.length;
            for (int i = 0; i < n; i++)
            {
                if (types[i].equals(_dfTreeData))
                    return true;
            }
        }
        return false;
    }

    public Transferable getDraggedData()
    {
        if (!getCanDrag())
            return null;

        TreePath[] paths = getSelectionPaths();
        // banishProblemNodes compacts the selection in place, leaving at the front only paths that
        // are neither the hidden root nor inside another selected path; a null selection gives
        // zero.
        int nodeCt = banishProblemNodes(paths);
        if (nodeCt == 0)
            return null;

        ArrayList dragged = new ArrayList();
        MutableTreeNode node;
        for (int i = 0; i < nodeCt; i++)
        {
            node = (MutableTreeNode) paths[i].getLastPathComponent();
            if (canDragNode(node))      // some nodes cannot be dragged or deleted  (see subclass)
                dragged.add(node);
        }

        // If canDragNode rejected every node the list is empty, makeTransferredObject returns
        // null, and no drag starts.
        return makeTransferredObject(dragged);
    }

    public Transferable getAllDraggableData()
    {
        if (!getCanDrag())
            return null;

        DefaultTreeModel model = (DefaultTreeModel) getModel();
        MutableTreeNode root = (MutableTreeNode) model.getRoot();
        ArrayList dragged = new ArrayList(root.getChildCount());
        MutableTreeNode node;

        // A visible, draggable root alone carries the whole tree; otherwise each draggable
        // top-level child is sent, which also covers a visible root that canDragNode refuses.
        if (isRootVisible() && canDragNode(root))
            dragged.add(root);
        else
        {
            Enumeration e = root.children();
            while (e.hasMoreElements())
            {
                node = (MutableTreeNode) e.nextElement();
                if (canDragNode(node))
                    dragged.add(node);
            }
        }

        return makeTransferredObject(dragged);
    }

    public TransferredObject makeTransferredObject(Collection nodes)
    {
        if (nodes == null || nodes.isEmpty())
            return null;

        // The source model travels with the nodes so the dropping tree can remove moved nodes from
        // the tree they came from.
        TreeNodeList tnl = new TreeNodeList ((DefaultTreeModel) getModel(), nodes.size());
        int n = 0;
        Iterator i = nodes.iterator();
        while (i.hasNext())
            tnl._nodes[n++] = (MutableTreeNode) i.next();

        return new TransferredObject(tnl, _dfTreeData);
    }

    /**
     * Hook for subclasses; here every node may be dragged.
     */
    public boolean canDragNode(TreeNode node) { return true; }

    public void deleteDraggedData(Transferable data)
        throws IOException, UnsupportedFlavorException
    {
        if (!getCanDrag())
            return;

        // Each listed node is removed from this tree's model, and the root is replaced rather than
        // removed, as done in deleteNode.
        TreeNodeList dragged = (TreeNodeList) data.getTransferData(_dfTreeData);
        DefaultTreeModel model = (DefaultTreeModel) getModel();

        for (int i = 0; i < dragged._nodes.length; i++)
            deleteNode (model, dragged._nodes[i]);
    }

    // Returns the DnDConstants action performed, or ACTION_NONE if nothing was accepted
    public int putDroppedData(
        boolean dragToSelf,
        Transferable data,
        int action)
        throws IOException, UnsupportedFlavorException
    {
        // Returns 0, the value of ACTION_NONE, when dragging is off.
        if (!getCanDrag())
            return 0;

        TreeNodeList dropped = (TreeNodeList) data.getTransferData(_dfTreeData);
        MutableTreeNode target = getTargetNode();

        // Within one tree the whole drop is refused if any node is the target itself, or, for a
        // move, if the target lies inside the node or is already its parent, which would leave the
        // node where it is.
        if (dragToSelf)
        {
            MutableTreeNode node;
            for (int i = 0; i < dropped._nodes.length; i++)
            {
                node = dropped._nodes[i];
                if (node == target)
                    return 0;
                if (action == DnDConstants.ACTION_MOVE)
                {
                    if (isDescendant(node, target))
                        return 0;
                    if (node.getParent() == target)
                        return 0;
                }
            }
        }

        // Drops the hidden root and any node lying under another dropped node, since moving or
        // copying the ancestor already carries it.
        int nodeCt = banishProblemNodes(dropped._nodes);
        boolean accepted = false;

        for (int i = 0; i < nodeCt; i++)
        {
            MutableTreeNode node = dropped._nodes[i];
            // Copies leave the source untouched; moves detach the node from its source model
            // first, and a node that can't be detached is skipped.
            if (action != DnDConstants.ACTION_MOVE)
                node = duplicateSubtree(node);      // NOTE: this subtree might contain illegal dragging targets
            else
            {
                if (!deleteNode(dropped._model, node))
                    continue;
            }
            insertDroppedNode(node, target);
            accepted = true;
        }
        // The action is reported only if at least one node was inserted.
        return accepted ? action : DnDConstants.ACTION_NONE;
    }

    public void insertDroppedNode(
        MutableTreeNode node,
        MutableTreeNode parent)
    {
        ((DefaultTreeModel) getModel()).insertNodeInto(node, parent,
            getDroppedNodeIndex(parent, node));
        // Expands the ancestors so the dropped node is shown.
        makeVisible(new TreePath(((DefaultTreeModel) getModel()).getPathToRoot(node)));
    }

    public MutableTreeNode getTargetNode()
    {
        // Overridable; by default the target is the selection that setDropTarget set.
        return getSelectedNode();
    }

    public static Object getUserObject(TreeNode node)
    {
        if (node instanceof DefaultMutableTreeNode)
            return ((DefaultMutableTreeNode) node).getUserObject();
        // Nodes of other types are asked through a public no-argument getUserObject method found
        // by reflection; any failure, including a missing method, gives null.
        try
        {
            return node.getClass().getMethod("getUserObject", (Class [])null).
                invoke(node, (Object [])null);
        }
        catch (Exception ex) { return null; }
    }

    // Use node userObjects to determine where to insert new kid
    // (assumes kids are sorted)
    protected int getDroppedNodeIndex(
        MutableTreeNode parent,
        MutableTreeNode insertion)
    {
        Object userInsertion = getUserObject(insertion);
        // A node without a user object is appended after all children.
        if (userInsertion == null)
            return parent.getChildCount();

        // When only the child's object is Comparable, its result is negated so that n still means
        // insertion compared with child.
        boolean insertionCompares = (userInsertion instanceof Comparable);

        int nKids = parent.getChildCount();
        Object obj;
        int n;

        for (int i = 0; i < nKids; i++)
        {
            obj = getUserObject(parent.getChildAt(i));
            if (obj == null)
                continue;

            if (insertionCompares)
                n = ((Comparable) userInsertion).compareTo(obj);
            else if (obj instanceof Comparable)
                n = -((Comparable) obj).compareTo(userInsertion);
            else continue;

            // Example: with children "apple" and "cherry", inserting "banana" compares greater
            // than "apple" and less than "cherry", so it goes at index 1; children without
            // comparable user objects are skipped.
            if (n < 0)
                return i;
        }
        return parent.getChildCount();
    }

    public DataFlavor createDefaultDataFlavor()
    {
        MutableTreeNode root = getRoot();
        if (root == null)
            return null;
        Object userObj = getUserObject(root);
        // A null here reaches setCanDrag, which reports it as an IllegalStateException.
        if (userObj == null)
            return null;
        return DragManager.newDataFlavor("epdraggabletree",
            new Class [] {root.getClass(), userObj.getClass()}, TreeNodeList.class);
    }

    public void addSelectionChangeListener(final SelectionChangeListener listener)
    {
        TreeSelectionListener tsl = new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent ev)
            {
                TreePath[] paths = getSelectionPaths();

                // A lone selected hidden root counts as no selection
                if (paths != null && paths.length == 1 && paths[0].getLastPathComponent() == getRoot()
                    && !isRootVisible())
                {
                    paths = null;
                }
                // The flag tells whether anything selectable is selected.
                listener.selectionChanged(new SelectionChangeEvent(DraggableTree.this, paths != null));
            }
        };
        this.addTreeSelectionListener(tsl);
        // Called once at registration so the listener learns the current selection at once;
        // valueChanged ignores its event argument, so null is passed.
        tsl.valueChanged(null);
    }

    private static Class  _clDataChangeListener;
    private static Class  _clSelectionChangeListener;

    static
    {
        try
        {
            // If either lookup fails the field stays null, and adding or removing data change
            // listeners then silently does nothing.
            _clDataChangeListener =
                Class.forName("com.bradania.ui.event.DataChangeListener");
            _clSelectionChangeListener =
                Class.forName("com.bradania.ui.event.SelectionChangeListener");
        }
        catch (Exception ex)
        {
            EPUI.showException(ex, "Can't find listener class", "");
        }
    }

    public void addDataChangeListener(DataChangeListener listener)
    {
        // Listeners are stored in JTree's shared listenerList, keyed by this class.
        if (_clDataChangeListener != null)
            listenerList.add(_clDataChangeListener, listener);
    }

    public void removeDataChangeListener(DataChangeListener listener)
    {
        if (_clDataChangeListener != null)
            listenerList.remove(_clDataChangeListener, listener);
    }

    protected static final int  STRUCTURE = 0;
    protected static final int  CONTENT = 1;

    protected void fireDataChangeEvent(int kind)
    {
        DataChangeEvent event = null;

        // Set even when no listener is registered.
        _bChanged = true;

        // Guaranteed to return a non-null array
        Object[] list = listenerList.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = list.length-2; i >= 0; i -= 2)
        {
            if (list[i] == _clDataChangeListener)
            {
                Object listener =  list[i+1];
                // One event is built lazily and shared by all matching listeners.
                if (event == null)
                    event = newDataChangeEvent();
                if (kind == STRUCTURE)
                    ((DataChangeListener) listener).structureChanged(event);
                else
                    ((DataChangeListener) listener).contentChanged(event);
            }
        }
    }

    private DataChangeEvent newDataChangeEvent()
    {
        // The flag reports whether the tree has any top-level node, read after the change.
        return new DataChangeEvent(DraggableTree.this, getRoot().getChildCount() > 0);
    }

////////////////////////////////////////
    protected int banishProblemNodes(Object[] list)
    {
        // Works on TreePath or TreeNode arrays; it reorders the array in place and returns how
        // many leading entries survive, with the rejected ones moved past that count.
        if (list == null)
            return 0;

        int nodeCt = list.length;

        // Get rid of root
        if (!isRootVisible())
        {
            TreeNode root = getRoot();
            Object item;
            for (int i = 0; i < nodeCt; i++)
            {
                item = list[i];
                if (item == root || (item instanceof TreePath &&
                    ((TreePath) item).getLastPathComponent() == root))
                {
                    // Moves the root past the live range.
                    EPArray.swap(list, i, --nodeCt);
                }
            }
        }

        // Do a crude O(n^2) type of ordering to eliminate any parent/child overlaps
        for (int i = 0; i < nodeCt; i++)
        {
            int j = i+1;
            while (j < nodeCt)
            {
                // i is parent of j
                if (isDescendant(list[i], list[j]))
                {
                    // Example: for [A, A/B, C], A/B is swapped with C and the count drops to 2,
                    // giving [A, C, A/B]; j is not advanced because a new item now sits there.
                    EPArray.swap(list, j, --nodeCt);
                    continue;
                }

                // j is parent of i
                if (isDescendant(list[j], list[i]))
                {
                    // The ancestor takes slot i, the descendant goes past the end, and i-- with
                    // break restarts the scan of slot i against the rest; example: [A/B, A]
                    // becomes [A, A/B] with a count of 1.
                    EPArray.swap(list, i, j);
                    EPArray.swap(list, j, --nodeCt);
                    i--;
                    break;
                }
                j++;
            }
        }

        return nodeCt;
    }

    protected boolean deleteNode(
        DefaultTreeModel model,
        MutableTreeNode node)
    {
        // A non-root node just leaves its parent, firing the model's removal event.
        if (node != model.getRoot())
        {
            model.removeNodeFromParent(node);
            return true;
        }

        try
        {
            // The root can't be removed, so replace it with a fresh node of the same class
            model.setRoot((MutableTreeNode) node.getClass().newInstance());
            return true;
        }
        catch (InstantiationException ex) { }
        catch (IllegalAccessException ex) { }
        // Returned when the root's class has no accessible no-argument constructor; putDroppedData
        // then skips that node.
        return false;
    }

    private MutableTreeNode duplicateSubtree(MutableTreeNode root)
    {
        MutableTreeNode copy, kid;

        // Children are copied recursively and inserted at the same indexes; if any child copy is
        // null, the whole copy is null.
        copy = (MutableTreeNode) EPObject.duplicate(root);
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            kid = duplicateSubtree((MutableTreeNode) root.getChildAt(i));
            if (kid == null)
                return null;
            copy.insert(kid, i);
        }

        return copy;
    }

    private boolean isDescendant(Object parent, Object child)
    {
       // Both arguments are expected to be the same kind, paths or nodes; for nodes the walk
       // starts at the child's parent, so a node never counts as its own descendant.
       if (parent instanceof TreePath)
            return ((TreePath) parent).isDescendant((TreePath) child);
        else if (parent instanceof TreeNode)
        {
            for (TreeNode node = ((TreeNode) child).getParent();
                node != null; node = node.getParent())
            {
                if (node == parent)
                    return true;
            }
        }
        return false;
    }
}
