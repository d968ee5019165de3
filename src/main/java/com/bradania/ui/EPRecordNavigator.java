/*
 * Builds a record-browsing bar with Add, Del, first, previous, next and last buttons, a
 * current-record field and an " of N" label. The state is the pair iCurrent and iTotal; every
 * setter that changes them ends in updatePanel, which rewrites the field and label and recomputes
 * which buttons are enabled. Callers attach handlers through addListener, using the ID constants
 * to pick a component. Read-only mode hides Add and Del, forces the mode to F_INQ and makes
 * setMode do nothing.
 */
package com.bradania.ui;

import com.bradania.ui.layout.Row;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.EventListener;

public class EPRecordNavigator extends EPSubpanel
{
    private static final int DEBUGGING = 0;

    /**
     * Component IDs for addListener and removeListener. ADD and INSERT both select the Add button,
     * and JUMP and CURRENT both select the current-record field.
     */
    public static final int DELETE   = 1;
    public static final int ADD      = 2;
    public static final int INSERT   = 3;
    public static final int FIRST    = 4;
    public static final int PREVIOUS = 5;
    public static final int NEXT     = 6;
    public static final int LAST     = 7;
    public static final int CURRENT  = 8;
    public static final int JUMP     = 9;
    
    // Fields
    private EPButton        btnFirst   = new EPButton("<<");
    private EPButton        btnPrev    = new EPButton("<");
    private EPButton        btnNext    = new EPButton(">");
    private EPButton        btnLast    = new EPButton(">>");
    private EPButton        btnDel     = new EPButton("Del");
    private EPButton        btnAdd     = new EPButton("Add");
    private EPTextField     txtCurrent = new EPTextField(4);
    private EPLabel         lblTotal   = new EPLabel(" of 0");
    private EPUIDefaults    uiColor    = new EPUIDefaults();
    /**
     * Either F_ADD, F_MOD or F_INQ. In F_INQ, updatePanel keeps Add and Del disabled.
     */
    private String          szPanelMode  = EPActionItem.F_ADD;
    private boolean         bReadOnly    = false;
    
    /**
     * A value of 0 means there is no current record, so every navigation button stays disabled.
     * The setters raise iTotal to match whenever iCurrent would exceed it.
     */
    private int             iCurrent   = 0;
    private int             iTotal     = 0;
    
    public EPRecordNavigator()
    {
        this(null, false);
    }
    
    public EPRecordNavigator(String szPanelMode)
    {
        this(szPanelMode, false);
    }

    public EPRecordNavigator(boolean bReadOnly)
    {
        this(null, bReadOnly);
    }
 
    public EPRecordNavigator(String szPanelMode, boolean bReadOnly)
    {  
        this.setOpaque(false);
        
        this.bReadOnly = bReadOnly;
        
        // Read-only overrides any mode that is passed in. A null mode keeps the F_ADD default.
        if(bReadOnly)
            this.szPanelMode = EPActionItem.F_INQ;
        else if(szPanelMode != null)
            this.szPanelMode = szPanelMode;
                
        new Row(btnAdd, btnDel, btnFirst, btnPrev, txtCurrent, lblTotal, btnNext, btnLast)
        .setInsets(new Insets(0, 6, 6, 0))
        .makePanel(this);
        
        txtCurrent.setValue("0");
        
        // This is the starting state, with no records. Add is left enabled, and setEditable below
        // hides both Add and Del when the bar is read-only.
        btnDel.setEnabled(false);
        btnLast.setEnabled(false);
        btnNext.setEnabled(false);
        btnFirst.setEnabled(false);
        btnPrev.setEnabled(false);
        txtCurrent.setEditable(false);
        txtCurrent.setEnabled(false);
        
        btnFirst.setMnemonic('7');
        btnPrev .setMnemonic('8');
        btnNext .setMnemonic('9');
        btnLast .setMnemonic('0');
        
        // Add and Del only get mnemonics when they will be visible.
        if(!bReadOnly)
        {
            btnDel  .setMnemonic('D');
            btnAdd  .setMnemonic('A');
        }
        
        setEditable(!bReadOnly);
    }
    
    // Listener adding routines
    
