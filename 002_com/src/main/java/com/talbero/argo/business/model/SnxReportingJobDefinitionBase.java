package com.talbero.argo.business.model;

/**
 * Marks the SNX importer and exporter of the reporting job definition entity as a pair.
 */
public interface SnxReportingJobDefinitionBase {
}
