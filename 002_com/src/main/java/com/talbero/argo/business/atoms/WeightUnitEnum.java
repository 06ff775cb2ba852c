/*
 * Provides four weight unit constants of this atom type, each with a key matching its field name
 * and two resource keys. Static methods forward to the inherited helpers with this class's Class
 * object, so lookup by name, maps, lists and iteration are scoped to this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Weight unit enum
 * ^^^^^^^^^^^^^^^^
 *      - KG
 *      - KT
 *      - LB
 *      - LT
 **/

public class WeightUnitEnum extends AtomizedEnum {
    /**
     * Colors and icon path are empty for every unit in this class.
     */
    public static final WeightUnitEnum KG = new WeightUnitEnum("KG", "atom.WeightUnitEnum.KG.description","atom.WeightUnitEnum.KG.code", "", "", "");
    public static final WeightUnitEnum KT = new WeightUnitEnum("KT", "atom.WeightUnitEnum.KT.description","atom.WeightUnitEnum.KT.code", "", "", "");
    public static final WeightUnitEnum LB = new WeightUnitEnum("LB", "atom.WeightUnitEnum.LB.description","atom.WeightUnitEnum.LB.code", "", "", "");
    public static final WeightUnitEnum LT = new WeightUnitEnum("LT", "atom.WeightUnitEnum.LT.description","atom.WeightUnitEnum.LT.code", "", "", "");

    /**
     * Casts the result of the inherited lookup to this type so callers need no cast.
     */
    public static WeightUnitEnum getEnum(String inName) {
        return (WeightUnitEnum) getEnum(WeightUnitEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(WeightUnitEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(WeightUnitEnum.class);
    }

    /**
     * Same result as getEnumList, exposed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(WeightUnitEnum.class);
    }

    public static Iterator iterator() {
        return iterator(WeightUnitEnum.class);
    }

    /**
     * Held as a string, so a rename of the persistence class would not fail to compile here.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWeightUnitEnum";
    }

    /**
     * Protected constructor; every argument goes straight to the superclass.
     */
    protected WeightUnitEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
