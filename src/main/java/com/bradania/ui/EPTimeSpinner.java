package com.bradania.ui;

import com.bradania.ui.layout.Part;
import com.bradania.ui.layout.Row;

import java.awt.Insets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeListener;

public class EPTimeSpinner extends EPPanel {

    public static final String sProgram = "EPTimeSpinner";

	/**
	 * Calendar to hold the date set by the spinner
	 */
	private Calendar calendar = null;

	/**
	 * Spinners used to change various parts of the time (hours, seconds,
	 * minutes, etc.)
	 */
	private EPSpinner spnHours = null;
	private EPSpinner spnMinutes = null;
	private EPSpinner spnSeconds = null;
	private EPSpinner spnAMPM = null;

	/**
	 * Labels colons separating the hours from the minutes and the minutes
	 * from the seconds
	 */
	private EPLabel lblHoursColon = null;
	private EPLabel lblMinutesColon = null;

	/**
	 * Calendar field the hours spinner shows: HOUR (0 to 11, beside the AM/PM spinner) or
	 * HOUR_OF_DAY.
	 */
	private int iHourField = Calendar.HOUR_OF_DAY;

	/**
	 * Used to determine whether the spinner should display hours, minutes,
	 * and seconds or just hours and minutes.
	 */
	public static int HOURS_TO_SECONDS = 1;
	public static int HOURS_TO_MINUTES = 2;
	public static int MINUTES_TO_SECONDS = 3;
	public static int HOURS_ONLY = 4;
	public static int MINUTES_ONLY = 5;
	public static int SECONDS_ONLY = 6;

	/**
	 * Used to set the format of the time (24 or 12 hour).
	 */
	public static int FORMAT_AM_PM = 7;
	public static int FORMAT_24_HOUR = 8;

	/**
	  * Constructor.
	  */
	public EPTimeSpinner(int iDisplayUnits, int iDisplayFormat) {
		//Initialize the calendar and all of the components.
		calendar = Calendar.getInstance();
		spnHours = new EPSpinner();
		spnMinutes = new EPSpinner();
		spnSeconds = new EPSpinner();
		spnAMPM = new EPSpinner();
		lblHoursColon = new EPLabel(":");
		lblMinutesColon = new EPLabel(":");
		// Hidden by default, so only FORMAT_AM_PM shows it. With any other format value, the
		// spinners keep the model EPSpinner starts with.
		spnAMPM.setVisible(false);

		//Set the hours, minutes, seconds to 24 hour rotational models.
		if(iDisplayFormat == FORMAT_24_HOUR) {

			// The hours spinner runs 0 to 23; minutes and seconds run 0 to 59.
			spnHours.setModel(new EPTimeSpinnerModel(0,
				calendar.getMinimum(Calendar.HOUR_OF_DAY),
				calendar.getMaximum(Calendar.HOUR_OF_DAY), 1));

			spnMinutes.setModel(new EPTimeSpinnerModel(0,
				calendar.getMinimum(Calendar.MINUTE),
				calendar.getMaximum(Calendar.MINUTE), 1));

			spnSeconds.setModel(new EPTimeSpinnerModel(0,
				calendar.getMinimum(Calendar.SECOND),
				calendar.getMaximum(Calendar.SECOND), 1));

			spnAMPM.setVisible(false);
		}

		//Set the hours, minutes, seconds to rotational models and show the AM/PM spinner.
		else if(iDisplayFormat == FORMAT_AM_PM) {

			// The hours spinner runs 0 to 11 beside the AM/PM spinner.
			iHourField = Calendar.HOUR;
			spnHours.setModel(new EPTimeSpinnerModel(0,
				calendar.getMinimum(Calendar.HOUR),
				calendar.getMaximum(Calendar.HOUR), 1));

			spnMinutes.setModel(new EPTimeSpinnerModel(0,
				calendar.getMinimum(Calendar.MINUTE),
				calendar.getMaximum(Calendar.MINUTE), 1));

			spnSeconds.setModel(new EPTimeSpinnerModel(0,
				calendar.getMinimum(Calendar.SECOND),
				calendar.getMaximum(Calendar.SECOND), 1));

			spnAMPM.setModel(new EPAMPMSpinnerModel());
			spnAMPM.setVisible(true);
		}

		// Only HOURS_TO_MINUTES changes the layout. Any other units value shows hours, minutes and
		// seconds.
		if(iDisplayUnits == HOURS_TO_SECONDS) {
			//Do nothing, this is the default.
		}

		else if(iDisplayUnits == HOURS_TO_MINUTES) {
			spnSeconds.setVisible(false);
		}

		//Stick all of the spinners in a row on the panel.
		add(new Row(spnHours, spnMinutes, spnSeconds, spnAMPM).setFill(Part.BOTH).setInsets(new Insets(0, 0, 0, 0)).makePanel(new EPPanel()));

		//Make the panel have an etched border.
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

		setOpaque(false);

	}	//	EPTimeSpinner


