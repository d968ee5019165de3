package com.bradania.ui;

import com.bradania.ui.layout.Row;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * EPSplitList contains functionality similar to the Windows SplitList object.
 */

public class EPSplitList extends EPPanel {

   private boolean bEnabled = true;

   /**
    * The right-hand list; lstMember is the left-hand list.
    */
   public JList       lstNotMember;    // list of available members
   public JList       lstMember;       // current active members
   public JSplitPane  splitPane;
   boolean            bSorted;
   JButton            btnAdd, btnAddAll, btnRemove, btnRemoveAll;
   EPSubpanel         pnlList,
                      pnlButtons;
   GridBagLayout      gridbag;
   EPLabelListRenderer renderer;
   /**
    * These vectors are the data shown by the two lists. Every change to them must be followed by
    * setListData so the lists redraw.
    */
   Vector             vctMember    = new Vector(),
                      vctNotMember = new Vector();

   /**
    * Constructor without headings and without sorting.
    *
    * @param vMember The current members, ie: on the left side.
    *
    * @param vNotMember The available entries, ie: on the right side.
    */

   public EPSplitList(Vector vMember, Vector vNotMember) {
      this(vMember, vNotMember, null, null, false);
   }

   /**
    * Constructor without headings that lets the caller choose sorting.
    * Sorting is only done when the entries are Comparable.
    *
    * @param vMember The current members, ie: on the left side.
    *
    * @param vNotMember The available entries, ie: on the right side.
    *
    * @param bSorted true or false depending on if you want the list to be
    *           sorted, if supported.
    */

   public EPSplitList(Vector vMember, Vector vNotMember, boolean bSorted) {
      this(vMember, vNotMember, null, null, bSorted);
   }

   /**
    * Constructor with headings.
    *
    * @param vMember The current members, ie: on the left side.
    *
    * @param vNotMember The available entries, ie: on the right side.
    *
    * @param MemberHeading Label or Heading of the left box.
    *
    * @param NotMemberHeading Label or Heading of the right box.
    */

   public EPSplitList(Vector vMember, Vector vNotMember, String MemberHeading,
           String NotMemberHeading) {
      // Unlike the two-argument constructor, this one asks for sorting by default.
      this(vMember, vNotMember, MemberHeading, NotMemberHeading, true);
   }

   public EPSplitList(Vector vMember, Vector vNotMember, String MemberHeading,
           String NotMemberHeading, boolean bSorted) {

      // copy our members over
      vctMember    = (Vector) vMember.clone();
      // Both clones are shallow: elements are shared with the caller, but adds, removes and sorts
      // here leave the caller's vectors unchanged. Null vectors throw NullPointerException.
      vctNotMember = (Vector) vNotMember.clone();
      this.bSorted = bSorted;
      lstNotMember = new JList();
      lstMember = new JList();
      pnlList      = new EPSubpanel();
      pnlButtons   = new EPSubpanel();
      btnAdd       = new EPButton("<= Add");
      btnRemove    = new EPButton("Remove =>");
      btnAddAll    = new EPButton("<<");
      btnRemoveAll = new EPButton(">>");
      gridbag      = new GridBagLayout();

      Object obj = null;

      // Only one sample element is examined: the first non-member, else the first member. A list
      // of mixed types is judged by that one element.
      if (vctNotMember.isEmpty() == false && vctNotMember.get(0) != null)
         obj = vctNotMember.get(0);
      else
         if (vctMember.isEmpty() == false && vctMember.get(0) != null)
            obj = vctMember.get(0);

      if (obj != null) {

         if (obj instanceof JLabel) {
            renderer = new EPLabelListRenderer();
            lstMember.setCellRenderer(renderer);
            lstNotMember.setCellRenderer(renderer);
         }

         // derive sorted status from content (comparability)
         // if caller doesn't specify something else

         if (this.bSorted) {
            // Sorting is kept only when the sample is Comparable, since Collections.sort throws
            // ClassCastException otherwise. When both vectors are empty, no sample exists and the
            // caller's choice stands.
            this.bSorted = obj instanceof Comparable;
         }

         // if it's comparable and it's specified as sorted
         // then let's sort it

         if (this.bSorted) {
            Collections.sort(vctNotMember);
            Collections.sort(vctMember);
         }

      }    // if obj isn't null

      lstMember.setBorder(new BevelBorder(BevelBorder.RAISED));
      lstNotMember.setBorder(new BevelBorder(BevelBorder.RAISED));
      lstMember.setListData(vctMember);
      lstNotMember.setListData(vctNotMember);

      JScrollPane LeftPane = new JScrollPane(lstMember);

      if (MemberHeading != null) {
         JLabel Left = new JLabel(MemberHeading, SwingConstants.CENTER);

         Left.setBorder(new BevelBorder(BevelBorder.RAISED));
         LeftPane.setColumnHeaderView(Left);
      }

      JScrollPane RightPane = new JScrollPane(lstNotMember);

      if (NotMemberHeading != null) {
         JLabel Right = new JLabel(NotMemberHeading, SwingConstants.CENTER);

         Right.setBorder(new BevelBorder(BevelBorder.RAISED));
         RightPane.setColumnHeaderView(Right);
      }

      splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, LeftPane, RightPane);

