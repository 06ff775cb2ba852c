/*
 * Moves the selection to the next open panel after the selected one, and goes back to the first
 * panel after the last. It does nothing when nothing is selected or when the selected node is not
 * among the open nodes.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.INavigation;

import java.util.Arrays;
import java.util.List;

/**
 * Command that selects the next open panel, wrapping around to the first one.
 */
public final class NextPanelCommand implements ICommand {

    // Public

    public void execute() {
        INavigator navigator = ControllerHelper.getNavigator();
        final INavigation selectedNode = navigator.getSelectedNode();

        if (selectedNode == null) {
            return;
        }

        List openNodes = Arrays.asList(navigator.getOpenNodes());
        // indexOf uses equals, and returns -1 when the selected node is not open.
        int index = openNodes.indexOf(selectedNode);
        if (index == -1) {
            return;
        }

        index++;
        // Wraps past the end: with 3 open nodes and the last one selected, index goes from 2 to 3,
        // which is greater than 2, so it becomes 0.
        index = index > openNodes.size() - 1 ? 0 : index;
        INavigation nextNode = (INavigation) openNodes.get(index);

        navigator.setSelectedNode(nextNode);
    }

}
