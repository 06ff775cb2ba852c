package com.talbero.argo.business.reference;

/**
 * Element and attribute names shared by the equip type SNX importer and exporter, so that both
 * use the same tag names.
 */
public interface SnxEquipTypeBase {

    /**
     * The importer and exporter both read these names, so changing one changes the SNX format in
     * both directions.
     */
    String E_EQUIPMENT_TYPE = "equip-type";
    String A_ISO_GROUP = "iso-group";

   // The importer identifies the equip type by this attribute
    String A_ID = "id";
}
