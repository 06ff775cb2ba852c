package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.view.panel.IPanel;

/**
 * A panel of an inspector, listed under its name.
 */
public interface IInspectorPanel extends IPanel {

    /**
     * @return the name the panel is listed under in the inspector
     */
    String getInspectorName();

    /**
     * Reloads what the panel shows.
     */
    void refresh();
}
