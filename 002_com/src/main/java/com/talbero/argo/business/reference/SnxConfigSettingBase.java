package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the config setting entity as a pair.
 */
public interface SnxConfigSettingBase {
}
