/*
 * Event carrying a chart view string for listeners that handle chart configuration changes.
 */
package com.talbero.framework.ulc.server.application.event;

public class ChartConfigurationUiEvent extends UiEvent {

    private final String _chartView;

    public ChartConfigurationUiEvent(Object inSource, String inChartView) {
        super(inSource);
        _chartView = inChartView;
    }

    public String getChartView() {
        return _chartView;
    }
}
