/*
 * Builds a PieChart from the sections and values fieldIds under plotPanel, then applies common
 * chart and plot panel fields and a sort ordering taken from an optional sort element. parseSort
 * picks the field and direction, falling back to sorting by values in descending order.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.charting.PieChart;
import com.talbero.framework.util.BizFailure;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Pie chart specific parser
 */
public class PieChartParser extends AbstractChartParser<PieChart> {


	/**
	 * Constructor
	 *
	 * @param inDriverEntityId entity id for the driver domain
	 * @param inRootElement    the root element.
	 */
	public PieChartParser(EntityId inDriverEntityId, Element inRootElement) {
		super(inDriverEntityId, inRootElement);
	}

	@Override
	@NotNull
	public ChartParserResponse parse() {
		reset();

		Element plotPanelElem = getRootElement().getChild("plotPanel");

		// Both the sections and values children are read before the try, so both must exist;
		// axisElem is reused for the second one.
		Element axisElem = plotPanelElem.getChild("sections");
		String sectionsFieldId = axisElem.getAttributeValue("fieldId");

		axisElem = plotPanelElem.getChild("values");
		String valuesFieldId = axisElem.getAttributeValue("fieldId");

		PieChart chart = new PieChart(MetafieldIdFactory.valueOf(sectionsFieldId),
				MetafieldIdFactory.valueOf(valuesFieldId));
		ChartParserResponse resp = new ChartParserResponse(chart);
		try {
			parseChartCommonFields(chart);

			parsePlotPanelCommonFields(chart, plotPanelElem);

			parseSort(chart);

			resp.setConfigProperties(getConfigProperties());
			resp.setSuccess(true);
		} catch (BizFailure bFail) {
			resp.setBizFailure(bFail);
		}

		return resp;
	}

	/**
	 * Parses and adds the sort attributes, defaults set if not available.
	 *
	 * @param inChart The current chart instance.
	 */
	protected void parseSort(PieChart inChart) {
		Element sortElem = getRootElement().getChild("sort");
		// With no sort element the defaults are values and DESC. With one, absent attributes come
		// back null and are defaulted per field below.
		String byAttrStr = sortElem == null ? "values" : sortElem.getAttributeValue("sortBy");
		String orderAttrStr = sortElem == null ? "DESC" : sortElem.getAttributeValue("sortOrder");
		MetafieldId fldId = null;
		// An empty or missing sortBy counts as values, with DESC as its default; sections defaults
		// to ASC. For example, sortBy="sections" with no sortOrder gives Ordering.asc on the
		// sections field.
		if (StringUtils.isEmpty(byAttrStr) || "values".equals(byAttrStr)) {
			fldId = inChart.getValuesField();
			orderAttrStr = orderAttrStr == null ? "DESC" : orderAttrStr;
		} else if ("sections".equals(byAttrStr)) {
			fldId = inChart.getSectionsField();
			orderAttrStr = orderAttrStr == null ? "ASC" : orderAttrStr;
		}
		//if fld is not found here it will use defaults from the said charts.
		if (fldId != null) {
			// Matching is exact and case-sensitive, so a sortOrder such as "asc", or any sortBy
			// other than values or sections, sets no sortOrder attribute.
			if ("ASC".equals(orderAttrStr)) {
				inChart.setChartAttribute("sortOrder", Ordering.asc(fldId));
			} else if ("DESC".equals(orderAttrStr)) {
				inChart.setChartAttribute("sortOrder", Ordering.desc(fldId));
			}
		}
	}

}
