package com.bradania.ui.wizard;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * The EPWizardPanel is a panel that complies to the EPWizard framework. Each
 * panel is responsible for notifying the EPWizard that it is in a valid state, i.e. 
 * it has received enough information for the user to logically continue a wizard.
 * 
 */

public abstract class EPWizardPanel {
	
    //The contained panel
    protected JComponent panel;
	
	// The ArrayList of EPWizardValidationListeners
	private ArrayList wizardValidationListeners = new ArrayList();
	
	/**
	 * Protected constructor, calls createPanel().
	 */
	protected EPWizardPanel(){
		// Runs before subclass field initializers and constructor bodies, so createPanel must not
		// rely on subclass fields.
		createPanel();
	}
	
	/**
	 * Returns the panel.
	 * 
	 * @return the panel.
	 */
	public JComponent getPanel(){
	    return panel;
	}

	/**
	 * Adds a EPWizardValidationListeners to the list of listeners.
	 * 
	 * @param listener - the listener to be added.
	 */
	public void addValidationListener( EPWizardValidationListener listener){
		// Duplicates are ignored, so each listener gets one validationChanged per change.
		if( !wizardValidationListeners.contains( listener ) )
			wizardValidationListeners.add( listener );
	}
	
	/**
	 * Removes a EPWizardValidationListener from the list of listeners.
	 * 
	 * @param listener - the listener to be removed.
	 */	
	public void removeValidationListener( EPWizardValidationListener listener){
		wizardValidationListeners.remove( listener );
	}
	
	/**
	 * Fires the event
	 */
	protected void fireValidationChange( boolean valid ){
		// The event carries the valid argument as given; isValid() is not consulted.
		EPWizardValidationEvent event = new EPWizardValidationEvent(this, valid);
		
		// Listeners are called in registration order. The wizard is only attached while this panel
		// is current.
		for( int i = 0; i < wizardValidationListeners.size(); i++ ){
			((EPWizardValidationListener)wizardValidationListeners.get(i)).validationChanged(event);
		}
	}
	
	/**
	 * returns true or false depending on the validity of the panel.
	 * The logic used to determine if this panel is in a valid state
	 * would likely be included within this method.
	 * 
	 * @return true if the panel is valid, false if the panel is invalid.
	 */
	public abstract boolean isValid();
	
	/**
	 * Returns the name of this panel. This will be used to store this panel internally
	 * in the EPWizard's CardLayout. This method should be overridden to return
	 * the panel's name.
	 */
	public abstract String getName();

    /**
     * creates the panel - called by the constructor. This method should
     * create the panel and store it in this EPWizardPanel's protected 
     * field panel. 
     */
    protected abstract void createPanel();
}
