/*
 * JAX-WS Service subclass that locates the gateway's SOAP port: the no-argument constructor uses
 * the WSDL location fixed at class load, the other takes a caller-given WSDL and service name, and
 * getSourceDocQueryServiceSoap returns a proxy implementing SourceDocQueryServiceSoap.
 */
package com.bradania.scanning;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

/**
 * JAX-WS client of the EP Source Document Query Gateway Service.
 */
@WebServiceClient(name = "SourceDocQueryService",
                  targetNamespace = SourceDocQueryService.NAMESPACE,
                  wsdlLocation = SourceDocQueryService.DEFAULT_WSDL)
public class SourceDocQueryService extends Service
{
  static final String NAMESPACE = "http://gvgateway.example";
  static final String DEFAULT_WSDL = "http://gvgateway.example/SourceDocQueryService.asmx?WSDL";

  private static final QName SERVICE_NAME = new QName(NAMESPACE, "SourceDocQueryService");
  private static final QName PORT_NAME = new QName(NAMESPACE, "SourceDocQueryServiceSoap");
  private static final URL DEFAULT_WSDL_LOCATION;

  static
  {
    try
    {
      DEFAULT_WSDL_LOCATION = new URL(DEFAULT_WSDL);
    }
    catch (MalformedURLException e)
    {
      // An unchecked exception thrown from a static initializer makes class initialization fail
      // with ExceptionInInitializerError, so the class cannot be used afterwards.
      throw new WebServiceException(e);
    }
  }

  public SourceDocQueryService()
  {
    super(DEFAULT_WSDL_LOCATION, SERVICE_NAME);
  }

  public SourceDocQueryService(URL wsdlLocation, QName serviceName)
  {
    super(wsdlLocation, serviceName);
  }

  @WebEndpoint(name = "SourceDocQueryServiceSoap")
  public SourceDocQueryServiceSoap getSourceDocQueryServiceSoap()
  {
    // The port QName must match a port name in the WSDL, or getPort fails.
    return super.getPort(PORT_NAME, SourceDocQueryServiceSoap.class);
  }
}
