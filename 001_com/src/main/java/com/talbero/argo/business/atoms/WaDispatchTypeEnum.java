/*
 * Defines three dispatch type constants, MANUAL, AUTO and ECS, as AtomizedEnum instances. Every
 * static accessor forwards to AtomizedEnum with WaDispatchTypeEnum.class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WaDispatchTypeEnum extends AtomizedEnum {

    /**
     * The keys equal the field names, and the resource keys follow
     * atom.WaDispatchTypeEnum.<key>.description and .code.
     */
    public static final WaDispatchTypeEnum MANUAL = new WaDispatchTypeEnum("MANUAL", "atom.WaDispatchTypeEnum.MANUAL.description", "atom.WaDispatchTypeEnum.MANUAL.code", "", "", "");
    public static final WaDispatchTypeEnum AUTO = new WaDispatchTypeEnum("AUTO", "atom.WaDispatchTypeEnum.AUTO.description", "atom.WaDispatchTypeEnum.AUTO.code", "", "", "");
    public static final WaDispatchTypeEnum ECS = new WaDispatchTypeEnum("ECS", "atom.WaDispatchTypeEnum.ECS.description", "atom.WaDispatchTypeEnum.ECS.code", "", "", "");

    /**
     * The cast allows a null result and throws ClassCastException only for an object of another
     * class.
     */
    public static WaDispatchTypeEnum getEnum (String inName) {
        return (WaDispatchTypeEnum) AtomizedEnum.getEnum(WaDispatchTypeEnum.class, inName);
    }

    public static Map getEnumMap () {
        return AtomizedEnum.getEnumMap(WaDispatchTypeEnum.class);
    }

    public static List getEnumList () {
        return AtomizedEnum.getEnumList(WaDispatchTypeEnum.class);
    }

    public static Collection getList () {
        return AtomizedEnum.getEnumList(WaDispatchTypeEnum.class);
    }

    public static Iterator iterator () {
        return AtomizedEnum.iterator(WaDispatchTypeEnum.class);
    }

    /**
     * All six arguments go to the AtomizedEnum constructor unchanged; no checks are made here.
     */
    protected WaDispatchTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Because this is a string literal, the persistence class it names has to be kept matching by
     * hand.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWaDispatchTypeEnum";
    }
}
