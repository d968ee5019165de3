/*
 * Answers EPUI's Yes/No box and the preferences dialog by calling doClick on their buttons on the
 * event thread, then checks the answer and that the dialog is gone. The confirmation call blocks,
 * so it runs on its own thread while the test thread polls the open windows for the dialog.
 */
package com.bradania.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradania.ui.layout.PrefsDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The buttons that answer EPUI's Yes/No box and the preferences dialog close their dialog
 * (run under xvfb-run).
 */
public class DialogButtonsTest {

    /**
     * Depth-first search in component order; returns the first button with exactly this text, or
     * null.
     */
    private static AbstractButton find(Container c, String sText) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && sText.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = find((Container) k, sText);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Polls every window up to 100 times, 50 ms apart, about five seconds, before failing.
     */
    private static JDialog showing(String sTitle) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && sTitle.equals(((JDialog) w).getTitle())) return (JDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + sTitle);
    }

    @Test
    public void yesAnswersAndClosesTheConfirmBox() throws Exception {
        AtomicBoolean answer = new AtomicBoolean();
        // getConfirmation blocks until it is answered, so it is asked off the test thread.
        Thread asker = new Thread(() -> answer.set(EPUI.getConfirmation(null, "Go on?")));
        asker.start();
        JDialog dialog = showing("Confirm");
        SwingUtilities.invokeAndWait(() -> find(dialog.getContentPane(), "Yes").doClick());
        // Bounded wait: if the asker is still blocked, answer stays false and the next assertion
        // fails.
        asker.join(5000);
        assertTrue(answer.get());
        // Not displayable means the dialog was disposed, not just hidden.
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void okAndCancelHideThePreferencesDialog() throws Exception {
        // A new dialog is made for each button, so one button's effect cannot leak into the
        // other's check.
        for (String sButton : new String[] {"OK", "Cancel"}) {
            PrefsDialog prefs = new PrefsDialog(new EPUIDefaults(), new JPanel());
            SwingUtilities.invokeAndWait(() -> prefs.setVisible(true));
            AbstractButton button = find(prefs.getContentPane(), sButton);
            SwingUtilities.invokeAndWait(button::doClick);
            assertFalse(sButton, prefs.isShowing());
            // Only the dialog goes away; the button itself stays visible.
            assertTrue(sButton, button.isVisible());
            prefs.dispose();
        }
    }
}
