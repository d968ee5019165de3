/*
 * Shows an exception in a modal dialog with a Summary tab and a Details tab, and lets the user
 * print, save, e-mail or log a plain-text report of it. The constructor builds the widgets, fills
 * the header map and then attaches the listeners, in that order. show hands the throwable to
 * fillData, which writes a condensed first-cause message into the summary and the full report from
 * getReportText into the detail area, and clears the cached report. getDeliveredReportText then
 * joins the header lines and the detail text once, and the print, save, e-mail and log actions all
 * use that cached string.
 */
package com.bradania.ui;

import com.bradania.io.EPExceptionFileHandler;
import com.bradania.lang.EPException;
import com.bradania.lang.Str;
import com.bradania.report.EPExceptionSheet;
import com.bradania.rmi.ClientConnection;
import com.bradania.util.EMail;
import com.bradania.util.EPEnvironment;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/** <code>EPExceptionDialog</code> is used to display informatino about an
    exception. */

public final class EPExceptionDialog extends JDialog {

    private static final boolean DEBUGGING = false;

	private static final String DEFAULT_TITLE = "Exception Display";
    private static final int DETAIL_AREA_WIDTH = 600;
    private static final int DETAIL_AREA_HEIGHT = 200;

	private static final String LICENSE_ID_LABEL = "License number";
	private static final String USER_NAME_LABEL = "User name";
	private static final String PROGRAM_LABEL = "Program";
	private static final String VERSION_LABEL = "Version";

    /**
     * Recipients offered in the e-mail choice list; emailExceptions may append a configured test
     * address after them.
     */
    private static final String[] _saAddresses = { "csupport@helpdesk.example",
                                                   "support@helpdesk.example" };

	private static final String TEST_ADDRESS_KEY = "mail.test.address";

	/**
	 * Label-to-value pairs printed at the top of the delivered report by getHeaderText; a null
	 * value prints as "(unknown)".
	 */
	private HashMap<String,String> _mapHeaderInfo;

    private JTabbedPane tabPane;
    private JTextArea txtaDetail;
    private JButton btnPrint;
    private JButton btnSaveAs;
    private JButton btnEmail;
    private JButton btnClose;
    private JTextArea _taSummary;
    /**
     * Cached delivered report; null means the next delivery rebuilds it from the header map and
     * the detail area.
     */
    private String _sReport;

    /**
     * When false, the Save As and E-Mail buttons are left out of the button row, the e-mail
     * listener does nothing and closing writes no log file.
     */
    private boolean isGlobalVista;

    /** Creates the dialog.  Call <code>show</code> to actually display
	the information. */

    public EPExceptionDialog() {

	this(true);

    }



	public EPExceptionDialog(boolean isGlobalVista) {

		// Null owner and modal, so the setVisible(true) call in show blocks until the dialog is
		// hidden.
		super((Frame)null, true);

        // Must be set before initUI, which reads it to choose the buttons and the e-mail state.
        this.isGlobalVista = isGlobalVista;

		initUI();

		if (isGlobalVista) {

			getHeaderInformation();

		} else {

			//If not GlobalVista, the header information is not known at this point.
			_mapHeaderInfo = new HashMap<String,String>();

		}

		// Runs after initUI because it attaches to the buttons created there and reads the e-mail
		// button's enabled state.
		initListeners();

		setResizable(false);

	}

    /**
     * Puts in the version, the license number and, only for a positive user id, the user name. A
     * failure from the client connection is printed and keeps whatever entries were added before
     * it.
     */
    private void getHeaderInformation() {

	_mapHeaderInfo = new HashMap<String,String>();

	_mapHeaderInfo.put(VERSION_LABEL, EPEnvironment.getVersion(EPExceptionDialog.class));

	try {

	    ClientConnection clientConnection = ClientConnection.getInstance();
	    String sUserName = clientConnection.getUserName();
	    String sLicenseID = clientConnection.getLicenseID();
	    int iLoginID = clientConnection.getUserID();

	    _mapHeaderInfo.put(LICENSE_ID_LABEL, sLicenseID);

	    if (iLoginID > 0)
		_mapHeaderInfo.put(USER_NAME_LABEL, sUserName);

	} catch (Exception ex) {

	    ex.printStackTrace();

	}
    }

