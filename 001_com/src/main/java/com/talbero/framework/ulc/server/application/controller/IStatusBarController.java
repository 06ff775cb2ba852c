package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

/**
 * Controls the status bar of the main window.
 */
public interface IStatusBarController extends IPanelController {

    void setMessage(String inMessage);

    /**
     * Shows a flag (short status text); important flags are highlighted and may be animated.
     */
    void setFlag(String inFlag, boolean inImportant, boolean inAnimate);

    void setServerInfo(String inServerInfo);

    void setUserInfo(String inUserInfo);
}
