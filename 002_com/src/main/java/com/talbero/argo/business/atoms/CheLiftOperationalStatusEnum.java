/*
 * Declares three lift operational status values, FULL, OUTOFSERVICE and NONE, as static singleton
 * instances built when the class initialises. The static accessors hand this class object to
 * inherited AtomizedEnum helpers for lookup, map, list and iteration. getMappingClassName names
 * the persistence type as text.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CheLiftOperationalStatusEnum extends AtomizedEnum {
    /**
     * Here each key equals its field name; the two resource keys follow the
     * atom.<class>.<field>.description and .code pattern, and the colour and icon arguments are
     * left empty.
     */
    public static final CheLiftOperationalStatusEnum FULL = new CheLiftOperationalStatusEnum("FULL", "atom.CheLiftOperationalStatusEnum.FULL.description", "atom.CheLiftOperationalStatusEnum.FULL.code", "", "", "");
    public static final CheLiftOperationalStatusEnum OUTOFSERVICE = new CheLiftOperationalStatusEnum("OUTOFSERVICE", "atom.CheLiftOperationalStatusEnum.OUTOFSERVICE.description", "atom.CheLiftOperationalStatusEnum.OUTOFSERVICE.code", "", "", "");
    public static final CheLiftOperationalStatusEnum NONE = new CheLiftOperationalStatusEnum("NONE", "atom.CheLiftOperationalStatusEnum.NONE.description", "atom.CheLiftOperationalStatusEnum.NONE.code", "", "", "");

    public static CheLiftOperationalStatusEnum getEnum(String inName) {
        return (CheLiftOperationalStatusEnum) getEnum(CheLiftOperationalStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(CheLiftOperationalStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(CheLiftOperationalStatusEnum.class);
    }

    /**
     * Same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(CheLiftOperationalStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(CheLiftOperationalStatusEnum.class);
    }

    /**
     * Being protected, only subclasses and classes in this package can create more values; every
     * argument goes unchanged to the superclass.
     */
    protected CheLiftOperationalStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeCheLiftOperationalStatusEnum";
    }
}
