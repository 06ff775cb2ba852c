package com.talbero.framework.ulc.server.application.controller.panel;

import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Controls a panel. Controllers form a tree: disposing a controller disposes its children first.
 */
public interface IPanelController {

    /**
     * Returns the panel of this controller, creating it on first use.
     */
    IPanel getPanel();

    /**
     * Returns the title of the panel, or null when it has none.
     */
    PropertyKey getTitle();

    void setParent(IPanelController inParent);

    void removeChild(IPanelController inChild);

    void dispose();
}
