/*
 * Distinguishes two alarm types, GENERAL and EVENT, as singleton instances of a class-based
 * enumeration. All static accessors delegate to inherited helpers scoped by this class.
 * getMappingClassName names the persistence user type.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EcAlarmTypeEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Resource keys follow atom.EcAlarmTypeEnum.<key>.description and .code, with the key equal to
     * the field name.
     */
    public static final EcAlarmTypeEnum  GENERAL  = new EcAlarmTypeEnum("GENERAL", "atom.EcAlarmTypeEnum.GENERAL.description", "atom.EcAlarmTypeEnum.GENERAL.code", "", "", "");
    public static final EcAlarmTypeEnum  EVENT  = new EcAlarmTypeEnum("EVENT", "atom.EcAlarmTypeEnum.EVENT.description", "atom.EcAlarmTypeEnum.EVENT.code", "", "", "");


    /**
     * The class is initialized by this static call, so both constants exist before the inherited
     * lookup runs.
     */
    public static EcAlarmTypeEnum getEnum(String inName) {
        return (EcAlarmTypeEnum)getEnum(EcAlarmTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EcAlarmTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EcAlarmTypeEnum.class);
    }

    /**
     * Same result as getEnumList.
     */
    public static Collection getList() {
        return getEnumList(EcAlarmTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EcAlarmTypeEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected EcAlarmTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEcAlarmTypeEnum";
    }

}
