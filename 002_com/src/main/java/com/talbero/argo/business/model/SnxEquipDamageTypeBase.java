package com.talbero.argo.business.model;

/**
 * Marks the SNX importer and exporter of the equip damage type entity as a pair.
 */
public interface SnxEquipDamageTypeBase {
}
