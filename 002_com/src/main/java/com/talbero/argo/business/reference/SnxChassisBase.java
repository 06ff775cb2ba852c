package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the chassis entity as a pair.
 */
public interface SnxChassisBase {
}
