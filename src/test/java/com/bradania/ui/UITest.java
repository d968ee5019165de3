package com.bradania.ui;

import static org.junit.Assert.assertTrue;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;

/**
 * Base of the Swing tests: shows components in a frame and drives them with a Robot, as a user
 * would. Every window is disposed after each test. Screenshots go to target/ui-shots.
 */
public abstract class UITest {
    protected static Robot robot;

    protected static Robot robot() {
        if (robot == null) {
            try {
                robot = new Robot();
            } catch (AWTException e) {
                throw new IllegalStateException(e);
            }
            robot.setAutoDelay(15);
        }
        return robot;
    }

    /**
     * A screenshot of the screen as a test failed, in target/ui-shots/failed-<test>.png; every
     * window is disposed after each test.
     */
    @Rule
    public TestWatcher failureShot = new TestWatcher() {
        protected void finished(Description d) {
            edt(() -> {
                for (Window w : Window.getWindows())
                    w.dispose();
            });
        }

        protected void failed(Throwable e, Description d) {
            shot("failed-" + d.getMethodName());
            Thread.getAllStackTraces().forEach((t, trace) -> {
                if (t.getName().startsWith("AWT-EventQueue"))
                    for (StackTraceElement s : trace)
                        System.err.println("  EDT " + s);
            });
        }
    };

