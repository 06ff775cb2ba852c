package com.talbero.argo.business.reports;

/**
 * Marks the SNX importer and exporter of the reportable entities.
 */
public interface SnxReportableEntityBase {
}