    public void addListener(int iComponentID, EventListener listener)
    {
        // The button cases cast the listener to ActionListener, so it must be one. In read-only
        // mode, Delete and Add registrations are silently dropped. Unknown IDs are ignored.
        switch(iComponentID)
        {
            case EPRecordNavigator.DELETE  :  if(!bReadOnly)btnDel.addActionListener((ActionListener)listener); break;
            case EPRecordNavigator.ADD     :
            case EPRecordNavigator.INSERT  :  if(!bReadOnly)btnAdd.addActionListener((ActionListener)listener); break;
            case EPRecordNavigator.FIRST   :  btnFirst.addActionListener((ActionListener)listener);      break;
            case EPRecordNavigator.PREVIOUS:  btnPrev.addActionListener((ActionListener)listener);       break;
            case EPRecordNavigator.NEXT    :  btnNext.addActionListener((ActionListener)listener);       break;
            case EPRecordNavigator.LAST    :  btnLast.addActionListener((ActionListener)listener);       break;

            case EPRecordNavigator.JUMP    :
            case EPRecordNavigator.CURRENT :
            // For the record field, the listener's type decides what it is attached as: an
            // ActionListener fires on Enter, and a FocusListener fires on focus changes. Any other
            // listener type is ignored.
            if(listener instanceof ActionListener)
                txtCurrent.addActionListener((ActionListener)listener);
            else if(listener instanceof FocusListener)
                txtCurrent.addFocusListener((FocusListener)listener);
            break;
            default : break;
        }
    }

    // Listener removing routines
    
    public void removeListener(int iComponentID, EventListener listener)
    {
        // This mirrors addListener. While the bar is read-only, Add and Del listeners are not
        // removed, even if they were added before setReadOnly(true).
        switch(iComponentID)
        {
            case EPRecordNavigator.DELETE  :  if(!bReadOnly)btnDel.removeActionListener((ActionListener)listener); break;
            case EPRecordNavigator.ADD     :
            case EPRecordNavigator.INSERT  :  if(!bReadOnly)
                                              btnAdd.removeActionListener((ActionListener)listener); break;
            case EPRecordNavigator.FIRST   :  btnFirst.removeActionListener((ActionListener)listener);      break;
            case EPRecordNavigator.PREVIOUS:  btnPrev.removeActionListener((ActionListener)listener);       break;
            case EPRecordNavigator.NEXT    :  btnNext.removeActionListener((ActionListener)listener);       break;
            case EPRecordNavigator.LAST    :  btnLast.removeActionListener((ActionListener)listener);       break;
            
            case EPRecordNavigator.JUMP    :
            case EPRecordNavigator.CURRENT :
            if(listener instanceof ActionListener )
                txtCurrent.removeActionListener((ActionListener)listener);
            else if(listener instanceof FocusListener )
                txtCurrent.removeFocusListener((FocusListener)listener);
            break;
            default : break;
        }
    }
    
    /** Clears the panel and sets current and total to 0
     */
    public void clear()
    {
        iCurrent = 0;
        iTotal   = 0;
        
        updatePanel();
    }

    /** Set the enabled state of the add and delete buttons; delete also needs a current record.
     * @param  bEnabling boolean
     */
    public void enableButtons(boolean bEnabling)
    {
        if(bEnabling)
        {
            // Delete also needs a current record. For example, with iCurrent 0 only Add is
            // enabled.
            btnDel.setEnabled(!bReadOnly && iCurrent>0);
            btnAdd.setEnabled(!bReadOnly);
        }
        else
        {
            btnDel.setEnabled(false);
            btnAdd.setEnabled(false);
        }
    }

    /** Fetches the current record number.
     * Useful for list browsing functionality to retain the current record
     * across database actions such as update and insert
     */
    public int getCurrentRecordNumber()
    {
        int    iRecNbr  = 0;
        String szValue  = txtCurrent.getValue();
        
        // The user's typed text wins over iCurrent. Blank text falls back to iCurrent, and
        // non-numeric text makes parseInt throw NumberFormatException.
        if(szValue.trim().length() > 0)
        {
            iRecNbr = Integer.parseInt(szValue);
        }
        else iRecNbr = iCurrent;
        
        return(iRecNbr);
    }

    /** Sets the current record number.
     * Useful for list browsing functionality to remember the current record
     * across database actions such as update and insert
     * @param  iNewCurrent Current record number
     */
    public void setCurrentRecordNumber(int iNewCurrent)
    {
        // Negative or unchanged values are ignored. A value above the total raises the total,
        // which also refreshes the panel. For example, current 12 with total 10 sets the total to
        // 12.
        if (iNewCurrent  < 0 || iNewCurrent == iCurrent)
            return;

        iCurrent = iNewCurrent;
        
        if (iCurrent > iTotal)
            setTotalRecordNumber(iCurrent);
        else
            updatePanel();
    }

    /**
     * This only shows or hides the Add and Del buttons; their enabled state is set in
     * enableButtons.
     */
    private void setEditable(boolean bEditable)
    {
        btnAdd.setVisible(bEditable);
        btnDel.setVisible(bEditable);
    }

