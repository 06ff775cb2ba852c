/*
 * Holds two alarm states as constants of the shared enum base class. The static accessors scope
 * inherited lookups to this class by passing its class literal, and an instance method supplies
 * the persistence mapping class name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"CE_CLASS_ENVY"})
public class EcAlarmStatusEnum extends AtomizedEnum {
    // ACTIVE and RESOLVED are the only two states declared here, and both keys match their field
    // names.
    public static final EcAlarmStatusEnum ACTIVE = new EcAlarmStatusEnum("ACTIVE", "atom.EcAlarmStatusEnum.ACTIVE.description", "atom.EcAlarmStatusEnum.ACTIVE.code", "", "", "");
    public static final EcAlarmStatusEnum RESOLVED = new EcAlarmStatusEnum("RESOLVED", "atom.EcAlarmStatusEnum.RESOLVED.description", "atom.EcAlarmStatusEnum.RESOLVED.code", "", "", "");

    // The argument goes to the base lookup with this class literal, and the result is cast down to
    // EcAlarmStatusEnum.
    public static EcAlarmStatusEnum getEnum(String inName) {
        return (EcAlarmStatusEnum) getEnum(EcAlarmStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EcAlarmStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EcAlarmStatusEnum.class);
    }

    // Returns the same result as getEnumList, typed as a Collection.
    public static Collection getList() {
        return getEnumList(EcAlarmStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EcAlarmStatusEnum.class);
    }

    protected EcAlarmStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    // A string rather than a class reference, so this name must be kept in step with the
    // persistence class by hand.
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEcAlarmStatusEnum";
    }
}
