package com.talbero.framework.ulc.server.application.controller.chart;

import java.util.Map;

/**
 * Session local registry of the available charts and of the charts shown in each chart view.
 */
public interface IChartsManager {

    /**
     * Registers the factory under the id of the charts it creates.
     */
    void addChart(IChartPanelControllerFactory inChartControllerFactory);

    /**
     * Returns a new controller of the chart with the given id, or null if no such chart is registered.
     */
    IChartPanelController getChart(String inChartId);

    String[] getChartIds();

    /**
     * Returns a copy of the map of the charts active in the given view, or null if none has been set.
     */
    Map getActiveChartIds(String inViewId);

    void setActiveChartIds(String inViewId, Map inChartIds);
}
