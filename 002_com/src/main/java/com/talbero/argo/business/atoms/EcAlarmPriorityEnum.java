/*
 * Fixes three alarm priority levels, HIGH, MEDIUM and LOW, as singleton instances of a class-based
 * enumeration. Each static method hands EcAlarmPriorityEnum.class to the inherited helper, so only
 * these three values are looked up or listed. getMappingClassName gives the persistence user type
 * that stores them.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EcAlarmPriorityEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Each key equals the field name and feeds the resource keys
     * atom.EcAlarmPriorityEnum.<key>.description and .code.
     */
    public static final EcAlarmPriorityEnum  HIGH  = new EcAlarmPriorityEnum("HIGH", "atom.EcAlarmPriorityEnum.HIGH.description", "atom.EcAlarmPriorityEnum.HIGH.code", "", "", "");
    public static final EcAlarmPriorityEnum  MEDIUM  = new EcAlarmPriorityEnum("MEDIUM", "atom.EcAlarmPriorityEnum.MEDIUM.description", "atom.EcAlarmPriorityEnum.MEDIUM.code", "", "", "");
    public static final EcAlarmPriorityEnum  LOW  = new EcAlarmPriorityEnum("LOW", "atom.EcAlarmPriorityEnum.LOW.description", "atom.EcAlarmPriorityEnum.LOW.code", "", "", "");


    /**
     * The static call initializes the class before the inherited lookup runs, so all three
     * constants are already constructed; the cast narrows the result to this type.
     */
    public static EcAlarmPriorityEnum getEnum(String inName) {
        return (EcAlarmPriorityEnum)getEnum(EcAlarmPriorityEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EcAlarmPriorityEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EcAlarmPriorityEnum.class);
    }

    /**
     * Delegates to getEnumList, so both methods return the same values.
     */
    public static Collection getList() {
        return getEnumList(EcAlarmPriorityEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EcAlarmPriorityEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected EcAlarmPriorityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Named as UserType followed by EcAlarmPriorityEnum.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEcAlarmPriorityEnum";
    }

}
