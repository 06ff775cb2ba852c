package com.talbero.framework.ulc.server.application.controller.navigation.newton;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.view.navigation.newton.SideDockView;

/**
 * Controls a side dock view: the buttons of the child nodes of one navigation node and the panel shown beside
 * them.
 */
public interface ISideDockViewController extends IPanelController {

    /**
     * Binds the controller to the view and wires its buttons.
     */
    void attach(SideDockView inView);

    SideDockView getSideDockView();

    /**
     * Returns the controller of the panel shown for the child node with the given id, or null if it has not been
     * shown yet.
     */
    IPanelController getController(NavigationId inId);
}
