/*
 * Document whose edits all pass through a ChangeMonitor, which may accept or reject them.
 * Deletions and replacements are wrapped in startEdit/endEdit; nested calls only raise a depth
 * counter, and only the outermost endEdit asks the monitor for a verdict. replace(TextChange)
 * records the inverse of each change it applies, so a rejection can replay those inverses newest
 * first and restore the saved caret. With focus the document shows the monitor's focus text,
 * otherwise its non-focus text. A focus listener on the owning field switches between the two.
 */
package com.bradania.ui;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

//CLASS MONITOREDDOCUMENT

//THE MONITOREDDOCUMENT CLASS IS A PLAIN DOCUMENT THAT VETS ALL UPDATES THROUGH A CHANGEMONITOR.
//IT MAINTAINS A TEXT-CHANGE HISTORY TO PERMIT A REJECTED SERIES OF EDITS TO BE ROLLED BACK.

public class MonitoredDocument extends PlainDocument
{
    private ChangeMonitor _monitor = null;
    /**
     * Inverse changes recorded by replace(TextChange) since the outermost startEdit; cleared on
     * every commit.
     */
    private ArrayList _lstEdits = new ArrayList();
    private int _iEditLevel = 0;
    /**
     * Caret mark and dot saved at the outermost startEdit, and restored when an edit is rejected.
     */
    private int _iMark = 0;
    private int _iDot = 0;
    private JTextComponent _cmpOwner = null;
    /**
     * Scratch change reused by launchEdit and updateText; each call overwrites it.
     */
    private TextChange _edit = new TextChange();
    private boolean _bThrowRejection = false;

    public void setField(JTextComponent cmpField)
    {
        if (_cmpOwner != null)
            _cmpOwner.removeFocusListener(_listener);
        _cmpOwner = cmpField;
        if (_cmpOwner != null)
            _cmpOwner.addFocusListener(_listener);
        updateText();
    }

    public void setMonitor(ChangeMonitor monitor)
    {
        _monitor = monitor;
        updateText();
    }

    // PlainDocument overrides

    public void remove(int iOffset, int iLength) throws BadLocationException
    {
        String sDeletionIndicator = "";
        if (_cmpOwner != null)
        {
            Caret caret = _cmpOwner.getCaret();
            // A collapsed caret marks a plain single-key delete with a null text, while deleting a
            // selection passes an empty string; doEdit treats both as pure removal, so the
            // difference only reaches the monitor.
            if (caret.getMark() == caret.getDot())
                sDeletionIndicator = null;
        }
        startEdit(null);
        launchEdit(iOffset, iOffset+iLength, sDeletionIndicator);
        endEdit();
    }

    public void insertString(int iOffset, String sStr, AttributeSet attr) throws BadLocationException
    {
        launchEdit(iOffset, iOffset, sStr);
    }

    // MonitoredDocument API

    public void replace(int iLeft, int iRight, String sText) throws BadLocationException
    {
        startEdit(null);
        launchEdit(iLeft, iRight, sText);
        endEdit();
    }

    public void replace(TextChange change) throws BadLocationException
    {
        // The inverse covers the span the new text will occupy and holds the old text, which must
        // be read before doEdit. Example: replacing 3..5 "ab" with "xyz" records (3, 6, "ab").
        _lstEdits.add(new TextChange(change.iBegin, change.iBegin+change.getTextLength(), getText(change.iBegin, change.iEnd-change.iBegin)));
        doEdit(change);
    }

    private void launchEdit(int iBegin, int iEnd, String sText) throws BadLocationException
    {
        // With a monitor, applying the change is left to the monitor; without one it is applied
        // directly.
        _edit.setup(iBegin, iEnd, sText);
        if (_monitor != null)
            _monitor.apply(_edit);
        else
            doEdit(_edit);
    }

    private void doEdit(TextChange change) throws BadLocationException
    {
        // Remove first, then insert at the same offset; a null text means deletion only.
        super.remove(change.iBegin, change.iEnd-change.iBegin);
        if (change.sText != null)
            super.insertString(change.iBegin, change.sText, null);
    }

