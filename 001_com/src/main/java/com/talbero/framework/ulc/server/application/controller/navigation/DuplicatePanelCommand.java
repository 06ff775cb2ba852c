/*
 * Opens a copy of the navigator's selected panel, passing along the variform id when the panel's
 * backing command is a VariformUiCommand.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.AbstractMutableNavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigation;

/**
 * Command that duplicates a panel.
 */
public final class DuplicatePanelCommand implements ICommand {

    // Public

    public void execute() {
        INavigator navigator = ControllerHelper.getNavigator();
        final INavigation selectedNode = navigator.getSelectedNode();

        if (selectedNode == null) {
            return;
        }

        // Both the selected node and its duplicate are cast to AbstractMutableNavigation; any
        // other node type throws ClassCastException.
        INavigation duplicatedNode = selectedNode.duplicate();
        IBaseCommand backingCommand = ((AbstractMutableNavigation) selectedNode).getBackingCommand();
        // instanceof is false for a null backing command, so a plain duplicate is opened without
        // any attributes.
        if (backingCommand instanceof VariformUiCommand) {
            ((AbstractMutableNavigation) duplicatedNode).setVariformId(((VariformUiCommand) backingCommand).getVariformId());
            // These attributes are set on the selected node's backing command before openPanel is
            // called, so they are in place while the duplicate opens.
            backingCommand.setAttribute("duplicate", true);
            backingCommand.setAttribute("destination", DestinationEnum.TAB);
            backingCommand.setAttribute("overrideDefaultTableTitle", Boolean.TRUE);
        }
        navigator.openPanel(duplicatedNode);
    }

}
