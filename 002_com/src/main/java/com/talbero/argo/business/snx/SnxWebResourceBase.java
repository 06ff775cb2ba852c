package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the web resources.
 */
public interface SnxWebResourceBase {
}
