package com.talbero.framework.ulc.server.application.view.chart;

public interface IChartPanel {
}
