package com.bradania.ui;

import javax.swing.JTextArea;

/**
 * A non-editable text component that displays the comment text
 *
 **/
public class CommentBody
    extends JTextArea
{

    public CommentBody()
    {
        super();

        setWrapStyleWord(true);
        setLineWrap(true);
        // Read-only. Long text wraps at word boundaries.
        setEditable(false);
    }

}
