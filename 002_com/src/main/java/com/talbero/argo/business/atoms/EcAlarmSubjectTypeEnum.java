/*
 * Lists four kinds of subject an alarm can refer to, POINT_OF_WORK, UNIT, CHE and POSITION, as
 * singleton instances of a class-based enumeration. The static methods pass
 * EcAlarmSubjectTypeEnum.class to the inherited helpers, which keeps every lookup and listing to
 * these constants. getMappingClassName links the type to its persistence user type.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EcAlarmSubjectTypeEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Key and field name match for all four constants, and the description and code resource keys
     * are atom.EcAlarmSubjectTypeEnum.<key>.description and .code.
     */
    public static final EcAlarmSubjectTypeEnum  POINT_OF_WORK  = new EcAlarmSubjectTypeEnum("POINT_OF_WORK", "atom.EcAlarmSubjectTypeEnum.POINT_OF_WORK.description", "atom.EcAlarmSubjectTypeEnum.POINT_OF_WORK.code", "", "", "");
    public static final EcAlarmSubjectTypeEnum  UNIT  = new EcAlarmSubjectTypeEnum("UNIT", "atom.EcAlarmSubjectTypeEnum.UNIT.description", "atom.EcAlarmSubjectTypeEnum.UNIT.code", "", "", "");
    public static final EcAlarmSubjectTypeEnum  CHE  = new EcAlarmSubjectTypeEnum("CHE", "atom.EcAlarmSubjectTypeEnum.CHE.description", "atom.EcAlarmSubjectTypeEnum.CHE.code", "", "", "");
    public static final EcAlarmSubjectTypeEnum  POSITION  = new EcAlarmSubjectTypeEnum("POSITION", "atom.EcAlarmSubjectTypeEnum.POSITION.description", "atom.EcAlarmSubjectTypeEnum.POSITION.code", "", "", "");


    /**
     * Invoking this static method triggers class initialization, so the four constants are built
     * before the inherited lookup; the cast returns the inherited result as this type.
     */
    public static EcAlarmSubjectTypeEnum getEnum(String inName) {
        return (EcAlarmSubjectTypeEnum)getEnum(EcAlarmSubjectTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EcAlarmSubjectTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EcAlarmSubjectTypeEnum.class);
    }

    /**
     * Returns what getEnumList returns, under the Collection type.
     */
    public static Collection getList() {
        return getEnumList(EcAlarmSubjectTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EcAlarmSubjectTypeEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected EcAlarmSubjectTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * UserType plus this class's simple name.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEcAlarmSubjectTypeEnum";
    }

}
