/*
 * Event that carries a source and a width and height, stored once as a Dimension; the chart is
 * read back from the source on each call.
 */
package com.talbero.framework.ulc.server.extension.chart;

import com.solvozo.base.application.util.Dimension;

import java.util.EventObject;

import org.jfree.chart.JFreeChart;

public class UlcChartComponentEvent extends EventObject {

    private final Dimension _chartComponentSize;

    public UlcChartComponentEvent(Object inSource, int inWidth, int inHeight) {
        super(inSource);
        _chartComponentSize = new Dimension(inWidth, inHeight);
    }

    public JFreeChart getChart() {
        // The source must be a ULCJFreeChart; any other source throws ClassCastException.
        return ((ULCJFreeChart) getSource()).getChart();
    }

    public Dimension getChartComponentSize() {
        return _chartComponentSize;
    }
}
