package com.talbero.framework.presentation.ui;

import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.variforms.IGadget;

import java.util.Map;

/**
 * Draws the chart of a gadget as a component of type T and reads its data.
 */
public interface IAdapterChartManager<T> {

	ICarinaChart<T> createChart(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	T prepareChart(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	Map<Object, Object> getChartData(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	void refreshChartData(IGadget inGadget, ICarinaChart<?> inCChart, Map<MetafieldId, Object> inEditableProperties);

	ChartSectionInfo getChartSectionInfo(ICarinaChartEntity<?> inCChartEntity);
}
