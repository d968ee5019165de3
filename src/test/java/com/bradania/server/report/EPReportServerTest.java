/*
 * Runs report sources on EPReportServer and reads their output back through the ReportSocket the
 * server hands out. The server is reached through ClientConnection after ServerMgr.main starts the
 * servers. RowsSource writes a list built from its parameter and the session's environment, which
 * is read back with EPReport.readObject. EndlessSource writes until the report is closed, and its
 * latch shows that closeReport ends the source's stream.
 */
package com.bradania.server.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bradania.report.ReportSocket;
import com.bradania.report.SourceAdapter;
import com.bradania.rmi.ClientConnection;
import com.bradania.rmi.EPReportInterface;
import com.bradania.server.servermgr.ServerMgr;
import com.bradania.util.EPReport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Report data over the network: a report source run by EPReportServer, read back by EPReport.
 */
public class EPReportServerTest {
    private static EPReportInterface server;

    /** Writes the rows 1..n (parameter "rows"). */
    public static class RowsSource extends SourceAdapter {
        public void streamReportXML(Map mapParms, OutputStream outputStream) throws Exception {
            List<String> rows = new ArrayList<String>();
            // The "rows" parameter must be an Integer; with 2 the list is "row 1 of Test", "row 2
            // of Test".
            for (int i = 1; i <= (Integer) mapParms.get("rows"); i++) {
                rows.add("row " + i + " of " + getServerSessionInterface().getEnvironment());
            }
            writeObject(rows, outputStream);
        }

        public void clear() {
        }
    }

    /** Writes until it is stopped. */
    public static class EndlessSource extends SourceAdapter {
        /**
         * Static, so the test can wait on it without reaching the instance the server created.
         */
        static final CountDownLatch ended = new CountDownLatch(1);

        public void streamReportXML(Map mapParms, OutputStream outputStream) throws Exception {
            byte[] ab = new byte[1024];
            try {
                while (true) {
                    new Random().nextBytes(ab); // not compressed away, so it reaches the client
                    outputStream.write(ab);
                    outputStream.flush();
                    Thread.sleep(10);
                }
            }
            finally {
                // The loop has no exit of its own, so this counts down however the stream is left:
                // by a failed write or an interrupted sleep.
                ended.countDown();
            }
        }

        public void clear() {
        }
    }

    @BeforeClass
    public static void connect() throws Exception {
        ServerMgr.main(new String[0]);
        server = (EPReportInterface) ClientConnection.getInstance().getServer("EPReportServer");
    }

    @Test
    public void reportDataIsReadBack() throws Exception {
        // The source is named by class name for the server to load, and the parameter map travels
        // with the request.
        ReportSocket socket = server.getReportSocket(RowsSource.class.getName(), Collections.singletonMap("rows", 2));
        assertEquals(Arrays.asList("row 1 of Test", "row 2 of Test"), EPReport.readObject(socket.getInputStream()));
        server.closeReport(socket.getReportID()); // as EPReport does once it has the data
        // Clearing a known source succeeds; an unknown class name gives ClassNotFoundException.
        server.clear(RowsSource.class.getName());
        try {
            server.clear("com.bradania.NoSuchSource");
            fail("no ClassNotFoundException");
        }
        catch (ClassNotFoundException expected) {
        }
    }

    @Test
    public void closeReportStopsARunningReport() throws Exception {
        ReportSocket socket = server.getReportSocket(EndlessSource.class.getName(), null);
        InputStream in = socket.getInputStream();
        // Reading 1000 bytes shows the source is running and its data reaches the client before it
        // is stopped.
        assertEquals(1000, in.readNBytes(1000).length);
        server.closeReport(socket.getReportID());
        // The wait for the source to leave its loop is bounded at ten seconds.
        assertTrue(EndlessSource.ended.await(10, TimeUnit.SECONDS));
        try {
            // Drains what was already sent; the stream may end normally or break with an
            // IOException, and both are accepted.
            while (in.read(new byte[1024]) >= 0) {
            }
        }
        catch (IOException endedMidStream) {
        }
        in.close();
    }
}
