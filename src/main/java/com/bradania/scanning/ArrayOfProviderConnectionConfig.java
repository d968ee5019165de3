/*
 * JAXB binding of a list of provider connection configurations, marshalled field by field as
 * repeated ProviderConnectionConfig elements in the service namespace.
 */
package com.bradania.scanning;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The gateway's list of provider connection configurations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfProviderConnectionConfig", namespace = SourceDocQueryService.NAMESPACE)
public class ArrayOfProviderConnectionConfig
{
  /**
   * With nillable set, a null entry in the list is written as an element marked xsi:nil instead of
   * being dropped.
   */
  @XmlElement(name = "ProviderConnectionConfig", namespace = SourceDocQueryService.NAMESPACE, nillable = true)
  protected List<ProviderConnectionConfig> providerConnectionConfig;

  /**
   * The live list: what is added to it is sent.
   */
  public List<ProviderConnectionConfig> getProviderConnectionConfig()
  {
    // Created on first access, so the getter never returns null, even when unmarshalling found no
    // elements.
    if (providerConnectionConfig == null)
      providerConnectionConfig = new ArrayList<ProviderConnectionConfig>();
    return providerConnectionConfig;
  }
}
