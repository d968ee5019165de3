/*
 * Records whether the user has edited any input control under a container, and which controls were
 * edited. Construction walks the container once and attaches itself to the check boxes, combo
 * boxes, other buttons and text fields it finds, except those listed in the exclusion vector. A
 * typed key or item event sets the change flag and adds its source to the changed list once. reset
 * clears both.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tracks the changes which occur to the contents of your GUI which is
 * helpful for determining if a panel is clean or not.
 */
public class EPChangeListener extends KeyAdapter implements ItemListener, ChangeListener
{
	/**
	 * When null, no component is excluded; otherwise exclusion is tested with indexOf, which
	 * compares by equals.
	 */
	Vector	vctNotToAdd				= null;
	/**
	 * Each source component is stored at most once, in the order it first changed.
	 */
	Vector	vctComponentChanged		= new Vector();
	boolean	bChange					= false;


	/**
	 * Components added to the container after construction are not tracked, because listeners are
	 * attached only here.
	 */
	public EPChangeListener(Container cont)
	{
		this(cont, null);
	}


	public EPChangeListener(Container cont, Vector vctNTA)
	{
		vctNotToAdd = vctNTA;
		addListeners(cont);
	}


	public void reset()
	{
		vctComponentChanged.removeAllElements();
		bChange = false;
	}


	public boolean isChanged()
	{ return bChange; }


	public boolean isChanged(Object obj)
	{
		return (vctComponentChanged.indexOf(obj) != -1);
	}


	/**
	 * Only typed keys count, so text set by code through setText does not mark a field as changed.
	 */
	public void keyTyped(KeyEvent e)
	{
		bChange = true;
		Object obj = e.getSource();
		if(vctComponentChanged.indexOf(obj) == -1)
			vctComponentChanged.addElement(obj);
	}


	public void itemStateChanged(ItemEvent e)
	{
		bChange = true;
		Object obj = e.getSource();
		if(vctComponentChanged.indexOf(obj) == -1)
			vctComponentChanged.addElement(obj);
	}


	/**
	 * Buttons are tracked through item events, so press and rollover change events are not recorded.
	 */
	public void stateChanged(ChangeEvent e)
	{
		// addListeners registers only item and key listeners, so this runs only if a caller adds
		// this object as a ChangeListener itself.
		bChange = true;
		Object obj = e.getSource();
		if(vctComponentChanged.indexOf(obj) == -1)
			vctComponentChanged.addElement(obj);
	}


	private void addListeners(Container cont)
	{
		// examine all for dialog for event adding...
		// only add to select things like textfields, etc.
		ComponentFilter filter = new ComponentFilter()
				{
					public	boolean	accept(Component comp)
					{
						// JCheckBox is tested before AbstractButton, so check boxes are matched
						// here; radio buttons and plain buttons fall to the AbstractButton test.
						if (comp instanceof JCheckBox)
							return (true);

						if (comp instanceof JComboBox)
							return (true);

						if (comp instanceof AbstractButton)
							return (true);

						if (comp instanceof JTextField)
							return (true);

						return (false);
					}
				};

		Collection colComponents = EPUI.getNestedComponents(cont, filter);
		Iterator iterator = colComponents.iterator();
		while (iterator.hasNext())
		{
			Component comp = (Component)iterator.next();

			// JCheckBox
			if(comp instanceof JCheckBox)
			{
				if( vctNotToAdd == null ||
					vctNotToAdd.indexOf(comp) == -1 )
					((JCheckBox)comp).addItemListener(this);
			}

			// JComboBox...
			else if(comp instanceof JComboBox )
			{
				if( vctNotToAdd == null ||
					vctNotToAdd.indexOf(comp) == -1 )
					((JComboBox)comp).addItemListener(this);
			}

			// AbstractButton...
			else if(comp instanceof AbstractButton)
			{
				if( vctNotToAdd == null ||
					vctNotToAdd.indexOf(comp) == -1 )
					((AbstractButton)comp).addItemListener(this);
			}

			// TextField...
			else if(comp instanceof JTextField )
			{
				// Text fields get a key listener because they produce no item events; every other
				// accepted type gets an item listener.
				if( vctNotToAdd == null ||
					vctNotToAdd.indexOf(comp) == -1 )
					comp.addKeyListener(this);
			}
		}
	}

}
