package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;

/**
 * Creates a new chart panel controller each time it is asked.
 */
public interface IChartPanelControllerFactory extends IPanelControllerFactory {

    IChartPanelController createChartPanelController();
}
