/*
 * Defines the two dispatch states for a work task, allowed and wait, as constants of this atom
 * type, each built once with a key, a description and a code resource key, and a background color.
 * The static methods pass this class's Class object to the inherited helpers, so lookups, maps,
 * lists and iterators cover only this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Status for atom to indicate if WP task can be disptached or not depending on
 * vessels on site
 *
 */
public class UnitVesselLoadAllowedStatusEnum extends AtomizedEnum {

    /**
     * The key is spelled exactly as the field name, so lookups by name must use that spelling;
     * green is the background, while foreground and icon stay empty.
     */
    public static final UnitVesselLoadAllowedStatusEnum AllOWED = new UnitVesselLoadAllowedStatusEnum("AllOWED", "atom.UnitVesselLoadAllowedStatusEnum.AllOWED.description", "atom.UnitVesselLoadAllowedStatusEnum.AllOWED.code", "green", "", "");
    /**
     * Red background sets the waiting state apart from the green allowed state.
     */
    public static final UnitVesselLoadAllowedStatusEnum WAIT = new UnitVesselLoadAllowedStatusEnum("WAIT", "atom.UnitVesselLoadAllowedStatusEnum.WAIT.description", "atom.UnitVesselLoadAllowedStatusEnum.WAIT.code", "red", "", "");


    public static UnitVesselLoadAllowedStatusEnum getEnum(String inName) {
        return (UnitVesselLoadAllowedStatusEnum) getEnum(UnitVesselLoadAllowedStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(UnitVesselLoadAllowedStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(UnitVesselLoadAllowedStatusEnum.class);
    }

    /**
     * Returns the same getEnumList result, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(UnitVesselLoadAllowedStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(UnitVesselLoadAllowedStatusEnum.class);
    }

    /**
     * A fully qualified class name held as a string, so the compiler will not catch a rename of
     * that persistence class.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeUnitVesselLoadAllowedStatusEnum";
    }

    protected UnitVesselLoadAllowedStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
