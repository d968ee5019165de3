package com.bradania.ui;

import java.awt.Frame;
import java.awt.Image;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.RepaintManager;

public class EPFrame
	extends JFrame
{
	/** Whether to not do any repaints (used when closing) */
	private boolean bNoRepaint = false;

	/**
	 * Close this frame.
	 */
	public void close()
	{
		// Set first so that repaints during teardown get a null image from createImage instead of
		// a new buffer.
		bNoRepaint = true;
		setState(Frame.ICONIFIED);
		setVisible(false);
		try
		{
			if (getRootPane() != null)
				setJMenuBar(null);

			if (getContentPane() != null)
			{
				// A throwaway button takes the focus so it moves off the frame's real components
				// before they are released.
				JButton button = new JButton();
				getContentPane().add(button);
				button.requestFocusInWindow();
			}
		}
		catch (Exception e){}
		RepaintManager.currentManager(this).getOffscreenBuffer(this,
			getWidth(), getHeight());
		setRootPane(null);
		dispose();
	}

	/**
	 * Creates an offscreen drawable image to be used for double buffering.
	 * Returns null once the frame is being closed.
	 * @param width Width of desired image.
	 * @param height Height of desired image.
	 */
	public Image createImage(int width, int height)
	{
		Image image = null;

		if (bNoRepaint)
			image = null;
		else image = super.createImage(width, height);
		return image;
	}
}
