/*
 * Drives the modal dialogs: the message and confirm boxes, the exception dialog's Print and Save
 * As, the about dialog, the refresh interval picker and a three-step wizard. Each blocking call
 * starts through later, and the test thread finds the dialog by title, presses its buttons and
 * takes screenshots. Atomics carry results from the event thread back to the test thread.
 */
package com.bradania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bradania.ui.wizard.EPSequentialWizardStateController;
import com.bradania.ui.wizard.EPWizardController;
import com.bradania.ui.wizard.EPWizardPanel;
import com.bradania.ui.wizard.EPWizardStateController;
import com.bradania.util.PeriodicRunner;

/**
 * The modal dialogs, each opened from the event queue and answered with the mouse.
 */
public class DialogsTest extends UITest {

    /**
     * A fresh folder for each test holds the printer output and the saved text.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 30000)
    public void messageBoxesCloseOnOkAndYesConfirms() {
        // Counts boxes whose show call has returned, so reaching three means each box was closed.
        AtomicInteger closed = new AtomicInteger();
        // The three calls run in one task and each blocks until its box closes, so the next box
        // appears only after OK on the one before.
        later(() -> {
            EPUI.showError(null, "Bad\nthing");
            closed.incrementAndGet();
            EPUI.showInformation(null, "Note");
            closed.incrementAndGet();
            EPUI.showWarning(null, "Careful");
            closed.incrementAndGet();
        });
        Dialog error = dialog("Error");
        shot("dialogs-error");
        press(error, "OK");
        press(dialog("Information"), "OK");
        press(dialog("Warning"), "OK");
        waitFor(() -> closed.get() == 3, "three message boxes closed");

        AtomicBoolean answer = new AtomicBoolean();
        // A separate done flag is needed because false is both the initial value and a possible
        // answer.
        AtomicBoolean done = new AtomicBoolean();
        later(() -> {
            answer.set(EPUI.getConfirmation(null, "Sure?"));
            done.set(true);
        });
        Dialog confirm = dialog("Confirm");
        shot("dialogs-confirm");
        press(confirm, "Yes");
        waitFor(done::get, "confirmation answered");
        assertTrue(answer.get());
    }

    @Test(timeout = 60000)
    public void exceptionDialogShowsAndPrints() throws Exception {
        File printed = tmp.newFile("printer.prn");
        // The test relies on the print going to the path in this property; the file growing and
        // holding PDF bytes is what it checks.
        System.setProperty("file.printer", printed.getPath());
        later(() -> EPUI.showException(new SQLException("no such table: orders"), "Prog", null, false));
        Dialog dlg = dialog("Prog");
        JTabbedPane tabs = find(dlg, JTabbedPane.class, t -> true);
        assertEquals("Summary", get(() -> tabs.getTitleAt(0)));
        assertEquals("Details", get(() -> tabs.getTitleAt(1)));
        // The summary is the text area showing on the first tab.
        JTextArea summary = find(dlg, JTextArea.class, JTextArea::isShowing);
        assertTrue(text(summary), text(summary).contains("SQLException"));
        shot("dialogs-exception-summary");

        // Clicks the centre of the second tab, recomputing its bounds for each try until that tab
        // is selected.
        clickAtUntil(tabs, () -> {
            Rectangle tab = tabs.getBoundsAt(1);
            return new Point(tab.x + tab.width / 2, tab.y + tab.height / 2);
        }, () -> tabs.getSelectedIndex() == 1, "the details tab");
        // The details area is the showing text area other than the summary.
        JTextArea details = find(dlg, JTextArea.class, a -> a.isShowing() && a != summary);
        assertTrue(text(details).contains("no such table: orders"));
        shot("dialogs-exception-details");

        // The length is taken before printing, so growth proves new output.
        long before = printed.length();
        press(dlg, "Print...");
        Dialog print = dialog("Print");
        // The report's "Creating ..." progress window comes and goes over it first.
        waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).noneMatch(
            w -> w.isShowing() && w instanceof Dialog && ((Dialog) w).getTitle().startsWith("Creating")), "report built");
        shot("dialogs-print");
        press(print, "OK");
        shot("dialogs-print-after");
        waitFor(() -> printed.length() > before, "exception report printed");
        // ISO-8859-1 maps every byte to one character, so binary PDF content decodes without error
        // before the header check.
        assertTrue(new String(Files.readAllBytes(printed.toPath()), "ISO-8859-1").startsWith("%PDF"));

        press(dlg, "Close");
        waitFor(() -> !dlg.isShowing(), "exception dialog closed");

    }

    @Test(timeout = 60000)
    public void exceptionDialogOfTheServerFormSavesItsText() throws Exception {
        // The default form reads its header from the session with the server manager.
        com.bradania.server.servermgr.ServerMgr.main(new String[0]);
        File saved = new File(tmp.getRoot(), "exception.txt");
        // Uses the two-argument form of showException, which gives the dialog with Save As.
        later(() -> EPUI.showException(new SQLException("no such table: items"), "Prog2", null));
        Dialog dlg = dialog("Prog2");
        press(dlg, "Save As...");
        // A one-element array lets the polling lambda store the chooser it finds.
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor(() -> (chooser[0] = chooserIn(java.awt.Window.getWindows())) != null, "file chooser");
        // Selecting and approving the file directly avoids typing a path into the chooser.
        edt(() -> { chooser[0].setSelectedFile(saved); chooser[0].approveSelection(); });
        waitFor(() -> saved.length() > 0, "exception text saved");
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("no such table: items"));
        press(dlg, "Close");
        waitFor(() -> !dlg.isShowing(), "exception dialog closed");
    }

    @Test(timeout = 30000)
    public void aboutDialogListsEachClassPathJar() throws Exception {
        // The real class path is saved here and restored in finally, so later tests see it
        // unchanged.
        String sPath = System.getProperty("java.class.path");
        String sJunit = new File(Test.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        String sHamcrest = new File(org.hamcrest.Matcher.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // Two entries, the JUnit and Hamcrest jars, so the ClassPath node should have exactly two
        // children.
        System.setProperty("java.class.path", sJunit + File.pathSeparator + sHamcrest);
        try {
            later(() -> new EPAboutDialog((JFrame) null, "Prod", "App", "1.0").setVisible(true));
            Dialog about = dialog("About App");
            JTree tree = find(about, JTree.class, t -> true);
            TreeNode classPath = get(() -> find((DefaultMutableTreeNode) tree.getModel().getRoot(), "ClassPath"));
            assertEquals(2, get(classPath::getChildCount).intValue());
            shot("dialogs-about");
            press(about, "OK");
            waitFor(() -> !about.isShowing(), "about dialog closed");
        } finally {
            System.setProperty("java.class.path", sPath);
        }
    }

    /**
     * Depth-first through each window's components; returns the first showing file chooser, or
     * null.
     */
    private static JFileChooser chooserIn(java.awt.Component[] parts) {
        for (java.awt.Component part : parts) {
            if (part instanceof JFileChooser && part.isShowing()) return (JFileChooser) part;
            JFileChooser inner = part instanceof java.awt.Container
                ? chooserIn(((java.awt.Container) part).getComponents()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Breadth-first over the tree; returns the first node whose user object prints as the name, or
     * null.
     */
    private static TreeNode find(DefaultMutableTreeNode root, String name) {
        for (java.util.Enumeration<?> e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (name.equals(String.valueOf(node.getUserObject())))
                return node;
        }
        return null;
    }

    @Test(timeout = 30000)
    public void intervalSetterPicksFiveMinutes() {
        // The action does nothing; only the interval matters here, and it starts off, as the label
        // shows.
        PeriodicRunner runner = new PeriodicRunner(() -> {});
        PeriodicRunnerIntervalSetter setter = new PeriodicRunnerIntervalSetter(runner);
        JButton refresh = get(() -> new JButton(setter.getShowDialogAction("Refresh")));
        assertEquals("Refresh (off)...", get(refresh::getText));
        show(refresh);
        // press takes a container and a button text, so the button is pressed through its parent.
        press(get(refresh::getParent), "Refresh (off)...");
        // The interval picker's dialog has an empty title.
        Dialog pick = dialog("");
        JComboBox<?> choices = find(pick, JComboBox.class, c -> true);
        // Opens the list, then typing "5" moves the selection to the matching entry, which must
        // become 5.
        clickUntil(choices, choices::isPopupVisible, "interval list open");
        type("5");
        key(java.awt.event.KeyEvent.VK_ENTER);
        eventually(5, choices::getSelectedItem);
        shot("dialogs-interval");
        press(pick, "Set");
        waitFor(() -> "Refresh (5 mins)...".equals(refresh.getText()), "button shows the interval");
        // The runner's interval is in seconds: 5 minutes is 300.
        assertEquals(300, runner.getActionInterval());
    }

    @Test(timeout = 30000)
    public void wizardRunsNextNextFinish() {
        AtomicInteger finished = new AtomicInteger();
        EPWizardController controller = get(() -> new Wizard(finished));
        later(controller::showWizard);
        // The title has two spaces on each side of the dash.
        Dialog wizard = dialog("Wizard  -  Step 1");
        shot("dialogs-wizard");
        press(wizard, "Next >");
        // Waiting for the new title shows the step changed; the same dialog window stays open, so
        // later presses still go to wizard.
        dialog("Wizard  -  Step 2");
        press(wizard, "Next >");
        dialog("Wizard  -  Step 3");
        press(wizard, "Finish");
        waitFor(() -> !wizard.isShowing(), "wizard closed");
        assertEquals(1, finished.get());
        assertFalse(controller.isCanceled());
    }

    /** Three panels in sequence; Finish closes. */
    private static class Wizard extends EPWizardController {
        private static EPSequentialWizardStateController states;
        private static AtomicInteger finished;

        Wizard(AtomicInteger count) {
            super(null);
            finished = count;
        }

        protected void createWizardPanels() {
            states = new EPSequentialWizardStateController();
            for (int i = 1; i <= 3; i++)
                states.addWizardPanel(new Page("Page " + i));
        }

        /**
         * Left empty because the state controller is built in createWizardPanels and returned
         * below.
         */
        protected void createWizardStateController() {}
        protected EPWizardStateController getWizardStateController() { return states; }
        protected ImageIcon getImage() { return null; }
        protected String getTitle() { return "Wizard"; }
        protected Dimension getSize() { return new Dimension(500, 300); }
        public boolean nextPressed() { return true; }
        public void backPressed() {}
        public boolean cancelPressed() { return true; }
        /**
         * Counts the finish and closes the inherited wizard window; the test expects exactly one
         * call.
         */
        public boolean finishedPressed() {
            finished.incrementAndGet();
            wizard.closeWizard();
            return true;
        }
    }

    private static class Page extends EPWizardPanel {
        private final String name;

        Page(String name) {
            this.name = name;
            ((JLabel) panel).setText(name);
        }

        protected void createPanel() { panel = new JLabel(); }
        public boolean isValid() { return true; }
        public String getName() { return name; }
    }
}
