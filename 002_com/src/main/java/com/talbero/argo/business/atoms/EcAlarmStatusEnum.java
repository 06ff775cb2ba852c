/*
 * Models two alarm states, ACTIVE and RESOLVED, as singleton instances of a class-based
 * enumeration. Lookups, maps, lists and iteration all go through the inherited helpers with this
 * class as scope. getMappingClassName names the persistence user type for these values.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EcAlarmStatusEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Two constants are declared here; their resource keys follow
     * atom.EcAlarmStatusEnum.<key>.description and .code.
     */
    public static final EcAlarmStatusEnum  ACTIVE  = new EcAlarmStatusEnum("ACTIVE", "atom.EcAlarmStatusEnum.ACTIVE.description", "atom.EcAlarmStatusEnum.ACTIVE.code", "", "", "");
    public static final EcAlarmStatusEnum  RESOLVED  = new EcAlarmStatusEnum("RESOLVED", "atom.EcAlarmStatusEnum.RESOLVED.description", "atom.EcAlarmStatusEnum.RESOLVED.code", "", "", "");


    /**
     * Being a static call, this first initializes the class, so both constants exist before the
     * inherited lookup for inName runs.
     */
    public static EcAlarmStatusEnum getEnum(String inName) {
        return (EcAlarmStatusEnum)getEnum(EcAlarmStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EcAlarmStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EcAlarmStatusEnum.class);
    }

    /**
     * Identical to getEnumList apart from the declared Collection return type.
     */
    public static Collection getList() {
        return getEnumList(EcAlarmStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EcAlarmStatusEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected EcAlarmStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Follows the UserType plus class-name pattern.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEcAlarmStatusEnum";
    }

}
