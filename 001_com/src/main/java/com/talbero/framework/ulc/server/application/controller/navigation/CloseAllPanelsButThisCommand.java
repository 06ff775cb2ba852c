/*
 * Closes every open panel except the navigator's selected one.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.INavigation;

/**
 * Command that closes all open panels, except for the selected panel.
 */
public final class CloseAllPanelsButThisCommand implements ICommand {

    // Public

    public void execute() {
        INavigator navigator = ControllerHelper.getNavigator();
        INavigation selectedNode = navigator.getSelectedNode();
        INavigation[] openNodes = navigator.getOpenNodes();
        for (int i = 0; i < openNodes.length; i++) {
            INavigation openNode = openNodes[i];
            // Nodes are compared by reference, not equals; if nothing is selected, selectedNode is
            // null and every open panel is closed.
            if (selectedNode != openNode) {
                navigator.closePanel(openNode);
            }
        }
    }

}
