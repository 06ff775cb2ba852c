/*
 * Finds, creates and resolves chassis, meaning equipment whose class is CHASSIS, reusing the
 * lookup, type and initialization helpers inherited from Equipment.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.persistence.HibernateApi;

/**
 * A chassis.
 */
public class Chassis extends ChassisHbr {

    public Chassis() {
        // Every Chassis gets the CHASSIS class on construction, which is the value
        // resolveChsFromEq checks.
        setEqClass(EquipClassEnum.CHASSIS);
    }

    public static Chassis findChassis(String inId) {
        return (Chassis) findEquipmentById("Chassis", inId);
    }

    public static Chassis findOrCreateChassis(String inId, String inTypeId, DataSourceEnum inDataSource) {
        Chassis chs = findChassis(inId);
        // An existing chassis is returned unchanged; the type and data source only apply to a new
        // one.
        return chs != null ? chs : createChassis(inId, inTypeId, inDataSource);
    }

    /**
     * Creates and saves a chassis of the type (created when missing).
     */
    public static Chassis createChassis(String inId, String inTypeId, DataSourceEnum inDataSource) {
        Chassis chs = new Chassis();
        chs.initialize(inId, EquipClassEnum.CHASSIS, findOrCreateType(inTypeId, EquipClassEnum.CHASSIS), inDataSource);
        HibernateApi.getInstance().save(chs);
        return chs;
    }

    /**
     * The equipment as a chassis, or null when it is not one.
     */
    public static Chassis resolveChsFromEq(Equipment inEquipment) {
        // The test reads the class field rather than the Java type; null or equipment of another
        // class gives null.
        if (inEquipment == null || !EquipClassEnum.CHASSIS.equals(inEquipment.getEqClass())) {
            return null;
        }
        if (inEquipment instanceof Chassis) {
            return (Chassis) inEquipment;
        }
        // Equipment of class CHASSIS that is not a Chassis instance is converted through
        // HibernateApi's downcast.
        return HibernateApi.getInstance().downcast(inEquipment, Chassis.class);
    }
}
