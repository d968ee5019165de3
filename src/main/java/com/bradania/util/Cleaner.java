/*
 * Tears down an AWT/Swing component tree. removeAll hides each component and lets components that
 * implement CleanerInterface release their own resources. It then walks menu items, the panes of
 * frames, dialogs and windows, owned windows and container children. Each component's listeners
 * are stripped last. compParent stays the same through the whole recursion, so the root can be
 * recognized at any depth.
 */
package com.bradania.util;

import com.bradania.ui.EPFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JWindow;

public class Cleaner
{

  /**
   * Only static methods are used, so no instances are made.
   */
  private Cleaner()
  {
    return;
  }


  /**
   * Removes every listener of the given type from comp. Container, action and window listeners are
   * also removed by instanceof, whatever type was queried. A failing removal is swallowed, so the
   * remaining listeners are still processed.
   */
  private static void removeListeners(Component comp, java.lang.Class clsList)
  {
    EventListener[] elist = comp.getListeners(clsList);
    for(int i = 0; i < elist.length; i++)
    {
      EventListener list = elist[i];
      try
      {
        // A listener implementing several of these interfaces is removed here only for the queried
        // type. The separate per-type calls in removeListeners(comp) reach its other types.
        if (clsList == java.awt.event.FocusListener.class)
        {
          comp.removeFocusListener((FocusListener)list);
        }
        else if (clsList == java.awt.event.KeyListener.class)
        {
          comp.removeKeyListener((KeyListener)list);
        }
        else if (clsList == java.awt.event.MouseListener.class)
        {
          comp.removeMouseListener((MouseListener)list);
        }
        else if (clsList == java.awt.event.MouseMotionListener.class)
        {
          comp.removeMouseMotionListener((MouseMotionListener)list);
        }
        else if (clsList == java.beans.PropertyChangeListener.class)
        {
          comp.removePropertyChangeListener((PropertyChangeListener)list);
        }

        if (comp instanceof Container)
        {
          if (list instanceof java.awt.event.ContainerListener)
          {
            ((Container)comp).removeContainerListener((ContainerListener)list);
          }
          if (comp instanceof AbstractButton)
          {
            if (list instanceof java.awt.event.ActionListener)
            {
              ((javax.swing.AbstractButton)comp).removeActionListener((ActionListener)list);
            }
          }
          if (comp instanceof Window)
          {
            if (list instanceof java.awt.event.WindowListener)
            {
              ((Window)comp).removeWindowListener((WindowListener)list);
            }
          }
        } //end if is Container
      }
      catch(Exception ex)
      {
        //ignore
      } //end try
    } //end for
  } //end removeListeners


  /**
   * WindowListener is never queried. A window listener is removed only if it also implements one
   * of these seven types.
   */
  private static void removeListeners(Component comp)
  {
    removeListeners(comp, java.awt.event.ContainerListener.class);
    removeListeners(comp, java.awt.event.FocusListener.class);
    removeListeners(comp, java.awt.event.KeyListener.class);
    removeListeners(comp, java.awt.event.MouseListener.class);
    removeListeners(comp, java.awt.event.MouseMotionListener.class);
    removeListeners(comp, java.beans.PropertyChangeListener.class);
    removeListeners(comp, java.awt.event.ActionListener.class);
  } //end removeListeners


  /**
   * releaseAll is skipped when comp is the root itself, while nested CleanerInterface components
   * still get it. A null comp can arrive from calls such as getJMenuBar, and then nothing happens.
   */
  public static void removeAll(Component compParent, Component comp)
  {
    if ((comp == null) || (compParent == null)) return;
    comp.setVisible(false);

    if (comp instanceof CleanerInterface)
    {
      //avoid recursion
      if (comp != compParent)
      {
        ((CleanerInterface)comp).releaseAll();
      }
    }

    if (comp instanceof JMenuBar)
    {
      JMenuBar mbar = (JMenuBar)comp;
      int iMenuCount = mbar.getMenuCount();
      // Menus and their items live outside the normal child list, so they are visited explicitly.
      // Null entries such as separators return at once in the recursive call.
      for(int i = 0; i < iMenuCount; i++)
      {
        JMenu menu = mbar.getMenu(i);
        removeAll(compParent, menu);
      } //end for
    } //end if JMenuBar
    else if (comp instanceof JMenu)
    {
      JMenu menu = (JMenu)comp;
      int iMenuCount = menu.getItemCount();
      for(int i = 0; i < iMenuCount; i++)
      {
        JMenuItem mitem = menu.getItem(i);
        removeAll(compParent, mitem);
      } //end for
    } //end if JMenu
    else if (comp instanceof JFrame)
    {
      // Some of these panes are also children of the root pane and are reached again later. By
      // then they are already empty, so the repeat visit only strips listeners again.
      removeAll(compParent, ((JFrame)comp).getContentPane());
      removeAll(compParent, ((JFrame)comp).getGlassPane());
      removeAll(compParent, ((JFrame)comp).getLayeredPane());
      removeAll(compParent, ((JFrame)comp).getRootPane());
      removeAll(compParent, ((JFrame)comp).getJMenuBar());
    } //end if JFrame
    else if (comp instanceof JDialog)
    {
      removeAll(compParent, ((JDialog)comp).getContentPane());
      removeAll(compParent, ((JDialog)comp).getGlassPane());
      removeAll(compParent, ((JDialog)comp).getLayeredPane());
      removeAll(compParent, ((JDialog)comp).getRootPane());
      removeAll(compParent, ((JDialog)comp).getJMenuBar());
    } //end if JDialog
    else if (comp instanceof JWindow)
    {
      removeAll(compParent, ((JWindow)comp).getContentPane());
      removeAll(compParent, ((JWindow)comp).getGlassPane());
      removeAll(compParent, ((JWindow)comp).getLayeredPane());
      removeAll(compParent, ((JWindow)comp).getRootPane());
    }

    if (comp instanceof EPFrame)
    {
      ((EPFrame)comp).close();
    }
    
    // Owned windows such as child dialogs are cleaned before dispose releases this window's native
    // resources.
    if (comp instanceof Window)
    {
      ((Window)comp).setVisible(false);
      Window[] arrWindows = ((Window)comp).getOwnedWindows();
      for(int i = 0; i < arrWindows.length; i++)
      {
        removeAll(compParent, arrWindows[i]);
      } //end for
      ((Window)comp).dispose();
    } //end if Window type

    if (comp instanceof Container)
    {
      Container cont = (Container)comp;
      // The loop always takes index 0 and removes it, so each removal moves the next child to
      // index 0 until the count reaches zero.
      while(cont.getComponentCount() > 0)
      {
        Component compInCont = cont.getComponent(0);
        if (compInCont != null)
        {
          removeAll(compParent, compInCont);
        }
        cont.remove(0);  //note: index "shifts" left
      } //end while
      cont.removeAll();
    } //end if Container type

    // Listeners are removed only after all children have been handled.
    removeListeners(comp);
    return;
  } //end removeAll

}
