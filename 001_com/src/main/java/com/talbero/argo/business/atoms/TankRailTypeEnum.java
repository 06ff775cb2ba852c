/*
 * Holds the five tank rail type constants, TOP, BOTTOM, BOTH, NONE and UNKNOWN, as AtomizedEnum
 * instances. Each static accessor forwards to the AtomizedEnum method of the same role and passes
 * TankRailTypeEnum.class, which tells the base class which type to work on.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TankRailTypeEnum extends AtomizedEnum {

    /**
     * Each key equals its field name, and the resource keys put that same name between
     * atom.TankRailTypeEnum and the .description or .code suffix.
     */
    public static final TankRailTypeEnum TOP = new TankRailTypeEnum("TOP", "atom.TankRailTypeEnum.TOP.description", "atom.TankRailTypeEnum.TOP.code", "", "", "");
    public static final TankRailTypeEnum BOTTOM = new TankRailTypeEnum("BOTTOM", "atom.TankRailTypeEnum.BOTTOM.description", "atom.TankRailTypeEnum.BOTTOM.code", "", "", "");
    public static final TankRailTypeEnum BOTH = new TankRailTypeEnum("BOTH", "atom.TankRailTypeEnum.BOTH.description", "atom.TankRailTypeEnum.BOTH.code", "", "", "");
    public static final TankRailTypeEnum NONE = new TankRailTypeEnum("NONE", "atom.TankRailTypeEnum.NONE.description", "atom.TankRailTypeEnum.NONE.code", "", "", "");
    public static final TankRailTypeEnum UNKNOWN = new TankRailTypeEnum("UNKNOWN", "atom.TankRailTypeEnum.UNKNOWN.description", "atom.TankRailTypeEnum.UNKNOWN.code", "", "", "");

    /**
     * The cast lets a null result through. It throws ClassCastException only if the base lookup
     * yields an object of another class.
     */
    public static TankRailTypeEnum getEnum (String inName) {
        return (TankRailTypeEnum) AtomizedEnum.getEnum(TankRailTypeEnum.class, inName);
    }

    public static Map getEnumMap () {
        return AtomizedEnum.getEnumMap(TankRailTypeEnum.class);
    }

    public static List getEnumList () {
        return AtomizedEnum.getEnumList(TankRailTypeEnum.class);
    }

    public static Collection getList () {
        return AtomizedEnum.getEnumList(TankRailTypeEnum.class);
    }

    public static Iterator iterator () {
        return AtomizedEnum.iterator(TankRailTypeEnum.class);
    }

    protected TankRailTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The string must match the persistence class's fully qualified name exactly, since no
     * compile-time reference links the two.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeTankRailTypeEnum";
    }
}
