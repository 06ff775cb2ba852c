package com.talbero.framework.ulc.server.application.navigation;

import org.jetbrains.annotations.Nullable;

/**
 * The level of a navigation node within the navigation tree.
 *
 */
public final class NavigationLevel extends org.apache.commons.lang.enums.Enum {

    private NavigationLevel(String inLevel) {
        super(inLevel);
    }

    @Nullable
    public static NavigationLevel getInstance(String inLevel) {
        if (inLevel == null) {
            return null;
        }
        NavigationLevel level = (NavigationLevel) getEnum(NavigationLevel.class, inLevel);
        // An unknown string creates and registers a new level. getSubLevel returns null for it,
        // because it matches no constant.
        return (level == null ? new NavigationLevel(inLevel) : level);
    }

    /**
     * Gets the next level down from this level.
     *
     * @return sub-level of this level.
     */
    @Nullable
    public NavigationLevel getSubLevel() {
        // Compared by identity, which works because getInstance returns one registered object per
        // name. The chain runs: application to applicationUnit to businessModule to
        // functionalModule to functionalSubModule.
        if (this == APPLICATION) {
            return APPLICATION_UNIT;
        }
        if (this == APPLICATION_UNIT) {
            return BUSINESS_MODULE;
        }
        if (this == BUSINESS_MODULE) {
            return FUNCTIONAL_MODULE;
        }
        if (this == FUNCTIONAL_MODULE) {
            return FUNCTIONAL_SUB_MODULE;
        }
        // The deepest level maps to itself, so a loop that descends until null never ends when
        // started from any level in the chain.
        if (this == FUNCTIONAL_SUB_MODULE) {
            return FUNCTIONAL_SUB_MODULE;
        }
        // SEPARATOR and levels created from other names have no sub-level.
        return null;
    }

    /**
     * These constants are created in declaration order during class initialisation. getSubLevel
     * only works once they are assigned.
     */
    public static final NavigationLevel APPLICATION = NavigationLevel.getInstance("application");

    /*
     * level only for top nodes within the application that are not root      
     * Application
     *   | __ Reference Data
     */
    public static final NavigationLevel APPLICATION_UNIT = NavigationLevel.getInstance("applicationUnit");

    /*
     * level only for business modules - the more concrete business usage
     * Application
     *   | __ Imports Business Module
     */
    public static final NavigationLevel BUSINESS_MODULE = NavigationLevel.getInstance("businessModule");

    /*
     * level only for functional modules that belong to a business module
     * Application
     *   | __ Import 
     *        | __ Legacy Import Module
     */
    public static final NavigationLevel FUNCTIONAL_MODULE = NavigationLevel.getInstance("functionalModule");

    /*
     * level with responsibility for displaying a user view with which the user interacts
     * Application
     *   | __ Import
     *        | __ Legacy Import Module
     *             | __ Manage Legacy Import
     *             | __ Legacy Import Format
     *             | __ Legacy Import History
     */
    public static final NavigationLevel FUNCTIONAL_SUB_MODULE = NavigationLevel.getInstance("functionalSubModule");
    
    /*
     * level with no responsibility for displaying a user view.
     */
    public static final NavigationLevel SEPARATOR = NavigationLevel.getInstance("separator");

}
