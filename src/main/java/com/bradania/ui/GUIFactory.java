/*
 * Static helpers that build Swing Box layouts: text lines and components pushed left, right or
 * centred by glue, label and value grids, and checkboxes beside multi-line text. Most builders
 * wrap their content in createLeftJustifiedBox(JComponent), which adds trailing glue so the result
 * keeps to the left edge of its container.
 */
package com.bradania.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
A Factory for creating GUI components.
*/


public class GUIFactory {
    // We do this so we can do getSelectionColor. Low priority: this should
    // be replaced so we don't have to have an unconnected textfield.
    private static EPLabel      tempLabel      = new EPLabel();
    /**
     * Never shown; it only supplies the look and feel's text selection colour to formatEPField.
     */
    private static JTextField   tempTextField  = new JTextField();

    /**
     * Derived once at class load from the name and size of EPLabel's default font, with bold
     * style.
     */
    public static final Font BOLD_FONT = 
        new Font(tempLabel.getFont().getName(), Font.BOLD, tempLabel.getFont().getSize());

    public static JComponent createLeftJustifiedBox(String text) 
    {
		return createLeftJustifiedBox(text, null);
    }
	
    public static JComponent createLeftJustifiedBox(final String text, final Font font) 
    {
        // The glue after the label takes all spare width, so the label stays at the left.
        Box box = new Box(BoxLayout.X_AXIS);
        EPLabel label = new EPLabel(text);
		if ( font != null )
			label.setFont(font);
        box.add(label);
        box.add(Box.createHorizontalGlue());
        return box;
    }
	
	public static JComponent createLeftJustifiedBox(final String[] text) 
	{
		return createLeftJustifiedBox(text, null);
	}
	
	public static JComponent createLeftJustifiedBox(final String[] text, final Font font)
	{
		// Each string becomes its own left-justified line, and the lines are stacked vertically;
		// the stack is then wrapped so it also stays left.
		Box textBox = new Box(BoxLayout.Y_AXIS);
		for (int i=0; i<text.length; ++i)
			textBox.add(createLeftJustifiedBox(text[i], font));
		
		return createLeftJustifiedBox(textBox);
	}

    
    public static JComponent createLeftJustifiedBox(JComponent comp) {
        Box box = new Box(BoxLayout.X_AXIS);
        box.add(comp);
        box.add(Box.createHorizontalGlue());
        return box;
    }

    public static JComponent createGrid(JComponent[] leftSide, JComponent[] rightSide, 
                                        int horSpacing, int vertSpacing) {

        Box box = new Box(BoxLayout.X_AXIS);
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 0.0D;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        // ipady adds vertSpacing pixels to each cell's height.
        c.ipady = vertSpacing;
       
        JPanel p = new JPanel(gridbag);
        
        // leftSide needs at least as many entries as rightSide, which sets the row count. Each row
        // places a left cell with gridwidth RELATIVE and then a right cell with REMAINDER, which
        // ends the row. With column weights 1 and 3, spare width splits about 1:3, so 400 spare
        // pixels give 100 and 300.
        for (int i=0; i<rightSide.length; i++) {
            c.gridwidth = GridBagConstraints.RELATIVE;
            // Reset on every pass, because the previous right cell left weightx at 3.
            c.weightx = 1.0D;
            c.weighty = 1.0D;
            JComponent lComp = createLeftJustifiedBox(leftSide[i]);
            gridbag.setConstraints(lComp, c);
            p.add(lComp);
            
            c.weightx = 3.0D;  // want right side to take up more room.
            c.gridwidth = GridBagConstraints.REMAINDER;
            JComponent rComp = createLeftJustifiedBox(rightSide[i]);
            gridbag.setConstraints(rComp, c);
            p.add(rComp);
        }
        
        // We need to keep the grid at the top, so we wrap it in an
        // extra panel with a BorderLayout.

        JPanel p2 = new JPanel(new BorderLayout());
        // Placed at NORTH of a BorderLayout, the grid keeps its preferred height instead of
        // spreading its rows over the full height despite weighty.
        p2.add(p, BorderLayout.NORTH);

        box.add(p2);
        
        box.add(Box.createHorizontalGlue());
        return box;
    }
	
    public static JComponent createRightJustifiedComponentLine(JComponent comp) {
		JComponent[] comps = {comp};
		return createRightJustifiedComponentLine(comps, 0);
    }	
	
