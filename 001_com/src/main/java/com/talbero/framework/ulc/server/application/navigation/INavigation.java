package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.util.ITreeObject;

import java.util.List;

/**
 * A node of the navigation tree. A node shows a panel (through its controller) or runs a command when it is
 * selected, and may have child nodes.
 */
public interface INavigation extends ITreeObject {

    NavigationId getId();

    String getText();

    Character getMnemonic();

    IconId getIcon();

    IconId getSelectedIcon();

    NavigationLevel getLevel();

    INavigation getParent();

    /**
     * Returns the child nodes, in display order.
     */
    List getChildren();

    /**
     * Returns the controller of the panel of this node, loading it on first use; null if the node has no panel.
     */
    IPanelController getController();

    /**
     * Returns the controller of the panel of this node; with {@code inForceLoad} false a controller that has not
     * been loaded yet is not loaded.
     */
    IPanelController getController(boolean inForceLoad);

    /**
     * Returns the command of this node, loading it on first use; null if the node has no command.
     */
    ICommand getCommand();

    String getVariformId();

    DestinationEnum getDestination();

    /**
     * Returns the node with the given id in the subtree of this node, or null.
     */
    INavigation find(NavigationId inId);

    /**
     * Visits this node and then its children, depth first.
     */
    void traverse(INavigationVistor inVisitor);

    /**
     * Drops the loaded controller and command so that they are loaded again on next use.
     */
    void reset();

    /**
     * Returns a copy of this node that shares nothing with it.
     */
    INavigation duplicate();

    /**
     * Returns a copy of this node that takes over its loaded controller and command.
     */
    INavigation transfer();

    /**
     * Visitor of navigation nodes.
     */
    interface INavigationVistor {

        void visit(INavigation inNavigation);
    }
}
