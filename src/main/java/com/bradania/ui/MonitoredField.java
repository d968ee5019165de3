/*
 * Text field backed by a MonitoredDocument, where a ChangeMonitor owns the data text and decides
 * what is displayed. Typing and setText are routed to the monitor. The selection methods translate
 * between data positions, seen by callers, and display positions, used by the Swing field. A
 * column count above zero also becomes the field's maximum length. Focus gain selects everything,
 * and permanent focus loss returns the caret to the start.
 */
package com.bradania.ui;

import com.bradania.text.MaximumLengthDocument;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;

//----------------------------------------------------------------------------------------------------------------
// CLASS MONITOREDFIELD

public class MonitoredField extends EPTextField
{
    //cheap little field automatically selects contents on focus
    private ChangeMonitor _monitor = null;
    /**
     * Stays at Integer.MAX_VALUE when no column count is given.
     */
    private int _iMaxLen = Integer.MAX_VALUE;

    //CONSTRUCTORS
    public MonitoredField(ChangeMonitor monitor)
    {
        this(monitor, "");
    }

    public MonitoredField(ChangeMonitor monitor, String text)
    {
        this(monitor, text, 0);
    }

    public MonitoredField(ChangeMonitor monitor, int cols)
    {
        this(monitor, "", cols);
    }

