package com.bradania.ui;

import EDU.oswego.cs.dl.util.concurrent.PropertyChangeMulticaster;
import com.bradania.lang.DISCSQLConstraintException;
import com.bradania.lang.DISCSQLDuplicateKeyException;
import com.bradania.lang.DISCSQLRecordLockException;
import com.bradania.lang.EPException;
import com.bradania.lang.Str;
import com.bradania.ui.layout.Row;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.IllegalComponentStateException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * General EP utility class for user interfaces.
 */
public class EPUI
{
/**
 * constants for drawing <code>JButton</code>'s.
 */
public static int B_SQUARE = 0;
public static int B_SAME   = 1;
public static int B_DIFFERENT = 2;

/**
 * comp filter to test for an EPField with error
 */
public static final ComponentFilter ERROR_EPFIELD_FILTER = new ComponentFilter() {
	// Shared by hasFieldWithError, resetFieldsWithError and the error tabbing order.
	public boolean accept(Component part) {
		return (part instanceof EPField && ((EPField)part).hasError());
	}
};

/**
 * placement for an EPTextField
 */
static int iAnchorLeft  = GridBagConstraints.EAST,
		   iAnchorRight = GridBagConstraints.WEST;

private static EPUIDefaults defaults = new EPUIDefaults();

private static FocusManager _fmgrStandardFocusManager;
private static FocusManager _fmgrErrorFocusManager;

/**
 * Property name for the Overtype/Insert mode. See {@link #isOvertypeMode} and {@link #setOvertypeMode}.
 */
public static final String PROP_OVERTYPE = "OvertypeMode";

/**
 * Flag indicating whether or not overtype mode is on. The startup default is "on".
 */
private static boolean bOvertypeMode           = true;

/**
 * Static property change multicaster.
 */
private static PropertyChangeMulticaster _listeners = new PropertyChangeMulticaster(EPUI.class);

/**
 * String title postfix
 */
private static String sTitlePostfix = "";

public static void setTitlePostfix(String sTitle){
	sTitlePostfix = sTitle;
}

public static String getTitlePostfix(){
	return sTitlePostfix;
}


/**
 * Adds a listener that will be notified when any static property is
 * changed. If the input listener is already registered, this method
 * is a no-op.
 *
 * @param l the listener to register
 */
public static void addListener(PropertyChangeListener l) {
	_listeners.addPropertyChangeListenerIfAbsent(l);
}

/**
 * Adds a listener that will be notified when the given static property is
 * changed. The property name is really a static field name in the
 * {@link EPUI} class.
 * If the input listener is already registered, this method is a no-op.
 *
 * @param sProperty the property name, i.e. field name, of the property to
 *                  watch.
 * @param l the listener to register
 */
public static void addListener(String sProperty, PropertyChangeListener l) {
	_listeners.addPropertyChangeListenerIfAbsent(sProperty, l);
}

/**
 * Removes a listener that will be notified when any static property is
 * changed. If the input listener is not registered, this method
 * is a no-op.
 *
 * @param l the listener to deregister
 */
public static void removeListener(PropertyChangeListener l) {
	_listeners.removePropertyChangeListener(l);
}

/**
 * Removes a listener that will be notified when the given static property is
 * changed. The property name is really a static field name in the
 * {@link EPUI} class.
 * If the input listener is not registered, this method is a no-op.
 *
 * @param sProperty the property name, i.e. field name, of the property to
 *                  watch.
 * @param l the listener to deregister
 */
public static void removeListener(String sProperty,
								  PropertyChangeListener l) {
	_listeners.removePropertyChangeListener(sProperty, l);
}

/**
 * Overtype/Insert mode accessor method.
 *
 * @return the value of the mode property.
 * @see #setOvertypeMode
 */
public static boolean isOvertypeMode() {
	return (bOvertypeMode);
}
/**
 * Overtype/Insert mode accessor method.
 *
 * @param bNewMode the new value of the overtype/insert mode property.
 * @see #isOvertypeMode
 */
public static void setOvertypeMode(boolean bNewMode) {
	boolean bOldMode = bOvertypeMode;
	bOvertypeMode = bNewMode;
	_listeners.firePropertyChange(PROP_OVERTYPE, bOldMode, bNewMode);
}

/**
 * set ants highlight
 * @param bAnts use ants highlight on
 */
public static void setAntHighlight(boolean bAnts){
	defaults.field.bAntsHighlight = bAnts;
}

/**
 * set field font only
 * @param font <code>Font</code>
 */
public static void setFont(Font font){
	defaults.field.font = font;
}
/**
 * set panel font only
 * @param font <code>Font</code>
 */
public static void setPanelFont(Font font){
	defaults.panel.font = font;
}

/**
 * get field font
 * @return <code>Font</code>
 */
public static Font getFont(){
	return defaults.field.font;
}

/**
 * get panel font
 * @return <code>Font</code>
 */
public static Font getPanelFont(){
	return defaults.panel.font;
}

/**
 * set field background color
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setBackground(Color colorNew){
	Color colorOld = defaults.field.colorBackground;
	defaults.field.colorBackground = colorNew;
	return colorOld;
}

/**
 * set panel background color
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setPanelBackground(Color colorNew){
	Color colorOld = defaults.panel.colorBackground;
	defaults.panel.colorBackground = colorNew;
	return colorOld;
}

/**
 * get field background color
 * @return <code>Color</code>
 */
public static Color getBackground(){
	return defaults.field.colorBackground;
}

/**
 * get panel background color
 * @return <code>Color</code>
 */
public static Color getPanelBackground(){
	return defaults.panel.colorBackground;
}

/**
 * set field foreground color (text color)
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setForeground(Color colorNew){
	Color colorOld = defaults.field.colorForeground;
	defaults.field.colorForeground = colorNew;
	return colorOld;
}

/**
 * set panel foreground color (text color)
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setPanelForeground(Color colorNew){
	Color colorOld = defaults.panel.colorForeground;
	defaults.panel.colorForeground = colorNew;
	return colorOld;
}

/**
 * get field foreground color (text color)
 * @return <code>Color</code>
 */
public static Color getForeground(){
	return defaults.field.colorForeground;
}

/**
 * get panel foreground color (text color)
 * @return <code>Color</code>
 */
public static Color getPanelForeground(){
	return defaults.panel.colorForeground;
}

/**
 * set field selected background color
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setSelectedBackground(Color colorNew){
	Color colorOld = defaults.field.colorSelectedBackground;
	defaults.field.colorSelectedBackground = colorNew;
	return colorOld;
}

/**
 * set panel selected background color
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setPanelSelectedBackground(Color colorNew){
	Color colorOld = defaults.panel.colorSelectedBackground;
	defaults.panel.colorSelectedBackground = colorNew;
	return colorOld;
}

/**
 * get field selected background color
 * @return <code>Color</code>
 */
public static Color getSelectedBackground(){
	return defaults.field.colorSelectedBackground;
}

/**
 * get panel selected background color
 * @return <code>Color</code>
 */
public static Color getPanelSelectedBackground(){
	return defaults.panel.colorSelectedBackground;
}

/**
 * set field selected foreground color (text color)
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setSelectedForeground(Color colorNew){
	Color colorOld = defaults.field.colorSelectedForeground;
	defaults.field.colorSelectedForeground = colorNew;
	return colorOld;
}

/**
 * set panel selected foreground color (text color)
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setPanelSelectedForeground(Color colorNew){
	Color colorOld = defaults.panel.colorSelectedForeground;
	defaults.panel.colorSelectedForeground = colorNew;
	return colorOld;
}

/**
 * get field selected foreground color (text color)
 * @return <code>Color</code>
 */
public static Color getSelectedForeground(){
	return defaults.field.colorSelectedForeground;
}

/**
 * get panel selected foreground color (text color)
 * @return <code>Color</code>
 */
public static Color getPanelSelectedForeground(){
	return defaults.panel.colorSelectedForeground;
}

/**
 * get field disabled text color
 * @return <code>Color</code>
 */
public static Color getDisabledTextColor(){
	return defaults.field.colorDisabledText;
}

/**
 * set field disabled text color
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setDisabledTextColor(Color colorNew){
	Color colorOld = defaults.field.colorDisabledText;
	defaults.field.colorDisabledText = colorNew;
	return colorOld;
}

/**
 * set field highlight color
 * @param colorNew <code>Color</code>
 * @return the previous color
 */
public static Color setHighlight(Color colorNew){
	Color colorOld = defaults.field.colorHighlight;
	defaults.field.colorHighlight = colorNew;
	return colorOld;
}

/**
 * get field highlight color
 * @return <code>Color</code>
 */
public static Color getHighlight(){
	return defaults.field.colorHighlight;
}

/**
 * set highlight thickness (pixels)
 * @param iThicknessNew thickness
 * @return int old thickness
 */
public static int setHighlightThickness(int iThicknessNew){
	int iThicknessOld = defaults.field.iHighlightThickness;
	defaults.field.iHighlightThickness = iThicknessNew;
	return iThicknessOld;
}
/**
 * get highlight width pixels
 */
public static int getHighlightThickness(){
	return defaults.field.iHighlightThickness;
}

/**
 * get cursor color
 */
public static Color getCursorColor(){
	return defaults.field.colorCursor;
}

/**
 * set cursor color
 */
public static Color setCursorColor(Color colorNew){
	Color colorOld = defaults.field.colorCursor;
	defaults.field.colorCursor = colorNew;
	return colorOld;
}

/**
 * set defaults
 * @param newDefaults
 */
public static void setDefaults(EPUIDefaults newDefaults){
	// Replaces the whole object, so later calls to the setters and getters act on newDefaults.
	defaults = newDefaults;
}

/**
 * configure component * children to UI defaults
 * @param comp <code>Component</code>
 * @param initialValue <code>EPUIDefaults</code>
 * @return EPUIDefaults defaults used
 */
public static EPUIDefaults configureUI(Component comp, EPUIDefaults initialValue){
return EPConfigUI.configureUI(comp, initialValue);

}

/**
 * configure field * children to UI defaults
 * @param comp <code>Component</code>
 * @param initialValue <code>EPUIFieldDefaults</code>
 * @return EPUIFieldDefaults defaults used
 */
public static EPUIFieldDefaults configureField(Component comp, EPUIFieldDefaults initialValue){
	return EPConfigUI.configureField(comp, initialValue);
}

/**
 * configure panel * children to UI defaults
 * @param comp <code>Component</code>
 * @param initialValue <code>EPUIPanelDefaults</code>
 * @return EPUIPanelDefaults defaults used
 */
public static EPUIPanelDefaults configurePanel(Component comp, EPUIPanelDefaults initialValue){
	return EPConfigUI.configurePanel(comp, initialValue);
}

/**
 * apply appearance settings (e.g. colors, fonts) to a component and its children
 * @param component <code>Component</code>
 * @param settings <code>EPUIDefaults</code>
 */
public static void setPreferences(Component component, EPUIDefaults settings){
	if (settings != null && component != null)
	{
		EPAppearance aprPanel = new EPPanelAppearance(settings.panel);
		EPAppearance aprField = new EPFieldAppearance(settings.field);
		// Radio buttons and check boxes use field settings but take panel colors, so they blend
		// with the panel behind them.
		EPAppearance aprButton = new EPFieldAppearance(settings.field);
		aprButton.setForeground(aprPanel.getForeground());
		aprButton.setBackground(aprPanel.getBackground());
		// Each row is {ComponentFilter, ComponentVisitor}, which is what visitComponents casts to.
		// The button row sits ahead of the EPField row, so it takes any component both rows
		// accept.
		Object[][] handlers = {
			{ new ComponentClassListFilter(EPRadioButton.class, EPCheckBox.class), new AppearanceSetter(aprButton) },
			{ new ComponentClassFilter(EPField.class), new AppearanceSetter(aprField) },
			{ new ComponentClassListFilter(JPanel.class, EPLabel.class), new AppearanceSetter(aprPanel) },
		};
		visitComponents(component, handlers);
	}
}

/**
 * set compField and its associated label field visibility
 */
public static void setFieldVisible(JComponent compField, boolean bVisible)
{
	//
	// goto the parent container of the field
	//
	Container contPanel = compField.getParent();
	// Walks up to the nearest EPPanel ancestor, and throws IllegalComponentStateException when
	// there is none.
	while (!(contPanel instanceof EPPanel))
	{
		contPanel = contPanel.getParent();
		if (contPanel == null) throw new IllegalComponentStateException("Parent EPPanel of field not found");
	}
	//
	// reveal the field and its associated label
	//
	Vector vctFields = getNestedComponents(contPanel);
	for (int iTmp = 0; iTmp < vctFields.size(); iTmp++)
	{
		//
		// search for label
		//
		Object obj = vctFields.elementAt(iTmp);
		if (obj instanceof JLabel)
		{
			JLabel label = (JLabel)obj;
			Component compFor = label.getLabelFor();
			// Every nested JLabel whose labelFor is this field follows its visibility, so one
			// field can have several labels.
			if (compFor != null && compFor.equals(compField))
			{
				label.setVisible(bVisible);
			}
		}
	}
	//
	// reveal the field
	//
	compField.setVisible(bVisible);
}

/**
 * prints an unknown runtime <code>Throwable</code> dialog
 * @param ex <code>Throwable</code> exception
 * @param sTitle <code>String</code> caller, dialog title
 * @param sInfo <code>String</code> exception text
 */
public static void showException(Throwable ex, String sTitle, String sInfo)
{
	showException(ex, sTitle, sInfo, true);
}

/**
 * prints an unknown runtime <code>Throwable</code> dialog
 * @param ex <code>Throwable</code> exception
 * @param sTitle <code>String</code> caller, dialog title
 * @param sInfo <code>String</code> exception text
 * @param isGlobalVista <code>boolean</code> true, use global viewer
 */
public static void showException(Throwable ex, String sTitle, String sInfo, boolean isGlobalVista)
{
	if (sInfo == null)
	{
		sInfo = ex.getClass().getName();
		// Keeps only the simple class name: java.lang.NullPointerException gives "ERROR:
		// NullPointerException caught." A name with no dot is kept whole, since lastIndexOf
		// returns -1.
		sInfo = "ERROR: " + sInfo.substring(sInfo.lastIndexOf('.') + 1) + " caught.";
	}
	EPExceptionDialog dialog = new EPExceptionDialog(isGlobalVista);
	dialog.show(ex, sTitle, sInfo);
}

/**
 * type safe yes-no confirmation dialog
 */
public static boolean getConfirmation(Component parentComponent, Object message)
{
    return getConfirmation(parentComponent, message, -1);
}

/**
 * type safe yes-no confirmation dialog
 */
public static boolean getConfirmation(Component parentComponent, Object message, int iInitialOption)
{
    ConfirmDialog dlgConfirm = new ConfirmDialog(JOptionPane.getFrameForComponent(parentComponent), message, iInitialOption);
    dlgConfirm.setVisible(true);
    dlgConfirm.dispose();
    return dlgConfirm.getConfirmation();
}

/**
 * modal yes/no dialog
 */
public static class ConfirmDialog extends JDialog
{
    boolean bReturn;
    JButton btnYes = new JButton("Yes"), btnNo = new JButton("No");
    JPanel pnlLabels;

