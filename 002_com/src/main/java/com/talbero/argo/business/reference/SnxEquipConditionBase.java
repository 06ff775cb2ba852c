package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the equip condition entity as a pair.
 */
public interface SnxEquipConditionBase {
}
