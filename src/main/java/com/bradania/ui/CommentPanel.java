/*
 * Shows a row with a label and three radio buttons above a vertically scrolling column of comment
 * entries. Picking Active, Inactive or Both shows or hides each entry by its active flag at that
 * moment. The filter runs only when a radio choice fires. An entry that is added later, or whose
 * flag changes later, keeps its visibility until the next choice.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class is a composite of EP library components that displays comment entries
 * and lets the user choose to show the active, inactive or all of them.
 **/
public class CommentPanel
    extends JPanel
    implements ActionListener
{

    JPanel  commPanel = new JPanel();

    public CommentPanel()
    {
        super();
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

        commPanel.setLayout(new BoxLayout(commPanel,BoxLayout.Y_AXIS));

        //  Create the panel with the accompanying options to show active/inactive comments

        JPanel    panelSelect = new JPanel();
        panelSelect.setLayout(new BoxLayout(panelSelect, BoxLayout.X_AXIS));

        EPLabel labelSelect = new EPLabel("Comments                         Display: ");
        panelSelect.add(labelSelect);

        EPRadioPanel    rpanelSelect = new EPRadioPanel(BoxLayout.X_AXIS);
        rpanelSelect.addButton(new EPRadioButton("Active"));
        rpanelSelect.addButton(new EPRadioButton("Inactive"));
        rpanelSelect.addButton(new EPRadioButton("Both"));
        rpanelSelect.addActionListener(this);
        // Both is preselected, which matches the starting state where every entry is visible.
        rpanelSelect.setSelected("Both");
        panelSelect.add(rpanelSelect);
        panelSelect.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        // The cap keeps the selector row one label high inside this vertical BoxLayout.
        panelSelect.setMaximumSize(new Dimension(550,labelSelect.getPreferredSize().height));

        add(panelSelect);

        JScrollPane commScrollPane = new JScrollPane(commPanel);
        commScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // With horizontal scrolling off, content wider than the viewport is clipped instead of
        // scrolled.
        commScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        setPreferredSize(new Dimension(580,300));

        add(commScrollPane);
    }

    public void addCommentEntry(CommentEntry comment)
    {
        commPanel.add(comment);
        // Adding to a container that is already shown does not lay it out again, so revalidate and
        // repaint are needed for the new entry to appear.
        commPanel.revalidate();
        commPanel.repaint();
    }

    public void removeCommentEntry(CommentEntry comment)
    {
        commPanel.remove(comment);
        commPanel.revalidate();
        commPanel.repaint();
    }


    public void actionPerformed(ActionEvent ae)
    {
        // Matches the action command against the three button labels; any other command is
        // ignored.
        if(ae.getActionCommand().equals("Active"))
            showActive();
        else if(ae.getActionCommand().equals("Inactive"))
            showInactive();
        else if(ae.getActionCommand().equals("Both"))
            showBoth();
    }

    private void showEntries(boolean bActive,boolean bInactive)
    {
        Component[] arrComps;
        // Only CommentEntry children are touched; any other child of the column stays as it is.
        int         nComps = (arrComps = commPanel.getComponents()).length;

        for (int i = 0; i < nComps; i++){
            if(arrComps[i] instanceof CommentEntry) {
                CommentEntry entry = (CommentEntry)arrComps[i];
                // For example, showActive passes (true, false), so active entries become visible
                // and inactive ones are hidden.
                if(entry.isActive())
                    entry.setVisible(bActive);
                else
                    entry.setVisible(bInactive);
            }
        }

        // Revalidating redoes the layout so the column is sized for the entries that are now
        // visible.
        commPanel.revalidate();
    }

    private void showActive()
    {
        showEntries(true,false);
    }

    private void showInactive()
    {
        showEntries(false,true);
    }

    private void showBoth()
    {
        showEntries(true,true);
    }
}
