package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Dashboard column layouts as an atomized enum. None of the four values sets a color or an icon.
 */
public class DashboardLayoutTypeEnum extends AtomizedEnum{

    /**
     * Wrapper for the <tt>getEnum</tt> method
     * @param inName the name of the enum to retrieve
     * @return the retrieved enum, or null if not found
     * @see AtomizedEnum#getEnum(Class,String)
     */
    public static DashboardLayoutTypeEnum getEnum(final String inName) {
        // Running this static method initializes the class first, so the four layout constants
        // exist before the superclass lookup. Passing the class literal alone would not initialize
        // them.
        return (DashboardLayoutTypeEnum)getEnum(DashboardLayoutTypeEnum.class, inName);
    }


    /**
     * Returns a Map of all the enums for this class, keyed by each enum's internal name
     *
     * @return the map of the enums
     * @see AtomizedEnum#getEnumMap(Class)
     */
    public static Map getEnumMap() {
        return getEnumMap(DashboardLayoutTypeEnum.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static List getEnumList() {
        return getEnumList(DashboardLayoutTypeEnum.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static Collection getList() {
        // Identical to getEnumList, typed as a Collection.
        return getEnumList(DashboardLayoutTypeEnum.class);
    }

    /**
     * Returns an Iterator over all the enums for this class
     *
     * @return the iterator over the enums
     * @see AtomizedEnum#iterator(Class)
     */
    public static Iterator iterator() {
        return iterator(DashboardLayoutTypeEnum.class);
    }
    /**
     * The key of each layout equals its field name. All three display strings are empty.
     */
    public static final DashboardLayoutTypeEnum ONE_COLUMN = new DashboardLayoutTypeEnum(
            "ONE_COLUMN",
            "atom.DashboardLayoutTypeEnum.ONE_COLUMN.description",
            "atom.DashboardLayoutTypeEnum.ONE_COLUMN.code",
            "",
            "",
            ""
    );
    public static final DashboardLayoutTypeEnum TWO_COLUMN = new DashboardLayoutTypeEnum(
            "TWO_COLUMN",
            "atom.DashboardLayoutTypeEnum.TWO_COLUMN.description",
            "atom.DashboardLayoutTypeEnum.TWO_COLUMN.code",

            "",
            "",
            ""
    );
    public static final DashboardLayoutTypeEnum THREE_COLUMN = new DashboardLayoutTypeEnum(
            "THREE_COLUMN",
            "atom.DashboardLayoutTypeEnum.THREE_COLUMN.description",
            "atom.DashboardLayoutTypeEnum.THREE_COLUMN.code",
            "",
            "",
            ""
    );
    public static final DashboardLayoutTypeEnum FOUR_COLUMN = new DashboardLayoutTypeEnum(
            "FOUR_COLUMN",
            "atom.DashboardLayoutTypeEnum.FOUR_COLUMN.description",
            "atom.DashboardLayoutTypeEnum.FOUR_COLUMN.code",
            "",
            "",
            ""
    );

    protected DashboardLayoutTypeEnum(
            final String inKey,
            final String inDescriptionResKey,
            final String inCodeResKey,
            final String inBackgroundColor,
            final String inForegroundColor,
            final String inIconIdPath
    )
    {
        // All arguments pass straight to AtomizedEnum.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        // The class is given by name in a string, so the compiler cannot catch a rename or move of
        // that class.
        return "com.talbero.framework.persistence.atoms.UserTypeDashboardLayoutTypeEnum";
    }
}
