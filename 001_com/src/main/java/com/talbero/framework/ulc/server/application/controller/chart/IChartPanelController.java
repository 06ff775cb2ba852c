package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.view.chart.IChartPanel;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Controls the panel of one chart.
 */
public interface IChartPanelController extends IPanelController {

    /**
     * Returns the id under which the chart is registered; it must not be null.
     */
    String getId();

    PropertyKey getName();

    PropertyKey getDescription();

    IChartPanel getChartPanel();

    /**
     * Reloads the data of the chart and redraws it.
     */
    void refresh();
}
