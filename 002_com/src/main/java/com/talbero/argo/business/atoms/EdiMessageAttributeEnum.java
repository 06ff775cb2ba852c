/*
 * Names four attributes an EDI message can carry, ORDER_AGENT, UNIT_HAZARDS, UNIT_OOG and
 * UNIT_REEFER, as singleton instances of a class-based enumeration. The static methods give
 * EdiMessageAttributeEnum.class to the inherited lookup, map, list and iterator helpers, so they
 * see only these values. getMappingClassName supplies the persistence user type's class name.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiMessageAttributeEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Each key equals its field name; description and code resource keys are
     * atom.EdiMessageAttributeEnum.<key>.description and .code, and colour and icon arguments are
     * empty.
     */
    public static final EdiMessageAttributeEnum  ORDER_AGENT  = new EdiMessageAttributeEnum("ORDER_AGENT", "atom.EdiMessageAttributeEnum.ORDER_AGENT.description", "atom.EdiMessageAttributeEnum.ORDER_AGENT.code", "", "", "");
    public static final EdiMessageAttributeEnum  UNIT_HAZARDS  = new EdiMessageAttributeEnum("UNIT_HAZARDS", "atom.EdiMessageAttributeEnum.UNIT_HAZARDS.description", "atom.EdiMessageAttributeEnum.UNIT_HAZARDS.code", "", "", "");
    public static final EdiMessageAttributeEnum  UNIT_OOG  = new EdiMessageAttributeEnum("UNIT_OOG", "atom.EdiMessageAttributeEnum.UNIT_OOG.description", "atom.EdiMessageAttributeEnum.UNIT_OOG.code", "", "", "");
    public static final EdiMessageAttributeEnum  UNIT_REEFER  = new EdiMessageAttributeEnum("UNIT_REEFER", "atom.EdiMessageAttributeEnum.UNIT_REEFER.description", "atom.EdiMessageAttributeEnum.UNIT_REEFER.code", "", "", "");


    /**
     * As a static method, this initializes the class before running, so all four constants are
     * built before the inherited lookup for inName; the cast narrows the result.
     */
    public static EdiMessageAttributeEnum getEnum(String inName) {
        return (EdiMessageAttributeEnum)getEnum(EdiMessageAttributeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiMessageAttributeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiMessageAttributeEnum.class);
    }

    /**
     * Delegates to getEnumList, so the two methods return the same values.
     */
    public static Collection getList() {
        return getEnumList(EdiMessageAttributeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiMessageAttributeEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected EdiMessageAttributeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * UserType followed by EdiMessageAttributeEnum, in the persistence atoms package.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEdiMessageAttributeEnum";
    }

}
