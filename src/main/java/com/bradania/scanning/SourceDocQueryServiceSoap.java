/*
 * Service endpoint interface for the gateway: each method maps to the SOAP operation named in its
 * @WebMethod, with its result and parameters carried as elements in the service namespace. Clients
 * get an implementation from SourceDocQueryService.getSourceDocQueryServiceSoap and call these
 * methods as ordinary calls.
 */
package com.bradania.scanning;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * Port of the EP Source Document Query Gateway Service.
 */
@WebService(name = "SourceDocQueryServiceSoap", targetNamespace = SourceDocQueryService.NAMESPACE)
public interface SourceDocQueryServiceSoap
{
  /**
   * The operationName, not the Java method name, is what goes on the wire, so renaming the Java
   * method alone leaves the call unchanged.
   */
  @WebMethod(operationName = "GetAllProviderConnectionConfigs")
  @WebResult(name = "GetAllProviderConnectionConfigsResult", targetNamespace = SourceDocQueryService.NAMESPACE)
  ArrayOfProviderConnectionConfig getAllProviderConnectionConfigs();

  @WebMethod(operationName = "GetProviderConnectionConfigs")
  @WebResult(name = "GetProviderConnectionConfigsResult", targetNamespace = SourceDocQueryService.NAMESPACE)
  ArrayOfProviderConnectionConfig getProviderConnectionConfigs(
      @WebParam(name = "parentCompanyID", targetNamespace = SourceDocQueryService.NAMESPACE) int parentCompanyID);

  /**
   * Takes search parameters and a configuration list of the same wrapper type the two lookup
   * operations return, and answers with a single string.
   */
  @WebMethod(operationName = "SearchSourceDocs")
  @WebResult(name = "SearchSourceDocsResult", targetNamespace = SourceDocQueryService.NAMESPACE)
  String searchSourceDocs(
      @WebParam(name = "searchParams", targetNamespace = SourceDocQueryService.NAMESPACE) ScanningSourceDocumentParameters searchParams,
      @WebParam(name = "providerConfigs", targetNamespace = SourceDocQueryService.NAMESPACE) ArrayOfProviderConnectionConfig providerConfigs);

  @WebMethod(operationName = "TestCredential")
  @WebResult(name = "TestCredentialResult", targetNamespace = SourceDocQueryService.NAMESPACE)
  boolean testCredential(
      @WebParam(name = "providerConfig", targetNamespace = SourceDocQueryService.NAMESPACE) ProviderConnectionConfig providerConfig);

  @WebMethod(operationName = "TestGatewayConnection")
  @WebResult(name = "TestGatewayConnectionResult", targetNamespace = SourceDocQueryService.NAMESPACE)
  boolean testGatewayConnection();
}
