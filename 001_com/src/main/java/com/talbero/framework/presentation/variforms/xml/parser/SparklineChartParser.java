/*
 * Parses a sparkline as a LineChart with exactly one series, pairing the domainAxis and rangeAxis
 * children of plotPanel. Range thresholds and a target mark are read from the rangeAxis element.
 * validateDomainAxisIsDate and validateRangeAxisIsNumeric run last, after the series is attached.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.LineChart;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.util.BizFailure;

import java.util.Arrays;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sparkline chart specific parser which is nothing but a specialized line chart.
 */
public class SparklineChartParser extends AbstractChartParser<LineChart> {

	/**
	 * Constructor
	 *
	 * @param inDriverEntityId entity id for the driver domain
	 * @param inRootElement    the root element
	 */
	public SparklineChartParser(EntityId inDriverEntityId, Element inRootElement) {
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

			Element axisElem = plotPanelElem.getChild("domainAxis");
			// The domain sort order and filter are read from the same domainAxis element, so that
			// element must be present.
			PlotPanel.Axis domainAxis = parseAxis(axisElem);
			chart.getPlotPanel().setDomainAxis(domainAxis);
			parseSortOrder(axisElem, domainAxis);
			parseAxisFilterProperties(chart, axisElem.getChild("filter"));

			// The rangeAxis child is required, because parseRangeAxis reads its thresholds and
			// target mark from it directly.
			axisElem = plotPanelElem.getChild("rangeAxis");
			PlotPanel.Axis rangeAxis = parseRangeAxis(chart, axisElem);

			PlotPanel.Series series = new PlotPanel.Series(domainAxis, rangeAxis);
			// Arrays.asList gives a fixed-size list holding the single series.
			chart.getPlotPanel().setSeriesList(Arrays.asList(series));
			// Validate date domainAxis
			validateDomainAxisIsDate(chart);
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
	 * Thresholds are stored in the chart attributes under the prefix "range.", not on the axis,
	 * while the target mark is set on the returned axis.
	 */
	@Nullable
	protected PlotPanel.Axis parseRangeAxis(LineChart inChart, Element inAxisElem) {
		PlotPanel.Axis rangeAxis = parseAxis(inAxisElem);
		parseBoundThresholds(inAxisElem.getChild("thresholds"), "range.", inChart.getChartAttributes());
		parseTargetMark(inAxisElem, rangeAxis);
		return rangeAxis;
	}
}
