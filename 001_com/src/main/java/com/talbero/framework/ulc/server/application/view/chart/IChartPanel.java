/*
 * Adds access to the chart component to the panel contract, for a panel that shows a chart.
 */
package com.talbero.framework.ulc.server.application.view.chart;

import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;

/**
 * A panel showing one chart.
 */
public interface IChartPanel extends IPanel {

    /**
     * Callers get the chart label here to add chart listeners or to call refresh after the chart
     * data changes.
     */
    ULCJFreeChart getChartComponent();
}
