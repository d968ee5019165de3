package com.bradania.ui;

import com.bradania.ui.layout.Column;
import com.bradania.ui.layout.Row;
import com.bradania.util.Cleaner;
import com.bradania.util.CleanerInterface;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
* Splash window shown while an application loads. It closes itself
* a short delay after the owning frame is opened.
*/
public class SplashScreen extends JWindow
                          implements CleanerInterface {
  
  /**
   * These codes are passed as iSystem; getSystemData switches on the literals 1 to 3, so EP and
   * any unknown value take the default branch.
   */
  public static int EP = 0; 
  public static int GLOBALVISTA = 1;
  public static int GLOBALBUDGET = 2; 
  public static int GLOBALSCHEDULE = 3;
  
  private String sProduct = "Product Information";
  private String sAppName = "";
  private String sAppVersion = "";
  private String sStatus  = "Application Loading. Please Wait...";
  private String sCopyright = null;
  private       int iSystem = EP;
  /**
   * iDelay is the number of milliseconds the close thread waits once the owner opens; iStatusDelay
   * is the blink period in milliseconds.
   */
  private       int iDelay = 3000;
  private       int iStatusDelay = 500;
  private       Image image=null;

  private       JLabel lblProduct = new JLabel();
  private       JTextArea txtData = new JTextArea();
  /**
   * The initializer sees sStatus because it is declared above, but buildScreen replaces this
   * label, like lblProduct and txtData.
   */
  private       BlinkingLabel lblStatus    = new BlinkingLabel(sStatus);
  private       Canvas cnvLeft    = new Canvas();
  JPanel        pnlBase;
  JPanel        pnlMain;
  Thread        closeDelay;

  public SplashScreen(Frame fra,int iSystem) {
    this(fra,iSystem,"Product Information");
  }

  public SplashScreen(JFrame fra,int iSystem) {
    this((Frame) fra,iSystem,"Product Information");
  }

  public SplashScreen(JFrame fra,int iSystem,String sProduct) {
    this((Frame) fra,iSystem,sProduct);
  }

  public SplashScreen(Frame fra,int iSystem,String sProduct) {
    // Passing the frame to JWindow makes it the owner, and the windowOpened listener below is
    // attached to that same frame.
    super(fra);
    this.sProduct = sProduct;
    this.iSystem  = iSystem;


	pnlBase = new JPanel();
    pnlBase.setBackground(Color.black);

	pnlMain = new JPanel();

    new Column(
      new Row(pnlBase),
      new Row(pnlMain)
    ).setInsets(new Insets(2,2,2,0)).
      makePanel(this);

    // This runs after sProduct and iSystem are assigned because getSystemData and the product
    // label read them.
    buildScreen(pnlMain);
	pnlMain.setBackground(Color.white);

    // The thread is only created here; it is started from windowOpened, so without an opened owner
    // the splash never closes itself.
    closeDelay = new Thread() {
        public void run() {
          try{
            Thread.sleep(iDelay);
            setVisible(false);
			dispose();
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
        }
    };

    fra.addWindowListener(
      new WindowAdapter() {
          public void windowOpened(WindowEvent ev ) {
            toFront();
            closeDelay.start();
          }
      }
    );
  }

  /**
   * Empties both panels through Cleaner and drops every reference, leaving the window unusable
   * afterwards.
   */
  public void releaseAll() {
	Cleaner.removeAll( this, pnlBase);
	Cleaner.removeAll( this, pnlMain);
 	sProduct  = null;
	sAppName  = null;
	sAppVersion  = null;
    sStatus   = null;
    sCopyright  = null;
    image = null;
    lblProduct = null;
    txtData = null;
    lblStatus = null;
    cnvLeft  = null;
   	closeDelay = null;
  }

  /**
   * pack comes before EPUI.center so the window's final size is known when it is centred.
   */
  public void setVisible(boolean bVal) {
    if( bVal == true) {
      pack();
      EPUI.center(this);
      super.setVisible(bVal);
    }
    else {
      super.setVisible(bVal);
	  releaseAll();
    }
  }

  public void setBarColor(Color colr) {
    cnvLeft.setBackground(colr);
  }

  public void setProduct(String sVal) {
    sProduct = sVal;
    lblProduct.setText(sProduct);
  }

  public void setAppName(String sVal) {
    sAppName = sVal;
    setData();
  }

  public void setAppVersion(String sVal) {
    sAppVersion = sVal;
    setData();
  }

  public void setData() {
    String sL1 = "";
    String sL2 = "";

    if (sAppName.trim().length() > 0)
      sL1 = "Application : "+sAppName+'\n';
    if (sAppVersion.trim().length() > 0)
      sL2 = "Version : "+sAppVersion +'\n';

    txtData.setText(sL1 + sL2 +sCopyright);
  }

  /**
   * szText must be updated as well as the displayed text, or the blink timer would keep
   * alternating with the old message.
   */
  public void setStatus(String sVal) {
    sStatus = sVal;
    lblStatus.szText = sVal;
    lblStatus.setText(sStatus);
  }

  public void setStatusDelay(int iDelay) {
    iStatusDelay = iDelay;
    lblStatus.setDelay(iStatusDelay);
  }

  /**
   * Adds one Column per piece in display order: bar, image, product, rule, data, rule, status.
   * getSystemData must run first because it sets image and sCopyright and colours cnvLeft.
   */
  private void buildScreen(Container cont) {

    getSystemData();

    cnvLeft.setSize(80,80);
    new Column(
      new Row(cnvLeft)
    ).setInsets(new Insets(2,2,2,0)).
      makePanel(cont);

	JLabel lblImage = new JLabel();
    if(image != null) {
      ImageIcon icon = new ImageIcon(image);
      lblImage.setIcon(icon);
    }

    new Column(
      new Row(lblImage)
    ).setInsets(new Insets(2,2,2,0)).
      makePanel(cont);

    lblProduct = new JLabel();
    lblProduct.setText(sProduct);

    new Column(
      new Row(lblProduct)
    ).setInsets(new Insets(2,2,2,0)).
      makePanel(cont);

    Canvas cnvLine = new Canvas();
    cnvLine.setBackground(Color.darkGray);
    cnvLine.setSize(2,2);
    new Column(
      new Row(cnvLine)
    ).setInsets(new Insets(2,2,2,0)).
      makePanel(cont);

    txtData = new JTextArea();
    setData();
    txtData.setEditable(false);
    txtData.setEnabled(false);
    txtData.setDisabledTextColor(Color.black);
    txtData.setBackground(Color.white);
    txtData.setBorder(null);
    new Column(
      new Row(txtData)
    ).setInsets(new Insets(2,2,2,0)).
      makePanel(cont);


    Canvas cnvLine2 = new Canvas();
    cnvLine2.setBackground(Color.darkGray);
    cnvLine2.setSize(2,2);
    new Column(
      new Row(cnvLine2)
    ).setInsets(new Insets(2,2,2,0)).
      makePanel(cont);

    // The one-argument constructor passes a delay of 0, so no timer runs until setStatusDelay
    // starts one at iStatusDelay.
    lblStatus = new BlinkingLabel(sStatus);
    setStatusDelay(iStatusDelay);

    new Column(
      new Row(lblStatus)
    ).setInsets(new Insets(2,2,2,0)).
      makePanel(cont);
  }

  private void getSystemData() {
    SimpleDateFormat dateFormat = new SimpleDateFormat("E, MM/dd/yyyy KK:mm:ss");
    String sDateTime = dateFormat.format(new Date());

    switch(iSystem) {
      case 1:
            image  = EPUI.getImage("common/jpg/globalvista.jpg");
            sCopyright = "VISTA Global - Copyright Sample Media Group, "+sDateTime;
            setBarColor(Color.blue);
            break;
      case 2:
            image  = EPUI.getImage("common/jpg/globalbudget.jpg");
            sCopyright = "VISTA Budgeting - Copyright Sample Media Group, "+sDateTime;
            setBarColor(new Color(94,176,49));
            break;
      case 3:
            image  = EPUI.getImage("common/jpg/globalschedule.jpg");
            sCopyright = "VISTA Scheduling " + "- Copyright Sample Media Group, "+sDateTime;
            setBarColor(Color.blue);
            break;
      default:
            image  = EPUI.getImage("common/jpg/globalvista.jpg");
            sCopyright = "VISTA Global - Copyright Sample Media Group, "+sDateTime;
            setBarColor(Color.blue);
    }
  }

  /**
   * A Swing Timer calls actionPerformed every delay milliseconds, and each call toggles the label
   * between szText and two spaces; a delay of 0 or less leaves it static.
   */
  class BlinkingLabel extends JLabel implements ActionListener {
    private boolean bIsVisible = true;
    private String szText;
    private Timer t = null;
    
    public BlinkingLabel(String szText) {
      this(szText, JLabel.LEFT, 0 );
    }
    public BlinkingLabel(String szText, int iAlign) {
      this(szText, iAlign, 0 );
    }

    public BlinkingLabel(String szText, int iAlign, int iDelay) {
      super(szText, iAlign);
      this.szText = szText;
      setDelay(iDelay);
    }
    
    public void actionPerformed(ActionEvent e) {
      switchText();
    }

    /**
     * The old timer is stopped before a new one is made, so a single timer drives the blinking.
     */
    public void setDelay(int iDelay) {
      if (t != null) {
        t.stop();
        t = null;
      }
      if (iDelay > 0) {
        t = new Timer(iDelay, this);
        t.start();
      }
    }

    public void stop() {
      if (t != null) {
        t.stop();
        if (bIsVisible) {
          bIsVisible = false;
          switchText();
        }
      }
    }
  
    /**
     * The flag says what the next tick shows: starting true, the first tick sets szText and flips
     * to false, the second sets blanks and flips back.
     */
    private void switchText() {
      setText(bIsVisible ? szText : "  ");
      bIsVisible = !bIsVisible;        
    }    
  }
}
