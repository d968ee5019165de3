/*
 * Builds a US phone number entry as three fields of 3, 3 and 4 characters, shown in one row as "(
 * area ) - three - four" on a panel that callers get from getPanel. Caret listeners, enabled state
 * and background are each applied to all three fields. isValid accepts either all fields blank or
 * all fields full, and records in empty which case it saw. getPhoneNumber reads that flag after
 * calling isValid and joins the parts with dashes, while setPhoneNumber splits such a string back
 * into the fields.
 */
package com.bradania.ui;

import com.bradania.text.NumericDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.CaretListener;

public class USPhoneNumberField extends PhoneNumberField {
	private JPanel panel;
	private EPTextField areaCode;
	private EPTextField threeDigits;
	private EPTextField fourDigits;
	/**
	 * Set only by isValid, so it is current only right after that call; getPhoneNumber makes the
	 * call before reading it.
	 */
	private boolean empty = false;
	
	public USPhoneNumberField() {
		super();
		
		panel = new JPanel(new BorderLayout());
		
		areaCode = new EPTextField(new NumericDocument(), "", 3);
		areaCode.setMaxLength(3);
		GUIFactory.formatEPField(areaCode);
		GUIFactory.setComponentSize(areaCode, new Dimension(areaCode.getPreferredSize().width, 20));

		threeDigits = new EPTextField(new NumericDocument(), "", 3);
		threeDigits.setMaxLength(3);
		GUIFactory.formatEPField(threeDigits);
		GUIFactory.setComponentSize(threeDigits, new Dimension(threeDigits.getPreferredSize().width, 20));

		fourDigits = new EPTextField(new NumericDocument(), "", 4);
		fourDigits.setMaxLength(4);
		GUIFactory.formatEPField(fourDigits);
		GUIFactory.setComponentSize(fourDigits, new Dimension(fourDigits.getPreferredSize().width, 20));
				
        Box box = new Box(BoxLayout.X_AXIS);
        box.add(new EPLabel("( "));
        box.add(areaCode);
        box.add(new EPLabel(" ) - "));
        box.add(threeDigits);
        box.add(new EPLabel(" - "));
        box.add(fourDigits);
        box.add(Box.createHorizontalGlue());
                 
        // NORTH keeps the row at its preferred height instead of stretching it over the whole
        // panel.
        panel.add(box, BorderLayout.NORTH);
	}
	
	@Override
	public JPanel getPanel() {
		return panel;
	}
	
	@Override
	public void addCaretListener(CaretListener cl) {
		areaCode.addCaretListener(cl);
		threeDigits.addCaretListener(cl);
		fourDigits.addCaretListener(cl);
	}
	
	@Override
	public void removeCaretListener(CaretListener cl) {
		areaCode.removeCaretListener(cl);
		threeDigits.removeCaretListener(cl);
		fourDigits.removeCaretListener(cl);
	}
	
	@Override
	public boolean isValid() {
		boolean valid = false;
		
		// All three fields blank counts as valid, so the number can be left out entirely.
		if ((areaCode.getText() == null || areaCode.getText().length() == 0) &&
			(threeDigits.getText() == null || threeDigits.getText().length() == 0) &&
			(fourDigits.getText() == null || fourDigits.getText().length() == 0)) {
			empty = true;
			valid = true;
		}
		else {
			// Any partial entry, such as "555", "12" and "", leaves valid false.
			if (areaCode.getText() != null && areaCode.getText().length() == 3 &&
					threeDigits.getText() != null && threeDigits.getText().length() == 3 &&
					fourDigits.getText() != null && fourDigits.getText().length() == 4) {
					valid = true;
			}
			empty = false;
		}
		
		return valid;
	}
	
	// Expects the "XXX-XXX-XXXX" form produced by getPhoneNumber()
	@Override
	public void setPhoneNumber(String phoneNumber) {
		// Strings of any other length are ignored and the fields keep their text.
		if (phoneNumber == null || phoneNumber.length() != 12) return;
		
		areaCode.setText(phoneNumber.substring(0, 3));
		// Positions 3 and 7 hold the separators and are skipped unchecked, so "555-123-4567" gives
		// "555", "123" and "4567".
		threeDigits.setText(phoneNumber.substring(4, 7));
		fourDigits.setText(phoneNumber.substring(8, 12));
	}
	
	@Override
	public String getPhoneNumber() {
		// Blank fields pass isValid, yet they still yield null here because empty is true.
		if (isValid() && !empty)
			return areaCode.getText() + "-" + threeDigits.getText() + "-" + fourDigits.getText();
		else return null;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		areaCode.setEnabled(enabled);
		threeDigits.setEnabled(enabled);
		fourDigits.setEnabled(enabled);
	}
	
	@Override
	public void setBackground(Color bg) {
		areaCode.setBackground(bg);
		threeDigits.setBackground(bg);
		fourDigits.setBackground(bg);
	}
}
