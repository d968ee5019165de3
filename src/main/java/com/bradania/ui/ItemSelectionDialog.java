/*
 * Modal chooser: the caller fills the combo box with setChoices and shows the dialog, then reads
 * isCancelled and getSelectedItem once setVisible(true) returns. One flag tracks cancellation;
 * showing sets it and only the accept button clears it, so Cancel, the window's close control and
 * hiding from code all count as cancelled.
 */
package com.bradania.ui;

import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.Part;
import com.bradania.ui.layout.Row;
import com.bradania.util.ArrayIterator;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Presents a list of items in a combo box and prompts for one,
// with a Cancel button and an accept button.
//
public class ItemSelectionDialog extends JDialog {
    private JComboBox       cbChoices;
    private boolean         bCancelled;
    
    
    public ItemSelectionDialog(Frame parent, String label, String accept) {
    // true makes the dialog modal, so setVisible(true) blocks the caller until a button hides it.
    super(parent, true);
    init(label, accept);
    }

    public ItemSelectionDialog(Dialog parent, String label, String accept) {
    super(parent, true);
    init(label, accept);
    }
    
    private void init(String label, String sAccept) {
    JButton    cancel = new JButton("Cancel");
    
    cancel.addActionListener(
        new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            bCancelled = true;
            setVisible(false);
            }
        }
        );

    JButton  accept = new JButton(sAccept);

    accept.addActionListener(
        new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            // Cleared here so that only the accept button reports acceptance.
            bCancelled = false;
            setVisible(false);
            }
        }
        );

    cbChoices = new JComboBox();

    new Column(
        new Row(
        new JLabel(label),
        cbChoices
        ),
        new Row(
        cancel,
        accept
        )
            .setFill(Part.VERTICAL)
            .setStretch(Part.HORIZONTAL, Part.NONE)
        .makePart(new JPanel())
            .setAnchor(Part.RIGHT)
        )
        .setInsets(new Insets(4, 4, 4, 4))
        .setMargins(new Insets(4, 4, 4, 4))
        .makePanel(getContentPane());
    // Sizes the dialog to the still-empty combo; setChoices packs again once items are known.
    pack();
    }

    public void setChoices(Object[] choices) {
    setChoices(new ArrayIterator(choices));
    }

    public void setChoices(Iterator choices) {
    // Existing items are replaced, not merged; with the default combo model, the first item added
    // becomes selected.
    cbChoices.removeAllItems();
    
    while (choices.hasNext()) {
        cbChoices.addItem(choices.next());
        }
    // Repacking widens the dialog to fit the longest choice.
    pack();
    }

    // Set the cancelled flag when shown, so closing the window
    // without the accept button reports a cancel.
    //
    public void setVisible(boolean bVal) {
    if (bVal) {
        bCancelled = true;
        }
    super.setVisible(bVal);
    }

    public boolean isCancelled() {
    return  bCancelled;
    }

    public void setSelectedItem(Object item) {
    cbChoices.setSelectedItem(item);
    }

    public Object getSelectedItem() {
    // Returns null when the list is empty.
    return  cbChoices.getSelectedItem();
    }
}
