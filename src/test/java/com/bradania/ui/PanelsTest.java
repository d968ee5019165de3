/*
 * Exercises the package's panels, dialogs, layouts and form helpers on screen through the
 * inherited UITest helpers. Components are built and changed on the event thread with get and edt,
 * shown with show, and driven with real clicks and key presses. Each state is captured with shot
 * and then checked with assertions. A modal window is opened through later, so the test thread can
 * find it by title with dialog and press its buttons. Tests that change global state, such as the
 * captured standard streams or the fault tab order, restore it in finally blocks so later tests
 * start plain.
 */
package com.bradania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.PrefsDialog;
import com.bradania.ui.layout.Row;
import com.bradania.util.EPPasscode;

/**
 * Panels, small windows and the helpers that lock, disable and report on forms.
 */
public class PanelsTest extends UITest {

    @Test(timeout = 30000)
    public void prefsDialogShowsAndAppliesTheThickness() {
        // The field sits in a shown frame so the dialog has a content pane whose fields it can
        // apply the settings to.
        EPTextField field = get(() -> new EPTextField("abc", 8));
        JPanel form = get(JPanel::new);
        edt(() -> form.add(field));
        JFrame frame = show(form);
        // The settings are changed before the dialog opens, so its controls must show these values
        // rather than defaults.
        EPUIDefaults settings = get(EPUIDefaults::new);
        settings.field.bAntsHighlight = true;
        settings.field.colorHighlight = Color.blue;
        PrefsDialog prefs = get(() -> new PrefsDialog(settings, frame.getContentPane()));
        edt(() -> prefs.setVisible(true));
        Dialog dlg = dialog("Preferences");
        // The controls show the settings in force.
        EPCheckBox ants = find(dlg, EPCheckBox.class, b -> true);
        EPTextField sample = find(dlg, EPTextField.class, t -> t.getText().startsWith("Sample"));
        assertTrue(get(ants::isSelected));
        assertEquals(Color.blue, get(sample::getHighlightColor));
        JTabbedPane tabs = find(dlg, JTabbedPane.class, t -> true);
        // The thickness picker is found by its content, a combo with two items whose first is 1;
        // the loop then finds the tab that holds it, or -1 if no tab does.
        @SuppressWarnings("unchecked")
        JComboBox<Object> thickness = find(dlg, JComboBox.class,
            c -> c.getItemCount() == 2 && Integer.valueOf(1).equals(c.getItemAt(0)));
        int iTab = get(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++)
                if (javax.swing.SwingUtilities.isDescendingFrom(thickness, tabs.getComponentAt(i)))
                    return i;
            return -1;
        });
        // clickAtUntil repeats the click at the tab's centre until that tab is selected.
        clickAtUntil(tabs, () -> {
            Rectangle tab = tabs.getBoundsAt(iTab);
            return new java.awt.Point(tab.x + tab.width / 2, tab.y + tab.height / 2);
        }, () -> tabs.getSelectedIndex() == iTab, "the display tab");
        // The picker shows the thickness in force.
        assertEquals(settings.field.iHighlightThickness, get(thickness::getSelectedItem));
        // Opening the list and pressing Down then Enter picks the next item, 2, which eventually
        // waits for before OK is pressed.
        clickUntil(thickness, thickness::isPopupVisible, "thickness list open");
        key(KeyEvent.VK_DOWN);
        key(KeyEvent.VK_ENTER);
        eventually(2, thickness::getSelectedItem);
        shot("panels-prefs");
        // OK applies the choice to both the settings object and the field already shown, so each
        // reports thickness 2.
        press(dlg, "OK");
        waitFor(() -> !dlg.isShowing(), "preferences closed");
        assertEquals(2, settings.field.iHighlightThickness);
        assertEquals(2, get(field::getHighlightThickness).intValue());
    }

    @Test(timeout = 30000)
    public void configureUIReturnsThePickedFont() {
        JFrame frame = show(get(() -> new EPTextField("abc", 8)));
        // configureUI blocks until its dialog closes, so it runs through later and hands its
        // result to an AtomicReference that the test polls.
        EPUIDefaults initial = get(EPUIDefaults::new);
        java.util.concurrent.atomic.AtomicReference<EPUIDefaults> result = new java.util.concurrent.atomic.AtomicReference<>();
        later(() -> result.set(EPUI.configureUI(frame, initial)));
        Dialog dlg = dialog("EP User Interface Configuration");
        // The first JList in the dialog is the font list; clicking 20 pixels into row 1 picks that
        // font.
        javax.swing.JList<?> fonts = find(dlg, javax.swing.JList.class, l -> true);
        Rectangle cell = get(() -> fonts.getCellBounds(1, 1));
        java.awt.Point at = get(fonts::getLocationOnScreen);
        clickAt(at.x + cell.x + 20, at.y + cell.y + cell.height / 2);
        shot("panels-configure-ui");
        press(dlg, "Accept");
        waitFor(() -> result.get() != null, "configuration accepted");
        // Accept returns a new settings object whose field font family is the clicked font name.
        assertEquals(get(() -> fonts.getModel().getElementAt(1)), result.get().field.font.getFamily());
        assertTrue(result.get() != initial);

        // Without a frame to place it by it opens too; the close box counts as Cancel.
        result.set(null);
        // With a null frame the dialog still opens; toggling Marquee and then closing the window
        // returns the initial object itself, as Cancel does.
        later(() -> result.set(EPUI.configureUI(null, initial)));
        Dialog noFrame = dialog("EP User Interface Configuration");
        EPCheckBox marquee = find(noFrame, EPCheckBox.class, b -> b.getText().contains("Marquee"));
        edt(marquee::doClick);
        edt(() -> noFrame.dispatchEvent(new WindowEvent(noFrame, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> result.get() != null, "configuration closed");
        assertTrue(result.get() == initial);
    }

    @Test(timeout = 30000)
    public void layoutsPlaceTheirParts() {
        JLabel rowLabel = new JLabel("Name:");
        EPTextField rowField = get(() -> new EPTextField(8));
        // Row places the label, a 10 pixel spacer and the field side by side, and Column builds
        // them into the given panel.
        JPanel row = get(() -> (JPanel) new Column(new Row(rowLabel, Row.spacer(10), rowField)).makePanel(new JPanel()));

        // The grid puts A at cell 0,0 and B at 1,1, so B must lie to the right of and below A.
        JPanel grid = get(() -> new JPanel(EZGridBag.LAYOUT));
        JLabel gridA = new JLabel("A"), gridB = new JLabel("B");
        edt(() -> {
            EZGridBag.add(grid, gridA, 0, 0, 1, 1);
            EZGridBag.add(grid, gridB, 1, 1, 1, 1);
        });

        JPanel xy = get(() -> new JPanel(new EPXYlayout()));
        JLabel xyLabel = new JLabel("XY");
        JLabel xyNext = new JLabel("next");
        edt(() -> {
            xy.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
            // The first label is placed at absolute 5,7 with a size of 40 by 20, and the second is
            // placed relative to it, 5 pixels after its right edge: 5 + 40 + 5 = 50.
            xy.add(xyLabel, new EPXYconstraints(5, 7, 40, 20, EPXYconstraints.ISABSOLUTE));
            xy.add(xyNext, new EPXYconstraints(xyLabel, 5, 0, 30, 20, EPXYconstraints.ISABSOLUTE));
        });

        JPanel paper = get(() -> new JPanel(new GraphPaperLayout()));
        JLabel paperLabel = new JLabel("City:");
        EPTextField paperField = get(() -> new EPTextField(8));
        edt(() -> EPUI.addField(paper, 0, 0, 2, 6, paperLabel, paperField));

        show(row, grid, xy, paper);
        shot("panels-layouts");
        edt(() -> {
            assertTrue(rowField.getX() >= rowLabel.getX() + rowLabel.getWidth() + 10);
            // The centres of the field and the label must match within 2 pixels, so the row
            // centres its parts vertically.
            assertEquals(rowLabel.getY() + rowLabel.getHeight() / 2, rowField.getY() + rowField.getHeight() / 2, 2);
            assertTrue(gridB.getX() >= gridA.getX() + gridA.getWidth() && gridB.getY() >= gridA.getY() + gridA.getHeight());
            assertEquals(new Rectangle(5, 7, 40, 20), xyLabel.getBounds());
            assertEquals(new Rectangle(50, 7, 30, 20), xyNext.getBounds());   // 5 px after xyLabel
            // The label takes cells 0-1 and the field 2-5 of six.
            assertEquals(paper.getWidth() / 3.0, paperField.getX(), 1);
            assertEquals(paper.getWidth() * 2 / 3.0, paperField.getWidth(), 1);
            // The label is right aligned, so its text sits against the field.
            assertEquals(JLabel.RIGHT, paperLabel.getHorizontalAlignment());
        });
    }

    @Test(timeout = 30000)
    public void splashScreensShowTheirStatus() {
        JFrame frame = get(() -> new JFrame("App"));
        // The status is set only after the splash is visible.
        SplashScreen splash = get(() -> new SplashScreen(frame, SplashScreen.GLOBALVISTA, "Demo"));
        edt(() -> {
            splash.setAppName("Demo");
            splash.setAppVersion("1.0");
            splash.setVisible(true);
            splash.setStatus("Connecting...");
        });
        // The loading box shows itself once it is made; no call here makes it visible.
        DlgSplash loading = get(() -> new DlgSplash("Loading tables"));
        waitFor(loading::isShowing, "loading box");
        // Waiting 1200 ms lets the status label blink; the search accepts either the text or the
        // two-space blank it shows between blinks.
        robot().delay(1200);
        JLabel status = find(splash, JLabel.class, l -> l.getText().trim().startsWith("Connecting") || l.getText().equals("  "));
        shot("panels-splash");
        waitFor(() -> status.getText().equals("Connecting..."), "status blinks with the new text");
        assertEquals("Loading tables", get(loading::getMessage));

        // It closes three seconds after the application frame opens.
        edt(() -> frame.setVisible(true));
        robot().delay(3300);
        // Showing the application frame starts the splash's close, and 3300 ms covers the three
        // seconds plus a margin.
        waitFor(() -> !splash.isShowing(), "splash closed");
    }

    @Test(timeout = 30000)
    public void outputLogCapturesPrintlns() {
        // The streams are saved because capture replaces them; the finally block puts them back
        // even when an assertion fails.
        java.io.PrintStream out = System.out, err = System.err;
        try {
            edt(() -> {
                DlgStdoutStderr.beginCapture();
                DlgStdoutStderr.setVisible(true);
            });
            // Output printed from the test thread after capture begins must reach the log, with
            // out in the first area and err in the second.
            System.out.println("to stdout");
            System.err.println("to stderr");
            Dialog log = dialog("Output Log");
            shot("panels-output-log");
            List<JTextArea> areas = new ArrayList<>();
            // The predicate adds each area and returns false, so the search visits every text area
            // and collects them in order.
            find(log, JTextArea.class, a -> !areas.add(a));
            assertEquals("to stdout\n", text(areas.get(0)));
            assertEquals("to stderr\n", text(areas.get(1)));
            press(log, "Done");
            waitFor(() -> !log.isShowing(), "log closed");
        } finally {
            edt(DlgStdoutStderr::endCapture);
            System.setOut(out);
            System.setErr(err);
        }
    }

    @Test(timeout = 30000)
    public void calculatorAddsAndCloses() {
        EPCalc calc = get(EPCalc::new);
        edt(calc::start);
        waitFor(calc::isShowing, "calculator");
        // idle lets the calculator finish laying out its AWT buttons before they are clicked.
        idle();
        // Buttons are found by their AWT labels and clicked in order, so 7 + 5 = must leave 12 in
        // the display.
        for (String k : new String[] {"7", "+", "5", "="})
            click(find(calc, java.awt.Button.class, b -> b.getLabel().equals(k)));
        shot("panels-calculator");
        assertEquals("12", get(() -> calc.display.getText()));
        // Closing the window disposes the calculator, so it must end up not displayable rather
        // than just hidden.
        edt(() -> calc.dispatchEvent(new WindowEvent(calc, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !calc.isDisplayable(), "calculator closed");
    }

    @Test(timeout = 30000)
    public void statusPanelAndCountdown() {
        EPStatusPanel status = get(EPStatusPanel::new);
        // With arguments 0, 2 the countdown reads 00:01 remaining while running and then fires one
        // action event whose command is timeout.
        Countdown countdown = get(() -> new Countdown(0, 2));
        List<ActionEvent> heard = new ArrayList<>();
        edt(() -> {
            status.setText("Ready");
            status.setConnected(false);
            // heard is filled on the event thread and read by the test thread through waitFor.
            countdown.addActionListener(heard::add);
            countdown.start();
        });
        show(status, countdown);
        waitFor(() -> countdown.getText().equals("00:01 remaining"), "countdown ticking");
        shot("panels-status");
        assertEquals("Ready", get(status::getText));
        assertFalse(get(status::getConnected));
        waitFor(() -> heard.size() == 1, "timeout event");
        assertEquals("timeout", heard.get(0).getActionCommand());
    }

    @Test(timeout = 30000)
    public void itemSelectionDialogReturnsTheChoice() {
        // The dialog is found below by an empty title.
        ItemSelectionDialog choose = get(() -> new ItemSelectionDialog((Frame) null, "Color:", "Choose"));
        edt(() -> choose.setChoices(new Object[] {"Red", "Green"}));
        later(() -> choose.setVisible(true));
        Dialog dlg = dialog("");
        JComboBox<?> colors = find(dlg, JComboBox.class, c -> true);
        clickUntil(colors, colors::isPopupVisible, "color list open");
        key(KeyEvent.VK_DOWN);
        key(KeyEvent.VK_ENTER);
        // Down then Enter in the open list moves the choice from Red to Green.
        eventually("Green", colors::getSelectedItem);
        shot("panels-item-selection");
        press(dlg, "Choose");
        waitFor(() -> !choose.isShowing(), "dialog closed");
        assertFalse(choose.isCancelled());
        assertEquals("Green", choose.getSelectedItem());

        // The same dialog is reopened; closing it by its window marks it cancelled, while Choose
        // had left it not cancelled.
        later(() -> choose.setVisible(true));
        Dialog again = dialog("");
        edt(() -> again.dispatchEvent(new java.awt.event.WindowEvent(again, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !choose.isShowing(), "dialog closed by its window");
        assertTrue(choose.isCancelled());
    }

    @Test(timeout = 30000)
    public void windowLockEatsInputUntilTheLastUnlock() {
        AtomicInteger clicks = new AtomicInteger();
        JButton button = get(() -> new JButton("Count"));
        edt(() -> button.addActionListener(e -> clicks.incrementAndGet()));
        JFrame frame = show(button);
        // Locking twice needs two unlocks: after one unlock the frame stays locked, so clicks are
        // eaten and it is not resizable.
        edt(() -> {
            WindowLock.lock(frame);
            WindowLock.lock(frame);
        });
        click(button);
        edt(() -> WindowLock.unlock(frame));
        click(button);
        assertEquals(0, clicks.get());
        assertFalse(get(frame::isResizable));
        edt(() -> WindowLock.unlock(frame));
        // clickUntil stops once a click counts, and idle drains the queue, so a count of exactly 1
        // shows that the clicks eaten earlier were not replayed.
        clickUntil(button, () -> clicks.get() > 0, "the click after the last unlock");
        idle();
        assertEquals(1, clicks.get());
        assertTrue(get(frame::isResizable));
    }

    @Test(timeout = 30000)
    public void faultListTabsThroughTheFaultsAndReportsThem() {
        EPTextField[] fields = new EPTextField[4];
        for (int i = 0; i < 4; i++) {
            int n = i;
            fields[i] = get(() -> new EPTextField("f" + n, 5));
        }
        show(fields);
        // Faults are recorded only for fields 1 and 3, each with its message.
        FaultList faults = new FaultList();
        faults.add(fields[1], "Name required");
        faults.add(fields[3], "City required");
        try {
            // In error mode Tab moves only between faulted fields, from 1 to 3 and back round to
            // 1; the finally block switches this off so plain tabbing returns.
            edt(() -> faults.setError(true));
            focus(fields[1]);
            key(KeyEvent.VK_TAB);
            waitFor(fields[3]::isFocusOwner, "tab to the next fault");
            key(KeyEvent.VK_TAB);
            waitFor(fields[1]::isFocusOwner, "tab round to the first fault");
            shot("panels-faults");
            // report is modal, so it runs through later; the report must show the messages as
            // labels and have no text area.
            later(() -> faults.report("Cannot save"));
            Dialog report = dialog("Cannot save");
            JTextArea none = find(report, JTextArea.class, a -> true);
            assertNull(none);
            assertNotNull(find(report, JLabel.class, l -> "City required".equals(l.getText())));
            press(report, "OK");
        } finally {
            edt(() -> faults.setError(false));
        }
        // Clicking field 0 brings focus back after the report closes, before the test checks that
        // Tab now goes to field 1.
        clickUntil(fields[0], fields[0]::isFocusOwner, "focus back in the frame");
        key(KeyEvent.VK_TAB);
        waitFor(fields[1]::isFocusOwner, "plain tabbing again");
    }

    @Test(timeout = 30000)
    public void lockablePanelAndPanelDisabler() {
        List<Integer> events = new ArrayList<>();
        AtomicInteger enters = new AtomicInteger();
        EPTextField inside = get(() -> new EPTextField(5));
        JButton other = get(() -> new JButton("Other"));
        JButton plain = get(() -> new JButton("Plain"));
        // The subclass counts each Enter key that reaches captureEnterKeyStroke.
        LockablePanel panel = get(() -> new LockablePanel() {
            public void captureEnterKeyStroke(KeyEvent ke) { enters.incrementAndGet(); }
        });
        edt(() -> {
            panel.add(inside);
            // The panel is made lockable, and the listener records the id of each event it sends,
            // in order.
            panel.setPanelLockable(true);
            panel.setNotifyListener(e -> events.add(e.getID()));
        });
        JPanel form = get(JPanel::new);
        edt(() -> {
            form.add(panel);
            form.add(other);
            form.add(plain);
            other.setEnabled(false);
        });
        show(form);
        focus(inside);
        key(KeyEvent.VK_ENTER);
        waitFor(() -> enters.get() == 1, "Enter reaches the panel");
        edt(() -> {
            panel.lockPanel();
            panel.unlockPanel();
        });
        // lockPanel followed by unlockPanel must give exactly one PANEL_LOCKED and then one
        // PANEL_UNLOCKED event.
        assertEquals(java.util.Arrays.asList(LockablePanel.PANEL_LOCKED, LockablePanel.PANEL_UNLOCKED), events);

        // Building the disabler disables the form's components, and restore gives each its earlier
        // state back, so other, disabled beforehand, stays disabled.
        PanelDisabler disabler = get(() -> new PanelDisabler(form));
        assertFalse(get(plain::isEnabled) || get(other::isEnabled));
        edt(disabler::restore);
        assertTrue(get(plain::isEnabled));
        assertFalse(get(other::isEnabled));
    }

    @Test(timeout = 30000)
    public void messagePanelShortensALongLine() {
        String sLong = "The nightly export stopped because the disk holding the archive folder is full";
        MessagePanel message = get(() -> new MessagePanel(sLong));
        JFrame frame = show(message);
        // At 300 pixels wide the message no longer fits, so the label must end with an ellipsis
        // while its tooltip keeps the full text.
        edt(() -> frame.setSize(300, frame.getHeight()));
        idle();
        EPLabel shown = find(message, EPLabel.class, l -> true);
        assertTrue(text(shown), get(shown::getText).endsWith("..."));
        assertEquals(sLong, get(shown::getToolTipText));
        press(message, "Full Msg");
        Dialog full = dialog("Full Message");
        shot("panels-message");
        press(full, "OK");
    }

    /**
     * Reads a label's text on the event thread; it also serves as the assertion message.
     */
    private static String text(JLabel l) {
        return get(l::getText);
    }

    @Test(timeout = 30000)
    public void commentEntryShowsItsTimestamp() {
        CommentPanel comments = get(CommentPanel::new);
        CommentEntry entry = get(CommentEntry::new);
        // The timestamp is passed as milliseconds, and getTimestamp must give it back in
        // Timestamp.toString form with a trailing .0 for whole seconds.
        long lTime = java.sql.Timestamp.valueOf("2024-03-15 10:20:30").getTime();
        edt(() -> {
            entry.setCreator("ann");
            entry.setText("Called back");
            entry.setTimestamp(lTime);
            comments.addCommentEntry(entry);
        });
        show(comments);
        shot("panels-comments");
        assertEquals("2024-03-15 10:20:30.0", get(entry::getTimestamp));
    }

    @Test(timeout = 30000)
    public void passkeyFieldShowsTheKeyUntilTheCountdownEnds() {
        EPPasskeyField passkey = get(EPPasskeyField::new);
        java.util.concurrent.atomic.AtomicReference<com.bradania.data.PassKey> shown = new java.util.concurrent.atomic.AtomicReference<>();
        java.util.concurrent.atomic.AtomicReference<String> keyText = new java.util.concurrent.atomic.AtomicReference<>();
        // The key field can be found before the panel is shown, since the panel already holds it
        // after construction.
        EPTextField key = find(passkey, EPTextField.class, f -> true);
        edt(() -> {
            passkey.setLicense("L0000001");
            // The listener records the pass key and the field's text when a property change fires.
            passkey.setTimeout(0, 5);
            passkey.addPropertyChangeListener(e -> {
                shown.set(passkey.getPassKey());
                keyText.set(key.getText());
            });
        });
        show(passkey);
        javax.swing.AbstractButton display = button(passkey, "Display Security Key");
        // Not press(): its wait for an idle queue can outlast the countdown.
        later(display::doClick);
        waitFor(() -> shown.get() != null, "pass key made");
        // The field must show the pass key's string form.
        assertEquals(shown.get().toString(), keyText.get());
        waitFor(key::isShowing, "key panel shown");
        shot("panels-passkey");
        // The licence check stays in force: a made-up passcode does not verify.
        assertFalse(EPPasscode.verifyPasscode(shown.get(), "AAAAA-BBBB"));
        // Once the countdown ends the key panel hides, the button returns and the pass key is
        // cleared to null.
        waitFor(() -> !key.isShowing() && display.isShowing(), "button back after the countdown");
        assertNull(passkey.getPassKey());
    }
}
