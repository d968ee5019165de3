package com.bradania.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Status bar laid out left to right: clock, message, overtype, progress, mode and connection icon.
 */
public class EPStatusPanel extends JPanel
{
/* Connection status icons. */
  ImageIcon iconGreen =
    new ImageIcon(EPUI.getImage("common/statgreen16.png"));
    ImageIcon iconRed =
      new ImageIcon(EPUI.getImage("common/statred16.png"));

  public JLabel text = new JLabel();
  public JLabel mode= new JLabel();
  public JProgressBar progress = new JProgressBar(0, 100);
  public JLabel icon = new JLabel();
  // Overtype/insert mode indicator.
  public JLabel overtype = new JLabel();
  
  private EPClock _clock = new EPClock();

  /**
   * Part ids for setVisible(int, boolean). Any other value is ignored there.
   */
  public static final int
    CLOCK = 0,
    MESSAGE = 1,
    PROGRESS = 2,
    MODE = 3,
    CONNECTION = 4,
    OVERTYPE = 5;

  public EPStatusPanel()
  {
    Border bdrBevelled = BorderFactory.createLoweredBevelBorder();
    Border bdrInset = BorderFactory.createCompoundBorder(bdrBevelled, BorderFactory.createEmptyBorder(0, 4, 0, 4));

    // Set up the layout and constraints.
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    setLayout(layout);

    // Clock.
    _clock.setAlignmentX( Component.LEFT_ALIGNMENT );
    _clock.setBorder(bdrInset);
    // The clock is hidden initially and shown through setVisible(CLOCK, true).
    _clock.setVisible(false);  // Clock hidden.

    // Main message panel.
   text.setAlignmentX( Component.LEFT_ALIGNMENT );
   text.setText("");
   text.setBorder( bdrInset );

    // Overtype mode indicator, kept in step with the global setting.
    overtype.setAlignmentX( Component.LEFT_ALIGNMENT );
    overtype.setBorder( bdrInset );
    overtype.setOpaque(true);
    // Sets the label before registering, so it is correct even before any change event arrives.
    updateOvertypeMode();
    // Field initializers run before the constructor body, so _listener is already set here even
    // though it is declared further down.
    EPUI.addListener("OvertypeMode", _listener);
    

    // Mode panel.
    mode.setAlignmentX( Component.RIGHT_ALIGNMENT );
        mode.setBorder( bdrInset );
    mode.setOpaque( true );
    mode.setVisible( false );
    // setModeText dereferences its argument, so it must never be passed null. Empty text gets the
    // panel background.
    setModeText("");  // Set off with an empty mode panel.

    // Connection icon.
    icon.setIcon( iconGreen );
    // setConnected toggles enabled, so a disconnected state shows the red icon.
    icon.setDisabledIcon( iconRed );
    icon.setBorder( bdrBevelled );
    icon.setToolTipText( "connection status" );
    icon.setHorizontalTextPosition(SwingConstants.LEFT);
    icon.setVerticalTextPosition(SwingConstants.CENTER);

    // Progress bar.
    progress.setBorder(BorderFactory.createCompoundBorder(bdrBevelled, BorderFactory.createEmptyBorder(1, 1, 1, 1) ) );
    // Fixed 100x10 minimum and preferred size, so GridBagLayout does not shrink the bar when space
    // is short.
    Dimension sizePref = new Dimension( 100, 10 );
    Dimension size = new Dimension( sizePref );
    progress.setMinimumSize( size );
    progress.setPreferredSize( size );
    progress.setVisible( false );

    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.EAST;
    layout.setConstraints( _clock, c );
    add( _clock );
    // Only the message has weightx 1.0, so it takes all the extra width. Every later component is
    // reset to 0.0 and stays at its preferred width.
    c.weightx = 1.0;
    layout.setConstraints( text, c );
    add( text );
    c.weightx = 0.0;
    c.anchor = GridBagConstraints.EAST;
    layout.setConstraints( overtype, c);
    add( overtype);
    layout.setConstraints( progress, c);
    add( progress );
    layout.setConstraints( mode, c );
    add( mode );
    layout.setConstraints( icon, c );
    add( icon );
  }

