/*
 * Moves the navigator's selection to the open panel before the selected one, wrapping around;
 * nothing happens with no selection or when it is not among the open nodes.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.INavigation;

import java.util.Arrays;
import java.util.List;

public final class PreviousPanelCommand implements ICommand {

	public void execute() {
		INavigator navigator = ControllerHelper.getNavigator();
		INavigation selectedNode = navigator.getSelectedNode();
		if (selectedNode == null) {
			// if nothing is selected then return
			return;
		}

		INavigation[] openNodes = navigator.getOpenNodes();
		List openNodeList = Arrays.asList(openNodes);
		int index = openNodeList.indexOf(selectedNode);
		if (index == -1) {
			return;
		}
		index--;
		// Wrap-around: index 0 drops to -1, so with 4 open nodes the last one, index 3, is chosen.
		index = (index < 0) ? openNodeList.size() - 1 : index;
		INavigation previousNode = (INavigation) openNodeList.get(index);

		navigator.setSelectedNode(previousNode);
	}
}
