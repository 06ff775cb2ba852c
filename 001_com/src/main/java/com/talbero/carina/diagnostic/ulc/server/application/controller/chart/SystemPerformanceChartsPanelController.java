/*
 * Lazily built panel that shows the system performance charts. It wraps a chart layout controller
 * keyed "systemCharts", the same key SystemPerformanceChartProvider seeds.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.controller.chart.DefaultChartLayoutPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

public class SystemPerformanceChartsPanelController extends AbstractLazyPanelController
{
    /**
     * Default constructor.
     */
    public SystemPerformanceChartsPanelController()
    {
    }

    @Override
    protected void preparePanel()
    {
        // The child is added before its panel is taken, so it stays owned by this controller, and
        // that panel becomes this controller's panel.
        IPanelController chartLayoutController = new DefaultChartLayoutPanelController("systemCharts");
        addChild(chartLayoutController);
        _panel = chartLayoutController.getPanel();
    }
}
