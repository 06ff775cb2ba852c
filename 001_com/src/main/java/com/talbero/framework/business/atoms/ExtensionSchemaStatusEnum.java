package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An enumerated value to represent pre-defined types for schema status.
 */
public class ExtensionSchemaStatusEnum extends AtomizedEnum {
    /**
     * Each status uses its field name as its key. All display colors and the icon path are empty.
     */
    public static final ExtensionSchemaStatusEnum NOT_APPLIED = new ExtensionSchemaStatusEnum(
            "NOT_APPLIED",
            "atom.ExtensionSchemaStatusEnum.NOT_APPLIED.description",
            "atom.ExtensionSchemaStatusEnum.NOT_APPLIED.code",
            "",
            "",
            ""
    );
    public static final ExtensionSchemaStatusEnum APPLIED = new ExtensionSchemaStatusEnum(
            "APPLIED",
            "atom.ExtensionSchemaStatusEnum.APPLIED.description",
            "atom.ExtensionSchemaStatusEnum.APPLIED.code",
            "",
            "",
            ""
    );
    /**
     * PARTIAL_APPLIED, APPLIED_WITH_ERROR and SCHEMA_MISMATCH are separate values from APPLIED. A
     * check against APPLIED alone does not match them.
     */
    public static final ExtensionSchemaStatusEnum PARTIAL_APPLIED = new ExtensionSchemaStatusEnum(
            "PARTIAL_APPLIED",
            "atom.ExtensionSchemaStatusEnum.PARTIAL_APPLIED.description",
            "atom.ExtensionSchemaStatusEnum.PARTIAL_APPLIED.code",
            "",
            "",
            ""
    );

    public static final ExtensionSchemaStatusEnum APPLIED_WITH_ERROR = new ExtensionSchemaStatusEnum(
            "APPLIED_WITH_ERROR",
            "atom.ExtensionSchemaStatusEnum.APPLIED_WITH_ERROR.description",
            "atom.ExtensionSchemaStatusEnum.APPLIED_WITH_ERROR.code",
            "",
            "",
            ""
    );

    public static final ExtensionSchemaStatusEnum SCHEMA_MISMATCH = new ExtensionSchemaStatusEnum(
            "SCHEMA_MISMATCH",
            "atom.ExtensionSchemaStatusEnum.SCHEMA_MISMATCH.description",
            "atom.ExtensionSchemaStatusEnum.SCHEMA_MISMATCH.code",
            "",
            "",
            ""
    );


    /**
     * Wrapper for the <tt>getEnum</tt> method
     *
     * @param inName the name of the enum to retrieve
     * @return the retrieved enum, or null if not found
     * @see AtomizedEnum#getEnum(Class,String)
     */
    public static ExtensionSchemaStatusEnum getEnum(final String inName) {
        // Invoking this static method initializes the class before the lookup, so all five status
        // constants are already constructed. Passing only the class literal would not trigger
        // that.
        return (ExtensionSchemaStatusEnum) getEnum(ExtensionSchemaStatusEnum.class, inName);
    }

    /**
     * Returns a Map of all the enums for this class, keyed by each enum's internal name
     *
     * @return the map of the enums
     * @see AtomizedEnum#getEnumMap(Class)
     */
    public static Map getEnumMap() {
        return getEnumMap(ExtensionSchemaStatusEnum.class);
    }

    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static List getEnumList() {
        return getEnumList(ExtensionSchemaStatusEnum.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static Collection getList() {
        // Returns what getEnumList returns, typed as a Collection.
        return getEnumList(ExtensionSchemaStatusEnum.class);
    }

    /**
     * Returns an Iterator over all the enums for this class
     *
     * @return the iterator over the enums
     * @see AtomizedEnum#iterator(Class)
     */
    public static Iterator iterator() {
        return iterator(ExtensionSchemaStatusEnum.class);
    }

    // ------------------------------------------------
    /**
     * Constructor; takes the name and key
     */
    protected ExtensionSchemaStatusEnum(
            final String inKey,
            final String inDescriptionResKey,
            final String inCodeResKey,
            final String inBackgroundColor,
            final String inForegroundColor,
            final String inIconIdPath
    ) {
        // All arguments pass through to AtomizedEnum unchanged.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        // This class name is a plain string, so the compiler does not check that it exists.
        return "com.talbero.framework.persistence.atoms.UserTypeExtensionSchemaStatusEnum";
    }
}
