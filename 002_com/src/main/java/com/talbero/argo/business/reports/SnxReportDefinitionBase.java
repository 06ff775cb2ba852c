package com.talbero.argo.business.reports;

/**
 * Marks the SNX importer and exporter of the report definitions.
 */
public interface SnxReportDefinitionBase {
}
