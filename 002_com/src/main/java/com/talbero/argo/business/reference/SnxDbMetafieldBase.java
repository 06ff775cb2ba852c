package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the db metafield entity as a pair.
 */
public interface SnxDbMetafieldBase {
}
