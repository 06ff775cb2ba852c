package com.talbero.framework.ulc.server.application.controller.navigation.newton;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.view.navigation.newton.MainDockView;

/**
 * Controls the main dock view: one button per top level navigation node and the side dock shown for it.
 */
public interface IMainDockViewController extends IPanelController {

    /**
     * Binds the controller to the view and wires its buttons.
     */
    void attach(MainDockView inView);

    MainDockView geMainDockView();

    /**
     * Returns the controller of the side dock shown for the top level node with the given id, or null if it has
     * not been shown yet.
     */
    ISideDockViewController getController(NavigationId inId);
}