    /**
     * Lets the user pick a recipient and sends the cached report as plain text. A failure reading
     * the environment just keeps the fixed list.
     */
    private void emailExceptions() {

		String[] choices = _saAddresses;

		try {

			EPEnvironment env = EPEnvironment.getInstance();

			String testAddr = env.getProperty(TEST_ADDRESS_KEY);

			if (testAddr != null) {

				int n = _saAddresses.length;

				// Example: with the two fixed addresses, choices has length 3 and the test address
				// lands at index 2.
				choices = new String[n + 1];

				System.arraycopy(_saAddresses, 0, choices, 0, n);

				choices[n] = testAddr;

			}

		} catch (Exception ex) {		// DO NOTHING ...

		}

		ItemSelectionDialog isd = new ItemSelectionDialog(this,"Mail to:","Send");

		isd.setChoices(choices);

		isd.setVisible(true);

		// Cancelling sends nothing and shows no message.
		if (!isd.isCancelled()) {

			boolean bSuccess = false;

			try {

				bSuccess = EMail.sendText(null, isd.getSelectedItem().toString(), null, "EPException Detail Information", getDeliveredReportText());

			} catch (Exception ex) {

				ex.printStackTrace();

				EPUI.showError(this,"An exception occurred while sending e-mail:\n" + ex.toString());

			}

			// Also reached after an exception, since bSuccess is still false, so the user then
			// sees two error messages.
			if (!bSuccess) {

				EPUI.showError(this, "Your attempt to send e-mail was not successful.");

			}

		}

    }

    /**
     * The window title falls back to the default when the title is blank, but the Program header
     * stores the trimmed value, which may be null and then prints as "(unknown)".
     */
    private void fillData(Throwable ex, String sTitle, String sMessage) {

	sTitle=trim(sTitle);

	_mapHeaderInfo.put(PROGRAM_LABEL,sTitle);

	setTitle(sTitle!=null?sTitle:DEFAULT_TITLE);



	Throwable first = EPException.getFirstCause(ex);

	//Modify the toString for summary purposes: remove continuous whitespaces.

	//exception ends up on new line after certain prepended strings.

	char[] msg=first.toString().toCharArray();

	StringBuffer sb=new StringBuffer(msg.length);

	char c;

	boolean keepBlank=false;

	boolean keepColon=false;

	// Condenses the first cause's text: a whitespace run becomes one blank only after a non-blank
	// character, each '[' starts a new line, and the first ':' (unless a '[' came earlier) becomes
	// a line break with the blanks after it dropped. Example: "java.io.IOException:  disk full"
	// becomes "java.io.IOException", then "disk full" on the next line.
	for (int i=0; i<msg.length; i++) {

	    c=msg[i];

	    if (Character.isWhitespace(c)) {

		if (keepBlank)

		    sb.append(' ');

		keepBlank=false;

	    } else {

		keepBlank=true;

		if (c=='[') {

		    sb.append('\n');

		    sb.append(c);

		    keepColon=true;

		} else if (c==':' && !keepColon) {

		    sb.append('\n');

		    keepBlank=false;

		    keepColon=true;

		} else {

		    sb.append(c);

		}

	    }

	}

	String s=sb.toString();



	// Adds the SQL state and vendor error code when the first cause unwraps to an SQLException.
	Throwable wrapped = EPException.unwrapException(first);

	if (wrapped instanceof SQLException) {

	    SQLException sqlex=(SQLException)wrapped;

	    s += "\nSQL state: " + sqlex.getSQLState()

		+ "\nError code: " + sqlex.getErrorCode();

	}



	if (sMessage!=null)

	    s = sMessage.trim() + "\n\n" + s;

	_taSummary.setText(s);

	// The detail text is built from the original throwable, not the first cause, so it keeps the
	// whole chain.
	txtaDetail.setText(getReportText(ex,sMessage));

	txtaDetail.setCaretPosition(0);

	// Forces the next delivery to rebuild from the new detail text.
	_sReport = null;

	tabPane.setSelectedIndex(0);

    }

