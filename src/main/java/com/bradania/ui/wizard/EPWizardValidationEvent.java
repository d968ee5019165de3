package com.bradania.ui.wizard;

/**
 * Indicates a validation change in a panel
 * 
 */
public class EPWizardValidationEvent {
	
	private EPWizardPanel source;
	private boolean valid;
	
	/**
	 * Constructs a new EPWizardValidationEvent
	 * 
	 * @param source - the source of the event
	 * @param valid - whether or not the source is valid or not.
	 */
	public EPWizardValidationEvent( EPWizardPanel source, boolean valid ){
		// valid is the state the panel reported, which can differ from source.isValid() at the
		// time of the call.
		this.source = source;
		this.valid = valid;
	}

	/**
	 * Returns the EPWizardPanel that is the source of this event.
	 * 
	 * @return EPWizardPanel
	 */
	public EPWizardPanel getSource() {
		return source;
	}

	/**
	 * Returns whether or not the panel is valid. True for valid.
	 * 
	 * @return true if the panel is valid, false if the panel is invalid.
	 */
	public boolean isValid() {
		return valid;
	}

}
