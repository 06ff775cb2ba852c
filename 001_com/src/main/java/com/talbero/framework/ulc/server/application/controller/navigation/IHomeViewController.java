package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

/**
 * Controls the main window of the session.
 */
public interface IHomeViewController extends IPanelController {

    /**
     * Shows the main window, sized to the given fractions of the screen width and height.
     */
    void showUi(double inHorizontal, double inVertical);

    void setScreenSaverTimeoutInSeconds(long inTimeoutInSeconds);
}
