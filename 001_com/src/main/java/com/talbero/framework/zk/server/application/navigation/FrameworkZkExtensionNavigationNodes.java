/*
 * Holds five NavigationId constants, each obtained from NavigationId.getInstance with a string
 * equal to its field name.
 */
package com.talbero.framework.zk.server.application.navigation;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;

/**
 * Defines framework UI navigation nodes.
 *
 */
public abstract class FrameworkZkExtensionNavigationNodes {

    /**
     * The private constructor on an abstract class keeps the type from being created or subclassed
     * elsewhere.
     */
    private FrameworkZkExtensionNavigationNodes() {
        //prevent construction
    }

    public static final NavigationId NODE_MODEL_EXTENSION_SNAPSHOT = NavigationId.getInstance("NODE_MODEL_EXTENSION_SNAPSHOT");
    /**
     * Renaming a string here changes the identifier handed to getInstance, while renaming only the
     * field leaves that identifier as it was.
     */
    public static final NavigationId NODE_MODEL_EXTENSION_MODIFICATION_REGISTRY = NavigationId.getInstance("NODE_MODEL_EXTENSION_MODIFICATION_REGISTRY");
    public static final NavigationId NODE_PERSISTENCE_SYSTEM_EVENTS = NavigationId.getInstance("NODE_PERSISTENCE_SYSTEM_EVENTS");
    public static final NavigationId NODE_CUSTOMIZATION_MASTER_VIEW = NavigationId.getInstance("NODE_CUSTOMIZATION_MASTER_VIEW");
    public static final NavigationId NODE_CUSTOMIZATION_TYPE_REGISTRY_VIEW = NavigationId.getInstance("NODE_CUSTOMIZATION_TYPE_REGISTRY_VIEW");

}
