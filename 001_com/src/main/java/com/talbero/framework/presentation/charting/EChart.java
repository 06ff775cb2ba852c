package com.talbero.framework.presentation.charting;

import com.talbero.external.framework.ui.EChartDataManager;
import com.talbero.framework.metafields.MetafieldId;
import java.util.Map;

public interface EChart {

	boolean hasGraphVisualAidElement(GraphVisualAidElementEnum inVisualAidElement);

	PlotPanel getPlotPanel();

	Object getChartAttribute(String inAttribName);

	Map<String, Object> getChartAttributes();

	Map<MetafieldId, FilterProperty> getDatasetFilterProperties();

	EChartDataManager getChartDataManager();
}
