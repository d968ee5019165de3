/*
 * Climbs a component's parent chain to find the nearest ancestor that is treated as a frame, or
 * returns null if there is none.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.Frame;

/**
 * General GUI miscellaneous functions that seem generally useful
 */
public final class AWTUtil {
    private AWTUtil(){} // To prevent instantiation

	public static Frame getParentFrame(Component cmpChild) {
		Frame fraBase = null;
		String szFrame = "";
		boolean bNext = true;
		Component cmpToTest = cmpChild;
		while (bNext) {
			cmpToTest = cmpToTest.getParent();
			if (cmpToTest == null) {
				break;
			}
			// Only the direct superclass is compared, so a JFrame matches because it extends
			// Frame, while a plain Frame does not match. The child itself is never tested.
			szFrame = cmpToTest.getClass().getSuperclass().getName().toString();
			if (szFrame.equalsIgnoreCase("java.awt.Frame")) {
				fraBase = (Frame) cmpToTest;
				break;
			}
		}

		return fraBase;
	}
}
