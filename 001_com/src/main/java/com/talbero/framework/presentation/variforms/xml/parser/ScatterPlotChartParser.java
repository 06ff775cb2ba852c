/*
 * Builds a ScatterPlotChart whose plot panel has one domain axis shared by several series, each
 * read from a series element under plotPanel. The domain axis is parsed, sorted and filtered
 * before the series are parsed, because every series is built against it. Each series gets its own
 * range axis, an optional map from data keys to labelled shapes, and an optional label.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.charting.ScatterPlotChart;
import com.talbero.framework.util.BizFailure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Scatter plot specific place holder for
 * <p/>
 * 1.validating and parsing the scatter plot chart attributes.
 * 2.creating and initialing the scatter plot chart.
 */
public class ScatterPlotChartParser extends AbstractChartParser<ScatterPlotChart> {

	/**
	 * Constructor
	 *
	 * @param inDriverEntityId entity id for the driver domain
	 * @param inRootElement    the root element
	 */
	public ScatterPlotChartParser(EntityId inDriverEntityId, Element inRootElement) {
		super(inDriverEntityId, inRootElement);
	}

	@Override
	@NotNull
	public ChartParserResponse parse() {
		reset();
		ScatterPlotChart chart = new ScatterPlotChart();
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

			//Create series : add to plot panel.
			parsePlotPanelSeries(chart, plotPanelElem, domainAxis);

			resp.setConfigProperties(getConfigProperties());
			resp.setSuccess(true);
		} catch (BizFailure bFail) {
			resp.setBizFailure(bFail);
		}
		return resp;
	}

	@Override
	protected void parsePlotPanelSeries(ScatterPlotChart inChart, @NotNull Element inPlotPanelElem, PlotPanel.Axis inDomainAxis) {
		// Replaces the plot panel's series list with one built in document order; series elements
		// without a rangeAxis child yield null and are dropped.
		List<Element> seriesElem = inPlotPanelElem.getChildren("series");
		List<PlotPanel.Series> seriesList = new ArrayList<PlotPanel.Series>();
		for (Element oneSeriesElem : seriesElem) {
			PlotPanel.Series series = parsePlotPanelOneSeries(oneSeriesElem, inDomainAxis);
			if (series != null) {
				seriesList.add(series);
			}
		}
		inChart.getPlotPanel().setSeriesList(seriesList);
	}

	/**
	 * This method parses the individual scatter plot series.
	 *
	 * @param inOneSeriesElem series xml documents.
	 * @param inDomainAxis    domain axis.
	 * @return Series instance if a rangeAxis element is present.
	 */
	@Nullable
	private PlotPanel.Series parsePlotPanelOneSeries(Element inOneSeriesElem, @NotNull PlotPanel.Axis inDomainAxis) {
		PlotPanel.Series series = null;
		PlotPanel.Axis rangeAxis = null;
		Element rangeAxisElem;
		rangeAxisElem = inOneSeriesElem.getChild("rangeAxis");
		// Only a series with a rangeAxis child produces a Series. If that child has an empty
		// fieldId, the Series is still created, with a null range axis.
		if (rangeAxisElem != null) {
			String rangeAxisStr = rangeAxisElem.getAttributeValue("fieldId");
			if (StringUtils.isNotEmpty(rangeAxisStr)) {
				MetafieldId rangeFieldId = MetafieldIdFactory.valueOf(rangeAxisStr);
				rangeAxis = new PlotPanel.Axis(rangeFieldId);
				// Sorting and attribute parsing run only when a range field id is present.
				parseSortOrder(rangeAxisElem, rangeAxis);
				parseAttributes(rangeAxisElem, "attributes", rangeAxis);
			}

			series = new PlotPanel.Series(inDomainAxis, rangeAxis);

			Element valueMapElem = inOneSeriesElem.getChild("valueMap");
			if (valueMapElem != null) {
				List<Element> valuesElem = valueMapElem.getChildren("value");
				if (valuesElem != null) {
					// Entries are keyed by the key attribute, so a repeated key keeps the last
					// entry. The map is stored even if every entry was skipped.
					Map<String, ScatterPlotChart.SeriesRangeValue> values =
							new HashMap<String, ScatterPlotChart.SeriesRangeValue>(valuesElem.size());
					for (Element valueElem : valuesElem) {
						String key = valueElem.getAttributeValue("key");
						String label = valueElem.getAttributeValue("label");
						String shape = valueElem.getAttributeValue("shape");
						// Key and shape are both required, and label falls back to the key, so a
						// value with key A and no label is labelled A. Entries missing key or
						// shape are logged and left out.
						if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(shape)) {
							ScatterPlotChart.SeriesRangeValue sValue = new ScatterPlotChart.SeriesRangeValue(key, StringUtils.isEmpty(label) ? key : label,
									ScatterPlotChart.ShapeTypeEnum.get(shape));
							values.put(key, sValue);
						} else {
							LOGGER.error("ValueMap/Values attributes key and shape should have been defined.");
						}
					}
					series.setSeriesAttribute("values", values);
				}
			}
			String label = inOneSeriesElem.getAttributeValue("label");
			if (StringUtils.isNotEmpty(label)) {
				// The series label attribute is set only for a non-empty label and stays absent
				// otherwise.
				series.setSeriesAttribute("label", label);
			}
		}
		return series;
	}

	/**
	 * Used only to report value entries that lack key or shape; such entries do not fail the
	 * parse.
	 */
	private static final Logger LOGGER = Logger.getLogger(ScatterPlotChartParser.class);
}
