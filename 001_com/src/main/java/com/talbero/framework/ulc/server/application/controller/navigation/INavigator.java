package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Shows the panels of the navigation nodes the user opens (e.g. as tabs) and keeps track of the selected one.
 */
public interface INavigator extends IPanelController {

    INavigation getSelectedNode();

    void setSelectedNode(INavigation inNode);

    /**
     * Opens the panel of the node, or selects it if it is open already.
     */
    void openPanel(INavigation inNode);

    /**
     * As {@link #openPanel(INavigation)}; {@code inInteractive} tells whether the user asked for it directly.
     */
    void openPanel(INavigation inNode, boolean inInteractive);

    /**
     * Returns the nodes whose panels are open, in display order.
     */
    INavigation[] getOpenNodes();

    /**
     * Closes the panel of the node and disposes it; returns false if it was not open.
     */
    boolean closePanel(INavigation inNode);

    /**
     * Removes the panel of the node from display without disposing it; returns false if it was not open.
     */
    boolean hidePanel(INavigation inNode);

    void closeAllPanels();

    void setTitle(INavigation inNode, PropertyKey inTitle);
}
