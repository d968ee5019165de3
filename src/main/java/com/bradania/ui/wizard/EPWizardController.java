package com.bradania.ui.wizard;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * The EPWizardController helps to create wizards using the EPWizard framework.
 * 
 * This controller implements EPWizardListener and links the model and the wizard view.
 * 
 */
public abstract class EPWizardController implements EPWizardListener {
    
    // the wizard
    protected EPWizard wizard = null;
    
    //the parent frame of the wizard
    protected JFrame parent;
    
    //true if cancel is pressed.
    protected boolean canceled = false;

    /**
     * protected constructor. Creates the wizard, adds this controller
     * as the EPListener for this wizard.
     * 
     * @param parent the parent frame for this wizard
     */
    protected EPWizardController(final JFrame parent) {
        this.parent = parent;
        // Panels are created first, then the state controller, then the wizard. These abstract
        // methods run inside the superclass constructor, before subclass field initializers, so
        // they must not depend on subclass fields.
        createWizardPanels();
        createWizardStateController();
        wizard = new EPWizard(parent, getTitle(), getSize(), getImage());
        wizard.setWizardStateController( getWizardStateController() );
        // The controller is itself a listener, so its nextPressed, finishedPressed and
        // cancelPressed return values decide every navigation.
        wizard.addWizardListener( this );
    }

    /**
     * Shows the wizard. Should be called to display the wizard.
     *
     */
    public void showWizard() {
        // Blocks until the wizard closes, because the dialog is modal.
        wizard.showWizard();
    }

    /**
     * Fired when the Next button is pressed. If the step is a finish step, only finishedPressed
     * will be fired. Again, this is from the EPWizardListener interface. This method must
     * return true if the action has been completed successfully or if it is safe to move to
     * the next step. If the user should not move to the next step, then return false.
     * Implement finishedPressed to define behavior when the Finish button is pressed.
     * 
     * @see com.bradania.ui.wizard.EPWizardListener
     */
    public abstract boolean nextPressed();

    /**
     * Fired when the Finished button is pressed. Again, this is from the EPWizardListener
     * interface. This method must return true if the action has been completed successfully or if
     * it is safe to move to
     * the next step. If the user should not move to the next step, then return false.
     * 
     * @see com.bradania.ui.wizard.EPWizardListener
     */
    public abstract boolean finishedPressed();

    /**
     * Fired when the Back button is pressed. Again, this is from the EPWizardListener
     * interface. Implement this method in a subclass for preprocessing. nextPressed will 
     * *not* be fired. 
     * 
     * Note: This is a void method as back can *not* be restricted.
     * 
     * @see com.bradania.ui.wizard.EPWizardListener#backPressed()
     */
    public abstract void backPressed();

    /**
     * This method is called when the wizard's Cancel button is pressed.
     * Ask the user for confirmation (I.E. "Are you sure you want to cancel?") 
     * if necessary, return true if the wizard can be canceled,
     * or false if the user should not cancel (for now at least).
     * 
     * @return whether or not the wizard can close.
     */
    public abstract boolean cancelPressed();

    /**
     * returns the image to be displayed on the left pane of the wizard.
     * 
     * @return ImageIcon - can even be null
     */
    protected abstract ImageIcon getImage();

    /**
     * returns the Title of the wizard.
     * 
     * @return String the wizard's title.
     */
    protected abstract String getTitle();

    /**
     * returns the size of the Wizard.
     * 
     * @return Dimension the dimensions of the wizard.
     */
    protected abstract Dimension getSize();

    /**
     * creates the panels of this wizard. The creation panels will occur before 
     * the call to createWizardStateController and getWizardStateController. So if any
     * panels need to be queried, the should be stored locally when created (I.E. in this method).
     * The created panels should be stored (internally) in the state controller.
     */
    protected abstract void createWizardPanels();
    
    /**
     * retrieves this wizard's EPWizardStateController.
     * 
     * @return the EPWizardStateController. 
     */
    protected abstract EPWizardStateController getWizardStateController();
    
    /**
     * creates the EPWizardStateController for this wizard.
     */
    protected abstract void createWizardStateController();
    
    /**
     * returns whether or not the wizard was canceled.
     * 
     * @return true if it was canceled, false if it wasn't.
     */
    public boolean isCanceled() {
        // This class never sets canceled; a subclass must set it, for example in cancelPressed.
        return canceled;
    }
}
