package com.talbero.argo.business.atoms;

/**
 * Class that implements an atomized enum for PowPushRateStrategyTypeEnum.
 * These values are:
 * - INTERBLOCK
 * - INTRABLOCK
 */
public class PowPushRateStrategyTypeEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Only two values. Each sets a background color name and leaves foreground and icon path
     * empty.
     */
    public static final PowPushRateStrategyTypeEnum INTERBLOCK = new PowPushRateStrategyTypeEnum(
            "INTERBLOCK",  // Key
            "atom.PowPushRateStrategyTypeEnum.INTERBLOCK.description", // DescRK
            "atom.PowPushRateStrategyTypeEnum.INTERBLOCK.code", //codeRK
            "deepskyblue", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );

    public static final PowPushRateStrategyTypeEnum INTRABLOCK = new PowPushRateStrategyTypeEnum(
            "INTRABLOCK",  // Key
            "atom.PowPushRateStrategyTypeEnum.INTRABLOCK.description", // DescRK
            "atom.PowPushRateStrategyTypeEnum.INTRABLOCK.code", //codeRK
            "lightskyblue", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );
    /**
     * The getEnum method.
     * @param inName String
     * @return PowPushRateStrategyTypeEnum
     */
    public static PowPushRateStrategyTypeEnum getEnum(final String inName) {
        // Delegates lookup by key to EnumBase. The cast holds only if the result is a
        // PowPushRateStrategyTypeEnum.
        return (PowPushRateStrategyTypeEnum)com.talbero.framework.util.EnumBase.getEnum(PowPushRateStrategyTypeEnum.class, inName);
    }

    /**
     * The getEnum map.
     * @return Map
     */
    public static java.util.Map getEnumMap() {
        return com.talbero.framework.util.EnumBase.getEnumMap(PowPushRateStrategyTypeEnum.class);
    }

    /**
     * The getEnum list.
     * @return List
     */
    public static java.util.List getEnumList() {
        return com.talbero.framework.util.EnumBase.getEnumList(PowPushRateStrategyTypeEnum.class);
    }

    /**
     * The getEnum list.
     * @return List
     */
    public static java.util.Collection getList() {
        // Identical call to getEnumList, typed as a Collection.
        return com.talbero.framework.util.EnumBase.getEnumList(PowPushRateStrategyTypeEnum.class);
    }

    /**
     * The iterator for the class.
     * @return Iterator
     */
    public static java.util.Iterator iterator() {
        return com.talbero.framework.util.EnumBase.iterator(PowPushRateStrategyTypeEnum.class);
    }

    /**
     * Custom constructor, should not be used by clients.
     * @param inKey String
     * @param inDescriptionResKey String
     * @param inCodeResKey String
     * @param inBackgroundColor String
     * @param inForegroundColor String
     * @param inIconIdPath String
     */
    protected PowPushRateStrategyTypeEnum(final String inKey, final String inDescriptionResKey,
                                            final String inCodeResKey, final String inBackgroundColor,
                                            final String inForegroundColor, final String inIconIdPath) {
        // Protected, so values come only from this package or subclasses. Arguments are passed
        // unchanged.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /*
     * Returns the associated mapping
     */
    public String getMappingClassName() {
        // The compiler does not check this class name string. It has to match the persistence
        // class it names.
        return "com.talbero.argo.persistence.atoms.UserTypePowPushRateStrategyTypeEnum";
    }
}
