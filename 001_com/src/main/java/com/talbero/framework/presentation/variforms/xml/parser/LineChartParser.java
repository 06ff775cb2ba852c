package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.LineChart;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.util.BizFailure;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Line chart specific place holder for
 * <p/>
 * 1.validating and parsing the line chart attributes.
 * 2.creating and initialing the line chart.
 */
public class LineChartParser extends AbstractChartParser<LineChart> {

	/**
	 * Constructor
	 *
	 * @param inDriverEntityId entity id for the driver domain
	 * @param inRootElement    the root element
	 */
	public LineChartParser(EntityId inDriverEntityId, Element inRootElement) {
		super(inDriverEntityId, inRootElement);
	}


	@Override
	@NotNull
	public ChartParserResponse parse() {
		reset();
		LineChart chart = new LineChart();
		ChartParserResponse resp = new ChartParserResponse(chart);
		try {
			parseChartCommonFields(chart);

			Element plotPanelElem = getRootElement().getChild("plotPanel");
			parsePlotPanelCommonAttributes(chart, plotPanelElem);

			parsePlotPanelCommonFields(chart, plotPanelElem);

			// A missing domainAxis element throws a NullPointerException at the filter lookup
			// below, which the BizFailure catch does not handle.
			Element axisElem = plotPanelElem.getChild("domainAxis");
			PlotPanel.Axis domainAxis = parseAxis(axisElem);
			// The series are built against this same domain axis instance.
			chart.getPlotPanel().setDomainAxis(domainAxis);
			parseSortOrder(axisElem, domainAxis);

			parseAxisFilterProperties(chart, axisElem.getChild("filter"));

			//Create series : add to plot panel.
			parsePlotPanelSeries(chart, plotPanelElem, domainAxis);
			// Validate numeric rangeAxis
			validateRangeAxisIsNumeric(chart);
			resp.setConfigProperties(getConfigProperties());
			resp.setSuccess(true);
		} catch (BizFailure bFail) {
			resp.setBizFailure(bFail);
		}
		return resp;
	}

	/**
	 * Adds bound thresholds under the "range." prefix in the chart attributes. They are skipped
	 * when the axis element is null, but the base axis is still returned and may itself be null.
	 */
	@Override
	@Nullable
	protected PlotPanel.Axis parseBaseRangeAxis(LineChart inChart, Element inAxisElem) {
		PlotPanel.Axis axis = super.parseBaseRangeAxis(inChart, inAxisElem);
		if (inAxisElem != null) {
			parseBoundThresholds(inAxisElem.getChild("thresholds"), "range.", inChart.getChartAttributes());
		}
		return axis;
	}
}
