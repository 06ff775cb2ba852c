package com.talbero.framework.ulc.server.application.controller.chart;

/**
 * Registers the charts of a module with the charts manager when the home view is about to show.
 */
public interface IChartProvider {

    void register(IChartsManager inManager);
}
