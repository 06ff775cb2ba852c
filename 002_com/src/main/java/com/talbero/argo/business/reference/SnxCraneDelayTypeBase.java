package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the crane delay type entity as a pair.
 */
public interface SnxCraneDelayTypeBase {
}
