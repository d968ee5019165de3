package com.bradania.ui.wizard;

/**
 * The EPWizardStateController holds the state of the wizard. The order
 * and definition of the panels may or may not be predetermined. This 
 * allows the developer to chose a Static state controller, where
 * panels are predetermined, or a Dynamic state controller, where 
 * the panels will be added based on input (or user choice).
 * 
 */
public abstract class EPWizardStateController {
	
	// The current step that this wizard is on. Zero based
	protected int currentStep = 0;
	
	protected EPWizardStateController(){}
    
    /**
     * Moves the step forward by one
     */
    public void next() {
        // With 3 steps, currentStep can reach 3, one past the last index. EPWizard only calls
        // next() when the button reads "Next >".
        if (currentStep < getStepTotal()) {
            currentStep++;
        }
    }
    
    /**
     * Moves the step backward by one
     */
    public void back() {
        // Never goes below 0; back on the first step has no effect.
        if (currentStep > 0) {
            currentStep--;
        }
    }
    
    /**
     * Returns the current step of this wizard
     * 
     * @return the zero based current step this wizard is on.
     */
    public int getCurrentStep() {
        return currentStep;
    }
    
    /**
     * Returns whether or not the current step is the last step in the wizard.
     * 
     * @return true if it is, false if it isn't.
     */
    public boolean isLastStep(){
    	// With 4 steps, step 3 is last. With a total of 0 or -1 this would need a negative
    	// currentStep, so it is never true.
    	return (currentStep == getStepTotal() - 1);
    }
    
    /**
     * Returns the number of steps in the wizard.
     * 
     * @return the number of steps in the wizard.
     */
    public abstract int getStepTotal();
    
    /**
     * Returns the currently active EPWizardPanel.
     * 
     * @return the currently active EPWizardPanel.
     */
    public abstract EPWizardPanel getCurrentPanel();
    
}
