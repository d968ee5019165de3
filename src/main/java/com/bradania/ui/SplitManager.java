package com.bradania.ui;

import com.bradania.ui.dnd.DragManager;
import com.bradania.ui.dnd.DraggableComponent;
import com.bradania.ui.event.DataChangeAdapter;
import com.bradania.ui.event.DataChangeEvent;
import com.bradania.ui.event.DataChangeListener;
import com.bradania.ui.event.SelectionChangeEvent;
import com.bradania.ui.event.SelectionChangeListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * SplitManager manages a SplitPane, dragging data between the two components
 * and providing buttons in between them to move single and all items.
 */
public class SplitManager extends JPanel {


    private SplittableComponent _cmpLeft;
    private SplittableComponent _cmpRight;

    private JButton _btnMoveLeft;
    private JButton _btnMoveRight;
    private JButton _btnMoveAllLeft;
    private JButton _btnMoveAllRight;

    /**
     * Has to be implemented by a component to be usable with the SplitManager.
     */
    public interface SplittableComponent extends DraggableComponent {

        /** Add a selection change listener. */
        void addSelectionChangeListener(SelectionChangeListener scl);
        /** Add a data change listener. */
        void addDataChangeListener(DataChangeListener dcl);
        /** Get the data from all elements */
        Transferable getAllDraggableData();
    }


    /**
     * A button that drags data from one component to another when pressed.
     */
    private abstract static class DragButton extends JButton implements ActionListener {

        private DraggableComponent _dcFrom;
        private DraggableComponent _dcTo;

        /** Constructor setting the text of the button. */
        public DragButton(String name, DraggableComponent from, DraggableComponent to) {
            super(name);
            addActionListener(this);
            _dcFrom = from;
            _dcTo = to;
        }

        /** Drags the data from the from component to the to component. */
        public void actionPerformed(ActionEvent ev) {
            dragData(_dcFrom, _dcTo);
        }

        /** Does the actual dragging. */
        public abstract void dragData(DraggableComponent from, DraggableComponent to);
    }


    /**
     * A button that drags only one element from one component to the other.
     */
    private static class DragOneButton extends DragButton {

        public DragOneButton(String name, DraggableComponent from, DraggableComponent to) {
            super(name, from, to);
        }

        @Override public void dragData(DraggableComponent from, DraggableComponent to) {
            from.getDragManager();
            DragManager.simulateDrag(from, to);
        }
    }


    /**
     * A button that drags all data from one component to the other.
     */
    private static class DragAllButton extends DragButton implements ActionListener {

        /**
         * Takes SplittableComponents, so the cast in dragData always holds.
         */
        public DragAllButton(String name, SplittableComponent from, SplittableComponent to) {
            super(name, from, to);
        }

        @Override public void dragData(DraggableComponent from, DraggableComponent to) {
            from.getDragManager();
            DragManager.simulateDrop(from, ((SplittableComponent) from).getAllDraggableData(), to);
        }
    }


    /**
     * Creates an instance on the two components. The components need to be
     * SplittableComponents. If a JScrollPane is passed in, the underlying component
     * is used.
     */
    public SplitManager(Component left, Component right) {
        setLayout(new BorderLayout());
        // The split pane shows the components as passed, scroll panes included; only the buttons
        // and listeners work on the unwrapped views.
        add("Center", new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right));

        // The cast throws ClassCastException unless the component, or the view of the scroll pane,
        // implements SplittableComponent. A scroll pane needs its view set before this.
        _cmpLeft = (SplittableComponent)getScrolledComponent(left);
        _cmpRight = (SplittableComponent)getScrolledComponent(right);

        // Create and add all buttons
        _btnMoveLeft = new DragOneButton("<", _cmpRight, _cmpLeft);
        _btnMoveRight = new DragOneButton(">", _cmpLeft, _cmpRight);
        _btnMoveAllLeft = new DragAllButton("< All", _cmpRight, _cmpLeft);
        _btnMoveAllRight = new DragAllButton("All >", _cmpLeft, _cmpRight);
        // The buttons are laid out left to right in the order added, so the arrows point toward
        // their target side.
        Box buttons = new Box(BoxLayout.X_AXIS);
        buttons.add(_btnMoveAllLeft);
        buttons.add(_btnMoveLeft);
        buttons.add(_btnMoveRight);
        buttons.add(_btnMoveAllRight);
        add("South", buttons);

        // Set the draggable status of the two components
        _cmpLeft.setCanDrag(true);
        _cmpRight.setCanDrag(true);

        // Register data/selection change listeners to enable/disable move buttons
        _cmpLeft.addDataChangeListener(new DataChangeAdapter() {
            @Override public void structureChanged(DataChangeEvent ev) {
                _btnMoveAllRight.setEnabled(ev.hasData());
            }
        });
        _cmpLeft.addSelectionChangeListener(new SelectionChangeListener() {
            @Override public void selectionChanged(SelectionChangeEvent ev) {
                _btnMoveRight.setEnabled(ev.hasSelection());
            }
        });
        _cmpRight.addDataChangeListener(new DataChangeAdapter() {
            @Override public void structureChanged(DataChangeEvent ev) {
                _btnMoveAllLeft.setEnabled(ev.hasData());
            }
        });
        _cmpRight.addSelectionChangeListener(new SelectionChangeListener() {
            @Override public void selectionChanged(SelectionChangeEvent ev) {
                _btnMoveLeft.setEnabled(ev.hasSelection());
            }
        });
    }


    /**
     * Returns the component that fits best with the passed parameter: if it's
     * a scrollpane, the viewport component is returned, otherwise the passed in
     * parameter is returned.
     */
    private Component getScrolledComponent(Component component) {
        // Only the direct view of the scroll pane is unwrapped. Any other wrapper is returned as
        // is.
        if (component instanceof JScrollPane) {
            return ((JScrollPane)component).getViewport().getView();
        } else {
            return component;
        }
    }
}
