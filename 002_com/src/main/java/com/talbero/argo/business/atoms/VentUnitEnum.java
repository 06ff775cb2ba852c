/*
 * Lists three units for fresh air flow in vented units, percentage, cubic feet per minute and
 * cubic metres per hour, as constants of this atom type. Name lookup, maps, lists and iteration go
 * through the inherited helpers, scoped by this class's Class object.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

 /**
 * Units with void space between the walls and the inner layers
 * are called vented units. The amount of fresh air circulated in
 * these units is measured in the following units
 **/

public class VentUnitEnum extends AtomizedEnum {
    /**
     * Each unit carries only a key and two resource keys, with empty color and icon values;
     * nothing here converts between the units.
     */
    public static final VentUnitEnum PERCENTAGE = new VentUnitEnum("PERCENTAGE", "atom.VentUnitEnum.PERCENTAGE.description","atom.VentUnitEnum.PERCENTAGE.code", "", "", "");
    public static final VentUnitEnum CUBIC_FT_MIN = new VentUnitEnum("CUBIC_FT_MIN", "atom.VentUnitEnum.CUBIC_FT_MIN.description","atom.VentUnitEnum.CUBIC_FT_MIN.code", "", "", "");
    public static final VentUnitEnum CUBIC_M_HOUR = new VentUnitEnum("CUBIC_M_HOUR", "atom.VentUnitEnum.CUBIC_M_HOUR.description","atom.VentUnitEnum.CUBIC_M_HOUR.code", "", "", "");

    /**
     * Casts the inherited lookup result to this type so callers need no cast.
     */
    public static VentUnitEnum getEnum(String inName) {
        return (VentUnitEnum) getEnum(VentUnitEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(VentUnitEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(VentUnitEnum.class);
    }

    /**
     * Returns the getEnumList result as a Collection.
     */
    public static Collection getList() {
        return getEnumList(VentUnitEnum.class);
    }

    public static Iterator iterator() {
        return iterator(VentUnitEnum.class);
    }

    /**
     * The persistence type class named as a plain string for this atom.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeVentUnitEnum";
    }

    protected VentUnitEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
