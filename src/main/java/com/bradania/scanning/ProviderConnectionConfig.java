package com.bradania.scanning;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A connection configuration of a scanning provider, as the gateway hands it out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderConnectionConfig", namespace = SourceDocQueryService.NAMESPACE)
public class ProviderConnectionConfig
{
}