    private void startEdit(Caret caret)
    {
        if (_iEditLevel == 0)
        {
            if (_monitor != null)
                _monitor.startEdit();
            _lstEdits.clear();
            // Falls back to the owning field's caret when none is given.
            if (caret == null && _cmpOwner != null)
                caret = _cmpOwner.getCaret();
            if (caret != null)
            {
                _iDot = caret.getDot();
                _iMark = caret.getMark();
            }
        }
        ++_iEditLevel;
    }

    private void endEdit()
    {
        boolean doThrow = false;
        switch (_iEditLevel)
        {
            case 0:
                break;

            case 1: //make the context callback, handle error detection, commit, clear the rollback queue
                _iEditLevel = 0;
                if (_monitor != null)
                {
                    // A result of -1 means the monitor rejected the edits; any other value is
                    // where the caret goes.
                    int insertion = _monitor.endEdit();
                    if (insertion != -1)
                    {
                        // Reloads the monitor's text before placing the caret, so the position
                        // refers to the refreshed contents.
                        updateText();
                        setSelection(insertion, insertion);
                    }
                    else
                    {
                        // Undoes the rejected edits and restores the saved selection before the
                        // beep.
                        revert();
                        Toolkit.getDefaultToolkit().beep();
                        doThrow = _bThrowRejection;
                    }
                }
                // Runs after a revert too, so the undo list is always empty before the optional
                // throw leaves the method.
                commit();
                if (doThrow)
                    throw new IllegalArgumentException();
                break;

            default:
                --_iEditLevel;
                break;
        }
    }

    private void revert()
    {
        int n = _lstEdits.size();
        // Newest first, so each inverse applies to the text it was recorded against; failures are
        // skipped so the remaining steps still run.
        while (--n >= 0)
        {
            try
            {
                doEdit((TextChange)_lstEdits.get(n));
            }
            catch (Exception ex)
            {}
        }
        // Setting the dot to the mark and then moving it to the old dot rebuilds the original
        // selection direction.
        setSelection(_iMark, _iDot);
    }

    private void commit()
    {
        _lstEdits.clear();
    }

    public void setSelection(int iBegin, int iEnd)
    {
        if (_cmpOwner != null)
        {
            Caret caret = _cmpOwner.getCaret();
            caret.setDot(iBegin);
            caret.moveDot(iEnd);
        }
    }

    private FocusListener _listener = new FocusListener()
    {
        public void focusGained(FocusEvent ev)
        {
            // Temporary focus changes are ignored, so the shown text only switches on permanent
            // focus moves.
            if (!ev.isTemporary())
                refocus(true);
        }

        public void focusLost(FocusEvent ev)
        {
            if (!ev.isTemporary())
                refocus(false);
        }
    };

    private void refocus(boolean bFocus)
    {
        updateText(bFocus);
        if (bFocus && _monitor != null)
        {
            // On focus gain the caret moves to the monitor's default insertion point after the
            // focus text is loaded.
            int n = _monitor.getDefaultInsertionPoint();
            setSelection(n, n);
        }
    }

    public void updateText()
    {
        updateText(_cmpOwner != null && _cmpOwner.hasFocus());
    }
    public void updateText(boolean hasFocus)
    {
        if (_monitor != null)
        {
            try
            {
                String text = (hasFocus?_monitor.getFocusText():_monitor.getNonfocusText());
                // Rewrites the whole document directly, bypassing the monitor and the undo list;
                // on any error the old text stays.
                doEdit(_edit.setup(0, getLength(), text));
            }
            catch (Exception ex)
            {}
        }
    }

    public boolean setThrowRejection(boolean bThrow)
    {
        // Returns the previous value so a caller can restore it after a temporary change.
        boolean bOld = _bThrowRejection;
        _bThrowRejection = bThrow;
        return bOld;
    }

    public boolean getThrowRejection()
    {
        return _bThrowRejection;
    }
}
