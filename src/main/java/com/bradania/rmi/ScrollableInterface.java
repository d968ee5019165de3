/*
 * Remote contract with one call that takes a map and a query string and returns an int.
 */
package com.bradania.rmi;

import java.rmi.Remote;
import java.util.Map;

public interface ScrollableInterface extends Remote
{
	public int getScrollModel(Map mapScrollInfo, String sQuery)
		throws Exception;
}
