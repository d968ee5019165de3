/*
 * Builds a non-modal Preferences dialog with two tabs, one for text-field appearance and one for
 * panel appearance. Every control edits a working copy of the caller's EPUIDefaults and previews
 * the change on sample components. OK copies the working copy back into the caller's object and
 * applies it to the target container through EPUI.setPreferences. Apply pushes the working copy
 * without touching the caller's object, and Cancel re-applies the caller's unchanged object. A
 * main method lays out a demo window with Column and Row, and a button in it opens the dialog.
 */
package com.bradania.ui.layout;

import com.bradania.ui.EPButton;
import com.bradania.ui.EPCheckBox;
import com.bradania.ui.EPComboBox;
import com.bradania.ui.EPLabel;
import com.bradania.ui.EPPanel;
import com.bradania.ui.EPTextField;
import com.bradania.ui.EPUI;
import com.bradania.ui.EPUIDefaults;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class PrefsDialog extends JDialog
{
    private static final int COMPONENT_GAP	= 4;	// pixels
    private static final int INSET			= 2;	// pixels
    /**
     * Height of the fixed vertical spacer placed above the sample area on both tabs.
     */
    private static final int SAMPLE_GAP		= 12;	// pixels

    /**
     * Preferred and minimum size, 200 by 60 pixels, given to each sample component.
     */
    private static final Dimension SAMPLE_SIZE		= new Dimension(200, 60);

    /**
     * A 2-pixel border on every side, used for the margins of label-and-control columns and for
     * the insets of each tab as a whole.
     */
    private static final Insets STANDARD_INSETS		= new Insets(INSET, INSET, INSET, INSET);
    private static final Insets NO_INSETS			= new Insets(0, 0, 0, 0);
    private static final Insets PANEL_MARGINS		= new Insets(6, 6, 6, 6);
    /**
     * Insets applied through the swatches group to every color button: 2 pixels above and below, 3
     * pixels left and right.
     */
    private static final Insets SWATCH_INSETS		= new Insets(2, 3, 2, 3);

    /**
     * Boxed so the size combo holds Integer objects; an item's toString later feeds
     * Float.parseFloat in FontSizePicker.
     */
    private static final Integer[] FONT_SIZES		= convertIntArray(new int[] {8, 9, 10, 11, 12, 14, 16, 18, 24, 32});
    /**
     * Choices for the field highlight thickness; the chosen item's text is parsed back with
     * Integer.parseInt.
     */
    private static final Integer[] THICKNESSES		= convertIntArray(new int[] {1, 2});

    /**
     * The caller's settings object, written only by OK; Cancel re-applies it as it stands.
     */
    private EPUIDefaults _passedSettings;
    /**
     * Working copy that every picker, swatch and checkbox writes into; Apply and OK read from it.
     */
    private EPUIDefaults _settings;
    /**
     * Component tree that EPUI.setPreferences restyles when OK, Cancel or Apply is pressed.
     */
    private Container _container;

    /**
     * Registers itself as its own action listener, so each anonymous subclass only has to supply
     * actionPerformed.
     */
    private abstract static class PDButton extends EPButton implements ActionListener
    {
        public PDButton()
        {
            addActionListener(this);
        }

        public PDButton(String s)
        {
            super(s);
            addActionListener(this);
        }

        public abstract void actionPerformed(ActionEvent e);
    }

    /**
     * Color button whose background shows the current color; subclasses get the chosen color
     * through colorSelected.
     */
    private abstract static class SwatchButton extends PDButton
    {
        private String _sTitle;
        private boolean _bLocked;

        public SwatchButton(String sTitle, Color clrInitial)
        {
            _sTitle = sTitle;
            setBackground(clrInitial);
        }

        public void actionPerformed(ActionEvent e)
        {
            // setLock(true) returns the previous state, so a click that arrives while the lock is
            // held is ignored and this button opens at most one chooser at a time.
            if (!setLock(true)) {
                Color clrNew = JColorChooser.showDialog(this, _sTitle, getBackground());
                // showDialog returns null when the chooser is cancelled, which leaves the swatch
                // and the settings unchanged.
                if (clrNew != null) {
                    setBackground(clrNew);
                    colorSelected(clrNew);
                }
                // The lock is released whether or not a color was picked.
                setLock(false);
            }
        }

        public abstract void colorSelected(Color color);

        /**
         * Synchronized test-and-set: it stores the new state and returns the old one in one step.
         */
        private synchronized boolean setLock(boolean bLock)
        {
            boolean bWasLocked = _bLocked;
            _bLocked = bLock;
            return bWasLocked;
        }
    }

    /**
     * Items are installed before the selection so the initial value can be matched. The listener
     * is added last, so setting the initial selection never reaches itemSelected.
     */
    private abstract static class PDComboBox extends EPComboBox implements ItemListener
    {
        public PDComboBox(Object selectedItem, Object[] items)
        {
            setArray(items);
            setSelectedItem(selectedItem);
            addItemListener(this);
        }

        public void itemStateChanged(ItemEvent e)
        {
            // A change fires DESELECTED for the old item and SELECTED for the new one; the filter
            // gives one callback per change. toString turns both String and Integer items into
            // text.
            if (e.getStateChange() == ItemEvent.SELECTED)
                itemSelected(getSelectedItem().toString());
        }

        public abstract void itemSelected(String value);
    }

    /**
     * Inner class so it can write the dialog's _settings. It derives a font from the first
     * sample's current font, applies it to both samples and stores it in the field or panel
     * section, chosen by _bIsField.
     */
    private abstract class FontPicker extends PDComboBox
    {
        private Component _sample1;
        private Component _sample2;

        private boolean _bIsField;

        FontPicker(boolean bIsField, Component sample1, Component sample2, Object selectedItem, Object[] array)
        {
            super(selectedItem, array);
            _sample1 = sample1;
            _sample2 = sample2;
            _bIsField = bIsField;
        }

        public void itemSelected(String value)
        {
            // The base is always the first sample's current font, so a name change keeps the
            // current size and a size change keeps the current name.
            Font f = getFont(_sample1.getFont(), value);
            _sample1.setFont(f);
            // The field tab passes a single sample, so _sample2 may be null.
            if (_sample2 != null) {
                _sample2.setFont(f);
            }
            if (_bIsField) {
                _settings.field.font = f;
            }
            else {
                _settings.panel.font = f;
            }
        }

        public abstract Font getFont(Font fontNow, String value);
    }

    private class FontNamePicker extends FontPicker
    {
        FontNamePicker(boolean bIsField, Component sample1, Component sample2)
        {
            // The combo's initial selection is the sample's current font name, and it gets its own
            // clone of the family-name array.
            super(bIsField, sample1, sample2, sample1.getFont().getName(),
                  GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames().clone());
        }

        public Font getFont(Font fontNow, String value)
        {
            // ptSize is a float, so deriveFont takes the size overload rather than the int style
            // one. For example, with a 12-point sample, choosing "Serif" decodes Serif and
            // re-sizes it to 12.0f.
            float ptSize = fontNow.getSize();
            return Font.decode(value).deriveFont(ptSize);
        }
    }

    private class FontSizePicker extends FontPicker
    {
        FontSizePicker(boolean bIsField, Component sample1, Component sample2)
        {
            // Boxing the current size lets it match an Integer in FONT_SIZES; a 12-point sample
            // starts with 12 selected.
            super(bIsField, sample1, sample2, new Integer(sample1.getFont().getSize()), FONT_SIZES);
        }

        public Font getFont(Font fontNow, String value)
        {
            // For example, the value "14" parses to 14.0f and gives the current font at 14 points,
            // keeping its name and style.
            return fontNow.deriveFont(Float.parseFloat(value));
        }
    }

    /**
     * Boxes each int in order, so an empty input gives an empty Integer array.
     */
    private static Integer[] convertIntArray(int[] array)
    {
        int nAllocated = array.length;
        Integer[] integers = new Integer[nAllocated];
        for (int i = 0; i < array.length; i++) {
            integers[i] = new Integer(array[i]);
        }
        return integers;
    }

    public static void main(String[] args)
    {
        final JFrame frame = new JFrame();

        // Demonstrate layout manager...

        new Column(
            // Your name is... <text field>
            new Row(
                new EPLabel("Your name here:"),
                Row.spacer(10),
                new EPTextField()),
            Column.spacer(10),
            // Step 1: allocate  [Do step 1]
            // Step 2: fill in   [Do step 2]
            new Row(
                new Column(
                    new EPLabel("Step 1: allocate"),
                    new EPLabel("Step 2: fill in"),
                    new EPLabel("Step 3: consume"),
                    new EPLabel("Step 4: delete")).setAnchor(Part.RIGHT),
                null,
                new Column(
                    new EPButton("Do step 1"),
                    new EPButton("Do step 2"),
                    new EPButton("Do step 3"),
                    new EPButton("Do step 4"))),
            Column.spacer(10),
            new PDButton("Open Preferences")
            {
                public void actionPerformed(ActionEvent ev)
                {
                    // Each click builds a new dialog with fresh default settings, aimed at the
                    // demo frame's content pane.
                    new PrefsDialog(new EPUIDefaults(), frame.getContentPane()).setVisible(true);
                }
            }
            )
            .setMargins(new Insets(10, 10, 10, 10))
            .makePanel(frame.getContentPane());

        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent ev)
            {
                // Closing the demo window ends the process.
                System.exit(0);
            }
        });
        // pack sizes the frame to the preferred size of the layout built above before it is shown.
        frame.pack();
        frame.setResizable(false);
        frame.setVisible(true);
    }

    public PrefsDialog(EPUIDefaults settings, Container container)
    {
        // A null owner and false modality give a free-standing, non-modal dialog.
        super((Frame)null, "Preferences", false);
        _container = container;
        _passedSettings = settings;
        // Edits go to this copy, so the caller's object keeps its old values until OK is pressed.
        _settings = copySettings(_passedSettings, new EPUIDefaults());
        construct();
        pack();
        setResizable(false);
    }

    /**
     * Copies fields one by one and returns dst, so it works both to build the copy and to write
     * edits back. The field section gets eight values; the panel section gets its font and four
     * colors. Fonts and colors are shared by reference.
     */
    private EPUIDefaults copySettings(EPUIDefaults src, EPUIDefaults dst)
    {
        dst.field.font = src.field.font;
        dst.field.colorBackground = src.field.colorBackground;
        dst.field.colorForeground = src.field.colorForeground;
        dst.field.colorSelectedBackground = src.field.colorSelectedBackground;
        dst.field.colorSelectedForeground = src.field.colorSelectedForeground;
        dst.field.colorHighlight = src.field.colorHighlight;
        dst.field.iHighlightThickness = src.field.iHighlightThickness;
        dst.field.bAntsHighlight = src.field.bAntsHighlight;

        dst.panel.font = src.panel.font;
        dst.panel.colorBackground = src.panel.colorBackground;
        dst.panel.colorForeground = src.panel.colorForeground;
        dst.panel.colorSelectedBackground = src.panel.colorSelectedBackground;
        dst.panel.colorSelectedForeground = src.panel.colorSelectedForeground;
        return dst;
    }

    private void construct()
    {
        new Column(
            newTabbedPanel(),
            new Row(
                Row.ELASTIC,
                new PDButton("OK")
                {
                    public void actionPerformed(ActionEvent ev)
                    {
                        // The copy-back must come first so that the applied object holds the edits
                        // and a later Cancel re-applies these committed values.
                        copySettings(_settings, _passedSettings);
                        EPUI.setPreferences(_container, _passedSettings);
                        PrefsDialog.this.setVisible(false);
                    }
                },
                new PDButton("Cancel")
                {
                    public void actionPerformed(ActionEvent ev)
                    {
                        // Canceling... set the old values back into the live components.
                        EPUI.setPreferences(_container, _passedSettings);
                        PrefsDialog.this.setVisible(false);
                    }
                },
                new PDButton("Apply")
                {
                    public void actionPerformed(ActionEvent ev)
                    {
                        // Only the working copy is applied; _passedSettings stays as it was, so
                        // Cancel can still restore it.
                        EPUI.setPreferences(_container, _settings);
                    }
                }
            ))
            .makePanel(getContentPane());
    }

    private Component newTabbedPanel()
    {
        JTabbedPane panel = new JTabbedPane();
        panel.add("Field Preferences", newFieldPane());
        panel.add("Panel Preferences", newPanelPane());
        return panel;
    }

    private Component newFieldPane()
    {
        // Editable sample on the field tab; it previews font, colors and selection colors as they
        // change.
        final EPTextField panel = new EPTextField("Sample Text - AaBbCc123", 10);
        panel.setRequestFocusEnabled(false);
        panel.setFont(_settings.field.font);
        panel.setForeground(_settings.field.colorForeground);
        panel.setBackground(_settings.field.colorBackground);
        panel.setSelectionColor(_settings.field.colorSelectedBackground);
        panel.setSelectedTextColor(_settings.field.colorSelectedForeground);
        panel.setHighlightColor(_settings.field.colorHighlight);
        // Placing the caret at 3 and then moving it to 6 selects the characters at indices 3 to 5,
        // so the selection colors show in the sample.
        panel.setCaretPosition(3);
        panel.moveCaretPosition(6);

        // So the row looks as expected regarding size...
        panel.setPreferredSize(new Dimension(SAMPLE_SIZE));
        panel.setMinimumSize(SAMPLE_SIZE);
        // Center justify...
        panel.setHorizontalAlignment(SwingConstants.CENTER);

        // Labels and swatches are gathered into groups with join; the setAnchor and setInsets
        // calls passed to exec at the end of the expression are made on these groups.
        Group topLabels = new Group();
        Group sideLabels = new Group();
        Group swatches = new Group();
                                   
        // The pickers get true for the field section and null as the second sample, since this tab
        // has only one sample component.
        return new Column(
            new Row(
                new Column(
                    new Part(new JLabel("Font:")).join(topLabels),
                    new FontNamePicker(true, panel, null)
                    ).setMargins(STANDARD_INSETS),
                new Column(
                    new Part(new JLabel("Size:")).join(topLabels),
                    new FontSizePicker(true, panel, null)
                    ).setMargins(STANDARD_INSETS)
                ).setInsets(NO_INSETS),
            new Column(
                // Foreground Color: swatch
                new Row(
                    new Part(new JLabel("Foreground Color:")).join(sideLabels),
                    new Part(new SwatchButton("Foreground Color", panel.getForeground())
                        {
                            public void colorSelected(Color color)
                            {
                                // Each swatch updates the live sample first and then the matching
                                // field setting in the working copy.
                                panel.setForeground(color);
                                _settings.field.colorForeground = color;
                            }
                        }).join(swatches)
                ),
                // Background Color: swatch
                new Row(
                    new Part(new JLabel("Background Color:")).join(sideLabels),
                    new Part(new SwatchButton("Background Color", panel.getBackground())
                        {
                            public void colorSelected(Color color)
                            {
                                panel.setBackground(color);
                                _settings.field.colorBackground = color;
                            }
                        }).join(swatches)
                ),
                // Highlight swatch
                new Row(
                    new Part(new JLabel("Highlight Color:")).join(sideLabels),
                    new Part(new SwatchButton("Highlight Color", panel.getHighlightColor())
                        {
                            public void colorSelected(Color color)
                            {
                                panel.setHighlightColor(color);
                                _settings.field.colorHighlight = color;
                            }
                        }).join(swatches)
                ),
                // Selected foreground swatch
                new Row(
                    new Part(new JLabel("Selected Foreground Color:")).join(sideLabels),
                    new Part(new SwatchButton("Selected Foreground Color", panel.getSelectedForeground())
                        {
                            public void colorSelected(Color color)
                            {
                                panel.setSelectedForeground(color);
                                _settings.field.colorSelectedForeground = color;
                                // The sample is repainted so the selected text redraws in the new
                                // color.
                                panel.repaint();
                            }
                        }).join(swatches)
                ),
                // Selected background swatch
                new Row(
                    new Part(new JLabel("Selected Background Color:")).join(sideLabels),
                    new Part(new SwatchButton("Selected Background Color", panel.getSelectedBackground())
                        {
                            public void colorSelected(Color color)
                            {
                                panel.setSelectedBackground(color);
                                _settings.field.colorSelectedBackground = color;
                                panel.repaint();
                            }
                        }).join(swatches)
                ),
                // Highlight thickness
                new Row(
                    new Part(new JLabel("Highlight Thickness:")).join(sideLabels),
                    new PDComboBox(new Integer(_settings.field.iHighlightThickness), THICKNESSES)
                        {
                            public void itemSelected(String value)
                            {
                                // The item text is an Integer's toString, so parseInt gets back 1
                                // or 2.
                                _settings.field.iHighlightThickness = Integer.parseInt(value);
                            }
                        }),
                // Marching ants highlight
                new Row(
                    new Part(new JLabel("Ant Highlighting:")).join(sideLabels),
                    new Part(new EPCheckBox("")
                        {
                            {
                                // An instance initializer shows the setting and wires the
                                // listener, as the anonymous subclass has no constructor; every
                                // click stores the current check state.
                                setSelected(_settings.field.bAntsHighlight);
                                addActionListener(new ActionListener() {
                                        public void actionPerformed(ActionEvent ev)
                                        {
                                            // Stores the box's state after each click, so the
                                            // setting follows every toggle.
                                            _settings.field.bAntsHighlight = ((EPCheckBox)ev.getSource()).isSelected();
                                        }
                                    });
                            }
                        }).setAnchor(Part.LEFT))
                ),
            Column.ELASTIC,
            Column.spacer(SAMPLE_GAP),
            // Sample area & label...
            new Column(
                new Part(new JLabel("Sample")).join(topLabels),
                panel
                ).setMargins(STANDARD_INSETS)
                 .setInsets(NO_INSETS)
            ).exec(sideLabels.setAnchor(Part.RIGHT))
             .exec(topLabels.setAnchor(Part.BOTTOM_LEFT))
             .exec(swatches.setInsets(SWATCH_INSETS))
             .setInsets(STANDARD_INSETS)			// for the assembly...
             .setMargins(PANEL_MARGINS)
             .makePanel(new JPanel());
    }

    private Component newPanelPane()
    {
        // Sample drawn in the normal panel colors.
        final EPPanel inactiveSample = new EPPanel("Inactive Panel");
        setupSamplePanel(inactiveSample);

        // containsFocus always returns true, so this sample always reports that it holds focus;
        // the active colors are previewed on it.
        final EPPanel activeSample = new EPPanel("Active Panel")
            {
                public boolean containsFocus()
                {
                    return true;
                }
            };
            
        setupSamplePanel(activeSample);


        Group topLabels = new Group();
        Group sideLabels = new Group();
        Group swatches = new Group();
        return new Column(
            new Row(
                new Column(
                    new Part(new JLabel("Font:")).join(topLabels),
                    new FontNamePicker(false, inactiveSample, activeSample)
                ).setMargins(STANDARD_INSETS),
                new Column(
                    new Part(new JLabel("Size:")).join(topLabels),
                    new FontSizePicker(false, inactiveSample, activeSample)
                ).setMargins(STANDARD_INSETS)
                ).exec(topLabels.setAnchor(Part.LEFT))
                 .setInsets(NO_INSETS),
            new Column(
                // Inactive Foreground Color: swatch
                new Row(
                    new Part(new JLabel("Inactive Foreground Color:")).join(sideLabels),
                    new Part(new SwatchButton("Inactive Foreground Color", inactiveSample.getForeground())
                        {
                            public void colorSelected(Color color)
                            {
                                // Inactive swatches change the plain sample; the active swatches
                                // below change only activeSample.
                                inactiveSample.setForeground(color);
                                _settings.panel.colorForeground = color;
                            }
                        }).join(swatches)
                ),
                // Inactive Background Color: swatch
                new Row(
                    new Part(new JLabel("Inactive Background Color:")).join(sideLabels),
                    new Part(new SwatchButton("Inactive Background Color", inactiveSample.getBackground())
                        {
                            public void colorSelected(Color color)
                            {
                                inactiveSample.setBackground(color);
                                _settings.panel.colorBackground = color;
                            }
                        }).join(swatches)
                ),
                // Active Foreground Color: swatch
                new Row(
                    new Part(new JLabel("Active Foreground Color:")).join(sideLabels),
                    new Part(new SwatchButton("Active Foreground Color", inactiveSample.getSelectedForeground())
                        {
                            public void colorSelected(Color color)
                            {
                                activeSample.setSelectedForeground(color);
                                _settings.panel.colorSelectedForeground = color;
                            }
                        }).join(swatches)
                ),
                // Active Background Color: swatch
                new Row(
                    new Part(new JLabel("Active  Background Color:")).join(sideLabels),
                    new Part(new SwatchButton("Active Background Color", inactiveSample.getSelectedBackground())
                        {
                            public void colorSelected(Color color)
                            {
                                activeSample.setSelectedBackground(color);
                                _settings.panel.colorSelectedBackground = color;
                            }
                        }).join(swatches)
                )
            ),
            Column.ELASTIC,
            Column.spacer(SAMPLE_GAP),
            // Sample area & label...
            new Column(
                new Part(new JLabel("Sample")).setAnchor(Part.LEFT),
                inactiveSample,
                Column.spacer(6),
                activeSample
                ).setInsets(NO_INSETS)
                 .setMargins(STANDARD_INSETS)
            ).exec(sideLabels.setAnchor(Part.RIGHT))
             .exec(topLabels.setAnchor(Part.BOTTOM_LEFT))
             .exec(swatches.setInsets(SWATCH_INSETS))
             .setInsets(STANDARD_INSETS)			// for the assembly...
             .setMargins(PANEL_MARGINS)
             .makePanel(new JPanel());
    }

    /**
     * Gives a sample panel the working copy's panel font and all four colors, plus the shared
     * sample size.
     */
    private void setupSamplePanel(EPPanel panel)
    {
        panel.setFont(_settings.panel.font);
        panel.setForeground(_settings.panel.colorForeground);
        panel.setBackground(_settings.panel.colorBackground);
        panel.setSelectedBackground(_settings.panel.colorSelectedBackground);
        panel.setSelectedForeground(_settings.panel.colorSelectedForeground);
        panel.setPreferredSize(SAMPLE_SIZE);
        panel.setMinimumSize(SAMPLE_SIZE);
    }
}
