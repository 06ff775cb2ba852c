package com.talbero.framework.presentation.ui;

import org.jfree.chart.JFreeChart;

public interface ICarinaChart<T> {

	JFreeChart getComponent();
}
