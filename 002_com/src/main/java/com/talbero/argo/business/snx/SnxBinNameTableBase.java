package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the bin name tables.
 */
public interface SnxBinNameTableBase {
}
