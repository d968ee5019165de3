package com.bradania.stubs;

import com.bradania.scanning.ArrayOfProviderConnectionConfig;
import com.bradania.scanning.ProviderConnectionConfig;
import com.bradania.scanning.ScanningSourceDocumentParameters;
import com.bradania.scanning.SourceDocQueryServiceSoap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * Stand-in for the EP Source Document Query Gateway Service (a SOAP web service this code base
 * does not hold). It serves com.bradania.scanning.SourceDocQueryServiceSoap on 127.0.0.1 over an
 * in-memory map of parent company ID to provider connection configs, and answers from that map.
 * <pre>
 *   java com.bradania.stubs.SourceDocGateway port [companyID=configCount ...]
 * </pre>
 * The service URL is http://127.0.0.1:port/SourceDocQueryService (its WSDL at ?WSDL).
 */
@WebService(serviceName = "SourceDocQueryService", portName = "SourceDocQueryServiceSoap",
            targetNamespace = "http://gvgateway.example",
            endpointInterface = "com.bradania.scanning.SourceDocQueryServiceSoap")
public class SourceDocGateway implements SourceDocQueryServiceSoap
{
  private final Map<Integer, List<ProviderConnectionConfig>> configs = new TreeMap<Integer, List<ProviderConnectionConfig>>();

  /** Holds count new configs for the company. */
  public void addConfigs(int parentCompanyID, int count)
  {
    List<ProviderConnectionConfig> list = configs.computeIfAbsent(parentCompanyID, k -> new ArrayList<ProviderConnectionConfig>());
    for (int i = 0; i < count; i++)
      list.add(new ProviderConnectionConfig());
  }

  /** Publishes the service on 127.0.0.1 at the given port; returns the service URL. */
  public String publish(int port)
  {
    String url = "http://127.0.0.1:" + port + "/SourceDocQueryService";
    Endpoint.publish(url, this);
    return url;
  }

  public ArrayOfProviderConnectionConfig getAllProviderConnectionConfigs()
  {
    ArrayOfProviderConnectionConfig array = new ArrayOfProviderConnectionConfig();
    for (List<ProviderConnectionConfig> list : configs.values())
      array.getProviderConnectionConfig().addAll(list);
    return array;
  }

  public ArrayOfProviderConnectionConfig getProviderConnectionConfigs(int parentCompanyID)
  {
    ArrayOfProviderConnectionConfig array = new ArrayOfProviderConnectionConfig();
    List<ProviderConnectionConfig> list = configs.get(parentCompanyID);
    if (list != null)
      array.getProviderConnectionConfig().addAll(list);
    return array;
  }

  public String searchSourceDocs(ScanningSourceDocumentParameters searchParams, ArrayOfProviderConnectionConfig providerConfigs)
  {
    int providers = (providerConfigs == null) ? 0 : providerConfigs.getProviderConnectionConfig().size();
    return "<SourceDocuments providers=\"" + providers + "\"/>";
  }

  public boolean testCredential(ProviderConnectionConfig providerConfig)
  {
    return providerConfig != null;
  }

  public boolean testGatewayConnection()
  {
    return true;
  }

  public static void main(String[] args)
  {
    SourceDocGateway gateway = new SourceDocGateway();
    for (int i = 1; i < args.length; i++)
    {
      String[] pair = args[i].split("=");
      gateway.addConfigs(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
    }
    System.out.println("SourceDocGateway at " + gateway.publish(Integer.parseInt(args[0])));
  }
}