    ConfirmDialog(Frame parent, Object objMsg, int iInitialOption)
    {
        // Modal: setVisible(true) in getConfirmation blocks until Yes or No hides the dialog.
        // bReturn starts false, so any other way out reads as No.
        super(parent, "Confirm", true);
        btnYes.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                bReturn = true;
                setVisible(false);
            }
        });
        btnNo.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                bReturn = false;
                setVisible(false);
            }
        });
        btnYes.setMnemonic('Y');
        btnNo.setMnemonic('N');

        //
        //  Icon (the look and feel's question icon: the JDK's image files are not readable as
        //  resources on Java 9 and later)
        //
        JLabel lblIcon = new JLabel(UIManager.getIcon("OptionPane.questionIcon"), JLabel.CENTER);

        //
        //  Message label
        //
        JPanel pnlTop = new JPanel(new BorderLayout(10, 10));
        pnlTop.add(lblIcon, BorderLayout.WEST);
        // With one column and a row count of -1, GridLayout derives the rows from the component
        // count.
        pnlLabels = new JPanel(new GridLayout(-1, 1, 10, 10));
        pnlTop.add(pnlLabels, BorderLayout.CENTER);
        pnlTop.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        //
        //  Buttons
        //
        JPanel pnlButtons = new JPanel();
        new Row(Row.ELASTIC, btnYes, btnNo, Row.ELASTIC)
            .setInsets(new Insets(10, 10, 10, 10))
            .makePanel(pnlButtons);

        //
        //  layout the dialog
        //
        setLayout(new BorderLayout());
        add(pnlTop, BorderLayout.CENTER);
        add(pnlButtons, BorderLayout.SOUTH);
        setMessage(objMsg);
        setResizable(false);
        // pack() must come before center(), which uses the packed size.
        pack();
        EPUI.center(this);

        //
        //  key bindings
        //
        CustomFocusTraversalPolicy newPolicy = new CustomFocusTraversalPolicy(iInitialOption);
        setFocusTraversalPolicy(newPolicy);
        // use enter key for default
        new EPCaptureKeyStroke(this)
        {
            // Enter clicks whichever button has focus, not always the default one.
            public void captureKeyStroke(KeyEvent e)
            {
                Component comp = getFocusOwner();
                if (comp instanceof AbstractButton) ((AbstractButton)getFocusOwner()).doClick();
            }
        };
        // use y or n to select yes or no button
        new EPCaptureKeyStroke(this, KeyEvent.VK_Y)
        {
            public void captureKeyStroke(KeyEvent e)
            {
                btnYes.doClick();
            }
        };
        new EPCaptureKeyStroke(this, KeyEvent.VK_N)
        {
            public void captureKeyStroke(KeyEvent e)
            {
                btnNo.doClick();
            }
        };
        // right arrow or left arrow to switch buttons
        new EPCaptureKeyStroke(this, KeyEvent.VK_RIGHT)
        {
            public void captureKeyStroke(KeyEvent e)
            {
                Component comp = getFocusOwner();
                // Left and right arrows both toggle between the two buttons.
                if (comp == btnYes) btnNo.requestFocusInWindow();
                else btnYes.requestFocusInWindow();
            }
        };
        new EPCaptureKeyStroke(this, KeyEvent.VK_LEFT)
        {
            public void captureKeyStroke(KeyEvent e)
            {
                Component comp = getFocusOwner();
                if (comp == btnYes) btnNo.requestFocusInWindow();
                else btnYes.requestFocusInWindow();
            }
        };
        // use esc key for no
        new EPCaptureKeyStroke(this, KeyEvent.VK_ESCAPE)
        {
            public void captureKeyStroke(KeyEvent e)
            {
               btnNo.doClick();
            }
        };
    }

    public boolean getConfirmation()
    {
        return (bReturn);
    }

    public void setMessage(Object objMsg)
    {
        Component compMsg;
        if (objMsg instanceof Component) compMsg = (Component)objMsg;
        else
        {
            // A non-Component message must not be null. It becomes an HTML label so each "\n"
            // turns into a line break.
            String sLabelText = "<HTML>" + Str.replaceAll(objMsg.toString(), "\n", "<BR>") + "</HTML>";
            compMsg = new JLabel(sLabelText);
        }
        // Replaces any earlier message rather than adding another.
        pnlLabels.removeAll();
        pnlLabels.add(compMsg);
    }

    private class CustomFocusTraversalPolicy extends FocusTraversalPolicy
    {
        Component compDefault;
        CustomFocusTraversalPolicy(int iInitialOption)
        {
            // Only NO_OPTION starts on No. Any other value, including the -1 from the two-argument
            // getConfirmation, starts on Yes.
            if (iInitialOption == JOptionPane.NO_OPTION) compDefault = btnNo;
            else compDefault = btnYes;
        }
        public Component getComponentAfter(Container focusCycleRoot, Component aComponent)
        {
            if (aComponent.equals(btnYes)) return(btnNo);
            if (aComponent.equals(btnNo)) return(btnYes);
            return(btnYes);
        }
        public Component getComponentBefore(Container focusCycleRoot, Component aComponent)
        {
            if (aComponent.equals(btnNo)) return(btnYes);
            if (aComponent.equals(btnYes)) return(btnNo);
            return(btnYes);
        }
        public Component getDefaultComponent(Container focusCycleRoot)
        {
            return(compDefault);
        }
        public Component getLastComponent(Container focusCycleRoot)
        {
            return(btnNo);
        }
        public Component getFirstComponent(Container focusCycleRoot)
        {
            return(btnYes);
        }
    }
}
/**
 * functionality for JOptionPane additional
 */
