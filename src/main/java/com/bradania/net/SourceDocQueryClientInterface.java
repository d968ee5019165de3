/*
 * Declares the operations a source document query client offers: listing provider connection
 * configs, either all of them or those for one parent company, searching source documents against
 * chosen configs, and testing a credential or the gateway connection.
 */
package com.bradania.net;

import com.bradania.scanning.ProviderConnectionConfig;
import com.bradania.scanning.ScanningSourceDocumentParameters;

public interface SourceDocQueryClientInterface {
    public static final String sProgram    = "SourceDocQueryClientInterface";
    public static final String sVersion    = "0.01";
    public static final String sVersionID  = "@(#) "+sProgram+" ver["+sVersion+"]";

    
    public ProviderConnectionConfig[] getAllProviderConnectionConfigs();

	public ProviderConnectionConfig[] getProviderConnectionConfigs(int parentCompanyID);

    public String searchSourceDocuments(ScanningSourceDocumentParameters params, ProviderConnectionConfig[] providerConfigs);

    public boolean testCredential(ProviderConnectionConfig providerConfig);

    public boolean testGatewayConnection();

}
