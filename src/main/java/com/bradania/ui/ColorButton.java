package com.bradania.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** A specialized button that displays with a bordered rectangle whose
 * background color is the currently selected color. Pushing the button pops up
 * a modal color-chooser dialog.
 * ColorButton is abstract; subclasses implement colorChanged.
 */
public abstract class ColorButton extends EPButton {
	private String _sChooserTitle;
	/**
	 * One shared Dimension fixes every color button at 25 by 10 for minimum, preferred and maximum
	 * size.
	 */
	private static Dimension _dimColorButton = new Dimension(25, 10);

	/**
	 * Constructs a color button.
	 * @param chooserTitle The title shown in the dialog.
	 */
	public ColorButton(String chooserTitle)
	{
		_sChooserTitle = chooserTitle;
		setMinimumSize(_dimColorButton);
		setPreferredSize(_dimColorButton);
		setMaximumSize(_dimColorButton);
		addActionListener(new ActionListener(){ // anonymous inner class
			// The cast holds because this listener is added only to this button.
			public void actionPerformed(ActionEvent ev) {
				((ColorButton)ev.getSource()).showColorChooser();
			}});
 
		// Momentarily create a temporary BasicButtonUI to get access
		// to the protected method getPropertyPrefix for direct access to the border.
		String prefix = new BasicButtonUI(){ // anonymous inner class
			public String getPrefix() { return getPropertyPrefix(); }
		}.getPrefix();		
		// Calls super because this class overrides setBorder to ignore all later changes.
		super.setBorder(new MetalLookAndFeel().getDefaults().getBorder(prefix + "border")); 		
	}
	
	/** The color buttons border cannot be changed */
	public void setBorder(Border x) {}

	/**
	 * Displays the color-chooser in a dialog.
	 */
	public void showColorChooser()
	{
		Color color = JColorChooser.showDialog(this, _sChooserTitle, getBackground());
		// Null means the dialog was cancelled; the color stays and colorChanged is not called.
		if( color != null)
			setColor(color);
	}
	
	/**
	 *  Set the color shown for this device.
	 *  @param c The color to be shown by this button.
	 */
	public void setColor (Color c) {
		// Background is updated before subclasses are notified.
		setBackground(c);
		colorChanged(c);
	}

	/** Reacts to a color change. */
	public abstract void colorChanged (Color c);
}
