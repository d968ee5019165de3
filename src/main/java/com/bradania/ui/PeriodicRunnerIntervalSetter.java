package com.bradania.ui;

import com.bradania.util.PeriodicRunner;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;

/**
 * Small class to set the period between invocations of PeriodicRunner.
  */
public class PeriodicRunnerIntervalSetter {
  /**
   * The runner's action interval is in seconds; Integer.MAX_VALUE there means off.
   */
  private PeriodicRunner _runner;

  private ItemSelectionDialog _isdIntervalSelecter;
  /**
   * Index 0 always holds OFF and every later entry is an Integer in units; setVisible relies on
   * that layout.
   */
  private Object[] _oaChoices;
  /**
   * Set whenever the dialog or the choice list is replaced, so the next show pushes the list into
   * the dialog.
   */
  private boolean _bNewChoices;

  private static final String OFF = "Off";

  // Built parameters
  private int _iSecondsPerUnit;
  private String _sSingularAbbrev;
  private String _sPluralAbbrev;


  public PeriodicRunnerIntervalSetter( PeriodicRunner runner) {
    _runner = runner;
    // Must run first: it creates the dialog that isCancelled and setVisible use.
    setTimeUnit( 60, "minutes", "min", "mins");
    setIntervalList( new int[] {1,2,3,4,5,10,15,20,25,30,45,60} );    
  }
  
  /**
   * Client can use this to set time units other than minutes
   * @param iSecondsPerUnit Number of seconds per unit.
   * @param sName Name of units (e.g. "minutes")
   * @param sSingularAbbrev Singular abbreviation(e.g. "min")
   * @param sPluralAbbrev Plural abbreviation (e.g. "mins")
   */
  public void setTimeUnit( int iSecondsPerUnit, String sName, 
                        String sSingularAbbrev, String sPluralAbbrev) 
  {
    _iSecondsPerUnit = iSecondsPerUnit;
    // Replacing the dialog drops the choices given to the old one, hence the flag below.
    _isdIntervalSelecter = new ItemSelectionDialog( (JFrame)null, 
                                  "Interval in " + sName + ":", "Set");
    _bNewChoices = true;

    // Keep remembering text
    _sSingularAbbrev = sSingularAbbrev;
    _sPluralAbbrev = sPluralAbbrev;
  }

  /**
   *  Lists the intervals (doesn't include turning off the process)
   *  @param iVals A list of the interval values (e.g. "3 minutes") to show
   */
  public void setIntervalList( int[] iVals) {

    // One extra slot for OFF, so an empty iVals still leaves OFF as the only choice.
    Object[] choices = new Object[iVals.length + 1];

    int iIdx;
    for( iIdx = 0;iIdx<iVals.length;  iIdx++) {
      choices[iIdx + 1] = new Integer( iVals[iIdx]);
    }
    choices[0] = OFF;

    synchronized (this) {
      _oaChoices = choices;
      _bNewChoices = true;
    }
  }

  /**
   * Returns true if the user cancel was selected rather than set
   * @return the value of _isdIntervalSelecter.isCancelled()
   */
  public boolean isCancelled() {
    return _isdIntervalSelecter.isCancelled();
  }

  /**
   * Returns an action that will show the dialog
   * @param sTitle String for the title
   * @return the action that will show the dialog
   */
  public Action getShowDialogAction(String sTitle) {
    
    /**
     * Calls setVisible and updates the action name with the new interval.
     */
    return new AbstractAction( updateInterval(sTitle)) {
        // The button name is refreshed only on Set; a cancel leaves the old interval text.
        public void actionPerformed( ActionEvent ev ) {
          setVisible( true );
          if (!isCancelled()) {
            // Update the button
            putValue( NAME, updateInterval(getValue( NAME ).toString()));
          }
        }
      };
  }

  /**
   * Creates a string with added "(...)" at end
   * or replaces an existing parenthetical
   * @param sTitle String to modify
   * @return The modified string
   */
  public String updateInterval( String sTitle) {
    // "Refresh" becomes "Refresh (5 mins)..."; "Refresh (5 mins)..." becomes "Refresh (10
    // mins)...". With no ')' everything after '(' is replaced.
    int idxOpen = sTitle.indexOf( '(');
    String sRet;
    if (idxOpen < 0) {
      sRet = sTitle + " (" + getActionInterval() + ")...";
    }
    else {
      int idxClose = sTitle.indexOf( ')');
      if (idxClose < 0) {
        idxClose = sTitle.length();
      }
      sRet = sTitle.substring(0,idxOpen+1) + 
              getActionInterval() +
              sTitle.substring( idxClose);
    }
    return sRet;
  }


  /**
   * Returns the interval between performing test actions  
   * in a text string with units.
   * @return the interval between performing test actions  
   */
  public String getActionInterval() {
    int iInterval = _runner.getActionInterval();
    String sRet;
    
    if (iInterval == Integer.MAX_VALUE) {
      sRet = "off";
    }
    else {
      // Integer division: 90 seconds with 60-second units shows "1 min".
      int iUnits = iInterval/_iSecondsPerUnit;
      sRet = String.valueOf( iUnits) + " " + 
            (iUnits==1?_sSingularAbbrev:_sPluralAbbrev);
    }

    return sRet;
  }

  /**
   * Displayeds the dialog with the current value and accepts the new one
   * @param bVal true=show, false=hide(ignored)
   */
  public void setVisible( boolean bVal) {
    if (bVal) {
      // Prevent conflicting time settings
      _runner.setSuspended( true);

      // Set the interval initially
      int iInterval = _runner.getActionInterval();

      // Set the choices if new
      if (_bNewChoices) {
        _isdIntervalSelecter.setChoices( _oaChoices);
        _bNewChoices = false;
      }

      // Find the choice that matches the current one
      Object choice = null;
      if (iInterval != Integer.MAX_VALUE) {
        int iIdx;
        for( iIdx = 1; iIdx < _oaChoices.length; iIdx++) {
          // Compared in seconds, e.g. 15 with 60-second units matches 900. If nothing matches,
          // choice stays null.
          int iVal = ((Integer) _oaChoices[iIdx]).intValue() * _iSecondsPerUnit;
          if (iVal == iInterval) {
            choice = _oaChoices[iIdx];
            break;
          }
        }
      }
      else {
        choice = OFF;
      }

      // Set selection to the choice
      _isdIntervalSelecter.setSelectedItem( choice);

      // Show the dialog
      _isdIntervalSelecter.setVisible( true);

      if (!_isdIntervalSelecter.isCancelled()) {
        Object selected = _isdIntervalSelecter.getSelectedItem();
        // Identity test works because index 0 holds this same OFF instance.
        if (selected == OFF) {
          iInterval = Integer.MAX_VALUE;
        }
        else {
          iInterval = ((Integer) selected).intValue() * _iSecondsPerUnit;
        }
        _runner.setActionInterval( iInterval);
      }
      _runner.setSuspended( false);
    }
  }
}
