/*
 * Draws "crawling ants": a two-pixel dashed outline that moves around the edge of one component at
 * a time. A single low-priority daemon thread wakes every 50 ms. While the shared AntRunner is
 * runnable, the thread runs it synchronously on the event thread, advancing the pattern one pixel
 * and redrawing it. startAnts points the runner at a component and starts the thread on first use.
 * stopAnts, or the component losing focus, clears the runner and repaints the component.
 */
package com.bradania.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * BackgroundUI primarily implements the crawling ants effect
 * drawn around a component's boundary.
 */
public class BackgroundUI {
	protected static class AntRunner implements Runnable, FocusListener {
		protected volatile boolean bRunnable = false;
		private int iTicker = 0;
		private JComponent compAnts = null;
		private Rectangle rectBounds = new Rectangle();
		private Graphics g = null;
		private Color colorAnts = null;
		private Color colorBG = null;

		protected void startAnts(JComponent newAntComp) {
			// Switching to another component first clears the old one, which removes its listener
			// and repaints it without ants.
			if (compAnts != null && compAnts != newAntComp) {
				clearAnts();
			}
			synchronized (this) {
				compAnts = newAntComp;
				// Removing before adding keeps repeated calls on the same component from stacking
				// focus listeners.
				compAnts.removeFocusListener(this);
				compAnts.addFocusListener(this);
				rectBounds = compAnts.getBounds(rectBounds);
				if (g != null) {
					g.dispose();
				}
				// One Graphics is kept and reused on every tick, and the previous one is disposed.
				// Bounds are captured once, so later resizes are not seen.
				g = compAnts.getGraphics();
				colorBG = compAnts.getBackground();
				colorAnts = EPUI.getHighlight();
				bRunnable = true;
			}
		}

		protected void clearAnts() {
			synchronized (this) {
				bRunnable = false;
				if (compAnts != null) {
					compAnts.removeFocusListener(this);
					compAnts.repaint();
				}
				compAnts = null;
			}
		}

		public void focusGained(FocusEvent fe) {
		}

		public void focusLost(FocusEvent fe) {
			clearAnts();
		}

		public void run() {
			synchronized (this) {
				// Rechecked under the lock because the thread tests bRunnable without it, and
				// clearAnts may run in between.
				if (!bRunnable) {
					return;
				}
				iTicker++;
				drawAnts();
			}
		}

		private void drawAnts() {
			// Erases the previous frame by painting the two outer pixel rings in the background
			// color.
			g.setColor(colorBG);
			g.drawRect(0, 0, rectBounds.width - 1, rectBounds.height - 1);
			g.drawRect(1, 1, rectBounds.width - 3, rectBounds.height - 3);
			g.setColor(colorAnts);
			int iZero = 0;
			int iAntSize = 5;
			int iAntSep = 6;
			// The pattern repeats every 11 pixels (5 drawn, 6 gap). For example, ticker 13 gives
			// offset 2, so the top edge gets ants at x = 2, 13, 24 and so on.
			int iOffset = iTicker % (iAntSize + iAntSep);
			int i;
			int iDeltaAnt = iAntSize + iAntSep;
			for (i = iOffset; i < rectBounds.width; i += iDeltaAnt) {
				g.drawLine(i, iZero, i + iAntSize, iZero);
				g.drawLine(i, iZero + 1, i + iAntSize, iZero + 1);
			}
			// Carries the overshoot around the corner. With width 30 and offset 2, the loop stops
			// at i = 35, so the right edge starts at y = 5 and the spacing stays even.
			i -= rectBounds.width;
			int iX = rectBounds.width - 1;
			int iX2 = iX - 1;
			for (; i < rectBounds.height; i += iDeltaAnt) {
				int iEndY = i + iAntSize;
				g.drawLine(iX2, i, iX2, iEndY);
				g.drawLine(iX, i, iX, iEndY);
			}
			i -= rectBounds.height;
			int iY = rectBounds.height - 1;
			int iY2 = iY - 1;
			// The bottom edge is walked right to left, and the left edge bottom to top, so the
			// ants circle clockwise.
			for (; i < rectBounds.width; i += iDeltaAnt) {
				int iStartX = rectBounds.width - i;
				int iEndX = rectBounds.width - (i + iAntSize);
				g.drawLine(iStartX, iY2, iEndX, iY2);
				g.drawLine(iStartX, iY, iEndX, iY);
			}
			i -= rectBounds.width;
			for (; i < rectBounds.height; i += iDeltaAnt) {
				int iStartY = rectBounds.height - i;
				int iEndY = rectBounds.height - (i + iAntSize);
				g.drawLine(1, iStartY, 1, iEndY);
				g.drawLine(0, iStartY, 0, iEndY);
			}
		}
	}

	protected static class ThreadAnts extends Thread {
		/**
		 * Nothing here sets this back to false, so once started the loop lasts as long as the JVM
		 * does.
		 */
		boolean _bRunning = false;
		/**
		 * There is one static runner for the whole class, so only one component can show ants at a
		 * time.
		 */
		private final static AntRunner doAnts = new AntRunner();

		public ThreadAnts(String szName) {
			super(szName);
		}

		@Override
		public void run() {
			synchronized (doAnts) {
				_bRunning = true;
			}
			while (_bRunning) {
				try {
					if (doAnts.bRunnable) {
						// invokeAndWait blocks this thread until the drawing has finished, so
						// ticks never queue up. Any failure is printed and the loop continues.
						SwingUtilities.invokeAndWait(doAnts);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException ie) {
				}
			}
		}

		protected void startAnts(JComponent compAntify) {
			doAnts.startAnts(compAntify);
			// Checking and setting the flag under the lock means start() runs only once, since
			// calling Thread.start twice throws.
			synchronized (doAnts) {
				if (!_bRunning) {
					_bRunning = true;
					this.start();
				}
			}
		}

		protected void stopAnts() {
			synchronized (doAnts) {
				doAnts.clearAnts();
			}
		}
	}

	private final static ThreadAnts thrdAnts = new ThreadAnts("UIAntCrawler");

	static {
		thrdAnts.setPriority(Thread.MIN_PRIORITY);
		// Set in the static initializer, before any start, as setDaemon requires.
		thrdAnts.setDaemon(true);
	}

	/**
	 * Start drawing crawling ants around a component that marks the outer boundary of
	 * the component.
	 */
	public static void startAnts(JComponent newAntComp) {
		thrdAnts.startAnts(newAntComp);
	}

	public static void stopAnts() {
		thrdAnts.stopAnts();
	}

	/**
	 * showException displays an exception dialog, and may be safely called from
	 *  any thread (the call is always queued using invokeLater).
	 * @param ex The exception to display.
	 * @param sTitle The window title.
	 * @param sMessage The problem description message to display.
	 */
	public static void showException(final Exception ex, final String sTitle, final String sMessage) {
		SwingUtilities.invokeLater (new Runnable() {
			@Override
			public void run() {
				EPUI.showException(ex, sTitle, sMessage);
			}
		});
	}
}
