/*
 * Shows a modal dialog that edits a working EPUIDefaults for field colors, fonts and panel colors,
 * and returns the result. The static configure methods build the dialog and call setVisible(true),
 * which blocks because the dialog is modal. When the dialog is hidden, they read back the working
 * values through getDefaultsIfNot. The constructor turns the pane flags into which preview widgets
 * and preference panes are built. Each listener writes into _dfltCurrent and updates the preview
 * at once. Defaults and Cancel replace _dfltCurrent outright, so every listener reads the field
 * afresh rather than keeping its own reference.
 */
package com.bradania.ui;

import com.bradania.ui.layout.Anchor;
import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.Part;
import com.bradania.ui.layout.Row;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
* Dialog window for setting basic EP-style user interface preferences.
* Entry point: configureUI(Component comp, EPUIDefaults whichValues,
* int iPanes) where comp is the component used for locating the dialog,
* whichValues is an EPUIDefaults object with fully constructed preferences,
* and iPanes is a combination of the following (0 means all):
*
*	PANEL	Panel color configuration.
*	FIELD	Text field configuration.
*	FONTS	Fonts configuration (shown together with FIELD).
*
* Returns EPUIDefaults with user changes, or old values if no changes.
*/
public class EPConfigUI extends JDialog
				   
{// Class/Static Fields:
	/**
	 * Values the dialog was opened with; Cancel rebuilds the working values from these.
	 */
	private	EPUIDefaults _dfltInitial;
	/**
	 * Working values edited live by the listeners and replaced by Defaults and Cancel; only
	 * getDefaults and getDefaultsIfNot hand them out.
	 */
	private EPUIDefaults _dfltCurrent;
			
	/**
	 * Pane flags are distinct bits (PANEL=1, FONTS=2, FIELD=4), so they combine with | and 0 is
	 * free to mean all, i.e. 7.
	 */
	public	static	final int PANEL  = 1;
	public	static	final int FONTS	 = PANEL  << 1;
	public	static	final int FIELD	 = FONTS  << 1;

	/**
	 * A 20x20 light gray square crossed by dark gray diagonals, used as the tile for the matte
	 * border around the preview area.
	 */
	private static class IconCrossHatch	implements Icon{
		private static final int	size = 20;
		private static final int	spacing = 4;
		private static final Color	colorFG = Color.darkGray;
		private static final Color	colorBG = Color.lightGray;
		
		public void paintIcon(Component c, Graphics g, int x, int y ){
			g.setPaintMode();
			g.setColor(colorBG);
			g.fillRect(x,y,size,size);

			g.setColor(colorFG);
			// ix steps 0,4,...,20, six passes; each pass draws four lines, one running from each
			// edge, so the diagonals cover the whole square.
			for(int ix=0; ix<=size; ix+=spacing) {
				g.drawLine(x+ix, y, x, y+ix);
				g.drawLine(x, y+ix, x+size-ix, y+size);
				g.drawLine(x+size-ix, y+size, x+size, y+size-ix);
				g.drawLine(x+size, y+ix, x+size-ix, y);
			}
		}
		public int getIconWidth()	{ return size; }
		public int getIconHeight()	{ return size; }
	}
	
/**
* BUSINESS LOGIC
*/
	public static EPUIDefaults configureUI(Component comp,
	EPUIDefaults whichValues, int iPanes)
	{
		var dialog = new EPConfigUI(comp,
			"EP User Interface Configuration", whichValues, iPanes);
		// Blocks until Accept, Cancel or window close hides the dialog.
		dialog.setVisible(true);
		// Gives back the caller's own object when nothing differs, otherwise a new EPUIDefaults
		// built from the edits.
		return dialog.getDefaultsIfNot(whichValues);
	}
	
	public static EPUIDefaults configureUI(Component comp,
	EPUIDefaults whichValues)
	{
		var dialog = new EPConfigUI(comp,
			"EP User Interface Configuration", whichValues, 0);
		dialog.setVisible(true);
		return dialog.getDefaultsIfNot(whichValues);
	}

