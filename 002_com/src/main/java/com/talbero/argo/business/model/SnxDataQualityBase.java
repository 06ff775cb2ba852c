package com.talbero.argo.business.model;

/**
 * Marks the SNX importer and exporter of the data quality entity as a pair.
 */
public interface SnxDataQualityBase {
}
