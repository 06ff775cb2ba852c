package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the routing point entity as a pair.
 */
public interface SnxRoutingPointBase {
}
