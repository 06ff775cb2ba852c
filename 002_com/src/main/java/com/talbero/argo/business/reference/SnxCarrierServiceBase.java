package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the carrier service entity as a pair.
 */
public interface SnxCarrierServiceBase {
}
