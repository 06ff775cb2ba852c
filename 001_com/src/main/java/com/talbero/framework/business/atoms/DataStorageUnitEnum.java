package com.talbero.framework.business.atoms;

import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.DataStorageUnit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Note - Megabyte is 1024**2 as defined here.
 */
public class DataStorageUnitEnum extends AbstractMeasurementUnit {
    /**
     * Wrapper for the <tt>getEnum</tt> method
     * @param inName the name of the enum to retrieve
     * @return the retrieved enum, or null if not found
     * @see AtomizedEnum#getEnum(Class,String)
     */
    public static DataStorageUnit getEnum(final String inName) {
        // Lookups go by DataStorageUnit.class because the constants below are DataStorageUnit
        // instances, not instances of this class. Calling this static method initializes this
        // class, which constructs those constants before the lookup.
        return (DataStorageUnit) getEnum(DataStorageUnit.class, inName);
    }


    /**
     * Returns a Map of all the enums for this class, keyed by each enum's internal name
     *
     * @return the map of the enums
     * @see AtomizedEnum#getEnumMap(Class)
     */
    public static Map getEnumMap() {
        return getEnumMap(DataStorageUnit.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static List getEnumList() {
        return getEnumList(DataStorageUnit.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static Collection getList() {
        // Same list as getEnumList, typed as a Collection.
        return getEnumList(DataStorageUnit.class);
    }

    /**
     * Returns an Iterator over all the enums for this class
     *
     * @return the iterator over the enums
     * @see AtomizedEnum#iterator(Class)
     */
    public static Iterator iterator() {
        return iterator(DataStorageUnit.class);
    }

    // ---------------------------------------------------------
    /**
     * Data storage unit
     */
    public static final DataStorageUnit BYTES = new DataStorageUnit(
            "B",
            "atom.DataStorageUnitEnum.BYTES.description",
            "atom.DataStorageUnitEnum.BYTES.code",
            "",
            "",
            "",
            new String[] {"B", "bytes"},
            1
    );
    /**
     * The keys are the short forms "B", "KB", "MB" and "GB", not the field names. The conversion
     * factor is in bytes: 1024 for KB.
     */
    public static final DataStorageUnit KILOBYTES = new DataStorageUnit(
            "KB",
            "atom.DataStorageUnitEnum.KILOBYTES.description",
            "atom.DataStorageUnitEnum.KILOBYTES.code",
            "",
            "",
            "",
            new String[] {"KB", "K"},
            1024
    );
    /**
     * 1024*1024 is 1,048,576 bytes.
     */
    public static final DataStorageUnit MEGABYTES = new DataStorageUnit(
            "MB",
            "atom.DataStorageUnitEnum.MEGABYTES.description",
            "atom.DataStorageUnitEnum.MEGABYTES.code",
            "",
            "",
            "",
            new String[] {"MB", "M", "Meg", "Megs"},
            1024*1024
    );
    /**
     * 1024*1024*1024 is 1,073,741,824 bytes. That is still below the int maximum of 2,147,483,647.
     * Another factor of 1024 in int arithmetic would overflow.
     */
    public static final DataStorageUnit GIGABYTES = new DataStorageUnit(
            "GB",
            "atom.DataStorageUnitEnum.GIGABYTES.description",
            "atom.DataStorageUnitEnum.GIGABYTES.code",
            "",
            "",
            "",
            new String[] {"GB", "G", "gig", "GIG", "Gig", "gigs", "GIGS", "Gigs"},
            1024*1024*1024
    );

    // --------------------------------------------------------
    /**
     * Constructor; takes the name and key
     */
    protected DataStorageUnitEnum(
            final String inKey,
            final String inDescriptionResKey,
            final String inCodeResKey,
            final String inBackgroundColor,
            final String inForegroundColor,
            final String inIconIdPath,
            final String[] inAbbreviations,
            double inConversionFactor
    )
    {
        // Abbreviations and conversion factor go to AbstractMeasurementUnit along with the six
        // usual atom arguments.
        super(inKey, inDescriptionResKey, inCodeResKey,
                inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations, inConversionFactor
        );
    }
    @Override
    public String getMappingClassName() {
        // The class name is a plain string, so the compiler does not verify it.
        return "com.talbero.framework.persistence.atoms.UserTypeDataStorageUnitEnum";
    }
}
