package com.talbero.framework.ulc.server.application.controller.chart;

public interface IChartPanelControllerFactory {
}