private static class MyOptionPane extends JOptionPane
{
    public MyOptionPane(Object message, int questionMessage,
        int yesNoOption, Icon icon, Object[] options,
        Object optDefault)
    {
        super(message, questionMessage, yesNoOption, icon, options, optDefault);
    }
    public MyOptionPane(Object message, int messageType, int optionType)
    {
        super(message, messageType, optionType);
    }
    public JDialog createDialog(Component parentComponent, String title)
    {
		JDialog dialog = super.createDialog(parentComponent, title);
        // on first focus, assign missing mnemonics and focus the YES/OK button
        dialog.addWindowFocusListener(new WindowAdapter() {
        	private boolean getFocus = true;
        	public void windowGainedFocus(WindowEvent we) {

        		// Runs once per dialog. Later focus gains leave mnemonics and focus alone.
        		if (getFocus){
        			getFocus = false;
        			Vector vecComps = getNestedComponents(we.getWindow());
					for (int i = 0; i < vecComps.size(); i++){
						Component comp = (Component)vecComps.get(i);
        				if (comp instanceof AbstractButton){
        					AbstractButton button = (AbstractButton)comp;
        					String sText = button.getText().trim().toUpperCase();
        					if (button.getMnemonic() == 0){
        						if (sText.length() > 0){
        							char cMnemonic = sText.charAt(0);
									// VK_A..VK_Z equal the codes of 'A'..'Z', so an uppercase
									// letter maps to its own key: "NO" gives 'N', which is
									// VK_A+13, VK_N.
									button.setMnemonic(KeyEvent.VK_A+(cMnemonic - 'A'));
        						}
        					}
        					// Compares trimmed upper-case text, so "Yes", " ok " and "OK" all take
        					// the initial focus.
        					if (sText.equals("YES") || sText.equals("OK")){
        						button.requestFocusInWindow();
        					}
        				}
	        		}
    	    	}
    	    }
		} );
        return dialog;
    }
}

