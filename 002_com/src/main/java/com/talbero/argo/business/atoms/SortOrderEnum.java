/*
 * Holds two sort directions, ASCENDING and DESCENDING, with empty colour and icon strings. Lookup,
 * map, list and iterator calls all forward to AtomizedEnum with this class object.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SortOrderEnum extends AtomizedEnum {

    /**
     * The key for each constant equals its field name, so key strings and Java names coincide
     * here.
     */
    public static final SortOrderEnum ASCENDING = new SortOrderEnum("ASCENDING","atom.SortOrderEnum.ASCENDING.description","atom.SortOrderEnum.ASCENDING.code", "", "", "");
    public static final SortOrderEnum DESCENDING = new SortOrderEnum("DESCENDING","atom.SortOrderEnum.DESCENDING.description","atom.SortOrderEnum.DESCENDING.code", "", "", "");

    public static SortOrderEnum getEnum(String inName) {
        return (SortOrderEnum) getEnum(SortOrderEnum.class,inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(SortOrderEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(SortOrderEnum.class);
    }

    /**
     * Same result as getEnumList under a Collection type.
     */
    public static Collection getList() {
        return getEnumList(SortOrderEnum.class);
    }

    public static Iterator iterator() {
        return iterator(SortOrderEnum.class);
    }

    protected SortOrderEnum(String inKey, String inDescriptionResKey,String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey,inDescriptionResKey,inCodeResKey,inBackgroundColor,inForegroundColor,inIconIdPath);
    }

    public String getMappingClassName() {
        // Literal class name, so a rename of that persistence class is not caught at compile time.
        return "com.talbero.argo.persistence.atoms.UserTypeSortOrderEnum";
    }
}