    public static JComponent createRightJustifiedComponentLine(JComponent[] components,
															   int spacing) 
    {
        Box box = new Box(BoxLayout.X_AXIS);
		// Leading glue pushes the components right; a strut of spacing follows every component,
		// including the last, which leaves that gap at the right edge.
		box.add(Box.createHorizontalGlue());
			
		for (Object i : components)
        {
			box.add((Component)i);
			box.add(Box.createHorizontalStrut(spacing));
        }
        return box;
    }
	
	public static JComponent createCenteredComponentLine(JComponent[] components,
														 int spacing) 
	{
        Box box = new Box(BoxLayout.X_AXIS);
		// Glue on both sides centres the group; the strut after the last component counts as part
		// of the group.
		box.add(Box.createHorizontalGlue());
			
		for (JComponent component : components) 
        {
			box.add(component);
			box.add(Box.createHorizontalStrut(spacing));
        }
		box.add(Box.createHorizontalGlue());
        return box;
    }	
	
	
	/**
	 * Creates a line from an array of objects.  The line is left justified.
	 */
	public static JComponent createMultiObjectLeftJustifiedLine(JComponent[] components, 
																int spacing) 
	{
        Box box = new Box(BoxLayout.X_AXIS);
		for (JComponent component : components)
        {
			box.add(createLeftJustifiedBox(component));
			box.add(Box.createHorizontalStrut(spacing));
        }
		box.add(Box.createHorizontalGlue());
        return box;
    }	
	
	
	/**
	 * A checkbox with a description, which is an array of strings.
	 */
	public static JComponent createCheckBoxEntry(JCheckBox checkBox, String[] text) {
		return  createCheckBoxEntry(checkBox, text, null);
	}
	
	/**
	 * A checkbox with a single line description.
	 */
    public static JComponent createCheckBoxEntry(JCheckBox checkBox, String text, Font font) {
    	String[] s = { text };
		return createCheckBoxEntry(checkBox, s, font);
    }

    public static JComponent createCheckBoxEntry(JCheckBox checkBox, String text) {
        return createCheckBoxEntry(checkBox, text, null);
    }

	
	/** 
	 * A checkbox with a description.
	 * The checkbox is aligned to the top of the description, which can be multiline.
	 */
	public static JComponent createCheckBoxEntry(JCheckBox checkBox, String[] text, Font font) {		
		Box box = new Box(BoxLayout.X_AXIS);
		// Vertical glue below the checkbox keeps it level with the first line when the text beside
		// it runs to several lines.
		Box b = new Box(BoxLayout.Y_AXIS);
		b.add(checkBox);
		b.add(Box.createVerticalGlue());
		
		box.add(b);
		box.add(Box.createHorizontalStrut(5));
		
		Box textBox = new Box(BoxLayout.Y_AXIS);
		for (String aText : text) {
			textBox.add(createLeftJustifiedBox(aText, font));
		}
		
		box.add(createLeftJustifiedBox(textBox));
		// Wrapped once more so the whole entry keeps to the left of its container.
		return createLeftJustifiedBox(box);
	}
	

    public static void formatEPField(EPField field)
    {
        // FocusBorder paints this highlight colour while the field has focus.
        field.setHighlightColor(tempTextField.getSelectionColor());
        field.setBackground(Color.WHITE);
    }    



    public static void setComponentSize(JComponent comp, Dimension size) {
        // Setting all four sizes pins the component, so layouts can neither grow nor shrink it; a
        // null component or size is ignored.
        if ((comp != null) && (size != null)) {
            comp.setSize(size);
            comp.setMinimumSize(size);
            comp.setMaximumSize(size);
            comp.setPreferredSize(size);
        }
    }
    
    private static JPanel createVertCenteredComp(JComponent comp) {
        // Surround the component otherwise it is as wide as the enclosing
        // panel
        JPanel p = new JPanel(new BorderLayout());
        // The strut and glue keep the component one pixel below the top, with any spare height
        // below it.
        Box b = new Box(BoxLayout.Y_AXIS);
        b.add(Box.createVerticalStrut(1));
        b.add(comp);
        b.add(Box.createVerticalGlue());
        p.add(b, BorderLayout.NORTH);
        
        return p;
    }
    

}
