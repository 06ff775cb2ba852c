/*
 * Holds a fixed set of NavigationId constants, each registered under a string equal to its field
 * name, so NavigationId.valueOf with that string finds it once this class is loaded.
 */
package com.talbero.framework.ulc.server.application.navigation;

/**
 * Representation of the navigation nodes that are part of the framework extensions.
 *
 */
public abstract class FrameworkExtensionNavigationNodes {

    /**
     * Private on an abstract class, so it is neither instantiated nor subclassed from outside.
     */
    private FrameworkExtensionNavigationNodes() {
    }

    public static final NavigationId NODE_MODEL_EXTENSION_SNAPSHOT = NavigationId
            .getInstance("NODE_MODEL_EXTENSION_SNAPSHOT");
    public static final NavigationId NODE_MODEL_EXTENSION_MODIFICATION_REGISTRY = NavigationId
            .getInstance("NODE_MODEL_EXTENSION_MODIFICATION_REGISTRY");
    public static final NavigationId NODE_PERSISTENCE_SYSTEM_EVENTS = NavigationId
            .getInstance("NODE_PERSISTENCE_SYSTEM_EVENTS");
    public static final NavigationId NODE_CUSTOMIZATION_MASTER_VIEW = NavigationId
            .getInstance("NODE_CUSTOMIZATION_MASTER_VIEW");
    public static final NavigationId NODE_CUSTOMIZATION_TYPE_REGISTRY_VIEW = NavigationId
            .getInstance("NODE_CUSTOMIZATION_TYPE_REGISTRY_VIEW");
}
