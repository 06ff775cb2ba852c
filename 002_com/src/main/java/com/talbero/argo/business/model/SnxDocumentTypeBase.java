package com.talbero.argo.business.model;

/**
 * Marks the SNX importer and exporter of the document type entity as a pair.
 */
public interface SnxDocumentTypeBase {
}