public static void main(String []args)
{
    EPUI.showError(null, "Testing\nshowError()");
    EPUI.showInformation(null, "Testing\nshowInformation()");
    EPUI.showWarning(null, "Testing\nshowWarning()");
    EPUI.getConfirmation(null, "Testing\ngetConfirmation()");
}

/**
 * show an information box and return, window parent can be null.
 */
public static void showInformation(Component parentComponent, Object message)
{
    JOptionPane pane = new MyOptionPane(message, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_NO_OPTION, null, new Object[] {"OK",}, "OK");
    pane.setComponentOrientation(((parentComponent == null) ?
    		JOptionPane.getRootFrame() : parentComponent).getComponentOrientation());
    // createDialog here is MyOptionPane's, which adds the mnemonic and initial-focus handling.
    final JDialog dialog = pane.createDialog(parentComponent, "Information");
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		new EPCaptureKeyStroke(dialog)
		{
			public void captureKeyStroke(KeyEvent e)
			{
				Component comp = dialog.getFocusOwner();
				if (comp instanceof AbstractButton) ((AbstractButton)dialog.getFocusOwner()).doClick();
			}
		};
	// The dialog is modal, so dispose runs only after OK has closed it.
	dialog.setVisible(true);
    dialog.dispose();
}

/**
 * show a warning box and return, window parent can be null.
 */
public static void showWarning(Component parentComponent, Object message)
{
    JOptionPane pane = new MyOptionPane(message, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, null, new Object[] {"OK",}, "OK");
    pane.setComponentOrientation(((parentComponent == null) ?
    		JOptionPane.getRootFrame() : parentComponent).getComponentOrientation());
    final JDialog dialog = pane.createDialog(parentComponent, "Warning");
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		new EPCaptureKeyStroke(dialog)
		{
			public void captureKeyStroke(KeyEvent e)
			{
				Component comp = dialog.getFocusOwner();
				if (comp instanceof AbstractButton) ((AbstractButton)dialog.getFocusOwner()).doClick();
			}
		};
	dialog.setVisible(true);
    dialog.dispose();
}

/**
 * show an error box and return, window parent can be null.
 */
public static void showError(Component parentComponent, Object message)
{
    JOptionPane pane = new MyOptionPane(message, JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, null, new Object[] {"OK",}, "OK");
    pane.setComponentOrientation(((parentComponent == null) ?
    		JOptionPane.getRootFrame() : parentComponent).getComponentOrientation());
    final JDialog dialog = pane.createDialog(parentComponent, "Error");
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		new EPCaptureKeyStroke(dialog)
		{
			public void captureKeyStroke(KeyEvent e)
			{
				Component comp = dialog.getFocusOwner();
				if (comp instanceof AbstractButton) ((AbstractButton)dialog.getFocusOwner()).doClick();
			}
		};
	dialog.setVisible(true);
    dialog.dispose();
}

