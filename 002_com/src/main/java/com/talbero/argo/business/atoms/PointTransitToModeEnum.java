package com.talbero.argo.business.atoms;

/**
 * Class that implements an atomized enum for PointTransitToModeEnum.
 * These values are:
 * - UNKNOWN
 * - VESSEL
 * - RAIL
 * - TRUCK
 */
public class PointTransitToModeEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * UNKNOWN sets no background color. VESSEL, RAIL and TRUCK each set one.
     */
    public static final PointTransitToModeEnum UNKNOWN = new PointTransitToModeEnum(
            "UNKNOWN",  // Key
            "atom.PointTransitToModeEnum.UNKNOWN.description", // DescRK
            "atom.PointTransitToModeEnum.UNKNOWN.code", //codeRK
            "", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );

    /**
     * The background is a color name passed through as given. Foreground and icon path stay empty
     * for every mode.
     */
    public static final PointTransitToModeEnum VESSEL = new PointTransitToModeEnum(
            "VESSEL",  // Key
            "atom.PointTransitToModeEnum.VESSEL.description", // DescRK
            "atom.PointTransitToModeEnum.VESSEL.code", //codeRK
            "darkslateblue", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );

    public static final PointTransitToModeEnum RAIL = new PointTransitToModeEnum(
            "RAIL",  // Key
            "atom.PointTransitToModeEnum.RAIL.description", // DescRK
            "atom.PointTransitToModeEnum.RAIL.code", //codeRK
            "navajowhite", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );

    public static final PointTransitToModeEnum TRUCK = new PointTransitToModeEnum(
            "TRUCK",  // Key
            "atom.PointTransitToModeEnum.TRUCK.description", // DescRK
            "atom.PointTransitToModeEnum.TRUCK.code", //codeRK
            "olivedrab", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );

    /**
     * The getEnum method.
     * @param inName String
     * @return PointTransitToModeEnum
     */
    public static PointTransitToModeEnum getEnum(final String inName) {
        // Lookup goes through EnumBase with this class. The cast relies on EnumBase returning a
        // PointTransitToModeEnum for it.
        return (PointTransitToModeEnum)com.talbero.framework.util.EnumBase.getEnum(PointTransitToModeEnum.class, inName);
    }

    /**
     * The getEnum map.
     * @return Map
     */
    public static java.util.Map getEnumMap() {
        return com.talbero.framework.util.EnumBase.getEnumMap(PointTransitToModeEnum.class);
    }

    /**
     * The getEnum list.
     * @return List
     */
    public static java.util.List getEnumList() {
        return com.talbero.framework.util.EnumBase.getEnumList(PointTransitToModeEnum.class);
    }

    /**
     * The getEnum list.
     * @return List
     */
    public static java.util.Collection getList() {
        // Same result as getEnumList, declared as a Collection.
        return com.talbero.framework.util.EnumBase.getEnumList(PointTransitToModeEnum.class);
    }

    /**
     * The iterator for the class.
     * @return Iterator
     */
    public static java.util.Iterator iterator() {
        return com.talbero.framework.util.EnumBase.iterator(PointTransitToModeEnum.class);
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
    protected PointTransitToModeEnum(final String inKey, final String inDescriptionResKey,
                                                   final String inCodeResKey, final String inBackgroundColor,
                                                   final String inForegroundColor, final String inIconIdPath) {
        // Protected, so outside this package only subclasses can create values. Arguments are
        // forwarded as they are.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /*
     * Returns the associated mapping
     */
    public String getMappingClassName() {
        // A string, not a class reference, so a renamed persistence class is not caught by the
        // compiler and must be updated here.
        return "com.talbero.argo.persistence.atoms.UserTypePointTransitToModeEnum";
    }
}
