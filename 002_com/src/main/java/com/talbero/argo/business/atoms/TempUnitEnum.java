/*
 * Holds two temperature unit constants whose keys are single letters, with empty colour and icon
 * strings. Every static method forwards to AtomizedEnum with this class object.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TempUnitEnum extends AtomizedEnum {

    /**
     * The key is "F" while the resource keys use FAHRENHEIT, so the stored key and the resource
     * key segment differ; CELSIUS pairs "C" with CELSIUS the same way.
     */
    public static final TempUnitEnum FAHRENHEIT = new TempUnitEnum("F","atom.TempUnitEnum.FAHRENHEIT.description","atom.TempUnitEnum.FAHRENHEIT.code", "", "", "");
    public static final TempUnitEnum CELSIUS = new TempUnitEnum("C","atom.TempUnitEnum.CELSIUS.description","atom.TempUnitEnum.CELSIUS.code", "", "", "");

    /**
     * Whether this matches "F" or "FAHRENHEIT" depends on what AtomizedEnum compares; the key this
     * class supplies is the letter.
     */
    public static TempUnitEnum getEnum(String inName) {
        return (TempUnitEnum) getEnum(TempUnitEnum.class,inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(TempUnitEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(TempUnitEnum.class);
    }

    public static Collection getList() {
        // Returns the same as getEnumList.
        return getEnumList(TempUnitEnum.class);
    }

    public static Iterator iterator() {
        return iterator(TempUnitEnum.class);
    }

    protected TempUnitEnum(String inKey, String inDescriptionResKey,String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey,inDescriptionResKey,inCodeResKey,inBackgroundColor,inForegroundColor,inIconIdPath);
    }

    public String getMappingClassName() {
        // Literal persistence class name, unchecked by the compiler.
        return "com.talbero.argo.persistence.atoms.UserTypeTempUnitEnum";
    }
}
