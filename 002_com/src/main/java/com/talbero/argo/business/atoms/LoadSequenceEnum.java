package com.talbero.argo.business.atoms;

/**
 * Class that implements an atomized enum for LoadSequenceEnum.
 * These values are:
 * - UNKNOWN
 * - STACK
 * - TIER
 */
public class LoadSequenceEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Each constant is built once when the class loads. Its key and both resource keys share one
     * name, in the form atom.LoadSequenceEnum.<key>.description or .code.
     */
    public static final LoadSequenceEnum UNKNOWN = new LoadSequenceEnum(
            "UNKNOWN",  // Key
            "atom.LoadSequenceEnum.UNKNOWN.description", // DescRK
            "atom.LoadSequenceEnum.UNKNOWN.code", //codeRK
            "", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );

    public static final LoadSequenceEnum STACK = new LoadSequenceEnum(
            "STACK",  // Key
            "atom.LoadSequenceEnum.STACK.description", // DescRK
            "atom.LoadSequenceEnum.STACK.code", //codeRK
            "", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );

    public static final LoadSequenceEnum TIER = new LoadSequenceEnum(
            "TIER",  // Key
            "atom.LoadSequenceEnum.TIER.description", // DescRK
            "atom.LoadSequenceEnum.TIER.code", //codeRK
            "", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );


    /**
     * The getEnum method.
     * @param inName String
     * @return LoadSequenceEnum
     */
    public static LoadSequenceEnum getEnum(final String inName) {
        // Lookup by key goes to EnumBase with this class. The cast holds only if EnumBase returns
        // an instance of LoadSequenceEnum for it.
        return (LoadSequenceEnum)com.talbero.framework.util.EnumBase.getEnum(LoadSequenceEnum.class, inName);
    }

    /**
     * The getEnum map.
     * @return Map
     */
    public static java.util.Map getEnumMap() {
        return com.talbero.framework.util.EnumBase.getEnumMap(LoadSequenceEnum.class);
    }

    /**
     * The getEnum list.
     * @return List
     */
    public static java.util.List getEnumList() {
        return com.talbero.framework.util.EnumBase.getEnumList(LoadSequenceEnum.class);
    }

    /**
     * The getEnum list.
     * @return List
     */
    public static java.util.Collection getList() {
        // Makes the same call as getEnumList, typed as a Collection instead of a List.
        return com.talbero.framework.util.EnumBase.getEnumList(LoadSequenceEnum.class);
    }

    /**
     * The iterator for the class.
     * @return Iterator
     */
    public static java.util.Iterator iterator() {
        return com.talbero.framework.util.EnumBase.iterator(LoadSequenceEnum.class);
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
    protected LoadSequenceEnum(final String inKey, final String inDescriptionResKey,
                                    final String inCodeResKey, final String inBackgroundColor,
                                    final String inForegroundColor, final String inIconIdPath) {
        // Protected, so new values can only come from this package or a subclass. The six strings
        // are handed to the parent unchanged.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /*
     * Returns the associated mapping
     */
    public String getMappingClassName() {
        // This class name is a plain string that the compiler does not check. Renaming the
        // persistence class means changing this string too.
        return "com.talbero.argo.persistence.atoms.UserTypeLoadSequenceEnum";
    }
}
