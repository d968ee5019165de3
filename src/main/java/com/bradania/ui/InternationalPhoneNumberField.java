/*
 * Free-form phone number entry: one EPTextField with a MaximumLengthDocument(50), 21 columns wide
 * at a fixed height of 20 pixels, held at the top of a BorderLayout panel that callers place
 * through getPanel. Text, caret listeners, enabling and background all go straight to that field,
 * and isValid accepts any text.
 */
package com.bradania.ui;

import com.bradania.text.MaximumLengthDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.CaretListener;

public class InternationalPhoneNumberField extends PhoneNumberField {
	
	private JPanel panel = new JPanel(new BorderLayout());
	private EPTextField field = new EPTextField(21);
	
	public InternationalPhoneNumberField() {
		field.setDocument(new MaximumLengthDocument(50));
		GUIFactory.setComponentSize(field, new Dimension(field.getPreferredSize().width, 20));
		GUIFactory.formatEPField(field);
		Box box = new Box(BoxLayout.X_AXIS);
		box.add(field);
		box.add(Box.createHorizontalGlue());
		panel.add(box, BorderLayout.NORTH);		
	}
	

	public JPanel getPanel() {
		return panel;
	}
	
	public void addCaretListener(CaretListener cl) {
		field.addCaretListener(cl);
	}


	public void removeCaretListener(CaretListener cl) {
		field.removeCaretListener(cl);
	}


	public boolean isValid() {
		return true;
	}


	public void setPhoneNumber(String text) {
		field.setText(text);
	}


	public String getPhoneNumber() {
		return field.getText();
	}

	public void setEnabled(boolean enabled) {
		field.setEnabled(enabled);
	}

	@Override
	public void setBackground(Color color) {
		// Only the inner field is recoloured, not this component or its panel.
		field.setBackground(color);
	}
}
