package com.talbero.framework.presentation.charting;

/**
 * A chart that draws each series of its plot panel as a line over the domain axis.
 */
public class LineChart extends AbstractChart {

	public LineChart() {
		super();
	}
}
