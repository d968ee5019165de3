package com.bradania.ui;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class EPToolBar extends JToolBar {

    public static final String sProgram = "EPToolBar";

	/**
	 * Constructor.
	 */
	public EPToolBar(int iLayout) {
		super(iLayout);
	}	//	EPToolBar


	/**
	 * Return focus traversable
	 * @return false since toolbar isn't focus traversable
	 */
	public boolean isFocusable() {
		// The toolbar itself never takes keyboard focus.
		return false;
	}	//	isFocusable


	/**
	 * Override JToolBar.add() to remove focus from buttons!
	 */
	public Component add(Component comp) {
		super.add(comp);
		// Items are made non-focusable so clicking a toolbar button leaves focus in the current
		// field.
		comp.setFocusable(false);
		return comp;
	}	//	add


	/**
	 * Override JToolBar.add() to remove focus from buttons!
	 */
	public Component add(Component comp, int iIndex) {
		super.add(comp, iIndex);
		comp.setFocusable(false);
		return comp;
	}	//	add


	/**
	 * Override JToolBar.add() to remove focus from buttons!
	 */
	public JButton add(Action action) {
		JButton btn = super.add(action);
		btn.setFocusable(false);
		return btn;
	}	//	add

}	//	EPToolBar
