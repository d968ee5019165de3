package com.bradania.ui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.filechooser.FileFilter;

/**
 * Shows a file path in a read-only text field with a "..." button. The chooser opens on F12, a
 * popup trigger on the field, or the button, and only while this panel is enabled.
 */
public class EPFileNameField extends EPSubpanel
    implements EPField
{
	/**
	 * These ids go out as the ActionEvent id to the single notify listener, so it can tell what
	 * started the event.
	 */
	public static final int DATA_FILLED_NOTIFY_ID   = 1;
	public static final int KEY_PRESSED_NOTIFY_ID  = 2;
	public static final int MOUSE_CLICKED_NOTIFY_ID = 3;

	/**
	 * Only one listener is held. addNotifyListener replaces any earlier one rather than adding to
	 * it.
	 */
	private ActionListener actNotify;
    EPTextField txtDisplay = new EPTextField(10);
    EPButton btnAction = new EPButton("...");
	EPFileChooser fileChooser;
	private boolean bShowFileChooserDialog = true;
	private boolean bDirectoryOnly = false;

    public EPFileNameField(String sFileType)
    {
		this(sFileType, 20);
	}

    public EPFileNameField(String sFileType, int iLength)
    {
		this(sFileType, iLength, false);
	}

    public EPFileNameField(String sFileType, int iLength,
		boolean bMultiSelect)
    {
    	txtDisplay.setColumns(iLength);
		// The text changes only through the chooser or clear(), so getFile() can trust the display
		// text as a path.
		txtDisplay.setEditable(false);
        btnAction.setMargin(new Insets(0, 0, 0, 0));
		Dimension dim = btnAction.getPreferredSize();
		// A height of 1 keeps the button from setting the row height. BOTH fill then stretches it
		// to the text field's height.
		dim.height = 1;
		btnAction.setPreferredSize(dim);
        fileChooser = new EPFileChooser(sFileType);
        fileChooser.setMultiSelectionEnabled(bMultiSelect);
        initListeners();

        btnAction.setEnabled(true);
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		txtDisplay.setBorder(null);
		btnAction.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0,
			Color.WHITE));
		// Keeping the button out of focus traversal lets Tab skip it. F12 still works because the
		// key listener is also on the text field.
		btnAction.setFocusable(false);
		btnAction.setFocusTraversable(false);
		// A one-pixel gray divider between field and button. Its zero x weight keeps it from
		// widening.
		Canvas cvsBar = new Canvas();
		cvsBar.setSize(1, 1);
		cvsBar.setForeground(Color.GRAY);
		cvsBar.setBackground(Color.GRAY);

        // Set up the layout
        GridBagConstraints cstField;
        GridBagConstraints cstBar;
        GridBagConstraints cstButton;

		// The field and button have equal x weights, so they share any extra width equally.
		cstField = new GridBagConstraints(
			0, 0, 1, 1, 100, 100, GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0);
		cstBar = new GridBagConstraints(
			1, 0, 1, 1, 0, 100, GridBagConstraints.CENTER,
			GridBagConstraints.VERTICAL,
			new Insets(0, 0, 0, 0), 0, 0);
		cstButton = new GridBagConstraints(
	            2, 0, 1, 1, 100, 100, GridBagConstraints.EAST,
	            GridBagConstraints.BOTH,
	            new Insets(0, 0, 0, 0), 0, 0);

        GridBagLayout gb = new GridBagLayout();
        gb.setConstraints(txtDisplay, cstField);
		gb.setConstraints(cvsBar, cstBar);
        gb.setConstraints(btnAction, cstButton);
        setLayout(gb);

        add(txtDisplay);
        add(cvsBar);
		add(btnAction);
    }

	public void initListeners()
	{
		KeyListener keyL = new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int iCode = e.getKeyCode();
				if (iCode == KeyEvent.VK_F12 && isEnabled())
				{
					// The listener is told before the flag is read, so it can call
					// setShowFileChooserDialog(false) and stop this dialog from opening.
					if (actNotify != null)
						actNotify.actionPerformed(new ActionEvent(this,
							EPFileNameField.KEY_PRESSED_NOTIFY_ID,
							"Key Pressed Event"));
					if (bShowFileChooserDialog)
						showFileChooserDialog();
				}
			}
		};

        txtDisplay.addMouseListener(new EPScrollAdapter()
        {
            public void popupTriggered(MouseEvent me)
            {
				if (isEnabled())
				{
					if (actNotify != null)
						actNotify.actionPerformed(new ActionEvent(this,
							EPFileNameField.MOUSE_CLICKED_NOTIFY_ID,
							"Mouse Clicked Event"));
					if (bShowFileChooserDialog)
						showFileChooserDialog();
				}
            }
        });

		txtDisplay.addKeyListener(keyL);
        btnAction.addKeyListener(keyL);

		btnAction.addActionListener(new ActionListener()
		{
            public void actionPerformed(ActionEvent e)
            {
				if (isEnabled())
				{
					if (actNotify != null)
						actNotify.actionPerformed(new ActionEvent(this,
							EPFileNameField.MOUSE_CLICKED_NOTIFY_ID,
							"Mouse Clicked Event"));
					if (bShowFileChooserDialog)
						showFileChooserDialog();
				}
            }
        });
	}

	/**
	 * Only the panel's own flag changes. The key and button handlers check isEnabled() on this
	 * panel, not on the children.
	 */
	public void setEnabled(boolean bValue)
	{
		super.setEnabled(bValue);
	}

	public void addNotifyListener(ActionListener actListener)
	{
		actNotify = actListener;
	}

	public void setDialogTitle(String sTitle)
	{
		fileChooser.setDialogTitle(sTitle);
	}

	public void addChoosableFileFilter(FileFilter fileFilter)
	{
		fileChooser.addChoosableFileFilter(fileFilter);
	}

    public void setFileFilter(FileFilter fileFilter)
	{
        fileChooser.setFileFilter(fileFilter);
    }

    public void setAcceptAllFileFilterUsed(boolean bVal)
	{
        fileChooser.setAcceptAllFileFilterUsed(bVal);
    }

    /**
     * Any path that is not an existing directory, including a missing one, becomes the selected
     * file instead.
     */
    public void setCurrentDirectory(File file)
	{
		if (file.isDirectory())
			fileChooser.setCurrentDirectory(file);
		else
			fileChooser.setSelectedFile(file);
	}

	public void setCreateNewFile(boolean bVal)
	{
		fileChooser.setCreateNewFile(bVal);
	}

	public void setDirectoryOnly(boolean bVal)
	{
		bDirectoryOnly = bVal;
	}

	public boolean isCreateNewFile()
	{
		return fileChooser.isCreateNewFile();
	}

	public void clear()
	{
		fileChooser.clear();
		// In directory-only mode, clearing shows and selects the chooser's current directory
		// rather than leaving the field empty. getFile() then returns that directory.
		if (bDirectoryOnly)
		{
			txtDisplay.setValue(fileChooser.getCurrentDirectory()
				.getAbsolutePath());
			fileChooser.setSelectedFile(fileChooser.getCurrentDirectory());
		}
		else
		{
			txtDisplay.setValue("");
			fileChooser.setSelectedFile(null);
		}
	}

	public void setControlButtonsAreShown(boolean bVal)
	{
		fileChooser.setControlButtonsAreShown(bVal);
	}

	public void setShowFileChooserDialog(boolean bVal)
	{
		bShowFileChooserDialog = bVal;
	}

	public void showFileChooserDialog()
	{
		if (bDirectoryOnly)
		{
			// Appending "." makes the chooser open inside the selected directory rather than its
			// parent. For example, "/data/in" becomes "/data/in/.".
			if (fileChooser.getSelectedFile() != null)
				fileChooser.setSelectedFile(new File(fileChooser.getSelectedFile()
					+ File.separator + "."));
			fileChooser.setFileSelectionMode(EPFileChooser.DIRECTORIES_ONLY);
			
			if(fileChooser.showSaveDialog(this) == EPFileChooser.APPROVE_OPTION)
			{
				File file = fileChooser.getSelectedFile();
				String sChooserText = file.getPath();
				txtDisplay.setValue(sChooserText);

				if (actNotify != null)
						actNotify.actionPerformed(new ActionEvent(this,
							EPFileNameField.DATA_FILLED_NOTIFY_ID,
							"Data Filled Event"));
			}
		}
		else
		{
	            if(fileChooser.showOpenDialog(this) == EPFileChooser.APPROVE_OPTION)
	            {
				File file = fileChooser.getSelectedFile();
				// With no selection nothing is shown and no data-filled event is sent.
				if(file != null)
				{
					String sChooserText = file.getPath();
					txtDisplay.setValue(sChooserText);

					if (actNotify != null)
						actNotify.actionPerformed(new ActionEvent(this,
							EPFileNameField.DATA_FILLED_NOTIFY_ID,
							"Data Filled Event"));
				}
			}
		}
	}

	/**
	 * Gets the SelectedForeground property (java.awt.Color) value.
	 * <p>
	 * This is the highlight color of text when the control is focused.
	 * @return The SelectedForeground property value.
	 */
	public Color getSelectedForeground()
	{
		return txtDisplay.getSelectedForeground();
	}

	/**
	 * Sets the SelectedForeground property (java.awt.Color) value.
	 * <p>
	 * This is the highlight color of text when the control is focused.
	 * @param color The new SelectedForeground property value.
	 * @see #getSelectedForeground
	 */
	public void setSelectedForeground(Color color)
	{
		txtDisplay.setSelectedForeground(color);
	}

	/**
	 * Gets the SelectedBackground property (java.awt.Color) value.
	 * <p>
	 * This is the background color when the control is focused.
	 * @return The SelectedBackground property value.
	 */
	public Color getSelectedBackground()
	{
		return txtDisplay.getSelectedBackground();
	}

	/**
	 * Sets the SelectedBackground property (java.awt.Color) value.
	 * <p>
	 * This is the background color when the control is focused.
	 * @param color Color to use when the control is focused.
	 * @see #getSelectedBackground
	 */
	public void setSelectedBackground(Color color)
	{
		txtDisplay.setSelectedBackground(color);
	}

	/**
	 * Sets the color to show when the component has the input focus
	 * @param colorNew Color to use when the control is focused.
	 */
	public void setHighlightColor(Color colorNew)
	{
		txtDisplay.setHighlightColor(colorNew);
	}

	/**
	 * Sets the thickness of the focus rectangle
	 * @param iNewThickness Width of focus rectangle.
	 */
	public void setHighlightThickness(int iNewThickness)
	{
		txtDisplay.setHighlightThickness(iNewThickness);
	}

	/**
	 * Gets the color to show when the component has the input focus
	 */
	public Color getHighlightColor()
	{
		return txtDisplay.getHighlightColor();
	}

	/**
	 * Flags the control as having an error.
	 * @param hasError true to specify an error
	 * @see #hasError
	 */
	public void setError(boolean hasError)
	{
		txtDisplay.setError(hasError);
	}

	/**
	 * Determines whether the control has an error.
	 * @return true if an error has been specified
	 * @see #setError
	 */
	public boolean hasError()
	{
		return txtDisplay.hasError();
	}


	/**
	 * Set whether the file name is required (must be entered in order to pass
	 * validation checks).
	 * @param bVal True to set required.
	 */
	public void setRequired(boolean bVal)
	{
		txtDisplay.setRequired(bVal);
	}

	/**
	 * Gets whether the file name is required (must be entered in order to pass
	 * validation checks).
	 */
	public boolean isRequired()
	{
		return txtDisplay.isRequired();
	}

	/**
	 * Sets whether the file chooser button is enabled
	 */
	public void setEditable(boolean bVal)
	{
		// Only the button changes. The text field stays read-only either way.
		btnAction.setEnabled(bVal);
	}

	public File getFile()
	{
		File fl = fileChooser.getSelectedFile();
		// With no chooser selection, the display text is used as the path. Empty text gives null.
		if (fl == null)
		{
			String sDisplayValue = txtDisplay.getString();
			if (sDisplayValue.length() > 0)
				fl = new File(sDisplayValue);
		}
		return fl;
	}

	public void setFile(File file)
	{
		fileChooser.setSelectedFile(file);
	}

	/**
	 * Reads the chooser only. There is no fallback to the display text as in getFile().
	 */
	public File[] getFiles()
	{
		return fileChooser.getSelectedFiles();
	}

	public void setFiles(File[] files)
	{
		fileChooser.setSelectedFiles(files);
	}

	/**
	 * Returns null when getFile() finds no file, and so do getPath() and getAbsolutePath().
	 */
	public String getFileName()
	{
		String sReturn = null;
		File fl = getFile();
		if (fl != null)
			sReturn = fl.getName();
		return sReturn;
	}

	public String getPath()
	{
		String sReturn = null;
		File fl = getFile();
		if (fl != null)
			sReturn = fl.getPath();
		return sReturn;
	}

	public String getAbsolutePath()
	{
		String sReturn = null;
		File fl = getFile();
		if (fl != null)
			sReturn = fl.getAbsolutePath();
		return sReturn;
	}
}
