package com.bradania.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.DefaultListSelectionModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A JCalendarField is a component that shows a date in a textfield, and allows tha date to be
 * set via a popup calendar. A JCalendarField component is a JPanel with a JTextField and a
 * button to show the popup calendar.
 */
public class JCalendarField extends JPanel implements ActionListener, FocusListener, KeyListener {

  /**
   * Event id sent to the notify listener when the user changes or clears the date.
   */
  public static final int DATE_CHANGED = 1;

  private DateFormat formatter;
  private BasicArrowButton calendarButton;
  private JCalendar jcalendar;
  private EPPopupMenu popup;
  private JButton defaultButton;
  private JTextField field;
  private Calendar calendar;
  private String sSnapShot;
  private ActionListener actNotify;
  private boolean bDoVerify = true;
  private boolean _bAllowsNull = false;
  private boolean _bListening = false;
  
  /**
   * Constructs a JCalendarField object with the current date and the default date format.
   */
  public JCalendarField() {
    this(null, null);
  }

  /**
   * Constructs a JCalendarField object with the current date. Throws an IllegalArgumentException if the
   * format is invalid.
   * @param format a format string as specified by the SimpleDateFormat class.
   */
  public JCalendarField(String format) {
      this(null, format);
  }

  /**
   * Constructs a JCalendarField object from the given date, with the default format.
   * @param cal the Calendar whose year/month/day will be represented by the calendar field.
   */
  public JCalendarField(Calendar cal) {
      this(cal, null);
  }
  
  /**
   * Constructs a JCalendarField object with the given date and format. Throws an IllegalArgumentException if
   * the format is invalid.
   * @param cal the Calendar whose year/month/day will be represented by the calendar field.
   * @param format a format string as specified by the SimpleDateFormat class.
   */
  public JCalendarField(Calendar cal, String format) {
      super();
      // A null calendar means the current date. A null format gives a plain text field with the
      // LONG date style. Any other format gives a mask field built from the pattern.
      if (cal == null)
          cal = Calendar.getInstance();
      
      if (format == null) {
          field = new EPTextField();
          formatter = SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG);
      }
      else {
          field = newMaskField(format);
          formatter = new SimpleDateFormat(format);
      }
      
      setLayout(new BorderLayout());
      add("Center", field);
      field.setEditable(false);
      // The panel takes over the field's border so the text and the arrow button sit inside one
      // frame.
      setBorder(field.getBorder());
      field.setBorder(null);


      calendarButton = new BasicArrowButton(BasicArrowButton.SOUTH);
      calendarButton.addActionListener(this);
      add("East", calendarButton);


      jcalendar = new JCalendar(cal, 1, 1, new DefaultListSelectionModel(),
                                new DefaultCalendarRenderer(true), new DefaultCalendarRenderer(false));
      jcalendar.addActionListener(this);
      
