package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the container entity as a pair.
 */
public interface SnxContainerBase {
}
