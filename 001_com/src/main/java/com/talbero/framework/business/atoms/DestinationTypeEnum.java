package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A type of a destination where task can be opened 
 */
public class DestinationTypeEnum extends AtomizedEnum {

    /**
     * Wrapper for the <tt>getEnum</tt> method
     * @param inName the name of the enum to retrieve
     * @return the retrieved enum, or null if not found
     * @see AtomizedEnum#getEnum(Class,String)
     */
    public static DestinationTypeEnum getEnum(final String inName) {
        // As a static method of this class, this initializes the class before the lookup, so TAB
        // and DIALOG already exist. The bare class literal would not force that.
        return (DestinationTypeEnum)getEnum(DestinationTypeEnum.class, inName);
    }


    /**
     * Returns a Map of all the enums for this class, keyed by each enum's internal name
     *
     * @return the map of the enums
     * @see AtomizedEnum#getEnumMap(Class)
     */
    public static Map getEnumMap() {
        return getEnumMap(DestinationTypeEnum.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static List getEnumList() {
        return getEnumList(DestinationTypeEnum.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static Collection getList() {
        // Returns what getEnumList returns, as a Collection.
        return getEnumList(DestinationTypeEnum.class);
    }

    /**
     * Returns an Iterator over all the enums for this class
     *
     * @return the iterator over the enums
     * @see AtomizedEnum#iterator(Class)
     */
    public static Iterator iterator() {
        return iterator(DestinationTypeEnum.class);
    }

    /**
     * The two destinations use their field names as keys. They set no colors or icon.
     */
    public static final DestinationTypeEnum TAB = new DestinationTypeEnum(
        "TAB",
        "atom.DestinationTypeEnum.TAB.description",
        "atom.DestinationTypeEnum.TAB.code",
        "",
        "",
        ""
        );

    /**
     * DIALOG is the only other destination. getEnumList and iterator cover exactly TAB and DIALOG.
     */
    public static final DestinationTypeEnum DIALOG = new DestinationTypeEnum(
        "DIALOG",
        "atom.DestinationTypeEnum.DIALOG.description",
        "atom.DestinationTypeEnum.DIALOG.code",
        "",
        "",
        ""
        );

    // ----------------------------------------------------
    /**
     * Constructor; takes the name and description
     */
    protected DestinationTypeEnum(
            final String inKey,
            final String inDescriptionResKey,
            final String inCodeResKey,
            final String inBackgroundColor,
            final String inForegroundColor,
            final String inIconIdPath
    )
    {
        // All arguments pass through to AtomizedEnum unchanged.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
    @Override
    public String getMappingClassName() {
        // The mapping class is named only in this string. The compiler does not follow a rename of
        // that class.
        return "com.talbero.framework.persistence.atoms.UserTypeDestinationTypeEnum";
    }
}
