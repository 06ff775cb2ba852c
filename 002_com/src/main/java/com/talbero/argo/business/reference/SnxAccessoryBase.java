/*
 * XML names shared by accessory import and export: the element name and the description attribute.
 */
package com.talbero.argo.business.reference;

public interface SnxAccessoryBase extends SnxEquipmentBase {

    String E_ACCESSORY = "accessory";
    String A_ACRY_DESCRIPTION = "description";

}
