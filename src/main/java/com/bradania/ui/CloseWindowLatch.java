/*
 * Releases the given latch the first time the window starts closing, letting threads waiting on it
 * resume; the reference is then dropped.
 */
package com.bradania.ui;

import EDU.oswego.cs.dl.util.concurrent.Latch;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CloseWindowLatch extends WindowAdapter {
	private Latch latch = null;

	public CloseWindowLatch(Latch latchClosed) {
		latch = latchClosed;
	}

	public void windowClosing(WindowEvent e) {
		this.latch.release();
		this.latch = null;
	}

}
