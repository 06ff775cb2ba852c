package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the entity set entity as a pair.
 */
public interface SnxEntitySetBase {
}
