package com.bradania.net;

import com.bradania.scanning.ArrayOfProviderConnectionConfig;
import com.bradania.scanning.ProviderConnectionConfig;
import com.bradania.scanning.ScanningSourceDocumentParameters;
import com.bradania.scanning.SourceDocQueryService;
import com.bradania.scanning.SourceDocQueryServiceSoap;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceException;

/**
 * 
 * This client interacts with an EP Source Document Query Gateway Service over
 * the Web to query the gateway/service about available source documents.
 */
public class SourceDocQueryClient  implements SourceDocQueryClientInterface {
    public static final String sProgram    = "SourceDocQueryClient";
    public static final String sVersion    = "0.01";
    public static final String sVersionID  = "@(#) "+sProgram+" ver["+sVersion+"]";

    private static final String SERVICE_NAMESPACE_URI = "http://gvgateway.example";
    private static final String SERVICE_LOCAL_PART    = "SourceDocQueryService";
    
    private SourceDocQueryServiceSoap port;

    /**
     * Constructor
     */
    public SourceDocQueryClient() {
        this.port = new SourceDocQueryService().getSourceDocQueryServiceSoap();
    }

    /**
     * Constructor
     * 
     * @param gatewayUrl the URL of the gateway/service to access
     */
    public SourceDocQueryClient(String gatewayUrl) throws MalformedURLException, FileNotFoundException, WebServiceException {
        if (gatewayUrl == null || gatewayUrl.length() == 0)
            throw new IllegalArgumentException("String argument \"gatewayUrl\" cannot be null or empty.");

        URL wsdlLocation = new URL(gatewayUrl + "?WSDL");

        QName serviceName = new QName(SERVICE_NAMESPACE_URI, SERVICE_LOCAL_PART);

        this.port = new SourceDocQueryService(wsdlLocation, serviceName).getSourceDocQueryServiceSoap();
    }

    /**
     * Constructor for subclasses or others with specialized needs to have a
     * specific instance of the generated port used for accessing the service.
     * 
     * @param port an already built instance of the generated service port
     */
    public SourceDocQueryClient(SourceDocQueryServiceSoap port) {
        if (port == null)
            throw new IllegalArgumentException("SourceDocQueryServiceSoap argument \"port\" cannot be null.");

        this.port = port;
    }

    public ProviderConnectionConfig[] getAllProviderConnectionConfigs() {
    	// Call the service
    	ArrayOfProviderConnectionConfig configArray    = port.getAllProviderConnectionConfigs();
    	// Extract list of configs
    	List<ProviderConnectionConfig>  configList     = configArray.getProviderConnectionConfig();
    	ProviderConnectionConfig[]      configs        = configList.toArray(new ProviderConnectionConfig[0]);

    	return configs;
    }

    public ProviderConnectionConfig[] getProviderConnectionConfigs(int parentCompanyID) {
    	// Call the service
    	ArrayOfProviderConnectionConfig configArray    = port.getProviderConnectionConfigs(parentCompanyID);
    	// Extract list of configs
    	List<ProviderConnectionConfig>  configList     = configArray.getProviderConnectionConfig();
    	ProviderConnectionConfig[]      configs        = configList.toArray(new ProviderConnectionConfig[0]);

    	return configs;
    }

    public String searchSourceDocuments(ScanningSourceDocumentParameters params, ProviderConnectionConfig[] providerConfigs) {
    	// The service takes a special type for ProviderConnectionConfigs, so we have to convert the array of configs to the type accepted.
    	ArrayOfProviderConnectionConfig configArray    = new ArrayOfProviderConnectionConfig();
    	for (ProviderConnectionConfig config : providerConfigs) {
    		configArray.getProviderConnectionConfig().add(config);
    	}
    	
    	// Call the service
    	return port.searchSourceDocs(params, configArray);
    }

    public boolean testCredential(ProviderConnectionConfig providerConfig) {
        // Call the service
        return port.testCredential(providerConfig);
    }

    public boolean testGatewayConnection() {
        // Call the service
        return port.testGatewayConnection();
    }

}
