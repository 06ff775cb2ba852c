/*
 * Defines five abort type constants, each named ABORT_ plus a condition, as AtomizedEnum
 * instances. The static accessors hand each request to AtomizedEnum along with
 * WaAbortTypeEnum.class. The constructor passes every argument to the base class unchanged.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WaAbortTypeEnum extends AtomizedEnum {

    /**
     * All five constants share one pattern: the key equals the field name, the resource keys read
     * atom.WaAbortTypeEnum.<key>.description and .code, and the background color, foreground color
     * and icon path are empty strings.
     */
    public static final WaAbortTypeEnum ABORT_EXECUTION = new WaAbortTypeEnum("ABORT_EXECUTION", "atom.WaAbortTypeEnum.ABORT_EXECUTION.description", "atom.WaAbortTypeEnum.ABORT_EXECUTION.code", "", "", "");
    public static final WaAbortTypeEnum ABORT_ON_DOOR_DIRECTION = new WaAbortTypeEnum("ABORT_ON_DOOR_DIRECTION", "atom.WaAbortTypeEnum.ABORT_ON_DOOR_DIRECTION.description", "atom.WaAbortTypeEnum.ABORT_ON_DOOR_DIRECTION.code", "", "", "");
    public static final WaAbortTypeEnum ABORT_ON_WRONG_TRUCK = new WaAbortTypeEnum("ABORT_ON_WRONG_TRUCK", "atom.WaAbortTypeEnum.ABORT_ON_WRONG_TRUCK.description", "atom.WaAbortTypeEnum.ABORT_ON_WRONG_TRUCK.code", "", "", "");
    public static final WaAbortTypeEnum ABORT_ON_NO_TRUCK = new WaAbortTypeEnum("ABORT_ON_NO_TRUCK", "atom.WaAbortTypeEnum.ABORT_ON_NO_TRUCK.description", "atom.WaAbortTypeEnum.ABORT_ON_NO_TRUCK.code", "", "", "");
    public static final WaAbortTypeEnum ABORT_CANNOT_LIFT_AS_TWIN = new WaAbortTypeEnum("ABORT_CANNOT_LIFT_AS_TWIN", "atom.WaAbortTypeEnum.ABORT_CANNOT_LIFT_AS_TWIN.description", "atom.WaAbortTypeEnum.ABORT_CANNOT_LIFT_AS_TWIN.code", "", "", "");

    /**
     * Calling this method initializes the class, so the five constants exist before the base
     * lookup runs. The cast lets null through and throws ClassCastException for an object of
     * another class.
     */
    public static WaAbortTypeEnum getEnum (String inName) {
        return (WaAbortTypeEnum) AtomizedEnum.getEnum(WaAbortTypeEnum.class, inName);
    }

    public static Map getEnumMap () {
        return AtomizedEnum.getEnumMap(WaAbortTypeEnum.class);
    }

    public static List getEnumList () {
        return AtomizedEnum.getEnumList(WaAbortTypeEnum.class);
    }

    /**
     * Identical delegated call to getEnumList, typed as a Collection.
     */
    public static Collection getList () {
        return AtomizedEnum.getEnumList(WaAbortTypeEnum.class);
    }

    public static Iterator iterator () {
        return AtomizedEnum.iterator(WaAbortTypeEnum.class);
    }

    /**
     * Protected access also opens this constructor to classes in the same package, not just to
     * subclasses.
     */
    protected WaAbortTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * No compile-time link backs this name, so it must match the persistence class exactly.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWaAbortTypeEnum";
    }
}
