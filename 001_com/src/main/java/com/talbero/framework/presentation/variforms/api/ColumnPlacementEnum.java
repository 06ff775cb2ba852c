/*
 * Defines the named column placements a form item can request, with lookup by name, map, list and
 * iterator supplied by the commons-lang Enum base class.
 */
package com.talbero.framework.presentation.variforms.api;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ColumnPlacementEnum extends org.apache.commons.lang.enums.Enum {

    public ColumnPlacementEnum(String inName) {
        super(inName);
    }

    // Placements, named as they appear in the "place" attribute of form items.
    public static final ColumnPlacementEnum LEFT_SIDE = new ColumnPlacementEnum("left");
    public static final ColumnPlacementEnum MIDDLE = new ColumnPlacementEnum("middle");
    public static final ColumnPlacementEnum CENTER = new ColumnPlacementEnum("center");
    public static final ColumnPlacementEnum RIGHT_SIDE = new ColumnPlacementEnum("right");

    /**
     * Returns null when no placement has that name; names are case-sensitive, so "Right" finds
     * nothing.
     */
    public static ColumnPlacementEnum getEnum(String inPlace) {
        return (ColumnPlacementEnum) getEnum(ColumnPlacementEnum.class, inPlace);
    }

    public static Map getEnumMap() {
        return getEnumMap(ColumnPlacementEnum.class);
    }

    /**
     * The list holds the placements in declaration order: left, middle, center, right.
     */
    public static List getEnumList() {
        return getEnumList(ColumnPlacementEnum.class);
    }

    public static Iterator iterator() {
        return iterator(ColumnPlacementEnum.class);
    }
}