/**
 * normalize JButton's in a <code>Container</code>
 * @param cont <code>Container</code>
 * @param iHow
 */
public static void normalizeButtons(Container cont, int iHow){
int	iMaxWidth = 0, iMaxHeight = 0;
	// B_DIFFERENT leaves buttons untouched. Only direct JButton children are sized, not buttons in
	// nested panels.
	if (iHow == B_DIFFERENT) return;

	Component[] cmp = cont.getComponents();
	for ( int iLoop = 0; iLoop < cmp.length; iLoop++ ){
		if ( cmp[iLoop] instanceof JButton ){
			JButton btn = (JButton)cmp[iLoop];
			int iWidth = btn.getPreferredSize().width;
			int iHeight = btn.getPreferredSize().height;
			if (iWidth  > iMaxWidth)  iMaxWidth  = iWidth;
			if (iHeight > iMaxHeight) iMaxHeight = iHeight;
		}
	}
	// Buttons of 80x25 and 60x25 become 80x80 each with B_SQUARE and 80x25 with B_SAME.
	if (iHow == B_SQUARE){
		if (iMaxHeight > iMaxWidth) iMaxWidth = iMaxHeight;
		if (iMaxWidth  > iMaxHeight) iMaxHeight = iMaxWidth;
	}
	for ( int iLoop = 0; iLoop < cmp.length; iLoop++ ){
		if ( cmp[iLoop] instanceof JButton ){
			JButton btn = (JButton)cmp[iLoop];
			// Minimum, preferred and maximum are all set so the layout cannot stretch or shrink
			// one button apart from the rest.
			btn.setMinimumSize(new Dimension(iMaxWidth, iMaxHeight));
			btn.setPreferredSize(new Dimension(iMaxWidth, iMaxHeight));
			btn.setMaximumSize(new Dimension(iMaxWidth, iMaxHeight));
		}
	}
}

/**
 * add a label <code>JLabel</code> and a field <code>JComponent</code>
 * @param jParent <code>JComponent</code> put on this
 * @param iRow <code>int</code> at this height
 * @param iLeft <code>int</code> width from left
 * @param iRight <code>int</code> width from right, avoid overlap with iLeft, size is computed
 * @param iEnd <code>int</code> width from right, avoid overlap with iLeft, size is computed
 * @param jLeft <code>JComponent</code> field(s) requiring an iLeft width
 * @param jRight <code>JComponent</code> field(s) requiring an iRight width
 */
public static void addField(JComponent jParent,
		int iRow, int iLeft, int iRight, int iEnd,
		JComponent	jLeft,
		JComponent jRight){
Rectangle rectLeft,
		  rectRight;

	// The JLabel side is tied to the other side with setLabelFor. setFieldVisible relies on that
	// link to hide the label together with its field.
	if (jLeft instanceof JLabel){
		jLeft.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
		((JLabel)jLeft).setLabelFor(jRight);
	} else if (jRight instanceof JLabel){
		jRight.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
		((JLabel)jRight).setLabelFor(jLeft);
	} else throw new IllegalArgumentException("LHS or RHS of field MUST be a JLabel");

	LayoutManager layout = jParent.getLayout();
	if (layout instanceof GraphPaperLayout) {
		// With GraphPaperLayout, iEnd is one past the last field column. For iLeft=0, iRight=2,
		// iEnd=6 the label takes cells 0-1 and the field takes cells 2-5.
		rectLeft = new Rectangle(iLeft, iRow, iRight - iLeft, 1);
		rectRight = new Rectangle(iRight, iRow, iEnd - iRight, 1);

		if (jLeft instanceof JLabel) ((JLabel)jLeft).setHorizontalAlignment(JLabel.RIGHT);
		if (jRight instanceof JLabel) ((JLabel)jRight).setHorizontalAlignment(JLabel.LEFT);
		jParent.add(jLeft,  rectLeft);
		jParent.add(jRight, rectRight);
	} else if (layout instanceof GridBagLayout) {
		GridBagLayout gridBagLayout=(GridBagLayout)layout;
		GridBagConstraints cons = new GridBagConstraints();
		cons.fill = GridBagConstraints.NONE;
		cons.weightx = 0.0;
		cons.weighty = 0;
		cons.ipadx = 0;
		cons.ipady = 0;
        cons.gridheight = 1;

		cons.gridy = iRow;
        cons.gridx = iLeft;
		cons.gridwidth = iRight - iLeft;
        // The label anchors EAST and the field WEST, so both sit against their shared column edge.
        cons.anchor = iAnchorLeft;
        cons.insets = new Insets(0, 0, 5, 0);
        gridBagLayout.setConstraints(jLeft, cons);
		jParent.add(jLeft);

        cons.gridx = iRight;
        // With GridBagLayout, 99 or 0 stretch the field to the end of the row and -1 leaves it
        // next to last. Any other iEnd is the last column itself: iRight=2, iEnd=5 gives a width
        // of 4.
        if (iEnd == 99 || iEnd == 0) cons.gridwidth = GridBagConstraints.REMAINDER;
        else if (iEnd == -1) cons.gridwidth = GridBagConstraints.RELATIVE;
        else cons.gridwidth = iEnd - iRight + 1;

        cons.anchor = iAnchorRight;
		gridBagLayout.setConstraints(jRight, cons);
		jParent.add(jRight);
	} else {
		throw new IllegalArgumentException("Parent component must use either GraphPaperLayout or GridBagLayout");
	}
}

/**
 * add a <code>Component</code> that is not standard label/field pair, e.g. scroll field
 * @param jParent <code>JComponent</code> put on this
 * @param iRow <code>int</code> starting row
 * @param iCol <code>int</code> starting column
 * @param iHeight <code>int</code> number of rows
 * @param iWidth <code>int</code> number of columns
 * @param comp <code>Component</code> the component to add
 */
public static void addArea(
		JComponent jParent,
		int iRow,
		int iCol,
		int iHeight,
		int iWidth,
		Component comp
		){
Rectangle rectArea;
	LayoutManager layout = jParent.getLayout();
	if (layout instanceof GraphPaperLayout) {
		rectArea = new Rectangle(iCol, iRow, iWidth, iHeight);
		jParent.add(comp, rectArea);
	} else if (layout instanceof GridBagLayout) {
		GridBagLayout gridBag=(GridBagLayout)layout;
		GridBagConstraints cons = new GridBagConstraints();
		cons.fill = GridBagConstraints.NONE;
		cons.weightx = 0.0;
		cons.weighty = 0;

        cons.insets = new Insets(5, 0, 0, 0);
        cons.ipadx = 0;
        cons.ipady = 0;
		cons.gridy = iRow;
        cons.gridx = iCol;
		cons.gridwidth = iWidth;
		cons.gridheight = iHeight;

		gridBag.setConstraints(comp, cons);
		jParent.add(comp);
	} else {
		throw new IllegalArgumentException("Parent component must use either GraphPaperLayout or GridBagLayout");
	}
}

