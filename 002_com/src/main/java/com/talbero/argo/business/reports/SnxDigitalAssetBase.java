package com.talbero.argo.business.reports;

/**
 * Marks the SNX importer and exporter of the digital assets.
 */
public interface SnxDigitalAssetBase {
}
