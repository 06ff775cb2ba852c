/*
 * Builds a BulletChart from the root element's bullet child, whose fieldId attribute names the
 * chart's field, then fills its domain axis, visual aids, thresholds and colors through the shared
 * helpers of AbstractChartParser. parse() returns a ChartParserResponse; a BizFailure thrown by
 * any helper inside the try is stored in it and leaves success false.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.BulletChart;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.util.BizFailure;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Bullet placeholder for parsing bullet chart attributes, plot panel info etc.. within a Gadget XML.
 */
public class BulletChartParser extends AbstractChartParser<BulletChart> {


	/**
	 * Constructor
	 *
	 * @param inDriverEntityId entity id for the driver domain
	 * @param inRootElement    the root element.
	 */
	public BulletChartParser(EntityId inDriverEntityId, Element inRootElement) {
		super(inDriverEntityId, inRootElement);
	}

	@Override
	@NotNull
	public ChartParserResponse parse() {
		reset();

		// Runs outside the try, so only failures from the steps below are captured in the
		// response; the root must carry a bullet child.
		Element bulletElem = getRootElement().getChild("bullet");
		String fieldIdStr = bulletElem.getAttributeValue("fieldId");
		BulletChart chart = new BulletChart(MetafieldIdFactory.valueOf(fieldIdStr));
		ChartParserResponse resp = new ChartParserResponse(chart);
		try {
			PlotPanel.Axis bulletAxis = chart.getPlotPanel().getDomainAxis();
			// axis attributes defined here.
			parseTargetMark(bulletElem, bulletAxis);

			Element generateElem = getRootElement().getChild("generate");
			parseGenerateGraphVisualAids(chart, generateElem);

			parseChartMinimumCommonFields(chart);
			// Thresholds go into the attributes of the domain axis, the same axis that was given
			// the target mark above.
			parseThresholds(bulletElem.getChild("thresholds"), bulletAxis.getAxisAttributes());

			ChartParsingUtils.parseColors(bulletElem.getChild("colors"), chart.getPlotPanel().getColors());
			resp.setConfigProperties(getConfigProperties());
			resp.setSuccess(true);
		} catch (BizFailure bFail) {
			resp.setBizFailure(bFail);
		}
		return resp;
	}

}
