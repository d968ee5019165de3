package com.bradania.ui.wizard;

import java.util.ArrayList;

/**
 * The EPDynamicWizardStateController holds the state of the wizard. The order
 * and definition of the panels is not predetermined. The EPDynamicWizardStateController
 * is ideal for cases where the steps are variable based on input in a previous step.
 * 
 */

public class EPDynamicWizardStateController extends EPWizardStateController {
    // the ordered ArrayList of EPWizardPanels in the controller
    private ArrayList wizardPanels = new ArrayList();

    /**
     * Never derived from the panel count: it stays false until a caller sets it, and while false
     * the wizard shows "Next >" instead of "Finish".
     */
    private boolean lastStep;

    /**
     * Returns whether or not the current step is the last step in the wizard.
     * 
     * @return true if it is, false if it isn't.
     */
    public boolean isLastStep() {
        return lastStep;
    }

    public void setLastStep(boolean lastStep) {
        this.lastStep = lastStep;
    }

    /**
     * Returns the number of steps in the wizard.
     * 
     * @return the number of steps in the wizard.
     */
    public int getStepTotal() {
        return wizardPanels.size();
    }

    /**
     * Returns the currently active EPWizardPanel.
     * 
     * @return the currently active EPWizardPanel.
     */
    public EPWizardPanel getCurrentPanel() {
        // currentStep must index an added panel, so panels must be added before next() moves onto
        // them.
        return (EPWizardPanel) wizardPanels.get(currentStep);
    }

    /**
     * Adds an EPWizardPanel to the controller.
     * 
     * @param panel
     *            the EPWizardPanel to be added.
     */
    public void addWizardPanel(EPWizardPanel panel) {
        wizardPanels.add(panel);
    }

    /**
     * Adds the panel into the wizard at the desired step.
     * 
     * @param panel
     *            the EPWizardPanel to be added.
     * @param index
     *            the index to insert the panel into. Will throw an
     *            IndexOutOfBoundsException if the index is out of range
     */
    public void insertWizardPanel(EPWizardPanel panel, int index) {
        wizardPanels.add(index, panel);
    }

    /**
     * Removes a EPWizardPanel from the wizard.
     * 
     * @param panel
     *            the EPWizardPanel to be removed.
     */
    public void removeWizardPanel(EPWizardPanel panel) {
        // Removes the first equal occurrence; if the panel is absent the list is unchanged.
        wizardPanels.remove(panel);
    }

    /**
     * Remove all the panels from this controller
     */
    public void removeAllPanels() {
        // Empties the list from the front; currentStep is left unchanged.
        while (wizardPanels.size() > 0) {
            wizardPanels.remove(0);
        }
    }
}
