package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the commodity entity as a pair.
 */
public interface SnxCommodityBase {
}
