package com.bradania.ui;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 * A panel that can be locked and unlocked.<BR>
 */
public abstract class LockablePanel extends EPPanel {

	/**
	 * Event ids sent to the notify listener by lockPanel and unlockPanel.
	 */
	public static final int PANEL_LOCKED = 0; 
	public static final int PANEL_UNLOCKED = 1; 

	protected ActionListener actNotify = null; 

    /** 
     * Capture the enter key so it can be controlled
     */
    protected KeyL_VK_ENTER enterListener;

    
	
  /** 
   * True meaning the panel is locked, false meaning the panel is unlocked
   */
  private boolean bPanelLocked = false;

  /** 
   * True meaning the panel can be locked and unlocked.  False meaning the panel
   * cannot be locked.
   */
  private boolean bPanelLockable = false;
		
  /**
   * <b>ABSTRACT METHOD</b><BR><BR>
   * 
   * Called when the Enter key is captured on the panel.<BR><BR>
   * 
   * <b>CHILDREN MUST IMPLEMENT THIS METHOD</b>
   */
  public abstract void captureEnterKeyStroke(KeyEvent ke);
  
  	/**
  	 * isValidData() - Return True (if the data is valid) or False (if it is not).
  	 * 
  	 * This is for use with children that may override the isValidData() function.
  	 * 
  	 * @return True if valid data, False if not valid.
  	 */
  	public boolean isValidData() {
  		
  		// Returns true by default, so lockPanel locks any lockable panel unless a subclass
  		// overrides this.
  		return true;
  		
  	}

  /**
   * Sets whether the panel can be locked and unlocked or not.
   * @param bLockable flag to set the panel's lockable property
   */
  public void setPanelLockable(boolean bLockable) {
      
      this.bPanelLockable = bLockable;    
      
      // The Enter listener is created once, the first time the panel becomes lockable. Setting
      // lockable back to false keeps it.
      if (bPanelLockable && enterListener == null)
          enterListener = new KeyL_VK_ENTER(this); 
  }
  
  /**
   * Determines whether the panel is currently locked or not.
   * @return boolean value indicating whether the panel is locked
   */
  public boolean isPanelLocked() { return bPanelLocked; }

  /**
   * Determines is the panel is lockable or not.
   * @return boolean value indicating whether the panel is lockable
   */
  public boolean isPanelLockable() { return bPanelLockable; }

  /** 
   * Unlocks a panel, enables its components, makes them editable and notifies
   * the listener.
   */
  public void unlockPanel() {
      
    // The flag is set before setEnabled and setEditable, so overrides that check isPanelLocked see
    // the new state. This runs even when the panel is not lockable. The setEnabled and setEditable
    // here do nothing unless a subclass overrides them.
    bPanelLocked = false;

    // Enable all components
    setEnabled(true);
    setEditable(true);
    doNotify(actNotify, this, PANEL_UNLOCKED, "Panel Locked Event");
  }

  /** 
   * Locks a lockable panel holding valid data, disables its components, makes
   * them non-editable and notifies the listener.
   */
  public void lockPanel() {

    // When the panel is not lockable or its data is invalid, nothing changes and no event is sent.
    if (bPanelLockable && isValidData()) {
        bPanelLocked = true;
    
        // Disable all components
        setEnabled(false);
        setEditable(false);
        doNotify(actNotify, this, PANEL_LOCKED, "Panel Locked Event");
    }
  }
	
  /**
   * Sets whether the LockablePanel's fields should be changeable or not. 
   * @param bEditable the new input parameter
   */
  public void setEditable(boolean bEditable) {}

  /**
   * Sets whether the LockablePanel's components should be enabled or not. 
   * @param bEabld the new input parameter
   */
  public void setEnabled(boolean bEabld) {}

  /**
   * Clears the form of any input or selections.
   */
  public void clear() {}

  /**
   * Sets the ActionListener notified when the panel is locked or unlocked.
   * The id of the event is <code>PANEL_LOCKED</code> or <code>PANEL_UNLOCKED</code>.
   * @param actNotify the ActionListener to be notified
   */
   public void setNotifyListener(ActionListener actNotify) {
       // Only one listener is held; a later call replaces it.
       this.actNotify = actNotify;
   }
   
   /**
    * The listener is passed in by the caller; null is ignored.
    */
   protected void doNotify(ActionListener actNotify, Object sender, int iID, String sMessage) {
       if (actNotify != null) {
           actNotify.actionPerformed(new ActionEvent(sender, iID, sMessage));
       }
   }

    /**
     * This class overrides captureKeyStroke to call the captureEnterKeyStroke of 
     * its parent class.
     */
   private class KeyL_VK_ENTER extends EPCaptureKeyStroke {
       public KeyL_VK_ENTER(Container con) { super(con); }
       /**
        * Routes every captured Enter key to the subclass handler.
        */
       public void captureKeyStroke(KeyEvent ke) { captureEnterKeyStroke(ke); }
   }
}
