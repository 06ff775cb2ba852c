package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the un loc code entity as a pair.
 */
public interface SnxUnLocCodeBase {
}
