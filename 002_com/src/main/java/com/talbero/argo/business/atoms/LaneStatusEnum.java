/*
 * Defines four lane statuses, OPEN, CLOSED, LOCKED and RESERVED, as AtomizedEnum constants, each
 * with description and code resource keys and a background colour name. Every static accessor
 * passes LaneStatusEnum.class to the corresponding inherited AtomizedEnum method, and
 * getMappingClassName returns the persistence type name used for these values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * LaneStatusEnum - Enumeration defining the status of a lane
 */

public class LaneStatusEnum extends AtomizedEnum {
    /**
     * Background colours per status are green, red, orange and black, given as colour names in the
     * inBackgroundColor slot; foreground and icon arguments are empty strings.
     */
    public static final LaneStatusEnum OPEN     = new LaneStatusEnum("OPEN", "atom.LaneStatusEnum.OPEN.description", "atom.LaneStatusEnum.OPEN.code", "green", "", "");
    public static final LaneStatusEnum CLOSED   = new LaneStatusEnum("CLOSED", "atom.LaneStatusEnum.CLOSED.description", "atom.LaneStatusEnum.CLOSED.code", "red", "", "");
    public static final LaneStatusEnum LOCKED   = new LaneStatusEnum("LOCKED", "atom.LaneStatusEnum.LOCKED.description", "atom.LaneStatusEnum.LOCKED.code", "orange", "", "");
    public static final LaneStatusEnum RESERVED = new LaneStatusEnum("RESERVED", "atom.LaneStatusEnum.RESERVED.description", "atom.LaneStatusEnum.RESERVED.code", "black", "", "");

    public static LaneStatusEnum getEnum(String inName) {
        return (LaneStatusEnum)getEnum(LaneStatusEnum.class, inName);
    }

    /**
     * The raw Map type gives no element types, so values read from it are typed as Object and need
     * a cast to LaneStatusEnum.
     */
    public static Map getEnumMap() {
        return getEnumMap(LaneStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(LaneStatusEnum.class);
    }

    public static Collection getList() {
        return getEnumList(LaneStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(LaneStatusEnum.class);
    }

    protected LaneStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public java.lang.String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeLaneStatusEnum";
    }

}
