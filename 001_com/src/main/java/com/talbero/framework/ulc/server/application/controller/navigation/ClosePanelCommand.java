package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.INavigation;

/**
 * Closes the panel of the navigation node that is currently selected.
 */
public final class ClosePanelCommand implements ICommand {

    // Public

    public void execute() {
        INavigator navigator = ControllerHelper.getNavigator();
        INavigation selectedNode = navigator.getSelectedNode();
        // With no selection there is nothing to close.
        if (selectedNode != null) {
            navigator.closePanel(selectedNode);
        }
    }

}
