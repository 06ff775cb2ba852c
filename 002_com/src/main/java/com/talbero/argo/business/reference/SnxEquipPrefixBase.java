package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the equip prefix entity as a pair.
 */
public interface SnxEquipPrefixBase {
}
