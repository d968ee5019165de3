/*
 * Masked date field that shows MM/dd/yyyy and checks it with a DateInputVerifier on focus exit.
 * getText removes the mask so callers see only typed data, and setText removes mask characters
 * before storing. Conversions to and from java.sql Date, Timestamp and epoch millis all go through
 * the verifier's format. One optional notify listener hears a permanent focus loss after the text
 * changed.
 */
package com.bradania.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
* Date textfield with accompanying input verifier.
*/
public class EPDateField extends EPMaskField
{
	public static final String sProgram     = "EPDateField";
	
	private		DateInputVerifier inputDate;
	private		ActionListener actionListener;
	/**
	 * Text captured on focus gain, compared on focus loss to decide whether to notify.
	 */
	private		String sSnapShot = "";
	
	public EPDateField()
	{
		super("@@/@@/@@@@");
		inputDate = new DateInputVerifier("MM/dd/yyyy");
		setInputVerifier(inputDate);
		// Like JCalendarField, the notify listener hears a permanent focus loss that changed the
		// text since focus was gained.
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) { sSnapShot = getText(); }
			public void focusLost(FocusEvent e) {
				if (!e.isTemporary() && actionListener != null && !sSnapShot.equals(getText()))
					actionListener.actionPerformed(new ActionEvent(EPDateField.this, 1, "Date Changed Event"));
			}
		});
	}

	public String getString() {
		return getText();
	}
	
	public void setString(String s){
		setText(s);
	}
	
	@Override
	public String getText() {
		// An all-mask field with no data characters reads as empty.
		if (getMonitor().getDataTextLength()==0)
			return "";
		return getMonitor().getFocusText();
	}
	
	@Override
	public void setText(String text) {
		super.setText(deleteMaskCharacters(text)); // Protect leaking of mask characters.
	}
	
	public void setDate(java.sql.Date date){
		if (date==null)
			setText("");
		else
			setText(inputDate.getFormat().format(date));
	}
	
	/**
	 * Returns null unless the verifier accepts the field and the text is non-blank; a parse
	 * failure is printed and also yields null.
	 */
	public java.sql.Date getDate() {
		java.sql.Date dateReturn = null;
		if(inputDate.verify(this))
		{
			if (getText() != null) {
				if (getText().trim().length() != 0)
				{	
					try {
						dateReturn = new java.sql.Date(inputDate.getFormat().parse(this.getText().trim()).getTime());
					} catch (java.text.ParseException ex) { ex.printStackTrace(); }
				}
			} else {
				dateReturn = null;
			}
		}
		
		return dateReturn;
	}

	public void setDate(java.sql.Timestamp tsDate) {
		setDate(tsDate == null ? null : new java.sql.Date(tsDate.getTime()));
	}

	public  java.sql.Timestamp	getTimestamp(){
		if (getDate()!=null)
			return new java.sql.Timestamp(getDate().getTime());
		return null;
	}
	
	/**
	 * Zero clears the field; any other value is formatted as a date.
	 */
	public void setTime(long lTime) {
		if (lTime==0)
			setText("");
		else
			setDate(new java.sql.Timestamp(lTime));
	}
	
	/**
	 * Holds a single listener; a later call replaces the earlier one.
	 */
	public void addNotifyListener(ActionListener actionNotifier) {
		actionListener = actionNotifier;
	}
	
}
