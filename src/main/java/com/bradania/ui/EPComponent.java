/*
 * Declares the contract shared by EP widgets: accessors for geometry, font, colors, name,
 * enablement and visibility, plus the names of bound properties. Almost every method matches a
 * java.awt.Component signature, so a Swing subclass inherits them and only adds the selected-color
 * pair.
 */
package com.bradania.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.border.Border;

/**
 * EPComponent defines the basic set of methods that must be implemented by all EP components
 * 
 */
public interface EPComponent {

    /**
     * These are the property names fired by firePropertyChange when error or required state
     * changes. EPCheckBox uses these constants, and EPComboBox passes the same strings as
     * literals.
     */
    public static final String ERROR_PROPERTY = "error";
    public static final String REQUIRED_PROPERTY = "required";
    public static final String EDITING_MODE_PROPERTY = "editingMode";

    public int getX();

    public int getY();

    public int getWidth();

    public int getHeight();
    
    public Dimension getMinimumSize();

    public Dimension getPreferredSize();

    public Dimension getMaximumSize();
    
    public Insets getInsets();
    
    public boolean hasFocus();

    public Border getBorder();
    
    public Font getFont();
    
    public void setFont(Font font);

    public Color getBackground();
    
    public void setBackground(Color background);

    public Color getForeground();
    
    public void setForeground(Color foreground);

	/**
	 * Component has no selected colors, so implementers must write these. EPCheckBox and
	 * EPComboBox ignore the setters and return their ordinary foreground and background.
	 */
	public java.awt.Color getSelectedForeground();
	
	public void setSelectedForeground(Color selectedForeground);

	public java.awt.Color getSelectedBackground();
	
	public void setSelectedBackground(Color selectedBackground);
	
    public Rectangle getBounds();
    
    public void setBounds(Rectangle bounds);
    
    public Dimension getSize();
    
    public void setSize(Dimension size);
    
    public void setSize(int width, int height);
    
    public Point getLocation();
    
    public void setLocation(Point location);    

    public String getName();

    public void setName(String name);
    
    public boolean isEnabled();
    
    public void setEnabled(boolean enabled);
    
    public boolean isVisible();
    
    public void setVisible(boolean visible);
    
    public void invalidate();
    
    public void repaint();

}
