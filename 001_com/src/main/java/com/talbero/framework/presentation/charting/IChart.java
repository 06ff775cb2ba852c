/*
 * Adds setters to the read-only chart view. They fill in the title, the colors and fonts per
 * target, the visual aid flags, the attributes, the data manager and the plot panel.
 */
package com.talbero.framework.presentation.charting;

import com.talbero.external.framework.ui.EChartDataManager;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

/**
 * A chart whose settings are filled in when its definition is read.
 */
public interface IChart extends EChart {

	void setTitle(String inTitle);

	void setColors(Map<String, Color> inColors);

	void setColor(String inTarget, Color inColor);

	void setFonts(Map<String, Font> inFonts);

	void setFont(String inTarget, Font inFont);

	/**
	 * Returns the whole map of flags, where the parent view only tests one element; each value is
	 * a Boolean.
	 */
	Map<GraphVisualAidElementEnum, Boolean> getGraphVisualAidElements();

	void setGraphVisualAidElement(GraphVisualAidElementEnum inVisualAidElement, Boolean inDesired);

	void setChartAttribute(String inAttribName, Object inValue);

	void setChartDataManager(EChartDataManager inChartDataManager);

	void setPlotPanel(PlotPanel inPlotPanel);
}