/**
 * creates an etched titled border
 */
public static Border createTitledBorder(String sTitle){
Border border = BorderFactory.createTitledBorder(
		new EtchedBorder(EtchedBorder.RAISED),
		sTitle, TitledBorder.LEFT, TitledBorder.TOP);
	return (border);
}

/**
 * collect all nested <code>JComponent</code>s below a <code>Container</code>
 * @param cont <code>Container</code>
 * @return <code>Vector</code>
 */
public static Vector getNestedComponents(Container cont){
// Only JComponents are collected, but every Container is descended into, so children of a Window
// are still found. Order is depth first, parent before its children.
Vector vCollect = new Vector();
	Component[] cmp = cont.getComponents();
	for ( int iLoop = 0; iLoop < cmp.length; iLoop++){
		if (cmp[iLoop] instanceof JComponent)
			vCollect.addElement(cmp[iLoop]);
		if (cmp[iLoop] instanceof Container)
			vCollect.addAll(getNestedComponents((Container)cmp[iLoop]));
	}
	return (vCollect);
}

/**
 * get the values of all fields within a container, keyed by "parentName.fieldName"
 */
public static HashMap getFields(Container con)
{
	Vector vFields = getNestedComponents(con);
	HashMap hash = new HashMap(vFields.size());
	for (int iTmp = 0; iTmp < vFields.size(); iTmp++)
	{
		Object obj = vFields.elementAt(iTmp);
		if (obj instanceof EPField)
		{
			String sName = ((JComponent)obj).getName();
			String sParent = ((JComponent)obj).getParent().getName();
			// A field or parent with no name yields "null" in the key. Fields with equal keys
			// overwrite earlier entries.
			String sKey  = sParent + "." + sName;
			// EPMaskField is tested before JTextComponent so a mask field stores its value rather
			// than its raw text.
			if (obj instanceof EPMaskField)
			{
				hash.put(sKey, ((EPMaskField)obj).getValue());
			}
			else
			if (obj instanceof JTextComponent)
				hash.put(sKey, ((JTextComponent)obj).getText());
			else
			if (obj instanceof JComboBox)
				hash.put(sKey, new Integer(((JComboBox)obj).getSelectedIndex()));
			else
			if (obj instanceof JToggleButton)
				hash.put(sKey, new Boolean(((JToggleButton)obj).isSelected()));
		}
	}
	return hash;
}

/**
 * set all fields within a container
 */
public static void setFields(Container con, HashMap hashSet)
{
	Vector vctFields = getNestedComponents(con);
	for (int iTmp = 0; iTmp < vctFields.size(); iTmp++)
	{
		Object obj = vctFields.elementAt(iTmp);
		// Keys must match getFields. Text fields take the stored String, or null when absent.
		// Combo and toggle fields need an Integer and a Boolean entry respectively.
		if (obj instanceof EPField)
		{
			String sName = ((JComponent)obj).getName();
			String sParent = ((JComponent)obj).getParent().getName();
			String sKey  = sParent + "." + sName;
			if (obj instanceof EPMaskField)
				((EPMaskField)obj).setValue((String)hashSet.get(sKey));
			else
			if (obj instanceof JTextComponent)
				((JTextComponent)obj).setText((String)hashSet.get(sKey));
			else
			if (obj instanceof JComboBox)
			{
				((JComboBox)obj).setSelectedIndex(((Integer)hashSet.get(sKey)).intValue());
			}
			else
			if (obj instanceof JToggleButton)
				((JToggleButton)obj).setSelected(((Boolean)hashSet.get(sKey)).booleanValue());
		}
	}
}

/**
 * Select a font.
 */
public static Font selectFont(){
	return new Font("Monospaced", Font.PLAIN, 12);
}

/**
 * center a container in the middle of the screen
 * @param cont <code>Container</code>
 */
public static void center(Container cont){
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension contSize = cont.getSize();
	if (contSize.height > screenSize.height)
		contSize.height = screenSize.height;
	if (contSize.width > screenSize.width)
		contSize.width = screenSize.width;
	cont.setSize(contSize);
	// Size is capped to the screen first, so the origin is never negative. A 400x300 window on a
	// 1280x1024 screen lands at (440, 362).
	cont.setLocation(((screenSize.width - contSize.width) / 2),
					 ((screenSize.height - contSize.height) / 2));
}

/**
 * center a window centered on the given frame, set position/size of the given window, but make sure
 * window is located within the viewable screen
 */
public static void center(Frame parent, Container cont)
{
	Point pointParentLocation = parent.getLocationOnScreen();
	Dimension dimParentSize = parent.getSize();
	Dimension dimContSize = cont.getSize();
	Dimension dimScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

	//-------------------------------------------------------------------------------------------------
	// make sure the width/height of the window are no larger than the screen
	//-------------------------------------------------------------------------------------------------
	if (dimContSize.height > dimScreenSize.height) dimContSize.height = dimScreenSize.height;
	if (dimContSize.width > dimScreenSize.width) dimContSize.width = dimScreenSize.width;
	cont.setSize(dimContSize);

	//-------------------------------------------------------------------------------------------------
	// we now have the width and height of the screen, set starting x, y coordinates of the window
	// offset based on parents
	//-------------------------------------------------------------------------------------------------
	int iX = 0;
	int iY = 0;
	if (dimContSize.width > dimParentSize.width)
	{
		// A window wider than the parent starts left of it by half the excess. Parent at x=100,
		// 800 wide, window 1000 wide gives 100-100=0. A window 400 wide gives 100+200=300 instead.
		iX = pointParentLocation.x - ((dimContSize.width - dimParentSize.width) / 2);
	}
	else
	{
		iX = pointParentLocation.x + ((dimParentSize.width - dimContSize.width) / 2);
	}
	if (dimContSize.height > dimParentSize.height)
	{
		iY = pointParentLocation.y - ((dimContSize.height - dimParentSize.height) / 2);
	}
	else
	{
		iY = pointParentLocation.y + ((dimParentSize.height - dimContSize.height) / 2);
	}
	//-------------------------------------------------------------------------------------------------
	// make sure window is located with-in the viewable area of the screen
	//-------------------------------------------------------------------------------------------------
	if (iX < 0)
	{
		iX = 0;
	}
	else
	if ((iX+dimContSize.width) > dimScreenSize.width)
	{
		// Shifts left by the overflow past the right screen edge: screen 1024, iX=800, width 400
		// gives 624. The size was capped to the screen above, so the shift never goes below 0.
		iX = iX - ((iX+dimContSize.width) - dimScreenSize.width);
	}

	if (iY < 0)
	{
		iY = 0;
	}
	else
	if ((iY+dimContSize.height) > dimScreenSize.height)
	{
		iY = iY - ((iY+dimContSize.height) - dimScreenSize.height);
	}

	cont.setLocation(iX, iY);
}

