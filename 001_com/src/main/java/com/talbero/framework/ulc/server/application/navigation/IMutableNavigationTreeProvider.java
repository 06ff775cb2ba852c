package com.talbero.framework.ulc.server.application.navigation;

/**
 * Navigation tree provider whose tree can be changed at run time.
 */
public interface IMutableNavigationTreeProvider extends INavigationTreeProvider {

    /**
     * Adds a node built from the template under the given parent, placed by the anchor relative to another child.
     * Nodes the user is not permitted to see are not added.
     */
    void addNavigation(IDynamicNavigationTemplate inTemplate, NavigationId inParent, AnchorEnum inAnchor, NavigationId inRelativeTo);

    /**
     * As {@link #addNavigation(IDynamicNavigationTemplate, NavigationId, AnchorEnum, NavigationId)}; with
     * {@code inCheckPermissions} false the node is added without a permission check.
     */
    void addNavigation(IDynamicNavigationTemplate inTemplate, NavigationId inParent, AnchorEnum inAnchor, NavigationId inRelativeTo,
                       boolean inCheckPermissions);

    void removeNavigation(NavigationId inNodeToRemove, INavigation inParent);

    void updateNavigationName(NavigationId inNodeToUpdate, INavigation inParent, String inNewName);

    /**
     * Returns the bean id of the session lifecycle listener of the application the tree belongs to.
     */
    String getSessionLifecyleListenerBeanIdForApp();
}
