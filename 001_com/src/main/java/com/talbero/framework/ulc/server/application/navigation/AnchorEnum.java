package com.talbero.framework.ulc.server.application.navigation;

/**
 * A class that represents the types of anchors
 * @see AnchoredNavigation
 */
public final class AnchorEnum extends org.apache.commons.lang.enums.Enum
{
    /**
     * Each constant is a single shared instance. Names must stay unique within this class for the
     * commons-lang Enum.
     */
    public static final AnchorEnum AFTER_SEPARATOR = new AnchorEnum("AFTER_SEPARATOR");
    public static final AnchorEnum AFTER   = new AnchorEnum("AFTER");
    public static final AnchorEnum FIRST   = new AnchorEnum("FIRST");

    /**
     * The private constructor keeps the set fixed to these three anchors.
     */
    private AnchorEnum(String inName)
    {
        super(inName);
    }
}
