/*
 * Records why a work action was aborted, as five constants of this atom type: a general execution
 * abort and four narrower causes about door direction, wrong truck, no truck and a twin lift that
 * cannot be made. Static methods pass this class's Class object to the inherited helpers for
 * lookup by name, maps, lists and iteration.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abort type that is recorded to database
 *
  */
public class WaAbortTypeEnum extends AtomizedEnum {
    /**
     * The general abort, separate from the four specific causes below; its key matches the field
     * name.
     */
    public static final WaAbortTypeEnum ABORT_EXECUTION = new WaAbortTypeEnum("ABORT_EXECUTION", "atom.WaAbortTypeEnum.ABORT_EXECUTION.description","atom.WaAbortTypeEnum.ABORT_EXECUTION.code", "", "", "");
    public static final WaAbortTypeEnum ABORT_ON_DOOR_DIRECTION = new WaAbortTypeEnum("ABORT_ON_DOOR_DIRECTION", "atom.WaAbortTypeEnum.ABORT_ON_DOOR_DIRECTION.description","atom.WaAbortTypeEnum.ABORT_ON_DOOR_DIRECTION.code", "", "", "");
    public static final WaAbortTypeEnum ABORT_ON_WRONG_TRUCK = new WaAbortTypeEnum("ABORT_ON_WRONG_TRUCK", "atom.WaAbortTypeEnum.ABORT_ON_WRONG_TRUCK.description","atom.WaAbortTypeEnum.ABORT_ON_WRONG_TRUCK.code", "", "", "");
    public static final WaAbortTypeEnum ABORT_ON_NO_TRUCK = new WaAbortTypeEnum("ABORT_ON_NO_TRUCK", "atom.WaAbortTypeEnum.ABORT_ON_NO_TRUCK.description","atom.WaAbortTypeEnum.ABORT_ON_NO_TRUCK.code", "", "", "");
    /**
     * Key, field name and resource keys all share the same text, so renaming one without the
     * others would split them.
     */
    public static final WaAbortTypeEnum ABORT_CANNOT_LIFT_AS_TWIN = new WaAbortTypeEnum("ABORT_CANNOT_LIFT_AS_TWIN", "atom.WaAbortTypeEnum.ABORT_CANNOT_LIFT_AS_TWIN.description","atom.WaAbortTypeEnum.ABORT_CANNOT_LIFT_AS_TWIN.code", "", "", "");

    /**
     * Delegates to the inherited lookup and casts the result to this type.
     */
    public static WaAbortTypeEnum getEnum(String inName) {
        return (WaAbortTypeEnum) getEnum(WaAbortTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(WaAbortTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(WaAbortTypeEnum.class);
    }

    /**
     * Same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(WaAbortTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(WaAbortTypeEnum.class);
    }

    /**
     * The persistence type class is given as a string, so the compiler does not check that it
     * exists.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWaAbortTypeEnum";
    }

    /**
     * Protected, so new abort types are created only from this class, its subclasses or its
     * package; arguments pass through unchanged.
     */
    protected WaAbortTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
