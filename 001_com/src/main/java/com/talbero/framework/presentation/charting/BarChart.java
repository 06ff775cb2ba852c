package com.talbero.framework.presentation.charting;

/**
 * A chart that draws each series of its plot panel as bars over the categories of the domain axis.
 */
public class BarChart extends AbstractChart {

	public BarChart() {
		super();
	}
}