    public MonitoredField(ChangeMonitor monitor, String text, int cols)
    {
        // The superclass constructor attaches the document through setDocument while _monitor is
        // still null, so the monitor is handed to the document right after.
        super(new MonitoredDocument(),text,cols);
        ((MonitoredDocument)getDocument()).setMonitor(monitor);
        _monitor = monitor;
        // Initial text set by the superclass went only to the document, so it is passed to the monitor.
        if (monitor != null && text != null && text.length() > 0)
            setText(text);

        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent ev)
            {
                // Puts the caret at the clicked character, which collapses any selection.
                setCaretPosition(viewToModel(ev.getPoint()));
            }
        }
        );

        // The column count also sets the field's maximum length
        if (cols > 0)
            _iMaxLen = cols;

        // Focus gain selects all even for temporary focus changes; only the caret reset on loss
        // waits for a permanent loss.
        addFocusListener(new defaultFocusListener());
    }


    private class defaultFocusListener implements FocusListener
    {
        public void focusGained(FocusEvent e)
        {
            selectAll();
            repaint();
        }

        public void focusLost(FocusEvent e)
        {
            if (!e.isTemporary())
            {
                setCaretPosition(0);
                repaint();
            }
        }
    }

    //OVERRIDES
    public void replaceSelection(String replacement)
    {
        // In overtype mode with no selection, the next character is selected so the replacement
        // overwrites it, e.g. typing "x" at 1 in "abc" gives "axc"; at the end of the text it
        // simply inserts.
        if (EPUI.isOvertypeMode() && getSelectedText() == null)
        {
            int pos = getCaretPosition();
            if (pos < getDocument().getLength())
                moveCaretPosition(pos+1);
        }

        MonitoredDocument mdoc = getMonitoredDocument();

        if (mdoc == null)
        {
            super.replaceSelection(replacement);
        }
        else
        {
            try
            {
                Caret caret = getCaret();
                int mark = caret.getMark();
                int dot = caret.getDot();
                // Mark may lie after dot for a backward selection, so the range is normalized; the
                // replace goes through the monitor and is reverted if rejected.
                mdoc.replace(Math.min(mark, dot), Math.max(mark, dot), replacement);
            }
            catch (BadLocationException ex)
            {}
        }

        if(!isFocusOwner())
            return;

        // Get any applicable maximum character length
        int iMaxLen = _iMaxLen;
        Document doc = getDocument();
        if (doc instanceof MaximumLengthDocument)
            iMaxLen = ((MaximumLengthDocument)doc).getMaxLength();

        if ((( iMaxLen > 0) && (getCaret().getDot() >= _iMaxLen) && (getCaret().getMark() >= iMaxLen)))
        {}
    }

    public String getText()
    {
        // With a monitor the text comes from the monitor, not from the displayed document
        // contents.
        return _monitor != null ? _monitor.getText() : super.getText();
    }

    public void setDocument(Document doc)
    {
        // The old monitored document is detached from this field's focus events and from the
        // monitor before the swap.
        MonitoredDocument mdoc = getMonitoredDocument();
        if (mdoc != null)
        {
            mdoc.setField(null);
            mdoc.setMonitor(null);
        }
        super.setDocument(doc);
        // Only a MonitoredDocument is wired to this field and monitor; any other document is used
        // as is.
        if (doc instanceof MonitoredDocument)
        {
            mdoc = (MonitoredDocument)doc;
            mdoc.setField(this);
            mdoc.setMonitor(_monitor);
        }
    }

    // Selection positions are translated between data and display positions by the monitor
    public void selectAll()
    {
        // The data length becomes the end of the selection, and select converts it to a display
        // position.
        if (_monitor != null)
            select(0, _monitor.getDataTextLength());
        else
            super.selectAll();
    }

    public void select(int start, int end)
    {
        if (_monitor != null)
        {
            // Both ends go from data to display positions before the Swing selection is set.
            start = _monitor.getDisplayPosition(start);
            end = _monitor.getDisplayPosition(end);
        }
        super.select(start, end);
    }

    public int getSelectionStart()
    {
        int start = super.getSelectionStart();
        if (_monitor != null)
            start = _monitor.getDataPosition(start);
        return start;
    }

    public void setSelectionStart(int start)
    {
        if (_monitor != null)
            start = _monitor.getDisplayPosition(start);
        // The other end is read from super, so it is already a display position and is not
        // converted twice.
        super.select(start, super.getSelectionEnd());
    }

    public int getSelectionEnd()
    {
        int end = super.getSelectionEnd();
        if (_monitor != null)
            end = _monitor.getDataPosition(end);
        return end;
    }

    public void setSelectionEnd(int end)
    {
        if (_monitor != null)
            end = _monitor.getDisplayPosition(end);
        super.select(super.getSelectionStart(), end);
    }

    //EXTENSIONS
    public void setMonitor(ChangeMonitor monitor)
    {
        // Reads the text through the old monitor, or the document if none, before switching, then
        // re-applies it through the new one.
        String text = getText();
        _monitor = monitor;
        MonitoredDocument mdoc = getMonitoredDocument();
        if (mdoc != null)
            mdoc.setMonitor(monitor);

        try
        {
            setText(text);
        }
        catch(IllegalArgumentException ex)
        {
            // A text the new monitor rejects is replaced by empty text before the rejection is
            // rethrown.
            setText("");
            throw ex;
        }
    }

    public ChangeMonitor getMonitor()
    {
        return _monitor;
    }

    public void redrawText()
    {
        MonitoredDocument doc = getMonitoredDocument();
        if (doc != null)
            doc.updateText(hasFocus());
    }

    public void setText(String text)
    {
        MonitoredDocument doc = getMonitoredDocument();
        boolean old = false;
        if (_monitor == null)
        {
            super.setText(text);
        }
        else
        {
            // Rejections raise IllegalArgumentException during this call instead of only beeping;
            // the finally block restores the earlier setting even when one is thrown.
            if (doc != null)
                old = doc.setThrowRejection(true);
            try
            {
                _monitor.setText(text);
                redrawText();
            }
            finally
            {
                if (doc != null)
                    doc.setThrowRejection(old);
            }
        }
    }

    public MonitoredDocument getMonitoredDocument()
    {
        Document doc = getDocument();
        // Null for any other document type, which callers use to fall back to plain text-field
        // behaviour.
        return (doc instanceof MonitoredDocument) ? (MonitoredDocument)doc : null;
    }
}