	public static EPUIFieldDefaults configureField(Component comp,
	EPUIFieldDefaults whichValues)
	{
		// Wraps the field values in a fresh EPUIDefaults so the shared dialog can edit them; only
		// the field part is read back.
		var value = new EPUIDefaults(); value.field = whichValues;
		var dialog = new EPConfigUI(comp, "EP Field Configuration", value, FIELD|FONTS);
		dialog.setVisible(true);
		return dialog.getDefaultsIfNot(value).field;
	}

	public static EPUIPanelDefaults configurePanel(Component comp,
	EPUIPanelDefaults whichValues)
	{
		// Same wrapping as configureField, for the panel section only.
		var value = new EPUIDefaults(); value.panel = whichValues;
		var dialog = new EPConfigUI(comp, "EP Panel Configuration", value, PANEL);
		dialog.setVisible(true);
		return dialog.getDefaultsIfNot(value).panel;
	}

/**
* PROGRAM INITIALIZATION
*/
	public EPConfigUI(Component comp, String title, EPUIDefaults dfltInitial, int iPanes)
	{
		// Finds the owning Frame of comp so the dialog can be modal over it, then places the
		// dialog relative to comp once it is built.
		this(JOptionPane.getFrameForComponent(comp),
			title, dfltInitial, iPanes);
		setLocationRelativeTo(comp);
	}
    
