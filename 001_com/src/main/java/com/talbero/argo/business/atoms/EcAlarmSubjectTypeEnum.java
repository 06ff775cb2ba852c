/*
 * Enumerates four kinds of subject an alarm can refer to, as constants of the shared enum base
 * class. Static accessors pass EcAlarmSubjectTypeEnum.class to the inherited helpers, so the map,
 * list and iterator all cover this class's values only. An instance method names the persistence
 * mapping class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"CE_CLASS_ENVY"})
public class EcAlarmSubjectTypeEnum extends AtomizedEnum {
    // Each key equals its field name, and each resource key follows the pattern
    // atom.EcAlarmSubjectTypeEnum.<NAME>.description or .code.
    public static final EcAlarmSubjectTypeEnum POINT_OF_WORK = new EcAlarmSubjectTypeEnum("POINT_OF_WORK", "atom.EcAlarmSubjectTypeEnum.POINT_OF_WORK.description", "atom.EcAlarmSubjectTypeEnum.POINT_OF_WORK.code", "", "", "");
    public static final EcAlarmSubjectTypeEnum UNIT = new EcAlarmSubjectTypeEnum("UNIT", "atom.EcAlarmSubjectTypeEnum.UNIT.description", "atom.EcAlarmSubjectTypeEnum.UNIT.code", "", "", "");
    public static final EcAlarmSubjectTypeEnum CHE = new EcAlarmSubjectTypeEnum("CHE", "atom.EcAlarmSubjectTypeEnum.CHE.description", "atom.EcAlarmSubjectTypeEnum.CHE.code", "", "", "");
    public static final EcAlarmSubjectTypeEnum POSITION = new EcAlarmSubjectTypeEnum("POSITION", "atom.EcAlarmSubjectTypeEnum.POSITION.description", "atom.EcAlarmSubjectTypeEnum.POSITION.code", "", "", "");

    // Casts the inherited lookup's base-typed result to this subclass.
    public static EcAlarmSubjectTypeEnum getEnum(String inName) {
        return (EcAlarmSubjectTypeEnum) getEnum(EcAlarmSubjectTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EcAlarmSubjectTypeEnum.class);
    }

    // Returns a raw List, so callers must cast its elements to EcAlarmSubjectTypeEnum.
    public static List getEnumList() {
        return getEnumList(EcAlarmSubjectTypeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(EcAlarmSubjectTypeEnum.class);
    }

    // Raw Iterator from the class-scoped helper; each element needs a cast.
    public static Iterator iterator() {
        return iterator(EcAlarmSubjectTypeEnum.class);
    }

    // Protected, so values are created only within this class, its subclasses or the same package.
    protected EcAlarmSubjectTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    // Must stay in step with the persistence class name, since the compiler does not check it.
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEcAlarmSubjectTypeEnum";
    }
}
