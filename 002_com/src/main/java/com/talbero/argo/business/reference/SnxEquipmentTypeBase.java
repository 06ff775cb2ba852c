package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the equipment type entity as a pair.
 */
public interface SnxEquipmentTypeBase {
}
