package com.bradania.ui.wizard;

/**
 * The EPWizardListener listens for button actions in a wizard and reacts accordingly.
 * 
 */
public interface EPWizardListener {

	/**
	 * Fired when the Next button is pressed. If the step is a finish step, only finishedPressed
	 * will be fired. This method must return true if the action has been completed successfully or if it is safe to move to
	 * the next step. If the user should not move to the next step, then return false.
	 * 
	 * @return boolean indicating a successful completion or not.
	 */
	public boolean nextPressed();
	
	/**
	 * Fired when the Finished button is pressed. This method must return true if the action has been completed successfully or if it is safe to move to
	 * the next step. If the user should not move to the next step, then return false.
	 * 
	 * @return boolean indicating a successful completion or not.
	 */
	public boolean finishedPressed();
	
	/**
	 * Fired when the Back button is pressed. nextPressed will *not* be fired. 
	 * This method does not have a return value.
	 */
	public void backPressed();
	
	/**
	 * This method is called when the wizard's Cancel button is pressed.
	 * Ask the user for confirmation (I.E. "Are you sure you want to cancel?") 
	 * if necessary, return true if the wizard can be canceled,
     * or false if the user should not cancel (for now at least).
     * 
	 * @return boolean indicating whether or not the wizard can close.
	 */
    public boolean cancelPressed();
}