 	public EPConfigUI(Frame frame, String title, EPUIDefaults dfltInitial, int iPanes)
	{
		// The true argument makes the dialog modal, which is what makes setVisible(true) in the
		// static methods wait.
		super(frame, title, true);
		
		// Zero selects every pane, e.g. configureUI(comp, values) ends up with 7.
		if (iPanes==0)
			iPanes = (PANEL|FIELD|FONTS);
		final boolean bFields = ((iPanes & FIELD)!=0);
		final boolean bFonts  = ((iPanes & FONTS)!=0);
		final boolean bPanels = ((iPanes & PANEL)!=0);

		_dfltInitial = dfltInitial;
		// Listeners edit this separate object, so _dfltInitial stays as it was for Cancel.
		_dfltCurrent = new EPUIDefaults(dfltInitial);
		
		var sFieldText = "Sample text field - AaBbGgOoQqYy0123";
		var sSelectText = "text field";
		var txtSample  = new EPTextField(sFieldText);
		var txtReq     = new EPTextField("Required Field");
		var panelFocus = new EPPanel("Active Panel");
		var panelPlain = new EPPanel("Inactive Panel");
		var txtSize	   = new EPTextField(String.valueOf(_dfltCurrent.field.font.getSize()), 4);

		if (bFields) {
			txtSample.setText(sFieldText);
			// n is 7 here, so the selection runs from 7 to 17 over "text field" and the selection
			// colors show in the preview.
			int n = sFieldText.indexOf(sSelectText);
			txtSample.setCaretPosition(n);
			txtSample.moveCaretPosition(n+sSelectText.length());
			txtSample.setFont(_dfltCurrent.field.font);
			
			// The size box commits only when it loses focus with text that differs from what it
			// held when focus arrived; typing alone changes nothing.
			txtSize.addFocusListener(new FocusAdapter() {
				String sSavedField = null;

				@Override
				public void focusGained(FocusEvent e) {
					sSavedField = txtSize.getText().trim();
				}

				@Override
				public void focusLost(FocusEvent fe) {
						if (!(sSavedField.equals(txtSize.getText().trim())) ) {
							var sFont = txtSample.getFont().getFontName();
							// Keeps the current face name and rebuilds it as PLAIN at the typed
							// size.
							_dfltCurrent.field.font =
								new Font(sFont, Font.PLAIN, Integer.parseInt(txtSize.getText().trim()));
							txtSample.setFont(_dfltCurrent.field.font);
							txtSample.revalidate();
					}
				}
			});
		}
		
		var defaultsButton = new EPButton("DEFAULTS");
		defaultsButton.setFont(defaultsButton.getFont().deriveFont(Font.BOLD));
		defaultsButton.setToolTipText("Reset UI to EP defaults");
		defaultsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				// Replaces the working values with a new EPUIDefaults and pushes them onto the
				// preview widgets. The color buttons keep whatever color they last showed.
				_dfltCurrent = new EPUIDefaults();
				// Marquee highlighting is a global EPUI setting that the checkbox changes live, so
				// every exit path sets it again from the working values.
				EPUI.setAntHighlight(_dfltCurrent.field.bAntsHighlight);
				if (bFields) {
					var field = _dfltCurrent.field;
					var appearance = new EPAppearance(field);
					appearance.applyTo(txtSample); txtSample.revalidate();
					appearance.applyTo(txtReq)   ; txtReq.revalidate();
				}
				if (bPanels) {
					EPUIPanelDefaults _panel = _dfltCurrent.panel;
					panelFocus.setForeground(_panel.colorSelectedForeground);
					panelFocus.setBackground(_panel.colorSelectedBackground);
					panelFocus.repaint();
					panelPlain.setForeground(_panel.colorForeground);
					panelPlain.setBackground(_panel.colorBackground);
					panelPlain.repaint();
				}
			}
		});
		
		var cancelButton = new EPButton("Cancel");
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				// Discards all edits by rebuilding the working values from the initial ones. This
				// also undoes any live marquee change.
				_dfltCurrent = new EPUIDefaults(_dfltInitial);
				EPUI.setAntHighlight(_dfltCurrent.field.bAntsHighlight);
				EPConfigUI.this.setVisible(false);
			}
		});
		// Closing the window counts as Cancel.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Routes the close box through the Cancel handler so both paths behave the same.
				cancelButton.doClick();
			}
		});
		
		var setButton = new EPButton("Accept");
		setButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				((EPButton)e.getSource()).requestFocusInWindow();
				EPUI.setAntHighlight(_dfltCurrent.field.bAntsHighlight);
				EPConfigUI.this.setVisible(false);
			}
		});
		
		var buttonPane = new EPSubpanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
		buttonPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		buttonPane.add(defaultsButton);
		buttonPane.add(Box.createHorizontalGlue());
		buttonPane.add(cancelButton);
		buttonPane.add(Box.createHorizontalStrut(5));
		buttonPane.add(setButton);
		// Gives the three buttons matching sizes; Accept is also the default button, so Enter
		// accepts.
		EPUI.normalizeButtons(buttonPane, EPUI.B_SAME);
		getRootPane().setDefaultButton(setButton);

		var northPane = new JPanel();
		northPane.setBorder(
			BorderFactory.createCompoundBorder(
			EPUI.createTitledBorder(
			"Preview Area"),
			BorderFactory.createMatteBorder(10, 15, 10, 15, new IconCrossHatch())));
		northPane.setLayout(new GridLayout(1, 2, 5, 0));
		// With both panel and field panes, the sample fields go inside the active panel preview;
		// with fields only, they sit directly in the preview area.
		if (bPanels) {
			northPane.add(panelFocus);
			northPane.add(panelPlain);
		}
		if (bFields) {
			var panelFields = new EPSubpanel();
			panelFields.setLayout(new GridLayout(2, 1, 0, 5));
			panelFields.add(txtSample);
			panelFields.add(txtReq);
			if (bPanels)
				panelFocus.add(panelFields);
			else
			northPane.add(panelFields);
		}

		// The Row receives null for every pane whose flag is off; the font size box goes to the
		// field pane only when FONTS is set.
		new Column(	 northPane,
					new Row (
						(bFields) ? getFieldPrefsPane(txtSample, txtReq, (bFonts) ? txtSize : null) : null,
		 				(bFields && bFonts) ? getFontsPane(txtSize, txtSample) : null,
						(bPanels) ? getPanelPrefsPane(panelPlain, panelFocus) : null
					),
		 			buttonPane
			).makePanel(getContentPane());

		pack();
		
		// Focus starts on Cancel, while Enter still triggers Accept as the default button.
		cancelButton.requestFocusInWindow();
	}
	
	public EPUIDefaults getDefaults() {
		return new EPUIDefaults(_dfltCurrent);
	}
	
	/**
	 * Returns dflt itself when the working values equal it, so an unchanged session hands the
	 * caller back its own instance.
	 */
	public EPUIDefaults getDefaultsIfNot(EPUIDefaults dflt){
		if (_dfltCurrent.equals(dflt))
			return dflt;
		return getDefaults();
	}
	
	/**
	 * Each color button starts from the field values at build time, then writes its choice into
	 * _dfltCurrent.field and restyles the preview. Plain colors go to the sample field and
	 * "Required" colors to the required field, while selection, highlight and cursor colors go to
	 * both.
	 */
	private JPanel getFieldPrefsPane(final EPTextField txtSample,
	final EPTextField txtReq, final JTextField txtSize)
	{
		var pane = new EPPanel("Fields");
		final var field = _dfltCurrent.field;
		
		var boxAnts = new EPCheckBox("\"Marquee Lights\" Highlighting");
		boxAnts.setSelected(field.bAntsHighlight);	
		boxAnts.addActionListener(new ActionListener()
		{ public void actionPerformed(ActionEvent e) {
			// Applies the new marquee setting globally at once, not only when the dialog is
			// accepted.
			_dfltCurrent.field.bAntsHighlight = ((EPCheckBox)e.getSource()).isSelected();
			EPUI.setAntHighlight(_dfltCurrent.field.bAntsHighlight);
		}});
		boxAnts.setFont(EPUI.getPanelFont());
		
			var colorButtons = new Column(
				newColorRow("Foreground: ",			field.colorForeground, new ColorButton("Foreground Color")
				{ public void colorChanged(Color color){ _dfltCurrent.field.colorForeground = color; txtSample.setForeground(color); }}),
				newColorRow("Background: ",			field.colorBackground, new ColorButton("Background Color")
				{ public void colorChanged(Color color){ _dfltCurrent.field.colorBackground = color; txtSample.setBackground(color); }}),
				Column.spacer(5),
				newColorRow("Selected Foreground: ",field.colorSelectedForeground, new ColorButton("Selected Foreground Color")
				{ public void colorChanged(Color color){ _dfltCurrent.field.colorSelectedForeground = color; txtSample.setSelectedTextColor(color); txtReq.setSelectedTextColor(color); }}),
				newColorRow("Selected Background: ",field.colorSelectedBackground, new ColorButton("Selected Background Color")
				{ public void colorChanged(Color color){ _dfltCurrent.field.colorSelectedBackground = color; txtSample.setSelectionColor(color); txtReq.setSelectionColor(color); }}),
				Column.spacer(5),
				newColorRow("\"Required\" Foreground: ",field.colorRequiredForeground, new ColorButton("\"Required\" Foreground Color")
				{ public void colorChanged(Color color){ _dfltCurrent.field.colorRequiredForeground = color; txtReq.setForeground(color); }}),
				newColorRow("\"Required\" Background: ",field.colorRequiredBackground, new ColorButton("\"Required\" Background Color")
				{ public void colorChanged(Color color){ _dfltCurrent.field.colorRequiredBackground = color; txtReq.setBackground(color); }}))
									.setAnchor(Part.RIGHT).setFill(Part.VERTICAL);
									
			var colorCursor = new Column(
				newColorRow("Field Highlight: ",			field.colorHighlight, new ColorButton("Field Highlight Color")
				{ public void colorChanged(Color color){ _dfltCurrent.field.colorHighlight = color; txtSample.setHighlightColor(color); txtReq.setHighlightColor(color); }}),
				newColorRow("Field Cursor: ",			field.colorCursor, new ColorButton("Field Cursor Color")
				{ public void colorChanged(Color color){ _dfltCurrent.field.colorCursor = color; txtSample.setCaretColor(color); txtReq.setCaretColor(color); }}))
									.setAnchor(Part.RIGHT).setFill(Part.VERTICAL);
		
		pane.add(new Column(colorButtons,
							Column.spacer(10),
							boxAnts,
							colorCursor,
							Column.ELASTIC
				).setFill(Part.NEITHER).makePanel(new EPSubpanel()));
		return pane;
	}
	
	/**
	 * Lists the font families installed on this machine; a click on a name rebuilds the field font
	 * as PLAIN at the size now in txtSize.
	 */
	private JPanel getFontsPane(final JTextField txtSize, final Component txtSample)
	{
		var genv = GraphicsEnvironment.getLocalGraphicsEnvironment();
		var	 arrFonts = genv.getAvailableFontFamilyNames();

		Row fontSize = null;
		if (txtSize!=null)
			fontSize = new Row(new EPLabel("Font Size: "), txtSize).setFill(Part.HORIZONTAL);

		var list = new JList(arrFonts);
		// A range may be selected; getSelectedValue then gives its first name.
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				var sFont = (String)list.getSelectedValue();
				if (sFont != null)
					_dfltCurrent.field.font = 
						new Font(sFont, Font.PLAIN, Integer.parseInt(txtSize.getText().trim()));
				// Runs even when nothing is selected, in which case it just re-applies the current
				// font.
				txtSample.setFont(_dfltCurrent.field.font);
			}
		});

		var listScroller = new JScrollPane(list);
		listScroller.setPreferredSize(new Dimension(250, 80));
		listScroller.setMinimumSize(new Dimension(250, 80));
		listScroller.setAlignmentX(LEFT_ALIGNMENT);

		var listPane = new JPanel();
		listPane.setLayout(new BoxLayout(listPane, BoxLayout.Y_AXIS));
		
		var label = new JLabel("Available Fonts:");
		label.setLabelFor(list);
		
		listPane.add(
		new Column(
			new Row(fontSize.setAnchor(Anchor.LEFT), Row.ELASTIC),
			Column.spacer(5),
			new Row(label, Row.ELASTIC),
			new Part(listScroller).setFill(Part.BOTH)).setFill(Part.VERTICAL).makePanel(new EPSubpanel()));
		listPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			
		return listPane;
	}
	
	/**
	 * Four color rows, inactive and active foreground and background, each writing into
	 * _dfltCurrent.panel and recoloring its preview panel.
	 */
	private JPanel getPanelPrefsPane(final JPanel panelPlain, final JPanel panelFocus)
	{
		var pane = new EPPanel("Panels");
		final EPUIPanelDefaults panel = _dfltCurrent.panel;
		
		pane.add(
		new Column(
			newColorRow("Inactive Foreground: ",panel.colorForeground,						new ColorButton("Inactive Panel Foreground Color")
			{ public void colorChanged(Color color){  _dfltCurrent.panel.colorForeground = color;         panelPlain.setForeground(color); }}),
			newColorRow("Inactive Background: ",panel.colorBackground,						new ColorButton("Inactive Panel Background Color")
			{ public void colorChanged(Color color){  _dfltCurrent.panel.colorBackground = color;         panelPlain.setBackground(color); }}),
			newColorRow("Active Foreground: ",panel.colorSelectedForeground,				new ColorButton("Active Panel Foreground Color")
			{ public void colorChanged(Color color){  _dfltCurrent.panel.colorSelectedForeground = color; panelFocus.setForeground(color); }}),
			newColorRow("Active Background: ",panel.colorSelectedBackground,				new ColorButton("Active Panel Background Color")
			{ public void colorChanged(Color color){  _dfltCurrent.panel.colorSelectedBackground = color; panelFocus.setBackground(color); }}),
			Column.ELASTIC).setStretch(Part.BOTH, Part.NONE).setFill(Part.VERTICAL).setAnchor(Part.RIGHT).makePanel(new EPSubpanel()));
			
		return pane;
	}
	
	/**
	 * Sets the button's starting color before pairing it with its label.
	 */
	private Row newColorRow(String label, Color color, ColorButton button){
		button.setColor(color);
		return new Row(new EPLabel(label), button);
	}
}
