package com.bradania.scanning;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The search parameters of a source document query.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScanningSourceDocumentParameters", namespace = SourceDocQueryService.NAMESPACE)
public class ScanningSourceDocumentParameters
{
}
