/*
 * Defines two temperature unit constants as AtomizedEnum instances. Every static accessor
 * delegates to AtomizedEnum with TempUnitEnum.class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TempUnitEnum extends AtomizedEnum {

    /**
     * Unlike the field names, the keys are the single letters F and C, while the resource keys use
     * FAHRENHEIT and CELSIUS. Key and resource path therefore differ for both constants.
     */
    public static final TempUnitEnum FAHRENHEIT = new TempUnitEnum("F", "atom.TempUnitEnum.FAHRENHEIT.description", "atom.TempUnitEnum.FAHRENHEIT.code", "", "", "");
    public static final TempUnitEnum CELSIUS = new TempUnitEnum("C", "atom.TempUnitEnum.CELSIUS.description", "atom.TempUnitEnum.CELSIUS.code", "", "", "");

    public static TempUnitEnum getEnum (String inName) {
        return (TempUnitEnum) AtomizedEnum.getEnum(TempUnitEnum.class, inName);
    }

    public static Map getEnumMap () {
        return AtomizedEnum.getEnumMap(TempUnitEnum.class);
    }

    public static List getEnumList () {
        return AtomizedEnum.getEnumList(TempUnitEnum.class);
    }

    /**
     * Returns the same call as getEnumList, typed as a Collection.
     */
    public static Collection getList () {
        return AtomizedEnum.getEnumList(TempUnitEnum.class);
    }

    public static Iterator iterator () {
        return AtomizedEnum.iterator(TempUnitEnum.class);
    }

    protected TempUnitEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Returned as a plain string, so this literal must be kept in step with the persistence
     * class's name by hand.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeTempUnitEnum";
    }
}
