package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A collection of possible configuration types
 */
public class EsbConfigurationTypeEnum extends AtomizedEnum {
    /**
     * The constants come before the static methods here. Any call to those methods still
     * initializes the class first, so all six constants exist before a lookup. Each constant uses
     * its field name as its key.
     */
    public static final EsbConfigurationTypeEnum SYSTEM = new EsbConfigurationTypeEnum(
            "SYSTEM",
            "atom.EsbConfigurationTypeEnum.SYSTEM.description",
            "atom.EsbConfigurationTypeEnum.SYSTEM.code",
            "",
            "",
            ""
    );
    public static final EsbConfigurationTypeEnum EVENT_BUS = new EsbConfigurationTypeEnum(
            "EVENT_BUS",
            "atom.EsbConfigurationTypeEnum.EVENT_BUS.description",
            "atom.EsbConfigurationTypeEnum.EVENT_BUS.code",
            "",
            "",
            ""
    );
    public static final EsbConfigurationTypeEnum SNX = new EsbConfigurationTypeEnum(
            "SNX",
            "atom.EsbConfigurationTypeEnum.SNX.description",
            "atom.EsbConfigurationTypeEnum.SNX.code",
            "",
            "",
            ""
    );
    public static final EsbConfigurationTypeEnum N4_BRIDGE = new EsbConfigurationTypeEnum(
            "N4_BRIDGE",
            "atom.EsbConfigurationTypeEnum.N4_BRIDGE.description",
            "atom.EsbConfigurationTypeEnum.N4_BRIDGE.code",
            "",
            "",
            ""
    );
    public static final EsbConfigurationTypeEnum CONTROL = new EsbConfigurationTypeEnum(
            "CONTROL",
            "atom.EsbConfigurationTypeEnum.CONTROL.description",
            "atom.EsbConfigurationTypeEnum.CONTROL.code",
            "",
            "",
            ""
    );
    /**
     * CUSTOM is the last of the six configuration types. Foreground color, background color and
     * icon path are empty for all of them.
     */
    public static final EsbConfigurationTypeEnum CUSTOM = new EsbConfigurationTypeEnum(
            "CUSTOM",
            "atom.EsbConfigurationTypeEnum.CUSTOM.description",
            "atom.EsbConfigurationTypeEnum.CUSTOM.code",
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
    public static EsbConfigurationTypeEnum getEnum(final String inName) {
        // Invoking this static method initializes the class, so the constants above are
        // constructed before the superclass lookup. Passing only the class literal would not
        // trigger that.
        return (EsbConfigurationTypeEnum) getEnum(EsbConfigurationTypeEnum.class, inName);
    }

    /**
     * Returns a Map of all the enums for this class, keyed by each enum's internal name
     *
     * @return the map of the enums
     * @see AtomizedEnum#getEnumMap(Class)
     */
    public static Map getEnumMap() {
        return getEnumMap(EsbConfigurationTypeEnum.class);
    }

    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static List getEnumList() {
        return getEnumList(EsbConfigurationTypeEnum.class);
    }

    /**
     * Returns a List of all the enums for this class
     *
     * @return the list of the enums
     * @see AtomizedEnum#getEnumList(Class)
     */
    public static Collection getList() {
        // Same list as getEnumList, typed as a Collection.
        return getEnumList(EsbConfigurationTypeEnum.class);
    }

    /**
     * Returns an Iterator over all the enums for this class
     *
     * @return the iterator over the enums
     * @see AtomizedEnum#iterator(Class)
     */
    public static Iterator iterator() {
        return iterator(EsbConfigurationTypeEnum.class);
    }

    // ------------------------------------------------
    /**
     * Constructor; takes the name and key
     */
    protected EsbConfigurationTypeEnum(
            final String inKey,
            final String inDescriptionResKey,
            final String inCodeResKey,
            final String inBackgroundColor,
            final String inForegroundColor,
            final String inIconIdPath
    ) {
        // Passes the six arguments straight to AtomizedEnum.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        // This name is held in a string. Moving or renaming the mapping class requires editing it
        // by hand.
        return "com.talbero.framework.persistence.atoms.UserTypeEsbConfigurationTypeEnum";
    }
}
