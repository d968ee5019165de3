package com.bradania.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is a simple calculator.
 *
 */
public class EPCalc extends Frame
{
	/**
	 * Each op code equals OP_BASE plus its label's index in myLabels: "+" is at index 10, giving
	 * 100 = ADD. Reordering either side breaks key().
	 */
	private static final				int	OP_BASE		= 90;
	private static final				int ADD			= OP_BASE + 10;
	private static final				int EQU			= OP_BASE + 11;
	private static final				int SUB			= OP_BASE + 12;
	private static final				int MUL			= OP_BASE + 13;
	private static final				int DIV			= OP_BASE + 14;

	/**
	 * State sequence: V while typing the first number, VO after an operator, VOV while typing the
	 * second number, VOVE after "=".
	 */
	private static final				int	V			= 0;	// Value
	private static final				int	VO			= 1;	// VO
	private static final				int	VOV			= 2;	// VOV
	private static final				int	VOVE		= 3;	// VOVE

	/**
	 * Indices 0 to 9 must all be digits, because key() treats any index below 10 as a digit.
	 */
	private static String[]				myLabels =
	{
		"7", "8", "9",
		"4", "5", "6",
		"1", "2", "3",
		  "0", "+", "="
		, "-", "*", "/"
	};


	private								int	value1			= 0;	// current value
	private								int	state			= V;		// current state
	private								int	Op				= EQU;	// pending op
 	private								int	displayValue	= 0;	// display value
	TextField							display; // Display field


	public EPCalc()
	{
		super("Calculator");

		setLayout(new BorderLayout());

		// Create 15 Buttons for the Panel:
		Panel ButtonPanel = new Panel();
		ButtonPanel.setLayout(new GridLayout(5, 3));

		Button[] calcButtons = new Button[15];
		for (int i = 0; i < myLabels.length; i++)
		{
			calcButtons[i] = new Button(myLabels[i]);
			ButtonPanel.add(calcButtons[i]);
		}

		Panel TextPanel = new Panel();
		display = new TextField(Integer.toString(displayValue), 10);
		display.setEditable(false);
		TextPanel.add(display);

		// Add the Text Field to Top of the Window:
		add("North", TextPanel);
		add("Center", ButtonPanel);

		// The window's close box reaches processEvent as the 1.0 WINDOW_DESTROY event.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				processEvent(new Event(EPCalc.this, Event.WINDOW_DESTROY, null));
			}
		});
	}


	public void start()
	{
		setSize(100, 200);
		setVisible(true);
	}


	/**
	 * Update the display
	 *
	 */
	public void updateDisplay()
	{ display.setText(Integer.toString(displayValue)); }


	/**
	 * Update the display for interger supplied
	 * @param	i displayed value
	 */
	public void addDisplay(int i)
	{
		// Appends a digit: 12 followed by 3 gives 123. int arithmetic wraps silently past
		// Integer.MAX_VALUE.
		displayValue = displayValue * 10 + i;
		updateDisplay();
	}


	/**
	 * The Set display integer
	 * @param	i displayed value
	 */
	public void setDisplay(int i)
	{
		displayValue = i;
		updateDisplay();
	}


	/**
	 * Perform an 'operation' on the Display window
	 *
	 */
	public void doOp()
	{
		switch (Op)
		{
			case ADD:
				displayValue += value1;
				updateDisplay();
				break;
			case SUB:
				// value1 holds the first operand: 9, "-", 4 gives 9 - 4 = 5.
				displayValue = value1 - displayValue;
				updateDisplay();
				break;
			case MUL:
				displayValue = displayValue * value1;
				updateDisplay();
				break;
			case DIV:
				// Integer division truncates, so 7 / 2 gives 3. A zero divisor shows an
				// error instead of a result.
				if (displayValue == 0)
				{
					display.setText("Error");
					break;
				}
				displayValue = value1 / displayValue;
				updateDisplay();
				break;
		}
	}


	/**
	 * Map the string to a internal constant. Note digits return their
	 * integer value, while non-digits return contants.
	 *
	 * @param	k Button label
	 */
	private int key(String k)
	{
		int i = 0;

		while ((i < 15) && (!myLabels[i].equals(k)))
			i++;

		// A label not in the table runs i to 15 and returns 105, which matches no case.
		return(i < 10 ? Integer.parseInt(k) : i + OP_BASE);
	}


	public boolean processEvent(Event e)
	{
		// Close the window if window closing event...
		if ((e.id == Event.WINDOW_DESTROY) ||
			(e.target instanceof MenuItem) && ("Exit".equals(((MenuItem)e.target).getLabel())))
		{
			System.out.println("Exiting...");
			setVisible(false);
			dispose();
			return(true);
		}

		return(true);
	}

	/**
	 * Handles the action. Need to dispatch all action events.
	 */
  public boolean action(Event evt, Object  o)
  {
  	// First check for menu items and let the event be handled correctly.
  	if (evt.target instanceof MenuItem)
  	{
			if ("Exit".equals(((MenuItem)evt.target).getLabel()))
  		{
				System.out.println("Exiting...");
				setVisible(false);
				dispose();
				return(true);
  		}
  	}
  	else if (evt.target instanceof Button)
    {
  		int which = key(((Button)evt.target).getLabel());
    	
			switch (which)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					// In VO the first digit starts the second operand after saving the first.
					// After "=" it starts a fresh number.
					if ((state == V) || (state == VOV))
						addDisplay(which);
					else if (state == VO)
					{
						value1 = displayValue;
						setDisplay(which);
						state = VOV;
					}
					else
					{
						setDisplay(which);
						state = V;
					}
					break;
				case ADD:
				case SUB:
				case MUL:
				case DIV:
					// Chained operators evaluate as they go: 2 + 3 + shows 5 before the new
					// operator is stored.
					if (state == VOV)
						doOp();
					Op = which;
					state = VO;
					break;
				case EQU:
					if (state == VOV)
						doOp();
					// After "=", an operator press does no arithmetic and uses the shown result as
					// the first operand.
					Op = EQU;
					state = VOVE;
					break;
			}

			return(true);
		}

		// false leaves events from other targets to be handled elsewhere.
		return(false);
	}
}
