/*
 * Stacks a comment header above a wrapping, read-only comment body in a bordered vertical panel.
 * The active flag, creator and timestamp accessors pass straight through to the header, and the
 * text goes to the body.
 */
package com.bradania.ui;

import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A comment line whose text can be set and retrieved
 *
 **/
public class CommentEntry
    extends JPanel
{
    private CommentHeader   header;
    private CommentBody     body;

    public CommentEntry()
    {
        super();
        header = new CommentHeader();
        body   = new CommentBody();

        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createLineBorder(SystemColor.windowBorder));

        // The header is added first, so the Y_AXIS layout puts it above the body.
        add(header);
        add(body);
    }

    public void  setText(String sText)
    {
        body.setText(sText);
    }

    public void  setActive(boolean bSetActive)
    {
        header.setActive(bSetActive);
    }

    public boolean isActive()
    {
        return header.isActive();
    }

    public void setCreator(String sCreator)
    {
        header.setCreator(sCreator);
    }

    public String getCreator()
    {
        return header.getCreator();
    }

    public void setTimestamp(String sTimestamp)
    {
        header.setTimestamp(sTimestamp);
    }

    /**
     * The header formats the milliseconds as a java.sql.Timestamp string, so getTimestamp returns
     * that text, not the number.
     */
    public void setTimestamp(long lTimestamp)
    {
        header.setTimestamp(lTimestamp);
    }

    public String getTimestamp()
    {
        return header.getTimestamp();
    }



}
