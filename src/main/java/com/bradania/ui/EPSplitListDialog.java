/*
 * A modal dialog that shows an EPSplitList built from a members vector and a non-members vector,
 * with Accept and Cancel buttons. Every shorter constructor passes through to the full one with a
 * null parent frame. showDialog blocks until the dialog is hidden and then returns aReturn. That
 * is a two-element array of the split list's two sides after Accept, or null after Cancel, Escape
 * or closing the window.
 */
package com.bradania.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class EPSplitListDialog extends JDialog

{

    private static final int SPLIT_LIST_WIDTH = 350;

    private EPSplitList splitList;
    private JButton btnAccept;
    private JButton btnCancel;
    /**
     * Result read by showDialog: index 0 holds the members and index 1 the non-members, and it
     * stays null unless Accept was pressed.
     */
    private Vector aReturn[]=null;

    public EPSplitListDialog(String szTitle, Vector vctMembers, Vector vctNotMembers)
    {
        this(null, szTitle, vctMembers, vctNotMembers, null, null, false);
    }

    public EPSplitListDialog(String szTitle, Vector vctMembers, Vector vctNotMembers, String MembersHeading, String NotMembersHeading)
    {
        this(null, szTitle, vctMembers, vctNotMembers, MembersHeading, NotMembersHeading, false);
    }

    public EPSplitListDialog(String szTitle, Vector vctMembers, Vector vctNotMembers, boolean bSorted)
    {
        this(null, szTitle, vctMembers, vctNotMembers, null, null, bSorted);
    }

    public EPSplitListDialog(String szTitle, Vector vctMembers, Vector vctNotMembers, String MembersHeading, String NotMembersHeading, boolean bSorted)
    {
        this(null, szTitle, vctMembers, vctNotMembers, MembersHeading, NotMembersHeading, bSorted);
    }
        
    public EPSplitListDialog(Frame fraParent, String szTitle, Vector vctMembers, Vector vctNotMembers, String MembersHeading, String NotMembersHeading, boolean bSorted)
    {
        super(fraParent, szTitle, true);

        aReturn=null;

        btnCancel=new EPButton("Cancel");
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Clearing the result here means that reopening a dialog that was accepted before
                // and then cancelling returns null, not the stale lists.
                aReturn = null;
                setVisible(false);
            }
        });

        btnAccept=new EPButton("Accept");
        btnAccept.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // A new array is made on each Accept, so an array returned by an earlier
                // showDialog call is not overwritten.
                aReturn=new Vector[2];
                aReturn[0]=splitList.getMember();
                aReturn[1]=splitList.getNotMember();
                setVisible(false);
            }
        });

        // Escape is bound on the root pane, so it works whichever part has the focus.
        getRootPane().registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Escape goes through the Cancel button so it gives the same null result.
                btnCancel.doClick();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // With DO_NOTHING_ON_CLOSE, closing the window only hides the dialog through the
        // windowClosing handler below, which clicks Cancel.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e) 
            {
                btnCancel.doClick();
            }
        });        
        
        JPanel pnlList = new JPanel(new BorderLayout());
        splitList = new EPSplitList(vctMembers, vctNotMembers, MembersHeading, NotMembersHeading, bSorted);
        // Only the width is fixed at 350; the split list keeps its own preferred height, and the
        // divider starts at 175, the midpoint.
        splitList.setPreferredSize(new Dimension(SPLIT_LIST_WIDTH,splitList.getPreferredSize().height));
        splitList.setDividerLocation(SPLIT_LIST_WIDTH/2);
        pnlList.add(splitList, BorderLayout.CENTER);

        JPanel pnlButton = new JPanel(new FlowLayout());
        pnlButton.add(btnCancel);
        pnlButton.add(btnAccept);

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(pnlList, BorderLayout.CENTER);
        contentPane.add(pnlButton, BorderLayout.SOUTH);

        pack();
    }

    public Vector[] showDialog(Component comp)
    {
        setLocationRelativeTo(comp);
        // The dialog is modal, so this call returns only after a button handler hides it, and
        // aReturn then holds the final result.
        setVisible(true);
        return aReturn;
    }

}
