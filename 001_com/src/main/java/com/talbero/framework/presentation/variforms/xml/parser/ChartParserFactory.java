package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.BizFailure;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Chart factory responsible for returning specific parsers based on the chart type
 */
public class ChartParserFactory {

	/**
	 * Returns a xml parser that encapsulates a specific chart instance.
	 *
	 * @param inChartType      the chart type.
	 * @param inDriverEntityId driver entity id
	 * @param inRootElement    the root element.
	 * @return the chart parser, not null.
	 */
	@NotNull
	public IXmlChartParser getChartParser(@NotNull VariformGadgetChartTypeEnum inChartType, EntityId inDriverEntityId, Element inRootElement) {
		// Each call builds a new parser bound to the given root element. A type with no branch
		// below, such as a newly added enum constant, raises a programming BizFailure instead of
		// returning null. Add a branch here with every new chart type.
		IXmlChartParser parser;
		// Enum constants are compared by identity, so a null type falls through every branch to
		// the failure.
		if (VariformGadgetChartTypeEnum.PIE_CHART == inChartType) {
			parser = new PieChartParser(inDriverEntityId, inRootElement);
		} else if (VariformGadgetChartTypeEnum.STACK_CHART == inChartType) {
			parser = new PieChartParser(inDriverEntityId, inRootElement);
		} else if (VariformGadgetChartTypeEnum.LINE_CHART == inChartType) {
			parser = new LineChartParser(inDriverEntityId, inRootElement);
		} else if (VariformGadgetChartTypeEnum.SPARKLINE_CHART == inChartType) {
			parser = new SparklineChartParser(inDriverEntityId, inRootElement);
		} else if (VariformGadgetChartTypeEnum.BAR_CHART == inChartType) {
			parser = new BarChartParser(inDriverEntityId, inRootElement);
		} else if (VariformGadgetChartTypeEnum.STACKED_BAR_CHART == inChartType) {
			parser = new StackedBarChartParser(inDriverEntityId, inRootElement);

		} else if (VariformGadgetChartTypeEnum.BULLET_CHART == inChartType) {
			parser = new BulletChartParser(inDriverEntityId, inRootElement);
		} else if (VariformGadgetChartTypeEnum.GAUGE_CHART == inChartType) {
			parser = new GaugeChartParser(inDriverEntityId, inRootElement);

		} else if (VariformGadgetChartTypeEnum.SCATTER_PLOT_CHART == inChartType) {
			parser = new ScatterPlotChartParser(inDriverEntityId, inRootElement);
		} else if (VariformGadgetChartTypeEnum.TABLE_VIEW_CHART == inChartType) {
			parser = new TableViewChartParser(inDriverEntityId, inRootElement);
		} else {
			//XXX should not occur.
			throw BizFailure.createProgrammingFailure("Should not have got an invalid chart type.");
		}
		return parser;
	}

}
