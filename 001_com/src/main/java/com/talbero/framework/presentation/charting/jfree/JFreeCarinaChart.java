/*
 * Wraps a JFreeChart so that it can be passed wherever an ICarinaChart is expected, and returns it
 * unchanged from getComponent.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.presentation.ui.ICarinaChart;

import org.jfree.chart.JFreeChart;

public class JFreeCarinaChart implements ICarinaChart<JFreeChart> {

    public JFreeCarinaChart(JFreeChart inChart) {
        _chart = inChart;
    }

    @Override
    public JFreeChart getComponent() {
        return _chart;
    }

    private final JFreeChart _chart;
}
