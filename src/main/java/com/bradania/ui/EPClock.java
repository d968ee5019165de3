package com.bradania.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Just like any other label, it holds a date and time. Also contains a Timer that 
 * will reset its text every minute.
 */
public class EPClock extends JLabel {

    private Timer _timer;
    private ClockListener _listener;

    /**
     * 60000 ms, so the clock ticks once a minute.
     */
    private static final int DEFAULT_INTERVAL = 60000;
    public static final int DATE_ONLY = ClockListener.DATE_ONLY;
    public static final int TIME_ONLY = ClockListener.TIME_ONLY;
    public static final int DATE_AND_TIME = ClockListener.DATE_AND_TIME;
	public static final int TIME_AND_DATE = DATE_AND_TIME;

    /**
     * The ActionListener that sets the clock's text to match the current time
     */
    private static abstract class ClockListener implements ActionListener {

		public static final int DATE_ONLY = 0;
		public static final int TIME_ONLY = 1;
		public static final int DATE_AND_TIME = 2;
		/**
		 * This has the same value as DATE_AND_TIME, so the two styles cannot be told apart.
		 */
		public static final int TIME_AND_DATE = 2;
	
		public static final int DEFAULT_FORMAT = DATE_AND_TIME;
		public static final int DEFAULT_DATE_STYLE =
			DateFormat.MEDIUM;
		public static final int DEFAULT_TIME_STYLE =
			DateFormat.SHORT;
		
		private DateFormat _formatter;
		private Date _time;
		private String _formatted;
		
		/**
		 * Constructor that assigns all parameters to their default value.
		 */
		public ClockListener() {
		
		    this(
		    	DEFAULT_FORMAT,
		    	DEFAULT_DATE_STYLE,
		    	DEFAULT_TIME_STYLE);
		    	
		}
		
		/**
		 * Creates a ClockListener with more specific options as to how it should format the date and/or time
		 * @param included - what portion(s) of date/time are to be included in the clock's display.
		 * 	Only one of 3 settings is acceptable:
		 *  <ul><li>SwingClock.DATE_ONLY</li>
		 *  <li>SwingClock.DATE_AND_TIME - or SwingClock.TIME_AND_DATE</li>
		 *  <li>SwingClock.TIME_ONLY</li></ul>
		 * 
		 * @param dateStyle - the date pattern of the clock's display.
		 * 	Only one of 4 settings is acceptable:
		 * 	<ul><li>DateFormat.SHORT: 3/20/04 for the United States locale</li>
		 * 	<li>DateFormat.MEDIUM: Mar 20, 2004</li>
		 * 	<li>DateFormat.LONG: March 20, 2004</li>
		 * 	<li>DateFormat.FULL: Monday, March 20, 2004</li></ul>
		 * @param timeStyle - the time pattern of the clock's display.
		 * 	Only one of 4 settings is acceptable:
		 * 	<ul><li>DateFormat.SHORT: 12:10 PM for the United States locale</li>
		 * 	<li>DateFormat.MEDIUM: Same as short</li>
		 * 	<li>DateFormat.LONG: 12:10:32 PM PDT</li>
		 * 	<li>DateFormat.FULL: Same as long</li></ul>
		 */
		public ClockListener(int included, int dateStyle, int timeStyle) {
		
		    // Any value other than 0 or 1 falls through to date and time. DateFormat throws
		    // IllegalArgumentException for an invalid date or time style.
		    switch (included) {
		        case DATE_ONLY: {
		            _formatter = DateFormat.getDateInstance(dateStyle);
		            break;
		        }
		        case TIME_ONLY: {
		            _formatter = DateFormat.getTimeInstance(timeStyle);
		            break;
		        }
		        default: {
		            _formatter =
		                DateFormat.getDateTimeInstance(dateStyle, timeStyle);
		            break;
		    	}
		    }
		    
		}
		
