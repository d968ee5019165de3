package com.bradania.server.report;

import com.bradania.report.ReportSocket;
import com.bradania.report.SourceInterface;
import com.bradania.rmi.EPJDBCServer;
import com.bradania.rmi.EPReportInterface;
import com.bradania.util.Background;

import java.io.IOException;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * The report server: runs a report source (report/SourceInterface, named by its class) in the
 * background and streams what it writes to the client through a ReportSocket
 * (util/EPReport.readObject reads it back). closeReport stops a report still running.
 */
public class EPReportServer extends EPJDBCServer implements EPReportInterface
{
	private static long lReportCount; // used to create a unique ID for each report

	private Map<String,SourceInterface> mapSource = new HashMap<String,SourceInterface>();
	private Map<Long,ReportJob> mapReport = new HashMap<Long,ReportJob>();

	public EPReportServer() throws RemoteException
	{
		super();
	}

	/**
	 * Calls clear() of the named source.
	 */
	public void clear(String sName) throws ClassNotFoundException, RemoteException
	{
		getSource(sName).clear();
	}

	/**
	 * Starts the named source writing the report for mapParams; the client reads it from the
	 * ReportSocket returned, whose report ID closeReport takes.
	 */
	public ReportSocket getReportSocket(String sName, Map mapParams) throws Exception
	{
		SourceInterface source = getSource(sName);
		source.setServerSessionInterface(serverSession);

		ReportSocket repSoc = new ReportSocket();
		synchronized (EPReportServer.class) {
			repSoc.setReportID(++lReportCount);
		}

		ReportJob job = new ReportJob(source, mapParams, repSoc);
		synchronized (mapReport) {
			mapReport.put(repSoc.getReportID(), job);
		}
		job.thread = Background.newThread(job, sServerName + " report " + repSoc.getReportID());
		job.thread.setDaemon(true);
		job.thread.start();

		return repSoc;
	}

	/**
	 * Stops the report if it is still running; an unknown or finished report is ignored.
	 */
	public void closeReport(long lReportId) throws RemoteException
	{
		ReportJob job;
		synchronized (mapReport) {
			job = mapReport.remove(lReportId);
		}
		if (job != null) {
			job.close();
		}
	}

	private SourceInterface getSource(String sName) throws ClassNotFoundException
	{
		synchronized (mapSource) {
			SourceInterface source = mapSource.get(sName);
			if (source == null) {
				try {
					source = (SourceInterface) Class.forName(sName).newInstance();
				}
				catch (InstantiationException | IllegalAccessException ex) {
					throw new ClassNotFoundException("Can't create report source " + sName, ex);
				}
				mapSource.put(sName, source);
			}
			return source;
		}
	}

	/**
	 * One report: waits for the client to connect, then lets the source write to it.
	 */
	private class ReportJob implements Runnable
	{
		private SourceInterface source;
		private Map mapParams;
		private ReportSocket repSoc;
		private volatile boolean bClosed;
		Thread thread;

		ReportJob(SourceInterface source, Map mapParams, ReportSocket repSoc)
		{
			this.source = source;
			this.mapParams = mapParams;
			this.repSoc = repSoc;
		}

		public void run()
		{
			OutputStream os = null;
			try {
				os = repSoc.getOutputStream(60000);
				if (!bClosed) {
					source.streamReportXML(mapParams, os);
				}
			}
			catch (Throwable thex) {
				if (!bClosed) {
					thex.printStackTrace(System.err);
				}
			}
			finally {
				if (os != null) {
					try {
						os.close();
					}
					catch (IOException ex) {
					}
				}
				synchronized (mapReport) {
					mapReport.remove(repSoc.getReportID());
				}
			}
		}

		/**
		 * Interrupts the source; the stream ends when it stops.
		 */
		void close()
		{
			bClosed = true;
			thread.interrupt();
		}
	}
}
