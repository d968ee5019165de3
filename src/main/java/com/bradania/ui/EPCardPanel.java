/*
 * Builds a panel that shows one of several added panels at a time, chosen by a strip of radio
 * buttons. The constructor creates the header, a scroll pane holding the buttons, and a card area
 * using CardLayout. The constructor then arranges them by orientation: stacked header, buttons and
 * cards, or buttons on the left beside the header and cards. add registers each panel as a card
 * and creates a button whose name matches the card name. Clicking a button, or giving it focus,
 * shows the card of that name.
 */
package com.bradania.ui;

import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.Part;
import com.bradania.ui.layout.Row;

import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;

/**
 * The main EP Card Panel allows creating a group of panels displayed under one
 * panel header with radio buttons used to traverse the panels and display the
 * properties contained under the selected panel.
 * <P>
 * Each panel is added with add(EPPanelBase, String); the name supplied is used
 * both as the card name and as the label of the radio button linked to that
 * panel.
 */
public class EPCardPanel extends EPPanel
{
	public static final String			sProgram				= "EPCardPanel";

	private EPCardPanel					pnlThis;
	private CardLayout					cardLayout;
	private EPRadioPanel				pnlButtons;
	private EPScrollPane				scrButtons;
	private EPPanel						pnlHeader;
	private EPSubpanel					pnlCards;

	private int							iButtonOrientation		= -1;

	private ActL_RadioButtons			actLRadioButtons;
	private FocL_RadioButtons			focLRadioButtons;
	private int							iButtonCount			= 0;

	private int							iScrollBarHeight		= -1;

	/**
	 * Any orientation value other than HORIZONTAL_BUTTONS produces the vertical layout in the
	 * constructor.
	 */
	public static int					HORIZONTAL_BUTTONS		= 0;
	public static int					VERTICAL_BUTTONS		= 1;


	public EPCardPanel(int iButtonOrientationIn)
	{
		super(null, false);
		
		pnlThis						= this;
		pnlHeader					= new EPPanel("");
		iButtonOrientation			= iButtonOrientationIn;
		
		// The radio panel is given the same orientation, so its buttons line up in the direction
		// the scroll pane allows scrolling.
		pnlButtons					= new EPRadioPanel(iButtonOrientation);
		scrButtons					= new EPScrollPane(pnlButtons);
		cardLayout					= new CardLayout();
		pnlCards					= new EPSubpanel();

		actLRadioButtons			= new ActL_RadioButtons();
		focLRadioButtons			= new FocL_RadioButtons();
		
		pnlThis.setBorder(null);
		// The CardLayout belongs to pnlCards, which is why the listener passes pnlCards as the
		// parent to show().
		pnlCards.setLayout(cardLayout);

		pnlHeader.setOpaque(false);
		pnlHeader.setBorder(null);
		
		// Horizontal buttons scroll only sideways and sit between header and cards; otherwise the
		// buttons scroll only up and down in their own column to the left.
		if(iButtonOrientation == HORIZONTAL_BUTTONS)
		{
			scrButtons.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrButtons.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

			Column col = new Column(	new Row(pnlHeader).setFill(Part.NEITHER).setInsets(new Insets(0,0,0,0)),
										new Row(scrButtons).setFill(Part.NEITHER).setInsets(new Insets(0,0,0,0)),
										new Row(pnlCards).setFill(Part.NEITHER).setInsets(new Insets(0,0,0,0))
									);
			col.setInsets(new Insets(0, 0, 0, 0));
			col.makePanel(pnlThis);
		}
		else
		{
			scrButtons.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrButtons.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

			Row row = new Row(	new Column(scrButtons).setFill(Part.NEITHER).setInsets(new Insets(0,0,0,0)),
								new Column(	new Row(pnlHeader).setFill(Part.NEITHER).setInsets(new Insets(0,0,0,0)),
											new Row(pnlCards).setFill(Part.NEITHER).setInsets(new Insets(0,0,0,0))
										)
							);
			row.setInsets(new Insets(0, 0, 0, 0));		
			row.makePanel(pnlThis);

		}
	}


//-----------------------------------------------------------------------------
// Method Name:	add
//-----------------------------------------------------------------------------

	public void add(EPPanelBase pnlIn, String sPanelName)
	{
		// make sure no double borders...
		pnlIn.setBorder(null);
		
		// The panel name is the CardLayout key, and the same string is used below as the button's
		// text and name.
		pnlCards.add(pnlIn, sPanelName);
		
		EPRadioButton btnTemp = new EPRadioButton(sPanelName);
		btnTemp.addActionListener(actLRadioButtons);
		btnTemp.addFocusListener(focLRadioButtons);
		// The action listener picks the card by the button's name, so this name must equal the
		// card name given to pnlCards.
		btnTemp.setName(sPanelName);
		btnTemp.setToolTipText("Click here to display the " + sPanelName + " panel.");

		pnlButtons.addButton(btnTemp);
		// Only the first added button is selected; CardLayout also shows the first added card
		// first, so the button and the visible card agree at start.
		if(iButtonCount == 0)
		{
			// make it the first selected button
			btnTemp.setSelected(true);
	
			// Now get the scrollbar height...
			iScrollBarHeight = scrButtons.getPreferredSize().height;
		}

		// Counts added panels, so only the first call to add takes the branch above.
		iButtonCount++;
	}


//-----------------------------------------------------------------------------
// Method Name:	setHeaderPanel
//-----------------------------------------------------------------------------

	public void setHeaderPanel(EPPanel pnlIn)
	{
		if(pnlHeader != null)
		{
			// Lays pnlIn out inside the existing header panel in a single row with no fill and no
			// insets.
			Column col = new Column(new Row(pnlIn).setFill(Part.NEITHER).setInsets(new Insets(0,0,0,0)));
			col.makePanel(pnlHeader);
		}
	}


//-----------------------------------------------------------------------------
// Method Name:	setEnabled
//-----------------------------------------------------------------------------

	public void setEnabled(boolean bValue)
	{ super.setEnabled(bValue); }


//-----------------------------------------------------------------------------
// Method Name:	ActL_RadioButtons Class
//-----------------------------------------------------------------------------

	private class ActL_RadioButtons implements ActionListener
	{	
		public void actionPerformed(ActionEvent e)
		{
			// Works only for sources that are EPRadioButtons named after a card; add registers
			// this listener only on such buttons.
			cardLayout.show(pnlCards, ((EPRadioButton)e.getSource()).getName());
		}
	}


//-----------------------------------------------------------------------------
// Method Name:	FocL_RadioButtons Class
//-----------------------------------------------------------------------------

	private class FocL_RadioButtons implements FocusListener
	{
		/**
		 * doClick fires the action listener, so moving focus onto a button with the keyboard also
		 * switches the card. The button's location is relative to pnlButtons, which is the scroll
		 * pane's view, so it can be used directly as the view position. This scrolls the focused
		 * button to the top-left corner of the viewport.
		 */
		public void focusGained(FocusEvent e)
		{
			((EPRadioButton)e.getSource()).doClick();
			scrButtons.getViewport().setViewPosition(((JComponent)e.getSource()).getLocation());
		}

		public	void	focusLost(FocusEvent e)
		{}

	}
}
