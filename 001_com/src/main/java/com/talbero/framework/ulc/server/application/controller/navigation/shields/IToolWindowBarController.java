package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Controls a bar of buttons that each show or hide a tool window.
 */
public interface IToolWindowBarController extends IPanelController {

    void addToolWindow(UserAction inAction, PropertyKey inLabel, IconId inIcon, IPanelController inController);

    /**
     * Returns the controller of the tool window bound to the action, or null.
     */
    IPanelController getToolWindow(UserAction inAction);

    void showToolWindow(UserAction inAction);
}
