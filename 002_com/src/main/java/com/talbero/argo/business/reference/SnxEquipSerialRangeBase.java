package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the equip serial range entity as a pair.
 */
public interface SnxEquipSerialRangeBase {
}