/**
 * get image
 * @param sImageName <code>String</code> name of the image (e.g. "myimage.gif")
 */
public static Image getImage(String sImageName)
{
	String sImageFile = null;
	// A leading "/" is used as an absolute classpath path. Anything else is looked up in the
	// shared images package.
	if (sImageName.startsWith("/"))
	{
		//-------------------------------------------------------------------------------------------------
		// use it as the name
		//-------------------------------------------------------------------------------------------------
		sImageFile = sImageName;
	}
	else
	{
		//-------------------------------------------------------------------------------------------------
		// use the default images directory
		//-------------------------------------------------------------------------------------------------
		sImageFile = "/com/bradania/images/"+sImageName;
	}

	try
	{
		Toolkit tk = Toolkit.getDefaultToolkit();
		Class myClass = Class.forName("com.bradania.ui.EPUI");

		URL url = myClass.getResource(sImageFile);
		// A missing resource returns null, as do the caught load errors below.
		if (url == null) return(null);

		return tk.getImage(url);
	}
	catch (AWTError awte) {}
	catch (LinkageError le) {}
	catch (ClassNotFoundException cnfe) {}

	return(null);
}

/**
 * call the visitor for the component and all its child components
 */
public static void visitComponents(Component component, ComponentFilter filter, ComponentVisitor visitor)
{
	visitComponent(component, filter, visitor);
	if (component instanceof Container)
	{
		Component[] list = ((Container)component).getComponents();
		for (int i = 0; i < list.length; i++) visitComponents(list[i], filter, visitor);
	}
}

/**
 * visit the first match in order for each child component
 */
public static void visitComponents(Component component, Object[][] handlers)
{
	for (int n = 0; n < handlers.length; n++)
	{
		Object[] handler = handlers[n];
		// Each component gets only the first handler row whose filter accepts it, so row order
		// sets priority. Children are visited whether or not the parent matched.
		if (visitComponent(component, (ComponentFilter)handler[0], (ComponentVisitor)handler[1])) break;
	}

	if (component instanceof Container)
	{
		Component[] list = ((Container)component).getComponents();
		for (int i = 0; i < list.length; i++) visitComponents(list[i], handlers);
	}
}

/**
 * visit the component if it passes the filter (a null filter accepts all)
 */
private static boolean visitComponent(Component component, ComponentFilter filter, ComponentVisitor visitor)
{
	// A null filter accepts every component.
	if (filter != null && !filter.accept(component)) return false;
	visitor.visit(component);
	return true;
}

/**
 * collect all nested components accepted by the filter
 */
public static Collection getNestedComponents(Container container, ComponentFilter filter)
{
	ArrayList list = new ArrayList();
	addNestedComponents(container, filter, list);
	return list;
}

/**
 * add all nested components accepted by the filter to the list
 */
public static void addNestedComponents(Container container, ComponentFilter filter, Collection list)
{
	Component[] parts = container.getComponents();
	for (int n = 0; n < parts.length; n++)
	{
		Component part = parts[n];
		// The filter is called directly here, so it must not be null. The container itself is
		// never tested, only its descendants.
		if (filter.accept(part)) list.add(part);
		if (part instanceof Container) addNestedComponents((Container)part, filter, list);
	}
}

/**
 * scan and look for an EPField with the error bit turned on
 */
public static boolean hasFieldWithError(Container container)
{
	return findComponent(container, ERROR_EPFIELD_FILTER) != null;
}

/**
 * clear the error bit of all EPFields in the container
 */
public static void resetFieldsWithError(Container container)
{
	ComponentVisitor visitor = new ComponentVisitor()
	{
		public void visit(Component component)
		{
			((EPField)component).setError(false);
		}
	};
	// The cast holds because ERROR_EPFIELD_FILTER accepts only EPField instances.
	visitComponents(container, ERROR_EPFIELD_FILTER, visitor);
}

/**
 * find the first component satisfying the given filter.
 */
public static Component findComponent(Component component, ComponentFilter filter)
{
	// The starting component is tested before its children, so a matching container is returned
	// ahead of any child.
	if (filter.accept(component)) return component;
	if (component instanceof Container)
	{
		Component[] list = ((Container)component).getComponents();
		for (int i = 0; i < list.length; i++)
		{
			Component found = findComponent(list[i], filter);
			if (found != null) return found;
		}
	}
	return null;
}

/**
 * switch between the standard focus manager and one that only tabs through fields with errors
 */
public static void useErrorTabbingOrder(boolean useErrorOrder)
{
	// Created lazily and reused across switches.
	if (_fmgrErrorFocusManager == null)
	{
		_fmgrErrorFocusManager = new FilteredFocusManager(ERROR_EPFIELD_FILTER);
	}
	if (!useErrorOrder)
	{
		if (_fmgrStandardFocusManager != null)
		{
			FocusManager.setCurrentManager(_fmgrStandardFocusManager);
        	_fmgrStandardFocusManager = null;
		}
	}
	else
	if (_fmgrStandardFocusManager == null)
	{
		// The current manager is saved only on the first switch to error order. Repeated calls
		// with true keep the original, and false restores it once and clears the slot.
		_fmgrStandardFocusManager = FocusManager.getCurrentManager();
		FocusManager.setCurrentManager(_fmgrErrorFocusManager);
	}
}

/**
 * paint field highlighting - ant lines OR borders
 */
