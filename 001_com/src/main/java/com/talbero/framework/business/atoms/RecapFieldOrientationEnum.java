/*
 * Holds the two orientation values, horizontal and vertical, as AtomizedEnum constants with
 * resource keys for their display text. Each static helper forwards to the base class with
 * RecapFieldOrientationEnum.class, so lookups and listings are scoped to this type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecapFieldOrientationEnum extends AtomizedEnum {

    /**
     * The key matches the constant name, and both resource keys embed it, so a renamed key has to
     * change in all three strings.
     */
    public static final RecapFieldOrientationEnum HORIZONTAL = new RecapFieldOrientationEnum("HORIZONTAL", "atom.RecapFieldOrientationEnum.HORIZONTAL.description", "atom.RecapFieldOrientationEnum.HORIZONTAL.code", "", "", "");
    public static final RecapFieldOrientationEnum VERTICAL = new RecapFieldOrientationEnum("VERTICAL", "atom.RecapFieldOrientationEnum.VERTICAL.description", "atom.RecapFieldOrientationEnum.VERTICAL.code", "", "", "");

    /**
     * Casts the base lookup result; the cast is sound since the search is limited to this class.
     */
    public static RecapFieldOrientationEnum getEnum( String inName ) {
        return (RecapFieldOrientationEnum) getEnum(RecapFieldOrientationEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(RecapFieldOrientationEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(RecapFieldOrientationEnum.class);
    }

    /**
     * Returns the same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(RecapFieldOrientationEnum.class);
    }

    public static Iterator iterator() {
        return iterator(RecapFieldOrientationEnum.class);
    }

    protected RecapFieldOrientationEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The mapping class is given as a string literal and is not checked by the compiler.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeRecapFieldOrientationEnum";
    }
}