	/**
	  * Use this method to set the time of the time spinner to a given time
	  * using a calendar object.
	  * @param cal - Calendar object holding the time to set the
	  * time spinner to.
	  */
	public void setTime(Calendar cal) {
		// The caller's Calendar is kept, not copied, so later getTime calls write into it. Hour,
		// minute and second are pushed to the spinners, and AM or PM when that spinner is shown.
		calendar = cal;
		spnHours.setValue(new Integer(calendar.get(iHourField)));
		if(iHourField == Calendar.HOUR)
			spnAMPM.setValue(calendar.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "AM");
		spnMinutes.setValue(new Integer(calendar.get(Calendar.MINUTE)));
		spnSeconds.setValue(new Integer(calendar.get(Calendar.SECOND)));
	}	//	setTime


	/**
	  * Use this method to set the time in the time spinner object. This method
	  * uses a string to set the time.
	  * @param sTime - String representing the time to set the time spinner to.
	  */
	public void setTimeString(String sTime) {
		try {

			// Takes the hour:minute:second form getTimeString gives; the held calendar keeps its
			// date. On a parse failure the time is left unchanged.
			DateFormat dateformat = new SimpleDateFormat("H:m:s");
			Calendar calParsed = Calendar.getInstance();
			calParsed.setTime(dateformat.parse(sTime));
			calParsed.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

			calendar.setTime(calParsed.getTime());

			setTime(calendar);

		}	//	try

		catch(ParseException e) {
			e.printStackTrace();
		}	//	catch

	}	//	setTimeString


	/**
	  * Returns the time in this time spinner.
	  * @return Calendar - The calendar object holding the time in this
	  * time spinner.
	  */
	public Calendar getTime() {
		// Writes into the held calendar and returns that same object, so callers share it with
		// this spinner.
		calendar.set(iHourField, ((Integer)spnHours.getValue()).intValue());
		if(iHourField == Calendar.HOUR)
			calendar.set(Calendar.AM_PM, "PM".equals(spnAMPM.getValue()) ? Calendar.PM : Calendar.AM);
		calendar.set(Calendar.MINUTE, ((Integer)spnMinutes.getValue()).intValue());
		calendar.set(Calendar.SECOND, ((Integer)spnSeconds.getValue()).intValue());

		return calendar;

	}	//	getTime


	/**
	  * Returns the time in this time spinner as a string, formatted as
	  * hour:minute:second (24 hour, no zero padding).
	  * @return String - The time in this time spinner.
	  */
	public String getTimeString() {
		getTime();
		// No zero padding: 9:05:03 comes out as "9:5:3".
		return String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
			   String.valueOf(calendar.get(Calendar.MINUTE)) + ":" +
			   String.valueOf(calendar.get(Calendar.SECOND));

	}	//	getTimeString


	/**
	  * Use this method to set whether the buttons on the right hand side of the
	  * time spinner buttons are shown or not. True=visible and false=not visible
	  */
	public void setButtonsVisible(boolean bButtonsVisible) {
		spnHours.setButtonsVisible(bButtonsVisible);
		spnMinutes.setButtonsVisible(bButtonsVisible);
		spnSeconds.setButtonsVisible(bButtonsVisible);
		spnAMPM.setButtonsVisible(bButtonsVisible);
	}	//	setButtonsVisible


	/**
	 * EPPanel passes the state on to the child spinners.
	 */
	public void setEnabled(boolean bValue) {
		super.setEnabled(bValue);
	}	//	setEnabled


