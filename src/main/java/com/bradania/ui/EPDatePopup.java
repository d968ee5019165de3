/*
 * Date popup field; with no argument it uses MM/dd/yyyy.
 */
package com.bradania.ui;

public class EPDatePopup  extends EPDTPopup
{
	public EPDatePopup() {
		this("MM/dd/yyyy");
	}
	
	public EPDatePopup(String sFormat)	{
		super(sFormat);
	}

}
