/*
 * Defines three vent unit constants, PERCENTAGE, CUBIC_FT_MIN and CUBIC_M_HOUR, as AtomizedEnum
 * instances. The static accessors forward to the class-keyed AtomizedEnum methods with
 * VentUnitEnum.class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VentUnitEnum extends AtomizedEnum {

    /**
     * The keys and the resource key segments use the full constant names, underscores included.
     */
    public static final VentUnitEnum PERCENTAGE = new VentUnitEnum("PERCENTAGE", "atom.VentUnitEnum.PERCENTAGE.description", "atom.VentUnitEnum.PERCENTAGE.code", "", "", "");
    public static final VentUnitEnum CUBIC_FT_MIN = new VentUnitEnum("CUBIC_FT_MIN", "atom.VentUnitEnum.CUBIC_FT_MIN.description", "atom.VentUnitEnum.CUBIC_FT_MIN.code", "", "", "");
    public static final VentUnitEnum CUBIC_M_HOUR = new VentUnitEnum("CUBIC_M_HOUR", "atom.VentUnitEnum.CUBIC_M_HOUR.description", "atom.VentUnitEnum.CUBIC_M_HOUR.code", "", "", "");

    public static VentUnitEnum getEnum (String inName) {
        return (VentUnitEnum) AtomizedEnum.getEnum(VentUnitEnum.class, inName);
    }

    public static Map getEnumMap () {
        return AtomizedEnum.getEnumMap(VentUnitEnum.class);
    }

    public static List getEnumList () {
        return AtomizedEnum.getEnumList(VentUnitEnum.class);
    }

    /**
     * Same result as getEnumList, exposed under the Collection type.
     */
    public static Collection getList () {
        return AtomizedEnum.getEnumList(VentUnitEnum.class);
    }

    public static Iterator iterator () {
        return AtomizedEnum.iterator(VentUnitEnum.class);
    }

    /**
     * Passes all six arguments unchanged to the AtomizedEnum constructor. Being protected, it can
     * also be called from this package and from subclasses.
     */
    protected VentUnitEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Only a string, so the compiler does not check this persistence class name.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeVentUnitEnum";
    }
}
