/*
 * Publishes a gateway holding three provider configurations on a free local port, then checks that
 * the query client filters them by provider, searches with them and tests a credential and the
 * connection.
 */
package com.bradania.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradania.scanning.ProviderConnectionConfig;
import com.bradania.scanning.ScanningSourceDocumentParameters;
import com.bradania.stubs.SourceDocGateway;

import java.net.ServerSocket;

import org.junit.Test;

public class SourceDocQueryClientTest
{
  @Test
  public void clientQueriesTheGatewaysConfigsAndSearches() throws Exception
  {
    int port;
    // Port 0 asks the system for any free port; the socket is closed again so the gateway can bind
    // that port.
    try (ServerSocket socket = new ServerSocket(0))
    {
      port = socket.getLocalPort();
    }
    SourceDocGateway gateway = new SourceDocGateway();
    gateway.addConfigs(7, 2);
    gateway.addConfigs(9, 1);
    SourceDocQueryClient client = new SourceDocQueryClient(gateway.publish(port));

    assertEquals(3, client.getAllProviderConnectionConfigs().length);
    ProviderConnectionConfig[] configs = client.getProviderConnectionConfigs(7);
    assertEquals(2, configs.length);
    // A provider with no configurations yields an empty array, not null.
    assertEquals(0, client.getProviderConnectionConfigs(8).length);
    // The search answer counts the configurations passed in, here the two of provider 7.
    assertEquals("<SourceDocuments providers=\"2\"/>",
                 client.searchSourceDocuments(new ScanningSourceDocumentParameters(), configs));
    assertTrue(client.testCredential(configs[0]));
    assertTrue(client.testGatewayConnection());
  }
}
