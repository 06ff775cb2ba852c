/*
 * Registers the entity, cache and transaction charts with a charts manager, each through a factory
 * that is given the controller class. It also seeds their default layout under the "systemCharts"
 * key. That key must match the one SystemPerformanceChartsPanelController passes to its layout
 * controller, or the defaults will not reach that panel.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.controller.chart.DefaultChartPanelControllerFactory;
import com.talbero.framework.ulc.server.application.controller.chart.IChartProvider;
import com.talbero.framework.ulc.server.application.controller.chart.IChartsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Provider for the system performance charts. This is also the place responsible for setting the default, active charts.
 */
public final class SystemPerformanceChartProvider implements IChartProvider
{
    @Override
    public void register(IChartsManager inManager)
    {

        // The three charts are added in entity, cache, transaction order, which is the same order
        // as their default positions below.
        inManager.addChart(new DefaultChartPanelControllerFactory(EntityChartPanelController.class));
        inManager.addChart(new DefaultChartPanelControllerFactory(CacheChartPanelController.class));
        inManager.addChart(new DefaultChartPanelControllerFactory(TransactionChartPanelController.class));

        // set the active charts in the system chart charting panel
        @SuppressWarnings("unchecked")
        Map<String, String> activeChartIds = inManager.getActiveChartIds("systemCharts");
        // Defaults are written only when the manager has no map for "systemCharts". An existing
        // map, even an empty one, is left as it is.
        if (activeChartIds == null)
        {
            activeChartIds = new HashMap<String, String>();
            // Throwaway controller instances are created only to read their ids. The result is a
            // map such as carEntityPerformanceCharting→"0", carCachePerformanceCharting→"1",
            // carTransactionPerformanceCharting→"2".
            activeChartIds.put(new EntityChartPanelController().getId(), "0");
            activeChartIds.put(new CacheChartPanelController().getId(), "1");
            activeChartIds.put(new TransactionChartPanelController().getId(), "2");
            inManager.setActiveChartIds("systemCharts", activeChartIds);
        }
    }
}
