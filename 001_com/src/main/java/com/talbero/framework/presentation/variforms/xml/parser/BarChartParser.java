/*
 * Parses a bar chart: first the common chart fields, then the plot panel's orientation and
 * styling, then a domain axis with its sort order and axis filters. After that come the series,
 * which share a range-axis template that can carry bounds, and last a check that every range field
 * is numeric. A BizFailure is returned inside the response rather than thrown, and success is set
 * only after every step passes.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.BarChart;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.util.BizFailure;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BarChartParser extends AbstractChartParser<BarChart> {


	public BarChartParser(EntityId inDriverEntityId, Element inRootElement) {
		super(inDriverEntityId, inRootElement);
	}


	/** {@inheritDoc}*/
	@Override
    @NotNull
	public ChartParserResponse parse() {
		reset();
		BarChart chart = new BarChart();
		ChartParserResponse resp = new ChartParserResponse(chart);
		try {
			parseChartCommonFields(chart);
			// The plotPanel and its domainAxis child must exist. They are dereferenced directly,
			// and only BizFailure is caught.
			Element plotPanelElem = getRootElement().getChild("plotPanel");
			parsePlotPanelCommonAttributes(chart, plotPanelElem);
			parsePlotPanelCommonFields(chart, plotPanelElem);

			Element axisElem = plotPanelElem.getChild("domainAxis");
			PlotPanel.Axis domainAxis = parseAxis(axisElem);
			chart.getPlotPanel().setDomainAxis(domainAxis);

			parseSortOrder(axisElem, domainAxis);
			parseAxisFilterProperties(chart, axisElem.getChild("filter"));

			parsePlotPanelSeries(chart, plotPanelElem, domainAxis);
			validateRangeAxisIsNumeric(chart);

			// Config properties are attached only on success. A failed parse returns a response
			// without them.
			resp.setConfigProperties(this.getConfigProperties());
			resp.setSuccess(true);
		} catch(BizFailure bFail) {
			resp.setBizFailure(bFail);
		}
		return resp;
	}

	@Override
    @Nullable
    protected PlotPanel.Axis parseBaseRangeAxis(BarChart inChart, Element inAxisElem) {
		PlotPanel.Axis axis = super.parseBaseRangeAxis(inChart, inAxisElem);
		if (inAxisElem != null) {
			parseBoundThresholds(inAxisElem.getChild("thresholds"), "range.", inChart.getChartAttributes());
		}
		return axis;
	}




}
