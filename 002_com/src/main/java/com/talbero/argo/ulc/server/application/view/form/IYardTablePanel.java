package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.panel.IPanel;

/**
 * A panel that shows a table of the yard.
 */
public interface IYardTablePanel extends IPanel {

    /**
     * Reloads what the panel shows.
     */
    void refresh();
}