		/**
		 * Refreshes the current time on every timer tick.
		 * 
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent ev) {
			
			update();
		
		}
		
		/**
		 * Takes the current time, formats it and passes both to the run(Date, String) method.
		 */
		public void update() {		
			
		   	// Both fields are set before run(), so the getters always return the values from the
		   	// latest tick.
		   	_time = new Date();
		    _formatted = _formatter.format(_time);
		   
		    run(_time, _formatted);
		    	
		}
		
		/**
		 * Gives window of interaction between this inner clock listener class and the enclosing clock.
		 */
		public abstract void run(Date time, String formatted);
		
		/**
		 * Gets the last time that this ClockListener was updated.
		 */
		public Date getTime() {
		
		    // Returns null until update() has run once. EPClock's constructor calls update()
		    // itself.
		    return _time;
		    
		}
		
		/**
		 * Gets a String representation of the last time that this ClockListener was updated.
		 */
		public String getFormattedTime() {
		
		    return _formatted;

		}
	
    }
    
    /**
     * Uses the DEFAULT_INTERVAL (number of milliseconds before ticking) to create the Timer for this SwingClock
     * When the SwingClock ticks, it calls actionPerformed(ActionEvent) of the ActionListener passed in to the Timer
     */
    public EPClock() {
    
        this(
        	ClockListener.DEFAULT_FORMAT,
	    	ClockListener.DEFAULT_DATE_STYLE,
	    	ClockListener.DEFAULT_TIME_STYLE);
	    	
    }
    
	/**
	 * Creates a SwingClock with more specific options as to how it should display the date and/or time
	 * 
	 * @param included - what portion(s) of date/time are to be included in the clock's display.
	 * 	Only one of 3 settings is acceptable:
	 *  <ul><li>SwingClock.DATE_ONLY</li>
	 *  <li>SwingClock.DATE_AND_TIME - or SwingClock.TIME_AND_DATE</li>
	 *  <li>SwingClock.TIME_ONLY</li></ul>
	 * 
	 * @param dateStyle - the date pattern of the clock's display.
	 * 	Only one of 4 settings is acceptable:
	 * 	<ul><li>DateFormat.SHORT: 3/20/04 for the United States locale</li>
	 * 	<li>DateFormat.MEDIUM: Mar 20, 2004</li>
	 * 	<li>DateFormat.LONG: March 20, 2004</li>
	 * 	<li>DateFormat.FULL: Monday, March 20, 2004</li></ul>
	 * @param timeStyle - the time pattern of the clock's display.
	 * 	Only one of 4 settings is acceptable:
	 * 	<ul><li>DateFormat.SHORT: 12:10 PM for the United States locale</li>
	 * 	<li>DateFormat.MEDIUM: Same as short</li>
	 * 	<li>DateFormat.LONG: 12:10:32 PM PDT</li>
	 * 	<li>DateFormat.FULL: Same as long</li></ul>
	 */
	public EPClock(int included, int dateStyle, int timeStyle) {
	
		_listener = new ClockListener(included, dateStyle, timeStyle) {
	        public void run(Date time, String formatted) {
	            // A Swing Timer fires on the event dispatch thread, so setText is called there.
	            setText(formatted);
	        }
	    };
	    	
	    _timer = new Timer(DEFAULT_INTERVAL, _listener);
	    // Delay the first tick until the start of the next minute
	    int iSeconds = new GregorianCalendar().get(Calendar.SECOND);
	    // For example, at 12:10:42 the delay is 60000 - 42000 = 18000 ms, so the first tick is at
	    // 12:11:00. Milliseconds are ignored, so each tick can land up to a second after the
	    // minute.
	    int iInitDelay = DEFAULT_INTERVAL - (iSeconds * 1000);
	    _timer.setInitialDelay(iInitDelay);
	    _timer.start();
	   	// Sets the text straight away, so the label is not empty while it waits for the first
	   	// tick.
	   	_listener.update();
		
	}
	/**
	 * Gets the tick generator for this SwingClock, which allows you to change properties of the clock.
	 */
	public Timer getTimer() {
	
	    // The timer keeps running until stopped. Stopping it freezes the displayed time.
	    return _timer;
	
	}
}
