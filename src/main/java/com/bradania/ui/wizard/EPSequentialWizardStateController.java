package com.bradania.ui.wizard;

import java.util.ArrayList;

/**
 * The EPSequentialWizardStateController holds the state of the wizard. The order
 * and definition of the panels is predetermined.
 * 
 */

public class EPSequentialWizardStateController extends
        EPWizardStateController {
    // the ordered ArrayList of EPWizardPanels in the controller
    private ArrayList wizardPanels = new ArrayList();

    /**
     * Returns the number of steps in the wizard.
     * 
     * @return the number of steps in the wizard.
     */
    public int getStepTotal() {
        // The base isLastStep() is derived from this count: with 3 panels, step 2 is last.
        return wizardPanels.size();
    }

    /**
     * Returns the currently active EPWizardPanel.
     * 
     * @return the currently active EPWizardPanel.
     */
    public EPWizardPanel getCurrentPanel() {
        // At least one panel must be added before the wizard is shown, because the first
        // navigation reads step 0.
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
        // Valid indexes are 0 to size inclusive; inserting at or before currentStep shifts which
        // panel is current.
        wizardPanels.add(index, panel);
    }

    /**
     * Removes a EPWizardPanel from the wizard.
     * 
     * @param panel
     *            the EPWizardPanel to be removed.
     */
    public void removeWizardPanel(EPWizardPanel panel) {
        wizardPanels.remove(panel);
    }
}
