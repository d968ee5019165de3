/*
 * An EPLabel that is always right-aligned, including the no-argument form, which would otherwise
 * keep JLabel's leading alignment.
 */
package com.bradania.ui;

import javax.swing.JLabel;

/**
 * An EPLabel that is right-aligned.
 */
public class EPLabel2
	extends EPLabel
{
	public final static String sProgram = "EPLabel2";

	public EPLabel2(String sLabel)
	{
		super(sLabel);
		super.setHorizontalAlignment(JLabel.RIGHT);
	}

	public EPLabel2()
	{
		super.setHorizontalAlignment(JLabel.RIGHT);
	}

}
