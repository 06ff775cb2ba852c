package com.talbero.framework.presentation.ui;

import com.solvozo.base.application.ULCComponent;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.variforms.IGadget;
import java.util.Map;

public interface IAdapterChartManager<T> {

	ICarinaChart<ULCComponent> createChart(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	Map<Object, Object> getChartData(IGadget inGadget, Map<MetafieldId, Object> inEditableProperties);

	void refreshChartData(IGadget inGadget, ICarinaChart<?> inCChart, Map<MetafieldId, Object> inEditableProperties);

	ChartSectionInfo getChartSectionInfo(ICarinaChartEntity<?> inCChartEntity);
}
