/*
 * Shows one line of text that is cut down with a trailing ellipsis to fit the panel's current
 * width. When text is cut, it shows a button that opens a dialog with the full message, and the
 * label's tooltip also holds the full text. Truncation is recomputed whenever the text changes and
 * whenever the layout calls setBounds, so the label always matches the latest width. Empty or
 * whitespace-only text hides both the label text and the button.
 */
package com.bradania.ui;

import com.bradania.ui.layout.Part;
import com.bradania.ui.layout.Row;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

//Label with full-message dialog button.
//It truncates the text inside to fit its width, and provides a button to show the full text in a dialog.

public class MessagePanel extends EPSubpanel
{
    private EPLabel _messageBox;
    private EPButton _btnShowFullMsg;
    private String _sFullMessage;
    private boolean _bNeverFlat;
    //_bNeverFlat means "I will not allow the containing element to make me so flat I can't be seen",
    //which simply means "I have a nonzero minimum height no matter what your constraints say".

    public MessagePanel(String txt)
    {
        this();
        _bNeverFlat = true;
        setText(txt);
    }

    public MessagePanel()
    {
        _bNeverFlat = true;
        // A zero minimum width lets the layout squeeze the label below its text width; otherwise
        // truncation would never be needed.
        _messageBox = new EPLabel()
        {
            public Dimension getMinimumSize()
            {
                Dimension min = super.getMinimumSize();
                min.width = 0;
                return min;
            }
        };
        _btnShowFullMsg = new EPButton("Full Msg")
        {
            public Dimension getPreferredSize()
            {
                Dimension size = super.getPreferredSize();
                // The button takes the label's height, so adding it does not make the row taller.
                size.height = MessagePanel.this._messageBox.getPreferredSize().height;
                return size;
            }
        };
        _btnShowFullMsg.addActionListener(new DelayedActionListener()
        {
            public void delayedActionPerformed(ActionEvent ev)
            {
                JOptionPane.showMessageDialog(MessagePanel.this, _sFullMessage, "Full Message", JOptionPane.INFORMATION_MESSAGE);
            }
        });

        // Only the label stretches horizontally, so extra width goes to the message and the button
        // keeps its preferred width.
        new Row(new Part(_messageBox).setStretch(Part.HORIZONTAL, Part.NORMAL),
                _btnShowFullMsg
                )
          .setStretch(Part.BOTH, Part.NONE)
          .makePanel(this);

        // Starts empty, which hides the button until real text arrives.
        setText(null);
    }

    public void setNeverFlat(boolean neverFlat)
    {
        _bNeverFlat = neverFlat;
        revalidate();
    }

    public boolean isNeverFlat()
    {
        return _bNeverFlat;
    }

    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        // An empty panel can report zero height; one line of the label's font height keeps it
        // visible.
        if (size.height == 0 && _bNeverFlat)
            size.height = getMetrics().getHeight();
        return size;
    }

    public void setBounds(int x, int y, int width, int height)
    {
        // Truncates before the bounds change so the label already holds text for the new width
        // when it is laid out.
        truncateMessage(width);
        super.setBounds(x, y, width, height);
    }

    public String getText()
    {
        return _sFullMessage;
    }

    public void setText(String s)
    {
        if (s == null)
            s = "";

        _sFullMessage = s;

        // Before the first layout the width is 0, so any non-blank text shows as just the ellipsis
        // until setBounds supplies a real width.
        truncateMessage(getSize().width);
    }

    private void truncateMessage(int targetWidth)
    {
        FontMetrics fm = getMetrics();
        // Trimming means leading and trailing spaces never count toward the width or appear in the
        // label.
        String msg = _sFullMessage.trim();
        int width = fm.stringWidth(msg);
        // Only a blank trimmed message has zero width.
        if (width <= 0)
        {
            _messageBox.setText("");
            _messageBox.setToolTipText(null);
            _btnShowFullMsg.setVisible(false);
        }
        else if (width > --targetWidth)
        {
            // Reached when the text is at least as wide as the panel, because the test decremented
            // targetWidth first: text must be a pixel narrower than the panel to show whole.
            String ellipsis = "...";
            _btnShowFullMsg.setVisible(true);
            // The space the button takes comes out of the label's share.
            targetWidth -= _btnShowFullMsg.getPreferredSize().width;
            //binary search: substring(0, doesnt)+ellipsis is wider than targetWidth,
            //substring(0, fits)+ellipsis is narrower than targetWidth, sometimes 0
            int fits = 0;
            int doesnt = msg.length();
            while (doesnt-fits > 1)
            {
                // Example with 10 characters: trial 5 fits so fits=5, trial 7 is too wide so
                // doesnt=7, trial 6 fits so fits=6, and the loop stops with doesnt=7, giving a
                // 6-character prefix.
                int trial = (fits+doesnt)/2;
                String s = msg.substring(0, trial)+ellipsis;
                width = fm.stringWidth(s);
                if (width < targetWidth)
                    fits = trial;
                else if (width > targetWidth)
                    doesnt = trial;
                else
                {
                    // An exact fit is treated as fitting; setting doesnt to trial+1 makes the
                    // prefix below exactly trial characters long.
                    doesnt = trial+1;
                    break;
                }
            }
            // The prefix is doesnt-1 characters, which is fits after a normal search; when nothing
            // fits it is empty and only the ellipsis shows.
            String prefix = (doesnt == 0 ? "" : msg.substring(0, doesnt-1));
            _messageBox.setText(prefix+ellipsis);
            _messageBox.setToolTipText(msg);
        }
        else
        {
            // Text fits whole, so the button and tooltip are not needed.
            _btnShowFullMsg.setVisible(false);
            _messageBox.setText(msg);
            _messageBox.setToolTipText(null);
        }
    }

    private FontMetrics getMetrics()
    {
        return _messageBox.getFontMetrics(_messageBox.getFont());
    }
}
