/*
 * Declares two alarm types as constants of the shared enum base class. It forwards lookups to
 * inherited helpers keyed by this class literal, and an instance method returns the persistence
 * mapping class name. The static fields come first, so they are built during class initialization,
 * before any accessor runs.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"CE_CLASS_ENVY"})
public class EcAlarmTypeEnum extends AtomizedEnum {


    // GENERAL and EVENT use their field names as keys and set no colours or icon.
    public static final EcAlarmTypeEnum GENERAL = new EcAlarmTypeEnum("GENERAL", "atom.EcAlarmTypeEnum.GENERAL.description", "atom.EcAlarmTypeEnum.GENERAL.code", "", "", "");
    public static final EcAlarmTypeEnum EVENT = new EcAlarmTypeEnum("EVENT", "atom.EcAlarmTypeEnum.EVENT.description", "atom.EcAlarmTypeEnum.EVENT.code", "", "", "");

    // Returns the base lookup's result cast to EcAlarmTypeEnum.
    public static EcAlarmTypeEnum getEnum(String inName) {
        return (EcAlarmTypeEnum) getEnum(EcAlarmTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EcAlarmTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EcAlarmTypeEnum.class);
    }

    // Returns the same result as getEnumList under a Collection type.
    public static Collection getList() {
        return getEnumList(EcAlarmTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EcAlarmTypeEnum.class);
    }

    protected EcAlarmTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    // This name is a plain string and must be edited by hand if the persistence class moves.
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEcAlarmTypeEnum";
    }
}
