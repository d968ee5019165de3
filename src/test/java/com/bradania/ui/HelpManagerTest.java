package com.bradania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;

import javax.help.JHelp;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Context help with the help set helpset/EPHelp.hs of the working directory: a help button opens
 * the viewer at its topic, and a context-help click on a registered component opens that
 * component's topic.
 */
public class HelpManagerTest
{
  @Test
  public void helpButtonAndContextHelpOpenTheViewerAtTheTopic() throws Exception
  {
    JButton help = new JButton("Help");
    JButton whatsThis = new JButton("What's this?");
    JTextField field = new JTextField("Customer", 12);
    JFrame frame = new JFrame("Help");
    SwingUtilities.invokeAndWait(() -> {
      HelpManager h = new HelpManager();
      h.register(help, "intro");
      h.addShowHelpListenerTo(help);
      h.register(field, "intro");
      h.addContextSensitiveHelpListenerTo(whatsThis);
      frame.setLayout(new FlowLayout());
      frame.add(help);
      frame.add(whatsThis);
      frame.add(field);
      frame.setBounds(0, 500, 420, 100);
      frame.setVisible(true);
    });
    Robot robot = new Robot();
    robot.waitForIdle();
    assertNull(shownTopic(0));

    SwingUtilities.invokeAndWait(help::doClick);
    assertEquals("intro", shownTopic(10000));

    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows())
        if (find(w) != null) w.setVisible(false);
    });
    assertNull(shownTopic(0));

    // The context-help button tracks the next click on the event thread until it lands.
    SwingUtilities.invokeLater(whatsThis::doClick);
    robot.delay(500);
    Point p = field.getLocationOnScreen();
    robot.mouseMove(p.x + field.getWidth() / 2, p.y + field.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    assertEquals("intro", shownTopic(10000));
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) w.dispose();
    });
  }

  /** The topic of the showing help viewer, waiting up to ms for it; null if none shows. */
  private static String shownTopic(long ms) throws Exception
  {
    long end = System.currentTimeMillis() + ms;
    String[] id = new String[1];
    do {
      SwingUtilities.invokeAndWait(() -> {
        id[0] = null;
        for (Window w : Window.getWindows()) {
          JHelp j = w.isShowing() ? find(w) : null;
          if (j != null && j.getModel().getCurrentID() != null)
            id[0] = j.getModel().getCurrentID().id;
        }
      });
      if (id[0] != null) return id[0];
      Thread.sleep(100);
    } while (System.currentTimeMillis() < end);
    return null;
  }

  private static JHelp find(Container c)
  {
    if (c instanceof JHelp) return (JHelp) c;
    for (Component k : c.getComponents()) {
      JHelp j = k instanceof Container ? find((Container) k) : null;
      if (j != null) return j;
    }
    return null;
  }
}
