package com.talbero.argo.business.model;

/**
 * Marks the SNX importer and exporter of the exchange area entity as a pair.
 */
public interface SnxExchangeAreaBase {
}
