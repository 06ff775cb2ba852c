package com.talbero.framework.ulc.server.application.navigation;

import org.jetbrains.annotations.Nullable;

/**
 * A navigation node id is unique throughout the application.
 *
 */
public final class NavigationId extends org.apache.commons.lang.enums.Enum {

    private NavigationId(String inId) {
        // The commons-lang Enum constructor registers this instance under its class and name, so
        // later getEnum calls find it.
        super(inId);
    }

    public String uniqueString() {
        return super.toString();
    }

    /**
     * Retrieve the existing NavigationId for the given id.
     *
     * @param inId unique string
     * @return NavigationId, or null if none exists.
     */
    @Nullable
    public static NavigationId valueOf(String inId) {
        if (inId == null) {
            return null;
        }
        // Returns null for any string whose id has not yet been created, including ids held by
        // classes not yet loaded.
        return (NavigationId) getEnum(NavigationId.class, inId);
    }

    /**
     * Retrieve the instance required. Creates a new instance as necessary.
     *
     * @param inId unique string
     * @return instance
     */
    @Nullable
    public static NavigationId getInstance(String inId) {
        if (inId == null) {
            return null;
        }
        NavigationId navigationId = valueOf(inId);
        // An unknown string creates and registers a new id. Later calls with the same string get
        // that same object.
        return navigationId == null ? new NavigationId(inId) : navigationId;
    }
}
