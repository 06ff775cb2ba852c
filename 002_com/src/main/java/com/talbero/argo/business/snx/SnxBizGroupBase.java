package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the business groups.
 */
public interface SnxBizGroupBase {
}
