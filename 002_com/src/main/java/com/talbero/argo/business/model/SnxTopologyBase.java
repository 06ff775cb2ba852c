package com.talbero.argo.business.model;

/**
 * Marks the SNX importer and exporter of the topology entity as a pair.
 */
public interface SnxTopologyBase {
}
