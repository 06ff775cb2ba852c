package com.talbero.services.business.rules;

/**
 * Marks the SNX importer and exporter of related services.
 */
public interface SnxRelatedServicesBase {
}