    protected static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <T> T get(Callable<T> c) {
        AtomicReference<T> ref = new AtomicReference<>();
        edt(() -> {
            try {
                ref.set(c.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return ref.get();
    }

    /** Shows the components in a flow in a frame and waits until it is up. */
    protected static JFrame show(Component... parts) {
        JFrame frame = get(() -> {
            JFrame f = new JFrame("test");
            f.getContentPane().setLayout(new java.awt.FlowLayout());
            for (Component c : parts)
                f.getContentPane().add(c);
            f.pack();
            f.setLocation(50, 50);
            f.setVisible(true);
            f.toFront();
            return f;
        });
        waitFor(() -> frame.isShowing(), "frame shown");
        idle();
        return frame;
    }

    /** Lets input reach the event queue and the queue run dry (lighter than Robot.waitForIdle). */
    protected static void idle() {
        for (int i = 0; i < 2; i++) {
            robot().delay(80);
            edt(() -> {});
        }
    }

    /** Waits until the value read on the EDT equals the expected one, then asserts it. */
    protected static void eventually(Object expected, Callable<?> actual) {
        long end = System.currentTimeMillis() + 8000;
        while (!expected.equals(get(actual)) && System.currentTimeMillis() < end)
            robot().delay(50);
        org.junit.Assert.assertEquals(expected, get(actual));
    }

    protected static void waitFor(BooleanSupplier cond, String what) {
        assertTrue("timed out waiting for " + what, within(8000, cond));
    }

    /** Reads the condition on the EDT until it holds or the time is up; whether it holds. */
    private static boolean within(long lMillis, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + lMillis;
        while (!get(cond::getAsBoolean)) {
            if (System.currentTimeMillis() >= end)
                return false;
            robot().delay(50);
        }
        return true;
    }

    /** Clicks the middle of a showing component. */
    protected static void click(Component c) {
        Point p = get(() -> {
            Point s = c.getLocationOnScreen();
            return new Point(s.x + c.getWidth() / 2, s.y + c.getHeight() / 2);
        });
        clickAt(p.x, p.y);
    }

    /**
     * Clicks the middle of the component until done holds. Under Xvfb with no window manager, after a
     * modal dialog closes, a frame's bounds may read (0,0) while it stays where it was; so each try
     * first moves the window back to its bounds. (Not for a point inside an open popup: moving the
     * window closes it.)
     */
    protected static void clickUntil(Component c, BooleanSupplier done, String what) {
        clickAtUntil(c, () -> {
            Window w = SwingUtilities.getWindowAncestor(c);
            Point location = w.getLocation();
            w.setLocation(location.x + 1, location.y);
            w.setLocation(location);
            return new Point(c.getWidth() / 2, c.getHeight() / 2);
        }, done, what);
    }

    /**
     * Clicks a point of the component (read on the EDT, relative to it) until done holds: a busy
     * machine loses some clicks under Xvfb, so each click gets two seconds to take effect before the next.
     */
    protected static void clickAtUntil(Component c, Callable<Point> at, BooleanSupplier done, String what) {
        for (int i = 0; i < 3; i++) {
            Point p = get(() -> {
                Point in = at.call(), s = c.getLocationOnScreen();
                return new Point(s.x + in.x, s.y + in.y);
            });
            idle();
            clickAt(p.x, p.y);
            if (within(2000, done))
                return;
        }
        waitFor(done, what);
    }

    protected static void clickAt(int x, int y) {
        // A move first, so a window that opened under a resting pointer sees it enter.
        robot().mouseMove(x + 2, y + 2);
        robot().mouseMove(x, y);
        robot().delay(50);
        robot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        idle();
    }

    /** Gives the component the focus, as tabbing into it would. */
    protected static void focus(Component c) {
        edt(c::requestFocusInWindow);
        waitFor(c::isFocusOwner, "focus on " + c.getName());
    }

    protected static void key(int code) {
        robot().keyPress(code);
        robot().keyRelease(code);
    }

    protected static void key(int modifier, int code) {
        robot().keyPress(modifier);
        key(code);
        robot().keyRelease(modifier);
    }

    /** Types letters, digits, blanks and '/', '.', '-', '+', '=' and '*'. */
    protected static void type(String s) {
        for (char ch : s.toCharArray()) {
            if (Character.isUpperCase(ch))
                key(KeyEvent.VK_SHIFT, KeyEvent.getExtendedKeyCodeForChar(Character.toLowerCase(ch)));
            else if (ch == '+')
                key(KeyEvent.VK_SHIFT, KeyEvent.VK_EQUALS);
            else if (ch == '*')
                key(KeyEvent.VK_SHIFT, KeyEvent.VK_8);
            else
                key(KeyEvent.getExtendedKeyCodeForChar(ch));
        }
        idle();
    }

    /** The showing dialog with the title, once it is up. */
    protected static Dialog dialog(String title) {
        return dialog(title, false);
    }

    /** The showing dialog whose title is or (prefix true) starts with the text, once it is up. */
    protected static Dialog dialog(String title, boolean prefix) {
        AtomicReference<Dialog> ref = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && (prefix ? ((Dialog) w).getTitle().startsWith(title)
                                                                    : title.equals(((Dialog) w).getTitle()))) {
                    ref.set((Dialog) w);
                    return true;
                }
            return false;
        }, "dialog " + title);
        // Clicks before the window is mapped and focused go nowhere.
        long end = System.currentTimeMillis() + 3000;
        while (!get(ref.get()::isFocused) && System.currentTimeMillis() < end)
            robot().delay(50);
        idle();
        return ref.get();
    }

    /** The first component of the class under c (c included) that the test accepts. */
    @SuppressWarnings("unchecked")
    protected static <T> T find(Container c, Class<T> type, java.util.function.Predicate<T> test) {
        return get(() -> {
            java.util.ArrayDeque<Component> queue = new java.util.ArrayDeque<>();
            queue.add(c);
            while (!queue.isEmpty()) {
                Component part = queue.poll();
                if (type.isInstance(part) && test.test((T) part))
                    return (T) part;
                if (part instanceof Container)
                    for (Component child : ((Container) part).getComponents())
                        queue.add(child);
            }
            return null;
        });
    }

    protected static AbstractButton button(Container c, String text) {
        AbstractButton b = find(c, AbstractButton.class, x -> text.equals(x.getText()));
        assertTrue("no button " + text, b != null);
        return b;
    }

    /**
     * Clicks the button with the text (doClick, queued on the EDT so that a modal dialog it
     * opens does not block the test).
     */
    protected static void press(Container c, String text) {
        AbstractButton b = button(c, text);
        waitFor(b::isShowing, "button " + text + " showing");
        later(b::doClick);
        idle();
    }

    /** Runs r on the EDT later, so a modal dialog it opens does not block the test. */
    protected static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    protected static void shot(String name) {
        idle();
        try {
            File dir = new File("target/ui-shots");
            dir.mkdirs();
            Rectangle screen = new Rectangle(java.awt.Toolkit.getDefaultToolkit().getScreenSize());
            ImageIO.write(robot().createScreenCapture(screen), "png", new File(dir, name + ".png"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String text(JComponent c) {
        return get(() -> ((javax.swing.text.JTextComponent) c).getText());
    }
}
