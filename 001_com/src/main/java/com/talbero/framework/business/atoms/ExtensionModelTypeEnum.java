package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An enumerated value to represent pre-defined types for extension model.
 */
public class ExtensionModelTypeEnum extends AtomizedEnum {
    /**
     * Each model type uses its field name as its key. No colors or icon are set.
     */
    public static final ExtensionModelTypeEnum DYNAMIC_ENTITY = new ExtensionModelTypeEnum(
            "DYNAMIC_ENTITY",
            "atom.ExtensionModelTypeEnum.DYNAMIC_ENTITY.description",
            "atom.ExtensionModelTypeEnum.DYNAMIC_ENTITY.code",
            "",
            "",
            ""
    );
    public static final ExtensionModelTypeEnum CUSTOMIZED_SYSTEM_ENTITY = new ExtensionModelTypeEnum(
            "CUSTOMIZED_SYSTEM_ENTITY",
            "atom.ExtensionModelTypeEnum.CUSTOMIZED_SYSTEM_ENTITY.description",
            "atom.ExtensionModelTypeEnum.CUSTOMIZED_SYSTEM_ENTITY.code",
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
    public static ExtensionModelTypeEnum getEnum(final String inName) {
        // Running this static method initializes the class first, so DYNAMIC_ENTITY and
        // CUSTOMIZED_SYSTEM_ENTITY exist before the superclass lookup. A bare class literal would
        // not force that.
        return (ExtensionModelTypeEnum) getEnum(ExtensionModelTypeEnum.class, inName);
    }

    /**
     * Returns a Map of all the enums for this class, keyed by each enum's internal name
     *
     * @return the map of the enums
     * @see AtomizedEnum#getEnumMap(Class)
     */
    public static Map getEnumMap() {
        return getEnumMap(ExtensionModelTypeEnum.class);
    }

    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static List getEnumList() {
        return getEnumList(ExtensionModelTypeEnum.class);
    }


    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static Collection getList() {
        // Same list as getEnumList, typed as a Collection.
        return getEnumList(ExtensionModelTypeEnum.class);
    }

    /**
     * Returns an Iterator over all the enums for this class
     *
     * @return the iterator over the enums
     * @see AtomizedEnum#iterator(Class)
     */
    public static Iterator iterator() {
        return iterator(ExtensionModelTypeEnum.class);
    }

    // ------------------------------------------------
    /**
     * Constructor; takes the name and key
     */
    protected ExtensionModelTypeEnum(
            final String inKey,
            final String inDescriptionResKey,
            final String inCodeResKey,
            final String inBackgroundColor,
            final String inForegroundColor,
            final String inIconIdPath
    ) {
        // All six arguments pass unchanged to AtomizedEnum.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        // The mapping class is named only in this string. A rename or move of it must be mirrored
        // here.
        return "com.talbero.framework.persistence.atoms.UserTypeExtensionModelTypeEnum";
    }
}