  private void updateOvertypeMode()
  {
	  boolean bOvertypeMode = EPUI.isOvertypeMode();
	  if ( bOvertypeMode )
	  {
		  overtype.setBackground( EPUI.getRequiredBackground() );
		  overtype.setForeground(EPUI.getRequiredForeground() );
		  overtype.setText("Overtype");
	  }
	  else
	  {
		  overtype.setBackground( EPUI.getPanelBackground() );
		  overtype.setForeground(EPUI.getPanelForeground() );
		  overtype.setText("Insert");
	  }
	  overtype.repaint();
  }

  public void finalize()
  {
	  EPUI.removeListener( "OvertypeMode", _listener);
  }
  PropertyChangeListener _listener =
		  new PropertyChangeListener()
  {
	  public void propertyChange( PropertyChangeEvent evt)
	  {
		  updateOvertypeMode();
	  }
  };
  // post: Sets the status message to the given one.
  public void setText( String sStatusText )
  {
    text.setText( sStatusText );
    text.revalidate();
    text.repaint();
  }

  // post: Returns the status message.
  public String getText()
  {
    return text.getText();
  }

  // post: Sets the progress of the progress bar.
  public void setProgress( int iValue )
  {
    // JProgressBar clamps the value into the current minimum..maximum range.
    progress.setValue( iValue );
    progress.revalidate();
    progress.repaint();
  }

  // post: Obtains the progress of the progress bar.
  public int getProgress()
  {
    return progress.getValue();
  }

  // post: Sets the min progress of the progress bar.
  public void setProgressMin( int iMin )
  {
    progress.setMinimum( iMin );
    progress.revalidate();
    progress.repaint();
  }

  // post: Obtains the min progress of the progress bar.
  public int getProgressMin()
  {
    return progress.getMinimum();
  }

  // post: Sets the max progress of the progress bar.
  public void setProgressMax( int iMax )
  {
    progress.setMaximum( iMax );
    progress.revalidate();
    progress.repaint();
  }

  // post: Obtains the max progress of the progress bar.
  public int getProgressMax()
  {
    return progress.getMaximum();
  }
  
  // post: Sets the text of the mode indicator to the given one.
  public void setModeText( String sMode )
  { if (sMode.equalsIgnoreCase("modify")) mode.setBackground(EPUI.getErrorBackground());
	else mode.setBackground( EPUI.getPanelBackground() );
  	// Mode text equal to "modify" in any case is flagged with the error background. Any other text
  	// uses the panel background.
  	mode.setText( sMode );
    mode.revalidate();
    mode.repaint();
  }

  // post: Returns the text of the mode indicator.
  public String getModeText()
  {
    return mode.getText();
  }

  // post: Sets the icon of the mode indicator to the given one.
  public void setModeIcon( Icon iconMode )
  {
    mode.setIcon( iconMode );
    mode.revalidate();
  }

  // post: Returns the icon of the mode indicator.
  public Icon getModeIcon()
  {
    return mode.getIcon();
  }

  // Revalidates after changing visibility.
  public void setVisible( boolean bVis )
  {
    // Revalidates so the parent's layout reflects the visibility change.
    super.setVisible(bVis);
    revalidate();
  }

  // post: Sets the visibility of various parts of the status panel.
  public void setVisible( int part, boolean visible )
  {
    JComponent component;
    
    switch ( part )
    {
      case CLOCK: component = _clock; break;
      case MESSAGE: component = text; break;
      case PROGRESS: component = progress; break;
      case MODE: component = mode; break;
      case CONNECTION: component = icon; break;
      case OVERTYPE: component = overtype; break;
      // An unknown part id is silently ignored.
      default: return;
    }
    component.setVisible(visible);
    component.revalidate();
  }

  // pre: connected determines whether the connection icon is on or off
  // post: Sets the state of the connection icon.
  public void setConnected( boolean bConnected )
  {
    icon.setEnabled(bConnected);
    icon.revalidate();
  }

  // post: Returns the status of the connection icon.
  public boolean getConnected()
  {
    return icon.isEnabled();
  }
}
