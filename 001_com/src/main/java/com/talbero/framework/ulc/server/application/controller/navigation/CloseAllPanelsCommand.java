/*
 * Asks the current navigator to close all of its open panels.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;

/**
 * Command that closes all open panels.
 */
public final class CloseAllPanelsCommand implements ICommand {

    // Public

    public void execute() {
        INavigator navigator = ControllerHelper.getNavigator();
        navigator.closeAllPanels();
    }

}
