/*
 * Declares how the charts of gadgets are built, refreshed and read. Three methods take the gadget
 * and a map of editable properties keyed by MetafieldId, while getChartSectionInfo maps a chart
 * entity to its section info.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.variforms.IGadget;

import java.util.Map;

/**
 * Draws and refreshes the charts of gadgets of one chart type.
 */
public interface IUiChartManager {

	ICarinaChart createChartComponent(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	void refreshDataset(IGadget inGadget, ICarinaChart inCChart, Map<MetafieldId, Object> inEditableProperties);

	Map<Object, Object> getChartData(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	ChartSectionInfo getChartSectionInfo(ICarinaChartEntity inCChartEntity);
}
