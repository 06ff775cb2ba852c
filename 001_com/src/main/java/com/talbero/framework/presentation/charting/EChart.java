package com.talbero.framework.presentation.charting;

import com.talbero.external.framework.ui.EChartDataManager;
import com.talbero.framework.metafields.MetafieldId;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

/**
 * A chart as seen by the code that draws it and by extensions: its title, plot panel, colors, fonts and attributes.
 */
public interface EChart {

	String getTitle();

	PlotPanel getPlotPanel();

	Map<String, Color> getColors();

	Color getColor(String inTarget);

	Map<String, Font> getFonts();

	Font getFont(String inTarget);

	boolean hasGraphVisualAidElement(GraphVisualAidElementEnum inVisualAidElement);

	Map<String, Object> getChartAttributes();

	Object getChartAttribute(String inAttribName);

	void addChartAttribute(String inAttribName, Object inValue);

	Map<MetafieldId, FilterProperty> getDatasetFilterProperties();

	EChartDataManager getChartDataManager();
}
