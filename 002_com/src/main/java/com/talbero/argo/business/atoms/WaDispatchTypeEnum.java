/*
 * Records how a work action was dispatched, as three constants of this atom type; each static
 * method passes this class's Class object to the inherited helper, so lookups and lists cover only
 * this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Dispatch type that is recorded to database
 *
  */
public class WaDispatchTypeEnum extends AtomizedEnum {
    /**
     * Key and field name match, and the resource keys are built from the class name and that key;
     * display values are empty.
     */
    public static final WaDispatchTypeEnum MANUAL = new WaDispatchTypeEnum("MANUAL", "atom.WaDispatchTypeEnum.MANUAL.description","atom.WaDispatchTypeEnum.MANUAL.code", "", "", "");
    public static final WaDispatchTypeEnum AUTO = new WaDispatchTypeEnum("AUTO", "atom.WaDispatchTypeEnum.AUTO.description","atom.WaDispatchTypeEnum.AUTO.code", "", "", "");
    /**
     * A third dispatch type beside the manual and auto values.
     */
    public static final WaDispatchTypeEnum ECS = new WaDispatchTypeEnum("ECS", "atom.WaDispatchTypeEnum.ECS.description","atom.WaDispatchTypeEnum.ECS.code", "", "", "");

    /**
     * Casts the inherited lookup result to this type.
     */
    public static WaDispatchTypeEnum getEnum(String inName) {
        return (WaDispatchTypeEnum) getEnum(WaDispatchTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(WaDispatchTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(WaDispatchTypeEnum.class);
    }

    /**
     * Returns the getEnumList result typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(WaDispatchTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(WaDispatchTypeEnum.class);
    }

    /**
     * Names the persistence type class as a string, unchecked by the compiler.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWaDispatchTypeEnum";
    }

    protected WaDispatchTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
