/*
 * Builds a GaugeChart from the root's gauge child. The gauge type is read first, then common
 * fields, thresholds in the domain axis attributes, colors and an optional value annotation are
 * applied in that order. Any BizFailure, including one for an unknown gauge type, is stored on the
 * returned response rather than propagating.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.GaugeChart;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.util.BizFailure;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Gauge chart placeholder for parsing gauge chart attributes, plot panel info etc.. within a XML.
 */
public class GaugeChartParser extends AbstractChartParser<GaugeChart> {

	public GaugeChartParser(EntityId inDriverEntityId, Element inRootElement) {
		super(inDriverEntityId, inRootElement);
	}

	@Override
	@NotNull
	public ChartParserResponse parse() {
		reset();

		Element gaugeElem = getRootElement().getChild("gauge");
		String fieldIdStr = gaugeElem.getAttributeValue("fieldId");
		GaugeChart chart = new GaugeChart(MetafieldIdFactory.valueOf(fieldIdStr));
		ChartParserResponse resp = new ChartParserResponse(chart);
		try {
			// Parsed before anything else, so an invalid type fails the parse before any other
			// attribute is applied.
			parseGaugeType(chart, gaugeElem);
			PlotPanel.Axis gaugeAxis = chart.getPlotPanel().getDomainAxis();
			parseChartMinimumCommonFields(chart);
			parseThresholds(gaugeElem.getChild("thresholds"), gaugeAxis.getAxisAttributes());
			ChartParsingUtils.parseColors(gaugeElem.getChild("colors"), chart.getPlotPanel().getColors());
			parseValueAnnotation(chart, gaugeElem);
			resp.setConfigProperties(getConfigProperties());
			resp.setSuccess(true);
		} catch (BizFailure bFail) {
			resp.setBizFailure(bFail);
		}

		return resp;
	}

	/**
	 * A missing or empty type attribute yields ARC. A value that TypeEnum.get does not recognise
	 * raises a BizFailure carrying the raw text, so the caller sees the rejected value.
	 */
	private static void parseGaugeType(GaugeChart inChart, Element inGaugeElem) {
		String type = inGaugeElem.getAttributeValue("type");
		GaugeChart.TypeEnum gaugeType = GaugeChart.TypeEnum.ARC;
		if (StringUtils.isNotEmpty(type)) {
			gaugeType = GaugeChart.TypeEnum.get(type);
			if (gaugeType == null) {
				throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_INVALID_GAUGE_TYPE, null, type);
			}
		}
		inChart.setChartAttribute("gaugeType", gaugeType);
	}

	/**
	 * Uses the trimmed text of the valueAnnotation child. An absent element or whitespace-only
	 * text leaves the valueAnnotation attribute unset.
	 */
	private static void parseValueAnnotation(GaugeChart inChart, Element inGaugeElem) {
		Element vaElem = inGaugeElem.getChild("valueAnnotation");
		if (vaElem != null) {
			String valueAnnotation = vaElem.getTextTrim();
			if (StringUtils.isNotEmpty(valueAnnotation)) {
				inChart.setChartAttribute("valueAnnotation", valueAnnotation);
			}
		}
	}
}
