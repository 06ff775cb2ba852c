package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the equip grade entity as a pair.
 */
public interface SnxEquipGradeBase {
}