    private void initListeners() {

	btnPrint.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    printExceptions();
		}
	    });

	btnSaveAs.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    saveExceptions();
		}
	    });

	// Attached only if the button is enabled at this point, so in GlobalVista mode the SMTP check
	// in initUI decides it.
	if (btnEmail.isEnabled())

	    btnEmail.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent evt) {
			if (isGlobalVista)
			    emailExceptions();
		    }
		});

	btnClose.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {

			if (isGlobalVista) {

					String sLogging = null;

					try {

						sLogging = EPEnvironment.getInstance().getProperty("SYS_LOGGING");

					} catch(IOException eIO) {

						eIO.printStackTrace();

					}

					// Logs unless SYS_LOGGING holds something other than "true" in any letter
					// case; a failed read leaves it null and still logs.
					if (sLogging == null || Boolean.valueOf(sLogging)) {

				writeExceptionLogFile();

					}

			}

		    setVisible(false);
		}
	    });
    }

    private void initUI() {

	//Top part of content pane

	JLabel lblIcon = new JLabel(new ImageIcon(EPUI.getImage("common/stop24.png")));

	JPanel pnlIcon = new JPanel();

	pnlIcon.setLayout(new BoxLayout(pnlIcon,BoxLayout.Y_AXIS));

	pnlIcon.add(lblIcon);

	pnlIcon.add(Box.createVerticalGlue());	//icon to top!



	// Styled like a label, with the parent's background and the label font, but wraps long
	// summaries at word boundaries.
	_taSummary = new JTextArea();		//cloning JLabel

	_taSummary.setBackground(null);

	_taSummary.setFont((new JLabel()).getFont());

	_taSummary.setLineWrap(true);

	_taSummary.setWrapStyleWord(true);



	JPanel pnlSummary = new JPanel();

	pnlSummary.setLayout(new BoxLayout(pnlSummary,BoxLayout.X_AXIS));

	pnlSummary.add(pnlIcon);

	pnlSummary.add(Box.createHorizontalStrut(15));

	pnlSummary.add(_taSummary);

	pnlSummary.setBorder(BorderFactory.createEmptyBorder(20,20,0,0));





	//Bottom part of content pane



	txtaDetail = new JTextArea();

	txtaDetail.setEditable(false);

	txtaDetail.setFont(new Font("Monospaced", Font.PLAIN, 12));

	JScrollPane scrlDetail = new JScrollPane(txtaDetail);

	scrlDetail.setPreferredSize(new Dimension(DETAIL_AREA_WIDTH, DETAIL_AREA_HEIGHT));



	JPanel pnlDetail = new JPanel();

	pnlDetail.setLayout(new BoxLayout(pnlDetail,BoxLayout.Y_AXIS));

	pnlDetail.add(scrlDetail);



	//Create tabbed pane to house the top and bottom parts.

	tabPane = new JTabbedPane();

	tabPane.addTab("Summary",pnlSummary);

	tabPane.addTab("Details",pnlDetail);



	//Create buttons for bottom part

	btnPrint = new JButton("Print...");

	btnSaveAs = new JButton("Save As...");

	btnEmail = new JButton("E-Mail...");

	btnClose = new JButton("Close");



	JPanel pnlButton = new JPanel();

	pnlButton.setLayout(new BoxLayout(pnlButton,BoxLayout.X_AXIS));

	pnlButton.add(Box.createHorizontalGlue()); // justify right

	pnlButton.add(btnPrint);

	pnlButton.add(Box.createHorizontalStrut(5));

	if (isGlobalVista) {

		pnlButton.add(btnSaveAs);

		pnlButton.add(Box.createHorizontalStrut(5));

		pnlButton.add(btnEmail);

		pnlButton.add(Box.createHorizontalStrut(20));

	}

	pnlButton.add(btnClose);



	JPanel pnlContent = new JPanel();

	setContentPane(pnlContent);

	pnlContent.setLayout(new BoxLayout(pnlContent, BoxLayout.Y_AXIS));

	pnlContent.add(tabPane);

	pnlContent.add(Box.createVerticalStrut(10));

	pnlContent.add(pnlButton);

	pnlContent.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));



	// E-mail is enabled only when an SMTP host name is configured.
	if (isGlobalVista)

		btnEmail.setEnabled((EMail.getSMTPHostName() != null));



	pack();

    }

    private void printExceptions() {

	EPExceptionSheet sheet = new EPExceptionSheet();

	sheet.printReport(getDeliveredReportText());

    }

    private void saveExceptions() {

	EPFileChooser fc = new EPFileChooser("ERROR", true);

	int iOption = fc.showSaveDialog(this);

	if(iOption == JFileChooser.APPROVE_OPTION) {

	    File fileToSave = fc.getSelectedFile();

	    // An existing path that is not a regular file, such as a directory, is rejected; an
	    // existing file needs confirmation before it is overwritten.
	    if(fileToSave.exists()) {

		if(!fileToSave.isFile()) {

		    EPUI.showError(this , "Invalid file selection.\nPlease re-enter.");

		    return;

		}

		if(!EPUI.getConfirmation(this , "The selected file already exists.\nAre you sure you want to overwrite it?"))

		    return;

	    }

	    try {

		com.bradania.io.EPExceptionFileHandler.writeFile(getDeliveredReportText(),fileToSave.getPath());

	    } catch (IOException ioe) {

		ioe.printStackTrace();

		EPUI.showError(this,ioe.toString());

	    }

	}

    }

    /**
     * A blank message becomes null before filling; the call returns only after the user closes the
     * modal dialog.
     */
    public void show(Throwable ex, String sTitle, String sMessage) {

	fillData(ex,sTitle,trim(sMessage));

	setLocationRelativeTo(null);

	setVisible(true);

    }

    private void writeExceptionLogFile() {

	try {

	    EPExceptionFileHandler.writeLogFile(getDeliveredReportText());

	} catch (Exception ioe) {

	    ioe.printStackTrace();

	    EPUI.showError(this,ioe.toString());

	}

    }

    /**
     * The report is built on first use for each shown exception and then reused, so print, save,
     * e-mail and log all deliver the same text.
     */
    private String getDeliveredReportText() {

		if (_sReport == null) {

			_sReport = getHeaderText() + txtaDetail.getText();

		}

		return _sReport;

    }

    /**
     * Recurses to the deepest cause first, so the chain prints from the earliest cause up to end,
     * each with SQL details when it unwraps to an SQLException.
     */
    private static void printExceptionChain(PrintWriter pw, Throwable end) {

	if (end!=null) {

	    printExceptionChain(pw,end.getCause());

	    pw.println();

	    pw.println(end.toString());

            Throwable wrapped = EPException.unwrapException(end);

	    if (wrapped instanceof SQLException) {

		SQLException sqlex=(SQLException)wrapped;

		pw.print("SQL error code: ");

		pw.print(String.valueOf(sqlex.getErrorCode()));

		pw.print(", state: ");

		pw.println(sqlex.getSQLState());

	    }

	}

    }

    /**
     * After the trimmed message, each throwable reached through getNextException gets its cause
     * list and stack trace, separated by a banner. The heading reads "-- Error" when getFirstCause
     * returns the throwable itself, otherwise it announces a list.
     */
    public static String getReportText(Throwable th, String sMessage) {

	StringWriter sw=new StringWriter();

	PrintWriter pw=new PrintWriter(sw,true);



	sMessage=trim(sMessage);

	if (sMessage!=null) {

	    pw.println(sMessage);

	    if (!sMessage.endsWith("\n"))

		pw.println();

	}



	while (th != null) {

	    Throwable cause = EPException.getFirstCause(th);

	    if (cause==th)

		pw.println("-- Error");

	    else

		pw.println("-- List of errors (in order of occurrence)");

	    printExceptionChain(pw,th);



	    pw.println();

	    pw.println();

	    pw.print("-- Stack Trace");

	    if (cause!=th)

		pw.print(" (in reverse order of occurrence)");

	    pw.println();

	    pw.println();



	    th.printStackTrace(pw);



	    th = EPException.getNextException(th);

	    if (th != null) {

		pw.println();

		pw.println("--------------------");

		pw.println("-- Next exception --");

		pw.println("--------------------");

		pw.println();

	    }

	}

	return sw.getBuffer().toString();

    }

    /**
     * Keys come in the map's iteration order. Each key and colon are padded to the longest key's
     * length plus two so values line up. Example: with "License number" (14) as the longest key,
     * every label is padded to 16 characters.
     */
    private String getHeaderText() {

	StringWriter sw=new StringWriter();

	PrintWriter pw=new PrintWriter(sw,true);

	boolean blank=false;

	Set<String> keys=_mapHeaderInfo.keySet();

	int width=0;

	Iterator<String> i=keys.iterator();

	while (i.hasNext())

	    width=Math.max(width,i.next().length());

	i=keys.iterator();

	String key;

	Object value;

	while (i.hasNext()) {

	    key=i.next();

	    value=_mapHeaderInfo.get(key);

	    if (value==null)

		value="(unknown)";

	    pw.println(Str.setRightPad(key + ":",' ',width+2) + value);

	    blank=true;

	}

	// Adds a blank separator line only when at least one entry was printed.
	if (blank)

	    pw.println();

	return sw.getBuffer().toString();

    }

    /**
     * Returns null for null or all-whitespace input, otherwise the trimmed string.
     */
    private static String trim(String s) {

	if (s!=null) {

	    s=s.trim();

	    if (s.length()==0)

		s=null;

	}

	return s;

    }



}
