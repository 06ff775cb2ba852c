package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.IAdapterChartManager;
import com.talbero.framework.presentation.variforms.IGadget;

import java.util.Map;

import org.jfree.chart.JFreeChart;

/**
 * Chart manager drawing with JFreeChart, on a plot of type P filled from a dataset of type D.
 */
public interface IJFreeChartManager<P, D> extends IAdapterChartManager<JFreeChart> {

	void refreshDataset(P inPlot, IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	/**
	 * The data of the gadget's chart, read with the edited properties.
	 */
	D createDataset(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	Map<Object, Object> getInlineChartData(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);
}
