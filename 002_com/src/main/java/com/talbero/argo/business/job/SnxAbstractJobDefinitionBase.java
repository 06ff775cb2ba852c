package com.talbero.argo.business.job;

/**
 * Marks the SNX importer and exporter of the job definitions.
 */
public interface SnxAbstractJobDefinitionBase {
}
