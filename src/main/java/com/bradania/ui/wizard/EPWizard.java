package com.bradania.ui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

/**
 * EPWizard is a highly flexible framework for creating wizards. The EPWizard
 * framework is abstract, allowing the developer to provide him or herself
 * graphical components, behavior, and rules.
 * 
 */

public class EPWizard extends JDialog implements EPWizardValidationListener {
    // The list of listeners
    private ArrayList wizardListeners;

    // The next button for this wizard
    private JButton nextButton;

    // the back button for this wizard
    private JButton backButton;

    // the cancel button for this wizard
    private JButton cancelButton;

    // the title of this wizard
    private String title;

    // the image for the left of this wizard.
    private ImageIcon image;

    // the current panel for the wizard
    private EPWizardPanel currentWizardPanel;

    // the card layout of this wizard.
    private CardLayout wizardLayout;

    // the main data panel. A JPanel with a card layout
    private JPanel dataPanel;

    // the wizard state controller for this wizard
    private EPWizardStateController wizardStateController;

    // true if the finish button is pressed
    private boolean finished = false;

    // true if the back button is disabled
    private boolean backButtonDisabled = false;

    // the handler for the next button
    private NextButtonHandeler nextButtonHandeler;

    // flag in charge when working
    private boolean working;

    /**
     * Unused private constructor; a wizard can only be built with a parent, title and size.
     */
    @SuppressWarnings("unused")
	private EPWizard() {}

    /**
     * Creates an EPWizard with the given parameters.
     * 
     * @param parent
     *            the parent JFrame
     * @param title
     *            the title of the wizard
     * @param size
     *            the size of the wizard
     */
    public EPWizard(JFrame parent, String title, Dimension size) {
        this(parent, title, size, null);
    }

