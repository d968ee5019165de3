package com.bradania.ui.wizard;

/**
 * The EPWizardValidationListener listens for changes of validation in a wizard panel and reacts accordingly.
 * 
 */
public interface EPWizardValidationListener {

    /**
     * called whenever the validation has changed on a wizard panel.
     * 
     * @param event - the EPWizardValidationEvent.
     */
    public void validationChanged( EPWizardValidationEvent event );
}
