/*
 * Event that names the panel controller whose state is being published, so listeners can read it
 * through getController.
 */
package com.talbero.framework.ulc.server.application.event;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

public class PublishStateUiEvent extends UiEvent {

    private final IPanelController _controller;

    public PublishStateUiEvent(Object inSource, IPanelController inController) {
        super(inSource);
        _controller = inController;
    }

    public IPanelController getController() {
        return _controller;
    }
}
