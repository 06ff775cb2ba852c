package com.talbero.framework.ulc.server.application.view.panel;

import com.solvozo.base.application.ULCComponent;

/**
 * A view part that is shown through a single ULC component.
 */
public interface IPanel {

    /**
     * Returns the component that displays this panel.
     */
    ULCComponent getComponent();

    /**
     * Releases the resources held by this panel. The panel must not be used afterwards.
     */
    void dispose();
}