public static void paintHighlight(JComponent field, Graphics g)
{
	// Ants mode hands painting to BackgroundUI and draws no rectangle at all.
	if (defaults.field.bAntsHighlight)
	{
		BackgroundUI.startAnts(field);
		return;
	}

	Rectangle rect = field.getBounds();
	Insets insets = field.getInsets();
	Border b = null;
	if (field instanceof JTextComponent) b = getAdjacentEmptyBorder(field.getBorder());
	else b = field.getBorder();

	// the highlight is drawn inside the border, in the space of the adjacent empty border
	if (b != null)
	{
   		// getInsets() counts every border layer. Taking off the empty border's insets moves the
   		// rectangle outward into that gap. With a 1 pixel line plus a 2 pixel empty border,
   		// insets.left goes from 3 to 1, just inside the line.
   		Insets i = b.getBorderInsets(field);
		insets.left -= i.left;
		insets.top  -= i.top;
		insets.right -= i.right;
		insets.bottom -= i.bottom;
	}

	Color color = (field instanceof EPField) ? ((EPField)field).getHighlightColor() : getHighlight();
	g.setColor(color);
	// drawRect covers width + 1 pixels, hence the -1. Only the width and height of getBounds are
	// used, because Graphics is in the field's own coordinates.
	g.drawRect(insets.left,
			   insets.top,
			   rect.width - insets.left - insets.right - 1,
			   rect.height - insets.top - insets.bottom - 1);

	// Any thickness above 1 draws only a second rectangle, one pixel further in (offset +1, size
	// -3). Larger values give no further lines.
	if (defaults.field.iHighlightThickness > 1)
	{
		g.drawRect(insets.left + 1,
				   insets.top + 1,
				   rect.width - insets.left - insets.right - 3,
				   rect.height - insets.top - insets.bottom - 3);
	}
}

/**
 * Traverse compound borders looking for an adjacent EmptyBorder
 * or null if no empty border can be found. If a non-empty Border
 * pointed to by a CompoundBorder is encountered, the CompoundBorder
 * is returned.
 */
public static Border getAdjacentEmptyBorder(Border border)
{
	// Returns the EmptyBorder nearest the content, a CompoundBorder whose outside is empty, or
	// null. For createFieldBorder() the inner EmptyBorder comes back from the recursion as itself
	// and the outer is a LineBorder, so the inner EmptyBorder is returned.
	if (border instanceof EmptyBorder) return border;
	else
	if (border instanceof CompoundBorder)
	{
		Border inner = ((CompoundBorder)border).getInsideBorder();
		if (inner != null)
		{
			// A null here means no usable empty border deeper down, so the whole search ends with
			// null. A result other than inner is a deeper match and wins.
			Border empty = getAdjacentEmptyBorder(inner);
			if (empty == null) return null;
			if (empty != inner) return empty;
		}
		// Reached when inner is an EmptyBorder or a compound that returned itself, or when inner
		// is null. An empty outside makes this compound the answer; otherwise inner is.
		Border outer = ((CompoundBorder)border).getOutsideBorder();
		if (outer instanceof EmptyBorder) return border;
		else return inner;
	}
	return null;
}

/**
 * creates a border for EPField
 */
public static Border createFieldBorder()
{
	return BorderFactory.createCompoundBorder(
		LineBorder.createGrayLineBorder(),
		BorderFactory.createEmptyBorder(0, 2, 0, 2));
}

public static Color getErrorBackground(){
    return (defaults.field.colorErrorBackground);
}

public static Color getRequiredForeground(){
    return defaults.field.colorRequiredForeground;
}

public static Color getRequiredBackground(){
    return defaults.field.colorRequiredBackground;
}

public static Color getErrorForeground(){
    return (defaults.field.colorErrorForeground);
}
/**
 * get parent <code>Window</code>, which means either a component/frame
 * @param cmpChild <code>Component</code> testing for Window
 */
public static Window getParentWindow(Component cmpChild){
Component cmpToTest = cmpChild;
	// The component itself counts when it is a Window. Null input or an ancestry with no Window
	// gives null.
	if (cmpToTest instanceof Window) return ((Window)cmpToTest);
	while (cmpToTest != null){
		cmpToTest = cmpToTest.getParent();
		if (cmpToTest instanceof Window) return ((Window)cmpToTest);
	}
	return (null);
}

/**
 * show an ambiguous failure box and return, window parent can be null.
 */
public static void showFailure(Component parentComponent, String sProgram, Throwable ex, MessageMap map)
{
	// The reflective wrapper is removed before the cause chain is searched. The dialog still
	// receives this unwrapped ex.
	if (ex instanceof InvocationTargetException) ex = ((InvocationTargetException)ex).getTargetException();
	Throwable first = EPException.unwrapException(EPException.getFirstCause(ex));
	MessageMap.Details details = null;
	if (map != null)
	{
		// Falls back to the map's default details when no entry matches the first cause.
		details = map.getDetails(first);
		if (details == null) details = map.getDefaultDetails();
	}
	String message = null;
	boolean error = false;
	if (details != null)
	{
		message = details.sMessage;
		error = details.bIsError;
	}
	if (message == null)
	{
		message = first.getClass().getName();
		message = "ERROR: " + message.substring(message.lastIndexOf('.') + 1) + " caught.";
	}
	// Mapped user errors get a plain error box. Anything else gets the exception dialog with the
	// full throwable.
	if (error) EPUI.showError(parentComponent, message);
	else EPUI.showException(ex, sProgram, message);
}

public static MessageMap getRetrieveMessages()
{
	// Each call builds a new map. Entries flagged true are shown as plain errors by showFailure.
	MessageMap mm = new MessageMap("ERROR: Could not retrieve the requested record.", false);
	mm.addMessage(DISCSQLRecordLockException.class, "Someone else is attempting\nto update this record!", true);
	return mm;
}

public static MessageMap getSaveMessages()
{
	MessageMap mm = new MessageMap("ERROR: Could not save the record.", false);
	mm.addMessage(DISCSQLConstraintException.class, "This record already exists!", true);
	mm.addMessage(DISCSQLDuplicateKeyException.class, "This record already exists!", true);
	return mm;
}

public static MessageMap getPostMessages()
{
	MessageMap mm = new MessageMap("ERROR: Could not post the requested record.", false);
	mm.addMessage(DISCSQLRecordLockException.class, "Someone else is attempting\nto update this record!", true);
	return mm;
}

public static boolean isMAC()
{
	String os = System.getProperties().getProperty("os.name");
	if (os == null && os.trim().length() <= 0) return false;
	return os.startsWith("Mac");
}

}
