package com.bradania.ui;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JTextField;

/**
 * Class to easily handle a set of radio buttons being grouped together.
 * Example:  Using as a label 10 Active or 20 Closed
 */
public class EPRadioPanel extends EPSubpanel
{
  /**
   * The axis is fixed at construction. The private no-argument constructor forces callers to
   * choose one.
   */
  private          int iLayoutAxis = BoxLayout.X_AXIS;
  private ButtonGroup bgroup       = new ButtonGroup();
  
  private EPRadioPanel()
  {
  }
  
  /**
   * Constructor allowing to decide the axis of layout
   * @param axis int
   */
  public EPRadioPanel(int axis)
  {
    iLayoutAxis = axis;
    setLayout(new BoxLayout(this, iLayoutAxis));
    setFont(EPUI.getFont());
    setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                                 BorderFactory.createEmptyBorder(0, 0, 0, 4)));
    
  }
  
  /**
   * Setter for the panels buttons
   * @param map Map Map containing the commands as keys and labels as values or Icons
   */
  public void setupButtons(Map map)
  {
    // Buttons are created in the map's iteration order, so pass an ordered map (for example a
    // LinkedHashMap) for a predictable layout. Keys are cast to String and become action commands.
    // A String value becomes the label, and any other value is cast to Icon.
    Iterator iter = map.entrySet().iterator();
    while(iter.hasNext())
    {
      Map.Entry    entry  = (Map.Entry)iter.next();
      EPRadioButton button;
      
      if(entry.getValue() instanceof String)
        button = new EPRadioButton((String)entry.getValue());
      else
        button = new EPRadioButton((Icon)entry.getValue());
      
      button.setActionCommand((String)entry.getKey());
      addButton(button);
    }
    
    // Only a horizontal row is resized: it keeps its preferred width and takes the height of a
    // plain JTextField, so it lines up with text fields.
    if(iLayoutAxis == BoxLayout.X_AXIS)
    {
      // Horizontal layout: match the height of a standard text field
      
      JTextField txtTmp = new JTextField();
      
      setPreferredSize(new Dimension(getPreferredSize().width, txtTmp.getPreferredSize().height));
    }
  }
  
  /**
   * Adds a button to the button group for handling selections.
   * @param button EPRadioButton
   */
  public void addButton(EPRadioButton button)
  {
    // The ButtonGroup keeps at most one button selected.
    bgroup.add(button);
    add(button);
  }
  
  /**
   * Adds a action listener for handling selection changes
   * @param aListener ActionListener
   */
  public void addActionListener(ActionListener aListener)
  {
    // Only buttons already added receive the listener, so call this after setupButtons() and
    // addButton().
    Enumeration e = bgroup.getElements();
    while(e.hasMoreElements())
    {
      EPRadioButton button = (EPRadioButton)e.nextElement();
      button.addActionListener(aListener);
    }
  }
  
  /**
   * Gets the action command for the current selected button
   */
  public String getSelected()
  {
    return (bgroup.getSelection() == null ? null : bgroup.getSelection().getActionCommand());
  }
  
  /**
   * Sets the selection to one of the radio buttons be passing the action key.
   * @param sCommand String the action command of the button
   */
  public void setSelected(String sCommand)
  {
    // The first button whose command matches is selected. With no match the current selection
    // stays as it is.
    Enumeration e = bgroup.getElements();
    while(e.hasMoreElements())
    {
      EPRadioButton button = (EPRadioButton)e.nextElement();
      if(sCommand.equals(button.getActionCommand()))
      {
        button.setSelected(true);
        return;
      }
    }
  }
  
  /**
   * Alias for getSelected
   */
  public String getValue()
  {
    return (bgroup.getSelection() == null ? null : bgroup.getSelection().getActionCommand());
  }
  
  /**
   * Alias for setSelected
   */
  public void setValue(String sKey)
  {
    Enumeration e = bgroup.getElements();
    while(e.hasMoreElements())
    {
      EPRadioButton button = (EPRadioButton)e.nextElement();
      if(sKey.equals(button.getActionCommand()))
      {
        button.setSelected(true);
        return;
      }
    }
  }
  
  /**
   * Allows gaining access to the button so that the text can be changed at runtime
   * @param sActionCommand Value of the actionCommand property for the button
   * @return EPRadioButton The button requested
   */
  public EPRadioButton getButton(String sActionCommand)
  {
    Enumeration e = bgroup.getElements();
    while(e.hasMoreElements())
    {
      EPRadioButton button = (EPRadioButton)e.nextElement();
      if(sActionCommand.equals(button.getActionCommand()))
      {
        return (button);
      }
    }
    
    // Null when no button has that action command.
    return (null);
  }
}
