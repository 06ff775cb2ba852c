package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the group entity as a pair.
 */
public interface SnxGroupBase {
}
