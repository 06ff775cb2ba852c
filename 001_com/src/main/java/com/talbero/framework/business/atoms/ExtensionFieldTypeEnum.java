package com.talbero.framework.business.atoms;

import com.talbero.extension.model.util.AbstractExtensionFieldType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An enumerated value to represent pre-defined types for dynamic extension fields.
 */
public class ExtensionFieldTypeEnum extends AbstractExtensionFieldType {
    /**
     * The keys are lowercase and hyphenated, for example "many-to-one". They differ from the field
     * names, so getEnum("MANY_TO_ONE") will not find them by that spelling. The seventh argument
     * is the Hibernate mapping type.
     */
    public static final ExtensionFieldTypeEnum STRING = new ExtensionFieldTypeEnum(
            "string",
            "atom.ExtensionFieldTypeEnum.STRING.description",
            "atom.ExtensionFieldTypeEnum.STRING.code",
            "",
            "",
            "",
            "string",
            false,
            false
    );
    /**
     * Boolean, Long and Double name their wrapper classes as the mapping type. STRING and
     * TIMESTAMP use the short type names "string" and "timestamp".
     */
    public static final ExtensionFieldTypeEnum BOOLEAN = new ExtensionFieldTypeEnum(
            "boolean",
            "atom.ExtensionFieldTypeEnum.BOOLEAN.description",
            "atom.ExtensionFieldTypeEnum.BOOLEAN.code",
            "",
            "",
            "",
            "java.lang.Boolean",
            false,
            false
    );
    public static final ExtensionFieldTypeEnum LONG = new ExtensionFieldTypeEnum(
            "long",
            "atom.ExtensionFieldTypeEnum.LONG.description",
            "atom.ExtensionFieldTypeEnum.LONG.code",
            "",
            "",
            "",
            "java.lang.Long",
            false,
            false
    );
    public static final ExtensionFieldTypeEnum DOUBLE = new ExtensionFieldTypeEnum(
            "double",
            "atom.ExtensionFieldTypeEnum.DOUBLE.description",
            "atom.ExtensionFieldTypeEnum.DOUBLE.code",
            "",
            "",
            "",
            "java.lang.Double",
            false,
            false
    );
    public static final ExtensionFieldTypeEnum TIMESTAMP = new ExtensionFieldTypeEnum(
            "timestamp",
            "atom.ExtensionFieldTypeEnum.TIMESTAMP.description",
            "atom.ExtensionFieldTypeEnum.TIMESTAMP.code",
            "",
            "",
            "",
            "timestamp",
            false,
            false
    );
    /**
     * ENUM has an empty mapping type. It is the only value whose last flag, inAtomizedEnum, is
     * true.
     */
    public static final ExtensionFieldTypeEnum ENUM = new ExtensionFieldTypeEnum(
            "enum",
            "atom.ExtensionFieldTypeEnum.ENUM.description",
            "atom.ExtensionFieldTypeEnum.ENUM.code",
            "",
            "",
            "",
            "",
            false,
            true
    );
    /**
     * The two relation types have an empty mapping type and inIsRelationType true. Every value
     * with an empty mapping type sets exactly one of the two flags. Every value with a named type
     * sets neither.
     */
    public static final ExtensionFieldTypeEnum MANY_TO_ONE = new ExtensionFieldTypeEnum(
            "many-to-one",
            "atom.ExtensionFieldTypeEnum.MANY_TO_ONE.description",
            "atom.ExtensionFieldTypeEnum.MANY_TO_ONE.code",
            "",
            "",
            "",
            "",
            true,
            false
    );
    public static final ExtensionFieldTypeEnum ONE_TO_ONE = new ExtensionFieldTypeEnum(
            "one-to-one",
            "atom.ExtensionFieldTypeEnum.ONE_TO_ONE.description",
            "atom.ExtensionFieldTypeEnum.ONE_TO_ONE.code",
            "",
            "",
            "",
            "",
            true,
            false
    );

    /**
     * Wrapper for the <tt>getEnum</tt> method
     *
     * @param inName the name of the enum to retrieve
     * @return the retrieved enum, or null if not found
     * @see AtomizedEnum#getEnum(Class,String)
     */
    public static ExtensionFieldTypeEnum getEnum(final String inName) {
        // Calling this static method initializes the class, so the eight constants above exist
        // before the lookup. Passing the class literal alone would not initialize it.
        return (ExtensionFieldTypeEnum) getEnum(ExtensionFieldTypeEnum.class, inName);
    }

    /**
     * Returns a Map of all the enums for this class, keyed by each enum's internal name
     *
     * @return the map of the enums
     * @see AtomizedEnum#getEnumMap(Class)
     */
    public static Map getEnumMap() {
        return getEnumMap(ExtensionFieldTypeEnum.class);
    }

    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static List getEnumList() {
        return getEnumList(ExtensionFieldTypeEnum.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static Collection getList() {
        // Returns the same list as getEnumList, as a Collection.
        return getEnumList(ExtensionFieldTypeEnum.class);
    }

    /**
     * Returns an Iterator over all the enums for this class
     *
     * @return the iterator over the enums
     * @see AtomizedEnum#iterator(Class)
     */
    public static Iterator iterator() {
        return iterator(ExtensionFieldTypeEnum.class);
    }

    // ------------------------------------------------
    /**
     * Constructor; takes the name and key
     */
    protected ExtensionFieldTypeEnum(
            final String inKey,
            final String inDescriptionResKey,
            final String inCodeResKey,
            final String inBackgroundColor,
            final String inForegroundColor,
            final String inIconIdPath,
            final String inHibernateMappingType,
            boolean inIsRelationType,
            boolean inAtomizedEnum
    ) {
        // The mapping type and both flags go to AbstractExtensionFieldType with the six usual atom
        // arguments.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inHibernateMappingType, inIsRelationType, inAtomizedEnum);
    }

    @Override
    public String getMappingClassName() {
        // The mapping class is referenced by a string that the compiler does not check.
        return "com.talbero.framework.persistence.atoms.UserTypeExtensionFieldTypeEnum";
    }
}
