/*
 * Holds five constants, TOP, BOTTOM, BOTH, NONE and UNKNOWN, each keyed by its field name with
 * empty colour and icon strings. Lookup, map, list and iterator calls forward to AtomizedEnum with
 * this class object.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TankRailTypeEnum extends AtomizedEnum {

    public static final TankRailTypeEnum TOP = new TankRailTypeEnum("TOP","atom.TankRailTypeEnum.TOP.description","atom.TankRailTypeEnum.TOP.code", "", "", "");
    public static final TankRailTypeEnum BOTTOM = new TankRailTypeEnum("BOTTOM","atom.TankRailTypeEnum.BOTTOM.description","atom.TankRailTypeEnum.BOTTOM.code", "", "", "");
    /**
     * BOTH is a value of its own, not a mix of TOP and BOTTOM; code holding one constant cannot
     * hold two.
     */
    public static final TankRailTypeEnum BOTH = new TankRailTypeEnum("BOTH","atom.TankRailTypeEnum.BOTH.description","atom.TankRailTypeEnum.BOTH.code", "", "", "");
    /**
     * NONE and UNKNOWN are distinct constants, so a check for one does not match the other.
     */
    public static final TankRailTypeEnum NONE = new TankRailTypeEnum("NONE","atom.TankRailTypeEnum.NONE.description","atom.TankRailTypeEnum.NONE.code", "", "", "");
    public static final TankRailTypeEnum UNKNOWN = new TankRailTypeEnum("UNKNOWN","atom.TankRailTypeEnum.UNKNOWN.description","atom.TankRailTypeEnum.UNKNOWN.code", "", "", "");

    /**
     * Casts the inherited lookup result; unmatched names are handled by AtomizedEnum.
     */
    public static TankRailTypeEnum getEnum(String inName) {
        return (TankRailTypeEnum) getEnum(TankRailTypeEnum.class,inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(TankRailTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(TankRailTypeEnum.class);
    }

    /**
     * Same as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(TankRailTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(TankRailTypeEnum.class);
    }

    protected TankRailTypeEnum(String inKey, String inDescriptionResKey,String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey,inDescriptionResKey,inCodeResKey,inBackgroundColor,inForegroundColor,inIconIdPath);
    }

    public String getMappingClassName() {
        // Plain string naming a persistence class; the compiler does not check it.
        return "com.talbero.argo.persistence.atoms.UserTypeTankRailTypeEnum";
    }
}
