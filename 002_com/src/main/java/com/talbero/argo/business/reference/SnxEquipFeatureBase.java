package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the equip feature entity as a pair.
 */
public interface SnxEquipFeatureBase {
}
