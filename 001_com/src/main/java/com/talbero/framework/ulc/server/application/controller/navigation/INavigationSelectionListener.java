package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.navigation.INavigation;

/**
 * Is told when the panel of a navigation node becomes the selected one and when it stops being selected.
 */
public interface INavigationSelectionListener {

    void navigationNodeActivated(INavigation inNavigation);

    void navigationNodeDeactivated(INavigation inNavigation);
}
