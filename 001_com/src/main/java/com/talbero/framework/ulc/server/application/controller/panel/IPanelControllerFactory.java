package com.talbero.framework.ulc.server.application.controller.panel;

/**
 * Creates a new panel controller each time it is asked.
 */
public interface IPanelControllerFactory {

    IPanelController createPanelController();
}