      popup = new EPPopupMenu();
      // Closing the popup, by selection or cancel, returns focus to the text field through the
      // overridden requestFocusInWindow.
      popup.addPopupMenuListener(
          new PopupMenuListener() {
              public void popupMenuCanceled(PopupMenuEvent event) { requestFocusInWindow(); }
              public void popupMenuWillBecomeVisible(PopupMenuEvent event) {}
              public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
                  getRootPane().setDefaultButton(defaultButton);
                  requestFocusInWindow();
              }
          });
      
      popup.add(jcalendar);


      setField(cal);
      field.setInputVerifier(new DateVerify());
      
      // The field was made non-editable above, so no focus listener is attached until
      // setEditable(true) or setEnabled runs.
      updateFocusListener();
      field.addKeyListener(this);
  }

  // Implement FocusListener
  public void focusLost(FocusEvent fe) {
      // Temporary focus losses, such as a popup or window switch, never notify. sSnapShot comes
      // from focusGained.
      if (!fe.isTemporary()) {
          field.setScrollOffset(0);
          
          if (!sSnapShot.equals(field.getText().trim()))
              doNotify(this, JCalendarField.DATE_CHANGED, "Data Cleared Event");              
      }
    
      field.setCaretPosition(0);
      super.repaint();
  }
  /**
   * The snapshot is taken before any typing, so focusLost can tell whether the text changed.
   */
  public void focusGained(FocusEvent fe) {          
      sSnapShot = field.getText().trim();
      field.selectAll();
      super.repaint();
  }

  public void setEnabled(boolean bEnable) {
      field.setEnabled(bEnable);
      calendarButton.setEnabled(bEnable);
      super.setEnabled(bEnable);
      updateFocusListener();
  }

  // Implements KeyListener
  public void keyTyped(KeyEvent ke) {}
  /**
   * The down arrow opens or closes the popup, the same as clicking the button.
   */
  public void keyPressed(KeyEvent ke) {
    if (ke.getKeyCode() == KeyEvent.VK_DOWN)
      calendarButton.doClick();
  }
  public void keyReleased(KeyEvent ke) {}

  /**
   * Determines whether either the calendar field or one of its subcomponents has the focus.
   * @return true if any subcomponent has the focus, otherwise false.
   */
  public boolean hasFocus() {
    return field.hasFocus() || calendarButton.hasFocus();
  }

  /**
   * Adds an ActionListener to the text field of the JCalendarField component.
   * @param listener the ActionListener to add to the JCalendarField component.
   */
  public void addActionListener(ActionListener listener) {
    field.addActionListener(listener);
  }
  
  /**
   * Sets whether the field is editable or not.
   * @param bEditable true if the text field should be editable.
   */
  public void setEditable(boolean bEditable) {
      field.setEditable(bEditable);
      updateFocusListener();
  }
  
  // Implements ActionListener
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == calendarButton) {             
      // The snapshot is retaken here so the popup selection is compared against the text shown
      // when the popup opened.
      sSnapShot = field.getText().trim();
      // Clearing the default button stops Enter in the popup from firing the window's default
      // button.
      if (!popup.isVisible())
          defaultButton = getRootPane().getDefaultButton();
      getRootPane().setDefaultButton(null);
      
      if (!popup.isVisible()) {
          // Verification is suspended while focus moves into the popup. Otherwise DateVerify would
          // run on the half-typed text and show a message.
          bDoVerify = false;
          
          Dimension dim = calendarButton.getSize();
          jcalendar.setCalendar(calendar);
          // Places the popup below the button, with its right edge aligned to the button's right
          // edge.
          popup.show(calendarButton, dim.width - popup.getPreferredSize().width, dim.height);
          jcalendar.requestFocusInWindow();
          
          bDoVerify = true;
      }
      else {
          popup.setVisible(false);
      }
    }
    
    if (event.getSource() == jcalendar) {
        SwingWorker sw = new SwingWorker() {
          public Object construct() throws SQLException, InterruptedException, RemoteException {
              return null;
          }
          public void finished() {
              // The listener is told only when the picked date formats differently from the
              // snapshot.
              if (!sSnapShot.equals(formatter.format(jcalendar.getCalendar().getTime())))
                  doNotify(JCalendarField.this, JCalendarField.DATE_CHANGED, "Data Cleared Event"); 
              
              setField(jcalendar.getCalendar());
              popup.setVisible(false);
              // Focus is requested only after the field is set and the popup hidden.
              requestFocusInWindow();
          }
        };
        sw.start();
    }

  }

  /*
   * Sets the date for the calendar field
   */
  private void setField(Calendar cal) {
    // The caller's Calendar is kept as is, without a copy.
    calendar = cal;
    refreshDate();
  }

  /**
   * Sets the date for the JCalendarField component.
   * @param calendar a Calendar object representing the desired date in the calendar field component.
   */
  public void setCalendar(Calendar calendar) {
      // Updates both the popup calendar and the displayed text.
      jcalendar.setCalendar(calendar);
      setField(calendar);
  }
  
  /**
   * Focus requests go to the text field, where the verifier and focus listener live.
   */
  public void requestFocus() { field.requestFocusInWindow(); }
  public boolean requestFocusInWindow() { return field.requestFocusInWindow(); }
  /**
   * Determines whether the text field is editable.
   * @return true if the text field is editable.
   */
  public boolean isEditable() { return field.isEditable(); }
  
  private void updateFocusListener() {
      // The listener is attached only while the field is enabled and editable. _bListening stops
      // it from being added or removed twice.
      if (field.isEnabled() && field.isEditable()) {
          if (!_bListening)
              field.addFocusListener(this);
          _bListening = true;
      }
      else {
          if (_bListening)
              field.removeFocusListener(this);
          _bListening = false;
      }
  }

  /**
   * Sets the JCalendarField component's date to a given Date object.
   * @param date a Date object representing the desired date in the calendar field component.
   */
  public void setDate(Date date) {
      // With nulls allowed, a null date clears only the text. The calendar keeps its previous
      // value, so getCalendar still returns the old date.
      if (_bAllowsNull && date == null)
          field.setText("");
      else {
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          setCalendar(cal);
      }
  }

  /**
   * Gets the JCalendarField component's date value as a Date object.
   * @return the current date for the JCalendarField component, or null if the
   * allows null date property is set and the calendar field contains an empty
   * string.
   */
  public Date getDate() {
      // The value comes from the popup calendar, not from parsing the text. DateVerify pushes
      // accepted text back through setDate.
      if (_bAllowsNull && field.getText().trim().length() == 0)
          return null;
      return jcalendar.getDate();
  }

  /**
   * Gets the JCalendarField component's date value as a Calendar object.
   * @return the current date for the JCalendarField component.
   */
  public Calendar getCalendar() {
    return jcalendar.getCalendar();
  }

  /**
   * Sets the JCalendar for the JCalendarField component.
   * @param calendar a JCalendar object to use for the calendar display in the popup.
   */
  public void setJCalendar(JCalendar calendar) {
    popup.remove(jcalendar);
    jcalendar = calendar;
    jcalendar.addActionListener(this);
    popup.add(jcalendar);
  }
  
  /**
   * Gets the JCalendarField component's JCalendar view component as a JCalendar object.
   * @return the JCalendar view component used by the JCalendarField popup.
   */
  public JCalendar getJCalendar() {
    return jcalendar;
  }
  
  /**
   * Sets the date format for displaying the calendar date as a formatted string in the textfield.
   * @param formatter the DateFormat used to display and parse the date.
   */
  public void setDateFormat(DateFormat formatter) { 
      this.formatter = formatter;
      // The text is reformatted right away with the new formatter.
      refreshDate();
  }

  /**
   * Sets whether this field allows a blank date or not. If this property is set
   * to true, a call to getDate will return null if there is no data in the
   * calendar field. If a new Date is set with a null date and this property
   * is true, the text field will be cleared and won't have a valid value.
   * @param allowed true if a blank date is accepted, otherwise false
   */
  public void setAllowsNull(boolean allowed) {
      // When allowed is true, this also clears the text.
      _bAllowsNull = allowed;
      if (allowed)
          setDate(null);
  }

  /**
   * Determines whether this field allows a blank date or not.
   * @return true if this field accepts blank dates, otherwise false
   * @see #setAllowsNull
   */
  public boolean getAllowsNull() {
      return _bAllowsNull;
  }

  private void refreshDate() {
      field.setText(formatter.format(calendar.getTime()));
  }
  
  private JTextField newMaskField(String format) {
      // Each pattern letter becomes a '@' digit position and every other character stays literal.
      // For example, "MM/dd/yyyy" becomes "@@/@@/@@@@".
      StringBuffer mask = new StringBuffer(format.length());
      for (int i = 0; i < format.length();  i++) {
          char c = format.charAt(i);
          if (Character.isLetter(c))
              mask.append('@');
          else
              mask.append(c);
      }
      
      return new EPMaskField(mask.toString()) {
          public String getText() {
              // Returns empty only when nulls are allowed and no digit has been typed. Otherwise
              // it returns the full display text, literals included, for the formatter to parse.
              if (_bAllowsNull && getMonitor().getDataTextLength() == 0)
                  return "";
              
              return getMonitor().getFocusText();
          }
          public void setText(String text) {
              // The monitor stores data characters only, so the formatted text must match the mask
              // literal for literal, or deleteMaskCharacters throws.
              super.setText(deleteMaskCharacters(text));
          }
      };
  }

  private String getBadFormatMessage() {
      String sMessage;
      
      // The pattern is shown in uppercase. For example, "MM/dd/yyyy" becomes "MM/DD/YYYY".
      if (formatter instanceof SimpleDateFormat)
          sMessage = "The date must have the format '" + 
                     ((SimpleDateFormat)formatter).toPattern().toUpperCase() +
                     "'.";
      else
          sMessage = "The date is not in the proper format.";
      
      return sMessage;
  }

  private class DateVerify extends InputVerifier {
      public boolean verify(JComponent input) {
          // Skipped while bDoVerify is false (popup or message showing) or while the field is
          // read-only.
          if (bDoVerify && field.isEditable()) {
              String sUserInput = field.getText();
              
              if (_bAllowsNull && sUserInput.trim().length() == 0)
                  return true;
                  
              Date date = null;
              String message = null;
              try {
                  date = formatter.parse(sUserInput);
                  String sNewDate = formatter.format(date);
                  // The round trip rejects text the parser accepted but reformats differently, for
                  // example a day rolled over by lenient parsing or a missing leading zero.
                  if (!sNewDate.equals(sUserInput)) {
                      date = null;
                      message = getBadFormatMessage();
                  }
                  else {
                      Calendar calendar = new GregorianCalendar();
                      int min = 1900;
                      // The range is inclusive. For example, in 2024 the maximum is ((2024 + 105)
                      // / 10) * 10 = 2120.
                      int max = ((calendar.get(Calendar.YEAR) + 105)/ 10)*10;
                  
                      calendar.setTime(date);
                      int iYear = calendar.get(Calendar.YEAR);
                      
                      if (iYear < min || iYear > max) {
                          date = null;
                          message = "The year must be between " + min + 
                                    " and " + max + ".";
                      }
                  }
              }
              catch (ParseException pe) {
                  message = getBadFormatMessage();
              }
      
              if (message != null) {
                  // Verification is off while the dialog takes focus, so it is not re-entered.
                  // Returning false keeps focus in the field.
                  bDoVerify = false;
                  EPUI.showInformation(JCalendarField.this, message + "\nPlease correct the date, or use the popup to select a date.");
                  bDoVerify = true;
                  return false;
              }
  
              // Accepted text is re-applied through setDate, which updates both the calendar and
              // the popup.
              setDate(date);
          }
          return true;
      }
  }

  /**
   * Sets the ActionListener notified of date changes. An ActionEvent with an id value
   * of DATE_CHANGED will be received by the listener
   * whenever the user clears the text field or modifies
   * the date with the popup.
   * @param actNotify ActionListener to be notified.
   */
  public void addNotifyListener(ActionListener actNotify) {
      // Only one listener is held; each call replaces the previous one.
      this.actNotify = actNotify;
  }

  private void doNotify(Object sender, int iID, String sMessage) {
      if (actNotify != null) {
          actNotify.actionPerformed(new ActionEvent(sender, iID, sMessage));
      }
  }
}
