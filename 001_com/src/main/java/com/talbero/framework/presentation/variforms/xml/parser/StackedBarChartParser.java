/*
 * Builds a StackedBarChart with one series made of three axes read from the domainAxis, rangeAxis
 * and stackedBar children of plotPanel. Range thresholds go into the chart attributes under the
 * "range." prefix, and validateRangeAxisIsNumeric runs last. A BizFailure at any step ends up in
 * the response.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.charting.StackedBarChart;
import com.talbero.framework.util.BizFailure;

import java.util.Arrays;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Stacked bar chart specific place holder for
 * <p/>
 * 1.validating and parsing the stacked bar chart attributes.
 * 2.creating and initialing the stacked bar chart.
 */
public class StackedBarChartParser extends AbstractChartParser<StackedBarChart> {


	public StackedBarChartParser(EntityId inDriverEntityId, Element inRootElement) {
		super(inDriverEntityId, inRootElement);
	}

	@Override
	@NotNull
	public ChartParserResponse parse() {
		reset();
		StackedBarChart chart = new StackedBarChart();
		ChartParserResponse resp = new ChartParserResponse(chart);
		try {
			parseChartCommonFields(chart);

			Element plotPanelElem = getRootElement().getChild("plotPanel");

			parsePlotPanelCommonAttributes(chart, plotPanelElem);

			parsePlotPanelCommonFields(chart, plotPanelElem);

			Element axisElem = plotPanelElem.getChild("domainAxis");
			PlotPanel.Axis domainAxis = parseAxis(axisElem);
			chart.getPlotPanel().setDomainAxis(domainAxis);

			parseSortOrder(axisElem, domainAxis);
			parseAxisFilterProperties(chart, axisElem.getChild("filter"));

			// axisElem is reused for each child in turn. The domainAxis and rangeAxis elements
			// must exist, because getChild is called on them.
			axisElem = plotPanelElem.getChild("rangeAxis");
			PlotPanel.Axis rangeAxis = parseAxis(axisElem);

			parseBoundThresholds(axisElem.getChild("thresholds"), "range.", chart.getChartAttributes());

			axisElem = plotPanelElem.getChild("stackedBar");
			PlotPanel.Axis stackedBarAxis = parseAxis(axisElem);

			// The stackedBar axis is passed as a third axis alongside domain and range, and this
			// is the only series on the plot panel.
			PlotPanel.Series series = new PlotPanel.Series(domainAxis, rangeAxis, stackedBarAxis);
			chart.getPlotPanel().setSeriesList(Arrays.asList(series));

			validateRangeAxisIsNumeric(chart);

			resp.setConfigProperties(getConfigProperties());
			resp.setSuccess(true);
		} catch (BizFailure bFail) {
			resp.setBizFailure(bFail);
		}

		return resp;
	}
}
