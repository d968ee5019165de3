/*
 * Contract a report source meets: receive a session, write report XML for a parameter map, and
 * clear state.
 */
package com.bradania.report;

import com.bradania.rmi.ServerSessionInterface;

import java.io.OutputStream;
import java.util.Map;

public interface SourceInterface
{

	public void streamReportXML(Map mapParms, OutputStream outputStream) throws Exception;
	
	public void setServerSessionInterface(ServerSessionInterface serverSession);
	
	public void clear();
}
