package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the equipment entity as a pair.
 */
public interface SnxEquipmentBase {
}
