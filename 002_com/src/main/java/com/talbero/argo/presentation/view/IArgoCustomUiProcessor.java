package com.talbero.argo.presentation.view;

import com.talbero.framework.presentation.ui.ICarinaWidget;

import java.util.List;

/**
 * The user interface of a form with a panel whose widgets are configured at run time.
 */
public interface IArgoCustomUiProcessor {

    /**
     * Adds the widgets to the configured panel.
     */
    void addComponentsToConfiguredPanel(List<ICarinaWidget> inCarinaWidgetList);

    /**
     * Removes all widgets from the configured panel.
     */
    void clearConfiguredPanelWidgets();
}