	/**
	  * Clears the time in this time spinner object.
	  */
	public void clear() {
		Calendar calClear = Calendar.getInstance();
		calClear.set(Calendar.HOUR_OF_DAY, 0);
		calClear.set(Calendar.MINUTE, 0);
		calClear.set(Calendar.SECOND, 0);

		// The held calendar becomes this new one, so its date is today with the time fields set to
		// 0.
		setTime(calClear);

	}	//	clear


	/**
	 * Spinner number model that wraps around from the maximum to the
	 * minimum and back.
	 */
	private class EPTimeSpinnerModel extends SpinnerNumberModel {

		//Constructor for the SpinnerModel object.
		public EPTimeSpinnerModel(int iCurrentValue, int iMinValue, int iMaxValue, int iIncrement) {
			super(iCurrentValue, iMinValue, iMaxValue, iIncrement);
		}	//	EPTimeSpinnerModel


		//Used to set the value of the model.
		public void setValue(Object objValueIn) {
			super.setValue(objValueIn);
		}	//	setValue


		//Return the stored value in this model
		public Object getValue() {
			return super.getValue();
		}	//	getValue


		//Gets the next value in sequence. If no value next the model rotates.
		public Object getNextValue() {
			// super.getNextValue returns null past the maximum and only computes value plus step
			// without changing the model. That makes the second call give the same value. Minutes
			// at 59 wrap to 0.
			Object objValue = super.getNextValue();
			if(objValue == null) {
				objValue = getMinimum();
			}
			else {
				objValue = super.getNextValue();
			}
			// The model moves when the next value is asked for, not only when the spinner applies
			// it.
			setValue(objValue);
			return objValue;
		}	//	getNextValue


		//Gets the previous value in sequence. If no value exists the model rotates.
		public Object getPreviousValue() {
			Object objValue = super.getPreviousValue();
			if(objValue == null) {
				// Below the minimum the value wraps to the maximum, so seconds at 0 go to 59.
				objValue = getMaximum();
			}
			else {
				objValue = super.getPreviousValue();
			}
			setValue(objValue);
			return objValue;
		}	//	getPreviousValue


		//Add a change listener to the model.
		public void addChangeListener(ChangeListener clListenerIn) {
			super.addChangeListener(clListenerIn);
		}	//	addChangeListener


		//Remove a change listener from the model.
		public void removeChangeListener(ChangeListener clListenerIn) {
			super.removeChangeListener(clListenerIn);
		}	//	removeChangeListener

	}	//	EPTimeSpinnerModel


	/**
	  * Spinner model used for the am pm spinner. This spinner is rotating
	  * since there are only two available values in the spinner AM and PM.
	  */
	private class EPAMPMSpinnerModel extends SpinnerListModel {

		//Constructor for the SpinnerModel object.
		public EPAMPMSpinnerModel() {
			super(new String[] {"AM", "PM"} );
		}	//	EPAMPMSpinnerModel


		//Used to set the value of the model.
		public void setValue(Object objValueIn) {
			super.setValue(objValueIn);
		}	//	setValue


		//Return the stored value in this model
		public Object getValue() {
			return super.getValue();
		}	//	getValue


		//Gets the next value in sequence. If no value next the model rotates.
		public Object getNextValue() {
			Object objValue = super.getNextValue();
			if(objValue == null) {
				// With exactly two items, stepping past "PM" goes back one to "AM" and past "AM"
				// goes forward to "PM". This makes the two values alternate; with more items it
				// would not wrap to the other end.
				objValue = getPreviousValue();
			}
			else {
				objValue = super.getNextValue();
			}
			setValue(objValue);
			return objValue;
		}	//	getNextValue


		//Gets the previous value in sequence. If no value exists the model rotates.
		public Object getPreviousValue() {
			Object objValue = super.getPreviousValue();
			if(objValue == null) {
				objValue = getNextValue();
			}
			else {
				objValue = super.getPreviousValue();
			}
			setValue(objValue);
			return objValue;
		}	//	getPreviousValue


		//Add a change listener to the model.
		public void addChangeListener(ChangeListener clListenerIn) {
			super.addChangeListener(clListenerIn);
		}	//	addChangeListener


		//Remove a change listener from the model.
		public void removeChangeListener(ChangeListener clListenerIn) {
			super.removeChangeListener(clListenerIn);
		}	//	removeChangeListener

	}	//	EPAMPMSpinnerModel

}	//	EPTimeSpinner