    public void setMode(String szNewMode)
    {
        // The mode is ignored when the bar is read-only, when it is null, when it is not one of
        // the three modes, or when it is the current mode. The change only toggles Add and Del and
        // does not call updatePanel.
        if(bReadOnly) return;
        
        if(szNewMode == null)
            return;
        
        if(!szNewMode.equals(EPActionItem.F_ADD)  &&
           !szNewMode.equals(EPActionItem.F_MOD)  &&
           !szNewMode.equals(EPActionItem.F_INQ))
            return;

        if(szPanelMode.equals(szNewMode))
            return;

        if(szNewMode.equals(EPActionItem.F_ADD))
            enableButtons(true);
        else if(szNewMode.equals(EPActionItem.F_MOD))
            enableButtons(true);
        else if(szNewMode.equals(EPActionItem.F_INQ))
            enableButtons(false);

        szPanelMode = szNewMode;
    }

    /**
     * Turning read-only off does not restore the earlier mode. szPanelMode stays F_INQ, so Add and
     * Del remain disabled until setMode selects F_ADD or F_MOD.
     */
    public void setReadOnly(boolean bReadOnly)
    {
        if(this.bReadOnly != bReadOnly)
        {
            this.bReadOnly = bReadOnly;
            
            if(bReadOnly)
                szPanelMode = EPActionItem.F_INQ;
            
            setEditable(!bReadOnly);
            
            updatePanel();
        }
    }

    /**
     * A negative argument leaves that value unchanged. For example, setRecordNumbers(5, -1) with
     * total 3 sets current to 5 and raises the total to 5. The panel is redrawn only if something
     * changed.
     */
    public void setRecordNumbers( int iNewCurrent, int iNewTotal)
    {
        boolean bChanged = false;
        
        // First, sort out param problems
        
        if (iNewCurrent > -1 && iNewCurrent != iCurrent)
        {
            bChanged = true;
            iCurrent = iNewCurrent;
        }
        
        if (iNewTotal   > -1 && iNewTotal != iTotal)
        {
            bChanged = true;
            iTotal = iNewTotal;
        }
        
        if (iCurrent > iTotal)
        {
            bChanged = true;
            iTotal = iCurrent;
        }
        
        if(bChanged)
            updatePanel();
    }

    /**  Sets the total number in the list.Useful for list browsing functionality.
     * @param iNewTotal The total number of records. Negative values are ignored.
     */
    public void setTotalRecordNumber(int iNewTotal)
    {
        // Negative values are ignored, and the current record is not clamped. Lowering the total
        // below iCurrent therefore leaves Next and Last disabled, because iCurrent < iTotal is
        // false.
        if (iNewTotal  < 0 || iNewTotal == iTotal)
            return;
        
        iTotal = iNewTotal;
        
        updatePanel();
    }

    public void setUIColor(EPUIDefaults uiColor)
    {
        // The stored defaults are also read by updatePanel, which switches the field between field
        // and panel colours.
        this.uiColor = uiColor;
        
        txtCurrent.setBackground (uiColor.panel.colorBackground );
        txtCurrent.setForeground (uiColor.panel.colorForeground );
    }

    private void updatePanel()
    {
        // Load text fields with current values
        
        txtCurrent.setValue(String.valueOf(iCurrent));
        
        // The field can only be typed into when there is more than one record to jump between.
        txtCurrent.setEditable(iTotal > 1);
        txtCurrent.setEnabled (iTotal > 1);
        lblTotal.setText(" of " + iTotal );
        
        // Load the buttons with their state
        
        enableButtons(!bReadOnly && !szPanelMode.equals(EPActionItem.F_INQ));
        
        // Worked example: with current 3 of 5, all four navigation buttons are enabled. With
        // current 5 of 5, Next and Last are disabled. With current 1, First and Prev are disabled.
        btnFirst.setEnabled (iCurrent  > 1);
        btnPrev.setEnabled  (iCurrent  > 1);
        btnNext.setEnabled  (iCurrent >= 1 && iCurrent < iTotal);
        btnLast.setEnabled  (iCurrent >= 1 && iCurrent < iTotal);
        
        // Dim the current text field if it is not read/write
        
        if(iTotal > 1)
        {
            // In the other branch only the background changes, so the foreground stays at the
            // field colour.
            txtCurrent.setBackground(uiColor.field.colorBackground);
            txtCurrent.setForeground(uiColor.field.colorForeground);
        }
        else txtCurrent.setBackground(uiColor.panel.colorBackground);
    }
}
