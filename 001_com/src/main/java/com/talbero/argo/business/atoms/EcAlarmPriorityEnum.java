/*
 * Provides three alarm priority levels as constants of the shared enum base class. Static lookups
 * delegate to inherited helpers keyed by this class literal, and an instance method returns the
 * name of the persistence mapping class. Calling any static method initializes the class, so all
 * three constants exist first.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"CE_CLASS_ENVY"})
public class EcAlarmPriorityEnum extends AtomizedEnum {
    // The constants are declared from HIGH down to LOW, but this class defines no comparison of
    // its own between them.
    public static final EcAlarmPriorityEnum HIGH = new EcAlarmPriorityEnum("HIGH", "atom.EcAlarmPriorityEnum.HIGH.description", "atom.EcAlarmPriorityEnum.HIGH.code", "", "", "");
    public static final EcAlarmPriorityEnum MEDIUM = new EcAlarmPriorityEnum("MEDIUM", "atom.EcAlarmPriorityEnum.MEDIUM.description", "atom.EcAlarmPriorityEnum.MEDIUM.code", "", "", "");
    public static final EcAlarmPriorityEnum LOW = new EcAlarmPriorityEnum("LOW", "atom.EcAlarmPriorityEnum.LOW.description", "atom.EcAlarmPriorityEnum.LOW.code", "", "", "");

    public static EcAlarmPriorityEnum getEnum(String inName) {
        return (EcAlarmPriorityEnum) getEnum(EcAlarmPriorityEnum.class, inName);
    }

    // Raw Map; entries must be cast by the caller.
    public static Map getEnumMap() {
        return getEnumMap(EcAlarmPriorityEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EcAlarmPriorityEnum.class);
    }

    // Duplicates getEnumList but declares a Collection return type.
    public static Collection getList() {
        return getEnumList(EcAlarmPriorityEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EcAlarmPriorityEnum.class);
    }

    // All three priorities use empty colour and icon values, so none gets its own display styling
    // here.
    protected EcAlarmPriorityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEcAlarmPriorityEnum";
    }
}