    /**
     * Creates an EPWizard with the given parameters. The image will be displayed
     * on the left of the wizard
     * 
     * @param parent
     *            the parent JFrame
     * @param title
     *            the title of the wizard
     * @param size
     *            the size of the wizard
     * @param image
     *            the image for the wizard
     */
    public EPWizard(JFrame parent, String title, Dimension size, ImageIcon image) {
        super(parent);

        this.title = title;
        this.image = image;

        wizardListeners = new ArrayList();
        // The close box is routed through the listeners, so a cancel veto keeps the dialog open.
        super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent windowEvent) {
                // Once Finish has succeeded, closing the window does not ask the listeners to
                // cancel.
                if (!finished) {
                    handleCancelPressed();
                }
            }
        });
        // Modal, so setVisible(true) in showWizard blocks until the dialog is disposed or hidden.
        setModal(true);

        setTitle(title);
        setSize(size);
        setLocation(300, 200);
        // This creates the buttons, so the button setters only work after construction.
        createGUI();
    }

    /**
     * Sets the state controller for this EPWizard.
     * 
     * @param wizardStateController
     *            the EPWizardStateController - can be null.
     */
    public void setWizardStateController(
            EPWizardStateController wizardStateController) {
        // showWizard and every navigation read this controller, so it must be set before
        // showWizard.
        this.wizardStateController = wizardStateController;
    }

    /**
     * shows the wizard.
     */
    public void showWizard() {
        // The first panel is added and shown before setVisible, because the modal setVisible call
        // does not return until the wizard closes.
        handleNavigation(true);
        setVisible(true);
    }

    /**
     * closes the wizard.
     */
    public void closeWizard() {
        setVisible(false);
    }

    /**
     * Adds an EPWizardListener to the list of listeners.
     * 
     * @param listener
     *            the listener to be added.
     */
    public void addWizardListener(EPWizardListener listener) {
        // Duplicates are ignored, so each listener gets each button event once.
        if (!wizardListeners.contains(listener))
            wizardListeners.add(listener);
    }

    /**
     * Removes a EPWizardListener from the list of listeners.
     * 
     * @param listener
     *            the listener to be removed.
     */
    public void removeWizardListener(EPWizardListener listener) {
        wizardListeners.remove(listener);
    }

    /**
     * updates the title of this wizard.
     */
    private void updateTitle() {
        // A total of -1 means the step count is unknown, and the title is left unchanged.
        // Otherwise step index 0 gives "<title>  -  Step 1".
        if (wizardStateController.getStepTotal() != -1) {
            //If wizardStateController.getStepTotal() == -1 we don't know how many
            //steps are in the wizard
            int currentStep = wizardStateController.getCurrentStep() + 1;
            setTitle(title + "  -  Step " + currentStep);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bradania.ui.wizard.EPWizardValidationListener#validationChanged
     * (com.bradania.ui.wizard.EPWizardValidationEvent)
     */
    public void validationChanged(EPWizardValidationEvent event) {
        nextButton.setEnabled(event.isValid());
        // The "Finish" label is how the last panel is detected, here and in handleNextPressed;
        // changing the label text breaks both checks.
        if( nextButton.getText().equals( "Finish" )) { //if we're On the last panel
            // Back and Cancel are not re-enabled here if the last panel later becomes invalid.
            if( event.isValid() ) { //lets disable back and cancel
                backButton.setEnabled( false );
                cancelButton.setEnabled( false );
            }
        }
    }

    /**
     * Enables (or not) the back button of the panel.
     * 
     * @param enabled
     *            true if it should be enabled, false if it shouldn't.
     */
    public void setBackButtonEnabled(boolean enabled) {
        backButton.setEnabled(enabled);
    }
    
    /**
     * disables the back button - the user can no longer go back.
     */
    public void disableBackButton(){
    	backButtonDisabled = true;
    	backButton.setEnabled(false);
    }
    
    /**
     * Hide the back button - the user can no longer go back.
     */
    public void hideBackButton(){
    	backButtonDisabled = true;
    	backButton.setVisible(false);
    }

    /**
     * Enables (or not) the cancel button of the panel.
     * 
     * @param enabled
     *            true if it should be enabled, false if it shouldn't.
     */
    public void setCancelButtonEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
    }

    /**
     * handles the next button event.
     */
    private void handleNextPressed() {
        boolean canContinue = false;
        
        // While working is true, Next and Finish presses are ignored.
        if (!working) {
	        // Listeners are asked in registration order, and the first false stops the loop. With
	        // no listeners canContinue stays false, so the wizard never advances.
	        for (int i = 0; i < wizardListeners.size(); i++) {
	            EPWizardListener listener = (EPWizardListener) wizardListeners.get(i);
	            if (nextButton.getText().equals("Finish"))
	                canContinue = listener.finishedPressed();
	            else
	                canContinue = listener.nextPressed();
	
	            if (!canContinue)
	                break;
	        }
	
	        if (canContinue) {
	            if (!nextButton.getText().equals("Finish")) {
	                // The step is advanced before handleNavigation, which reads the new current
	                // panel.
	                wizardStateController.next();
	                handleNavigation(true);
	            } else {
	                // finished is set before dispose so a later window-closing event is not
	                // treated as a cancel.
	                finished = true;
	                dispose();
	            }
	        }
        }
    }
    
    public boolean isWorking() {
        return working;
    }
    
    public void setWorking(boolean working) {
        this.working = working;
    }
    
    

    /**
     * handles the back button event.
     */
    private void handleBackPressed() {
        // Back cannot be vetoed: every listener is told, and then the step moves back.
        for (int i = 0; i < wizardListeners.size(); i++) {
            EPWizardListener listener = (EPWizardListener) wizardListeners
                    .get(i);
            listener.backPressed();
        }
        wizardStateController.back();
        // false because the panel was already added to the card layout when it was first reached,
        // so it is only shown again.
        handleNavigation(false);
    }

    /**
     * handles the cancel button event.
     */
    private void handleCancelPressed() {
        boolean canCancel = false;
        // Same veto rule as Next: the first false stops the loop. With no listeners the dialog is
        // never disposed.
        for (int i = 0; i < wizardListeners.size(); i++) {
            EPWizardListener listener = (EPWizardListener) wizardListeners
                    .get(i);
            canCancel = listener.cancelPressed();
            if (!canCancel)
                break;
        }
        if (canCancel)
            dispose();
    }

    /**
     * handles the navigation when switching between panels during forward or
     * backward movement.
     * 
     * @param forward
     *            true if moving forward in the wizard, false if going backwards
     */
    private void handleNavigation(boolean forward) {
        // The wizard detaches from the previous panel, so only the current panel drives the Next
        // button.
        if (currentWizardPanel != null) {
            currentWizardPanel.removeValidationListener(this);
        }
        currentWizardPanel = wizardStateController.getCurrentPanel();
        currentWizardPanel.addValidationListener(this);
        // Cards are keyed by getName(), so each panel needs a distinct name.
        if (forward)
            dataPanel.add(currentWizardPanel.getPanel(), currentWizardPanel
                    .getName());
        wizardLayout.show(dataPanel, currentWizardPanel.getName());
        checkButtonState();
        updateTitle();
    }

    /**
     * returns a reference to the JButton that is the next button.
     * 
     * @return this wizard's next button.
     */
    public JButton getNextButton() {
        return nextButton;
    }

    /**
     * checks the state of the buttons and adjusts their states. the next button
     * is set to enabled if the panel is valid, disabled if not. The Back button
     * is enabled if we are on any of the panels after the first, disabled if not.
     * The next button text is switched to Finish if the current panel is the
     * last panel.
     */
    private void checkButtonState() {
        nextButton.setEnabled(currentWizardPanel.isValid());
        // Back is off on step 0, and stays off after disableBackButton or hideBackButton across
        // all later navigation.
        backButton.setEnabled(wizardStateController.getCurrentStep() != 0 && !backButtonDisabled);
        // The label decides whether Next means next() or finish, so it must be set on every
        // navigation.
        if (wizardStateController.isLastStep())
            nextButton.setText("Finish");
        else
            nextButton.setText("Next >");
    }

    /**
     * creates the gui for this wizard
     */
    private void createGUI() {
        final JSplitPane imageAndWizardPane = new JSplitPane(
                JSplitPane.HORIZONTAL_SPLIT);
        // The divider is fixed at 200 pixels with zero width, so the user cannot drag it.
        imageAndWizardPane.setDividerLocation(200);
        imageAndWizardPane.setDividerSize(0);

        final JLabel imageLabel = new JLabel(image);
        final JPanel imagePanel = new JPanel(new BorderLayout());
        imagePanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        imagePanel.add(imageLabel, BorderLayout.NORTH);
        // Setting every size pins the image area at 180x300 regardless of the image.
        final Dimension imageSize = new Dimension(180, 300);
        imageLabel.setSize(imageSize);
        imageLabel.setPreferredSize(imageSize);
        imageLabel.setMaximumSize(imageSize);
        imageLabel.setMinimumSize(imageSize);

        imagePanel.setSize(imageSize);
        imagePanel.setPreferredSize(imageSize);
        imagePanel.setMaximumSize(imageSize);
        imagePanel.setMinimumSize(imageSize);

        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        wizardLayout = new java.awt.CardLayout();
        mainPanel.add(imagePanel, BorderLayout.WEST);
        dataPanel = new JPanel(wizardLayout);
        dataPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        final Box dataBox = new Box(BoxLayout.X_AXIS);
        dataBox.add(dataPanel);
        // The glue keeps the data panel pushed to the left of the box.
        dataBox.add(Box.createHorizontalGlue());
        mainPanel.add(dataBox, BorderLayout.CENTER);

        getContentPane().add(mainPanel);
    }

    /**
     * creates the button panel
     * 
     * @return the button panel
     */
    private JPanel createButtonPanel() {
        final JPanel panel = new JPanel();
        final Box buttonBox = new Box(BoxLayout.X_AXIS);
        buttonBox.add(Box.createHorizontalGlue());
        backButton = new JButton("< Back");
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                handleBackPressed();
            }
        });
        // Enter on a focused button runs the same handler as a click.
        backButton.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent key) {
                final int keyCode = key.getKeyCode();
                if (keyCode == KeyEvent.VK_ENTER) {
                    handleBackPressed();
                }
            }

            public void keyReleased(KeyEvent key) {
            }

            public void keyTyped(KeyEvent key) {
            }
        });
        backButton.setEnabled(false);
        buttonBox.add(backButton);

        nextButton = new JButton("Next >");
        nextButtonHandeler = new NextButtonHandeler();
        nextButton.addActionListener(nextButtonHandeler);
        nextButton.addKeyListener(nextButtonHandeler);
        buttonBox.add(nextButton);

        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleCancelPressed();
            }
        });
        cancelButton.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent key) {
                final int keyCode = key.getKeyCode();
                if (keyCode == KeyEvent.VK_ENTER) {
                    handleCancelPressed();
                }
            }

            public void keyReleased(KeyEvent key) {
            }

            public void keyTyped(KeyEvent key) {
            }
        });
        buttonBox.add(Box.createHorizontalStrut(10));
        buttonBox.add(cancelButton);

        panel.setLayout(new BorderLayout());
        panel.add(buttonBox, BorderLayout.SOUTH);

        return panel;
    }

    /**
     * Handles events for the next button
     */
    private class NextButtonHandeler implements ActionListener, KeyListener {
        /**
         * handles events from the next button.
         */
        public void actionPerformed(ActionEvent e) {
            // One handler serves both click and Enter, so both paths share the working check.
            handleNextPressed();
        }

        /**
         * handles events from the next button.
         */
        public void keyPressed(KeyEvent key) {
            final int keyCode = key.getKeyCode();
            if (keyCode == KeyEvent.VK_ENTER) {
                handleNextPressed();
            }
        }

        public void keyReleased(KeyEvent key) {
        }

        public void keyTyped(KeyEvent key) {
        }
    }
}
