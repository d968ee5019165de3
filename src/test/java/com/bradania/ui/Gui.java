package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Test helper: runs code on the event thread and clicks components the way a mouse would.
 */
final class Gui {
    static {
        // MouseEvent's class initializer takes the AWT lock; the X toolkit thread, holding that lock,
        // waits for the same class on the first pointer crossing. Loaded before any window shows,
        // the two cannot deadlock.
        MouseEvent.getMouseModifiersText(0);
    }

    private Gui() {
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> f = new FutureTask<T>(task);
        SwingUtilities.invokeAndWait(f);
        return f.get();
    }

    static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /** Starts a blocking call (a modal dialog) on the event thread; get() gives its result. */
    static <T> FutureTask<T> later(Callable<T> task) {
        FutureTask<T> f = new FutureTask<T>(task);
        SwingUtilities.invokeLater(f);
        return f;
    }

    /** Waits until a modal dialog with this title shows. */
    static Dialog dialog(String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
                    return (Dialog) w;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no dialog " + title);
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T t = find((Container) child, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /** Presses, releases and clicks the mouse at a point of a component. */
    static void click(Component c, int x, int y, int clicks, int modifiers) {
        long now = System.currentTimeMillis();
        int mods = modifiers | InputEvent.BUTTON1_DOWN_MASK;
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, mods, x, y, clicks, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, modifiers, x, y, clicks, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, modifiers, x, y, clicks, false, MouseEvent.BUTTON1));
    }

    static void clickHeader(JTable table, int viewColumn) {
        JTableHeader header = table.getTableHeader();
        Rectangle r = header.getHeaderRect(viewColumn);
        click(header, r.x + r.width / 2, r.y + r.height / 2, 1, 0);
    }

    static void clickCell(JTable table, int row, int col, int modifiers) {
        Rectangle r = table.getCellRect(row, col, false);
        click(table, r.x + r.width / 2, r.y + r.height / 2, 1, modifiers);
    }

    static Object[] column(JTable table, int col) {
        Object[] values = new Object[table.getRowCount()];
        for (int row = 0; row < values.length; row++)
            values[row] = table.getValueAt(row, col);
        return values;
    }
}