      pnlButtons.setLayout(gridbag);
      btnAdd.setToolTipText("Add selected item to left list");
      btnRemove.setToolTipText("Remove selected item from left list");
      btnAddAll.setToolTipText("Add all items to left list");
      btnRemoveAll.setToolTipText("Remove all items from left list");
      (new Row(Row.ELASTIC, btnAddAll, btnAdd, btnRemove, btnRemoveAll, Row.ELASTIC)).
         makePanel(pnlButtons);
      // Gives Add the same preferred size as Remove, so the two labelled buttons match.
      btnAdd.setPreferredSize(btnRemove.getPreferredSize());
      setLayout(new BorderLayout());
      add(splitPane, BorderLayout.CENTER);
      add(pnlButtons, BorderLayout.SOUTH);

      /**
       * Mouse listeners to allow double clicking on list item to add/remove
       * from list appropriately.
       */

      lstMember.addMouseListener(new MouseAdapter() {
         // The double-click goes through the button, so it follows the same path as a click and
         // does nothing while the button is disabled.
         public void mouseClicked(MouseEvent mEvent) {

            if (mEvent.getClickCount() == 2) {
               EPSplitList.this.btnRemove.doClick();
            }

         }
      });

      lstNotMember.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent mEvent) {

            if (mEvent.getClickCount() == 2) {
               EPSplitList.this.btnAdd.doClick();
            }

         }
      });

      /**
       * Butten listeners to add/remove/addall/removeall of the list items.
       */

      btnAdd.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            int[] iSelected = lstNotMember.getSelectedIndices();

            // Works from the highest selected index down, because removing a lower index would
            // shift the ones still to come; e.g. with {1, 3}, removing 1 first would move item 3
            // to index 2.
            for (int i = iSelected.length - 1; i >= 0; i--) {
               vctMember.add(vctNotMember.get(iSelected[i]));
               vctNotMember.remove(iSelected[i]);
            }

            // When sorting is off, moved items are appended in reverse selection order; e.g.
            // selecting {1, 3} appends item 3 and then item 1.
            if (EPSplitList.this.bSorted) {
               Collections.sort(vctNotMember);
               Collections.sort(vctMember);
            }

            // Changing the vectors fires no list events, so resetting the list data is what makes
            // both lists redraw.
            lstMember.setListData(vctMember);
            lstNotMember.setListData(vctNotMember);
         }
      });
      btnAddAll.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // The non-members are appended after the current members. Only the member list needs
            // sorting, because the other list is now empty.
            vctMember.addAll(vctNotMember);
            vctNotMember.clear();

            if (EPSplitList.this.bSorted) {
               Collections.sort(vctMember);
            }

            lstMember.setListData(vctMember);
            lstNotMember.setListData(vctNotMember);
         }
      });
      btnRemove.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            int iSelected[] = lstMember.getSelectedIndices();

            for (int i = iSelected.length - 1; i >= 0; i--) {
               vctNotMember.add(vctMember.get(iSelected[i]));
               vctMember.remove(iSelected[i]);
            }

            if (EPSplitList.this.bSorted) {
               Collections.sort(vctNotMember);
               Collections.sort(vctMember);
            }

            lstMember.setListData(vctMember);
            lstNotMember.setListData(vctNotMember);
         }
      });
      btnRemoveAll.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            vctNotMember.addAll(vctMember);
            vctMember.clear();

            if (EPSplitList.this.bSorted) {
               Collections.sort(vctNotMember);
            }

            lstMember.setListData(vctMember);
            lstNotMember.setListData(vctNotMember);
         }
      });
      lstMember.addFocusListener(new FocusPainter(LeftPane));
      LeftPane.setBorder(new FocusBorder(lstMember));
      lstNotMember.addFocusListener(new FocusPainter(RightPane));
      RightPane.setBorder(new FocusBorder(lstNotMember));
   }

   /**
    * Sets the preferred size of the list component.  Overridden
    * so we can push the size to the split pane as well.
    */

   public void setPreferredSize(Dimension dValue) {
      // Neither override touches this panel's own stored size. The preferred size reported is
      // always the split pane's, without the button row.
      pnlList.setPreferredSize(dValue);
      splitPane.setPreferredSize(dValue);
   }

   /**
    * Gets the actual preferred size, which is taken from the splitPane.
    */

   public Dimension getPreferredSize() {
      return splitPane.getPreferredSize();
   }

   /**
    * Gets/Sets the expandable state of the splitpane.  In other words, whether
    * a quick click will open/close the pane.
    */

   public void setOneTouchExpandable(boolean bValue) {
      splitPane.setOneTouchExpandable(bValue);
   }

   public boolean isOneTouchExpandable() {
      return splitPane.isOneTouchExpandable();
   }

   /**
    * Gets/Sets the divider location of the splitPane.
    */

   public void setDividerLocation(int iValue) {
      splitPane.setDividerLocation(iValue);
   }

   public int getDividerLocation() {
      return splitPane.getDividerLocation();
   }

   /**
    * Gets/Sets the Members and NotMembers from the Vectors.
    */

   public Vector getMember() {
      // Returns the live vector, not a copy. Changes made through it skip sorting, and the list is
      // not told about them.
      return vctMember;
   }

   public void setRenderer(ListCellRenderer renderer) {
      lstMember.setCellRenderer(renderer);
      lstNotMember.setCellRenderer(renderer);
   }

   public void setMember(Vector vMember) {
      vctMember = (Vector) vMember.clone();
      sortIfComparable(vctMember);
      lstMember.setListData(vctMember);
   }

   /**
    * Sorting follows bSorted. As in the constructor, the first element is checked, and sorting is
    * turned off when it is not Comparable.
    */
   private void sortIfComparable(Vector v) {
      if (bSorted && v.isEmpty() == false && v.get(0) != null) {
         bSorted = v.get(0) instanceof Comparable;
      }

      if (bSorted) {
         Collections.sort(v);
      }
   }

   public Vector getNotMember() {
      return vctNotMember;
   }

   public void setNotMember(Vector vNotMember) {
      vctNotMember = (Vector) vNotMember.clone();
      sortIfComparable(vctNotMember);
      lstNotMember.setListData(vctNotMember);
   }

   /**
    * Gets/Sets the enabled state.
    */

   public boolean isEnabled() {
      // Reports only the flag kept here; super.setEnabled is never called. The lists stay
      // selectable while disabled, but double-clicks do nothing because the buttons are off.
      return bEnabled;
   }

   public void setEnabled(boolean bValue) {
      bEnabled = bValue;
      splitPane.setEnabled(bValue);
      btnAdd.setEnabled(bValue);
      btnAddAll.setEnabled(bValue);
      btnRemove.setEnabled(bValue);
      btnRemoveAll.setEnabled(bValue);
   }
}
