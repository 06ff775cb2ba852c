package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the yard bins.
 */
public interface SnxBinBase {
}
