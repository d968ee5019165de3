/*
 * Lays out a row in a raised-bevel panel: a checkbox for the active flag, then read-only creator
 * and timestamp fields, each framed by a black line with four pixels of side padding. No values
 * are kept in fields of their own. Each getter reads straight from its widget, so what is
 * displayed is the whole state.
 */
package com.bradania.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Allows the user to see if the current comment is used, who last modified it and at
 * what time it was last modified.
 *
 **/
public class CommentHeader
    extends JPanel
{
    EPCheckBox   cboxActive;
    EPTextField  txtCreator;
    EPTextField  txtTimestamp;

    public CommentHeader()
    {
        super();
        cboxActive   = new EPCheckBox("Active");
        txtCreator   = new EPTextField(40);
        txtTimestamp = new EPTextField(28);

        setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
        setBorder(BorderFactory.createRaisedBevelBorder());

        // The creator and timestamp change only through the setters below, never by typing.
        txtCreator.setEditable(false);
        txtTimestamp.setEditable(false);
        txtTimestamp.setHorizontalAlignment(JTextField.RIGHT);

        txtCreator.setBorder(BorderFactory.createCompoundBorder(
                                BorderFactory.createLineBorder(Color.black),
                                BorderFactory.createEmptyBorder(0,4,0,4)));

        txtTimestamp.setBorder(BorderFactory.createCompoundBorder(
                                BorderFactory.createLineBorder(Color.black),
                                BorderFactory.createEmptyBorder(0,4,0,4)));

        cboxActive.setBorder(BorderFactory.createCompoundBorder(
                                BorderFactory.createLineBorder(Color.black),
                                BorderFactory.createEmptyBorder(0,4,0,4)));


        cboxActive.setToolTipText("Click to change comment status to active or inactive");
        txtCreator.setToolTipText("This shows the last person who modified this comment entry");
        txtTimestamp.setToolTipText("This is the time this comment was last modified");

        add(cboxActive);
        add(txtCreator);
        add(txtTimestamp);

        // Caps the width at 580 and the height at the creator field's preferred height, so a
        // vertical BoxLayout parent won't stretch the header taller than one line.
        setMaximumSize(new Dimension(580,txtCreator.getPreferredSize().height));
    }

    public void setActive(boolean bSetActive)
    {
        cboxActive.setSelected(bSetActive);
        cboxActive.repaint();
    }

    public boolean isActive()
    {
        return cboxActive.isSelected();
    }

    public void setCreator(String sCreator)
    {
        txtCreator.setText(sCreator);
        txtCreator.repaint();
    }

    public String getCreator()
    {
        return txtCreator.getText();
    }

    public void setTimestamp(String sTimestamp)
    {
        txtTimestamp.setText(sTimestamp);
        txtTimestamp.repaint();
    }

    public void setTimestamp(long lTimestamp)
    {
        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f in the default time zone; for example, 0
        // shows as 1970-01-01 00:00:00.0 when that zone is UTC.
        setTimestamp(new java.sql.Timestamp(lTimestamp).toString());
    }

    public String getTimestamp()
    {
        return txtTimestamp.getText();
    }
}
