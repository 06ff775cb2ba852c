package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.persistence.HibernateApi;

/**
 * An accessory (for example a generator set) mounted on other equipment.
 */
public class Accessory extends AccessoryHbr {

    public Accessory() {
        setEqClass(EquipClassEnum.ACCESSORY);
    }

    public static Accessory findAccessory(String inId) {
        return (Accessory) findEquipmentById("Accessory", inId);
    }

    /**
     * Creates and saves an accessory of the type (created when missing).
     */
    public static Accessory createAccessory(String inId, String inTypeId, DataSourceEnum inDataSource) {
        Accessory acc = new Accessory();
        EquipType type = findOrCreateType(inTypeId, EquipClassEnum.ACCESSORY);
        acc.initialize(inId, EquipClassEnum.ACCESSORY, type, inDataSource);
        acc.setEqAcryDescription(type.getEqtypDescription());
        HibernateApi.getInstance().save(acc);
        return acc;
    }

    /**
     * The equipment as an accessory, or null when it is not one.
     */
    public static Accessory resolveAccFromEq(Equipment inEquipment) {
        if (inEquipment == null || !EquipClassEnum.ACCESSORY.equals(inEquipment.getEqClass())) {
            return null;
        }
        if (inEquipment instanceof Accessory) {
            return (Accessory) inEquipment;
        }
        return HibernateApi.getInstance().downcast(inEquipment, Accessory.class);
    }
}
