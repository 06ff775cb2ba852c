package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the entity set use entity as a pair.
 */
public interface SnxEntitySetUseBase {
}
