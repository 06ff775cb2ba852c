/*
 * Builds and refreshes JFreeChart bar charts from a gadget's chart definition. prepareChart gets a
 * category dataset from createDataset, which converts the superclass's getChartData map with
 * ChartDataConverter. It then creates the chart through the chart factory and applies range
 * bounds, padding, colors and fonts. refreshDataset redoes only the dataset, bounds and plot
 * colors on an existing plot. getInlineChartData queries each series on its own and merges the
 * rows into a map keyed by domain value, then by series label, and getChartSectionInfo maps a
 * clicked bar back to its series and values.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.dashboard.IChartBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.charting.GraphVisualAidElementEnum;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.color.ColorHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.StandardGradientPaintTransformer;

public class BarChartManager extends JFreeChartManager<CategoryPlot, ChartDataConverter.MyDefaultCategoryDataset> {

	@Override
	public JFreeChart prepareChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {

		ChartDataConverter.MyDefaultCategoryDataset dataset = createDataset(inGadget, inEditableProperties);
		EChart chart = inGadget.getChart();
		CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();
		// The range axis label comes from the first series alone, so the plot panel needs at least
		// one series; the panel's orientation is mapped to a JFree orientation through
		// PLOT_ORIENTATION.
		JFreeChart jfChart = chartFactory.createBarChart(getTranslatedTitle(inGadget), getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getDomainAxis()),
				getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getSeriesList().get(0).getRangeAxis()), dataset,
				PLOT_ORIENTATION.get(chart.getPlotPanel().getOrientation()), chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND),
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS), chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS));
        // A legend exists only when the LEGEND visual aid was requested, so the position is set
        // only in that case.
        if (jfChart.getLegend() != null) {
		jfChart.getLegend().setPosition((RectangleEdge) chart.getChartAttribute("legendPosition"));}
		CategoryPlot categoryPlot = jfChart.getCategoryPlot();
		applyBounds(categoryPlot.getRangeAxis(), chart.getChartAttributes(), inEditableProperties);
		applyBorder(jfChart);
		applyChartColors(jfChart, chart);
		applyPlotPanelColors(categoryPlot, chart);
		applyChartFonts(jfChart, chart);
		applyPlotPanelFonts(categoryPlot, chart);
		return jfChart;
	}

	@Override
	public Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
		// Insertion order is kept, so domain values appear in the order first met and each inner
		// map lists series in query order.
		Map<Object, Object> data = new LinkedHashMap<Object, Object>();
		PlotPanel plotPanel = inGadget.getChart().getPlotPanel();
		List<PlotPanel.Series> seriesList = plotPanel.getSeriesList();
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		IChartBizFacade bizFacade = (IChartBizFacade) PortalApplicationContext.getBean("chartBizFacade");
		MetafieldId domainFieldId = plotPanel.getDomainAxis().getAxisField();
		Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
		// One filter, built from the editable and dataset filter properties plus the optional
		// domain filter, is shared by every series query.
		Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);
		Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId);
		if (dFilter != null) {
        filter.add(dFilter);}
		for (PlotPanel.Series plotSeries : seriesList) {
			// A series without a translated label gets a one-based positional name, e.g. the third
			// unlabelled series becomes "Series3".
			String label = FrameworkPresentationUtils.getTranslation(PropertyKeyFactory.valueOf((String) plotSeries.getSeriesAttribute("label")));
			if (StringUtils.isEmpty(label)) {
            label = "Series" + (seriesList.indexOf(plotSeries) + 1);}
			MetafieldIdList fieldList = new MetafieldIdList();
			// The domain field is taken from each series, so rows are read with that series' own
			// domain field rather than the panel's domain axis field.
			domainFieldId = plotSeries.getDomainField();
			MetafieldId rangeFieldId = plotSeries.getRangeField();
			fieldList.add(domainFieldId);
			fieldList.add(rangeFieldId);
			// With no sort order on the series' domain axis, a null ordering array is passed.
			Ordering ordering = (Ordering) plotSeries.getDomainAxis().getAxisAttribute("sortOrder");
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			List<ValueHolder> records = bizFacade.getChartData(userContext, mc, inGadget.getEntityId(), fieldList, filter, ordering == null ? null : new Ordering[]{ordering});
			// An error for any series aborts the whole call, and data gathered for earlier series
			// is dropped.
			if (mc.hasError()) {
            throw new MessageCollectorWrapperException(mc);}
			if (!records.isEmpty()) {
				for (ValueHolder row : records) {
					Object domainObj = row.getFieldValue(domainFieldId);
					// Rows merge by domain value: series "Sales" with rows (A,10),(B,5) and series
					// "Cost" with row (A,7) give {A={Sales=10, Cost=7}, B={Sales=5}}. A repeated
					// domain value, or two series with the same label, overwrite the earlier
					// value.
					Map<String, Object> seriesMap = (Map<String, Object>) data.get(domainObj);
					if (seriesMap == null) {
						seriesMap = new LinkedHashMap<String, Object>();
						data.put(domainObj, seriesMap);
					}
					seriesMap.put(label, row.getFieldValue(rangeFieldId));
				}
			}
		}
		return data;
	}

	@Override
	@Nullable
	public ChartDataConverter.MyDefaultCategoryDataset createDataset(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
		// A BizFailure passes through unchanged, while any other Throwable is logged and wrapped
		// in a BizFailure.
		try {
			Map<Object, Object> map = getChartData(inGadget, inEditableProperties);
			MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
			ChartDataConverter converter = new ChartDataConverter(translator);
			ChartDataConverter.MyDefaultCategoryDataset categoryDataset = converter.convertToCategoryDataSet(map);
			return categoryDataset;
		} catch (BizFailure bFail) {
		throw bFail;
		} catch (Throwable thrw) {
			LOGGER.error("Could not create category data set for bar chart. Exception: ", thrw);
			throw BizFailure.wrap(thrw);
		}
	}

	@Override
	public void refreshDataset(@NotNull CategoryPlot inPlot, @NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
		// Title, legend and fonts stay as they were on the existing chart; only the data, the
		// range bounds and the plot colors are redone.
		ChartDataConverter.MyDefaultCategoryDataset dataset = createDataset(inGadget, inEditableProperties);
		inPlot.setDataset(dataset);
		EChart chart = inGadget.getChart();
		applyBounds(inPlot.getRangeAxis(), chart.getChartAttributes(), inEditableProperties);
		applyPlotPanelColors(inPlot, chart);
	}

	@Override
	public void applyPlotPanelColors(@NotNull CategoryPlot inPlot, @NotNull EChart inChart) {
		// The superclass settings come first so that the series paints set below override them.
		super.applyPlotPanelColors(inPlot, inChart);
		// A missing attribute counts as false, so the tacit color theme is used by default.
		Boolean ignoreTacitColorTheme = AttributeUtils.getAttributeAsBooleanOrDefault(inChart.getChartAttribute("ignoreTacitColorTheme"), false);
		ChartDataConverter.MyDefaultCategoryDataset dataset = (ChartDataConverter.MyDefaultCategoryDataset) inPlot.getDataset();
		List<PlotPanel.Series> seriesList = inChart.getPlotPanel().getSeriesList();
		BarRenderer renderer = (BarRenderer) inPlot.getRenderer();
        // With several series, the bars within one category are drawn with no gap between them.
        if(seriesList.size() > 1){
		renderer.setItemMargin(0.0f);}
		// The counter advances only for series that fall back to the theme palette, so those
		// series take palette colors in turn, wrapping around: with a five-color palette, the
		// sixth fallback series gets the first color again.
		int i = 0;
		List keys = dataset.getRowKeys();
		for (Object rawKey : keys) {
			String key = (String) rawKey;
			// Dataset rows are matched to seriesList by position, so the dataset's row order must
			// follow the chart's series order.
			int seriesIndex = dataset.getRowIndex(key);
			// An explicit series color wins over both the tacit theme and the palette.
			Color seriesColor = seriesList.get(seriesIndex).getColor("series");
			if (seriesColor != null) {
				renderer.setSeriesPaint(seriesIndex, seriesColor);
			} else {
				boolean gotColor = false;
				if (Boolean.FALSE.equals(ignoreTacitColorTheme)) {
					// The dataset's unresolved key for this row can supply a background color
					// string, which becomes the series paint when it is not empty.
					AtomizedEnum unresolvedKey = dataset.getUnresolvedKey(key);
					if (unresolvedKey != null) {
						String backgroundColor = unresolvedKey.getBackgroundColor();
						if (StringUtils.isNotEmpty(backgroundColor)) {
							Color color = ColorHelper.convertColorFromArbitraryString(backgroundColor);
							renderer.setSeriesPaint(seriesIndex, color);
							gotColor = true;
						}
					}
				}
				if (!gotColor) {
					renderer.setSeriesPaint(seriesIndex, StandardChartThemeHelper.BAR_CHART_COLORS[i++ % StandardChartThemeHelper.BAR_CHART_COLORS.length]);
					// The vertical gradient transformer applies to the whole renderer, not just
					// this series.
					renderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(GradientPaintTransformType.VERTICAL));
				}
			}
		}
	}

	@Override
	@Nullable
	public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
		ChartEntity chartEntity = (ChartEntity) inCChartEntity.getEntity();
		ChartSectionInfo sectionInfo = null;
		// Only bar item entities are handled; any other entity type is logged and null is
		// returned.
		if ((chartEntity instanceof CategoryItemEntity)) {
			CategoryItemEntity entity = (CategoryItemEntity) chartEntity;
			Comparable rowKey = entity.getRowKey();
			// The series index comes from the row key, the x value is the column key, and the y
			// value is looked up in the entity's dataset by both keys.
			int seriesIdx = entity.getDataset().getRowIndex(rowKey);
			Object xValue = entity.getColumnKey();
			Object yValue = entity.getDataset().getValue(rowKey, entity.getColumnKey());
			sectionInfo = new ChartSectionInfo(VariformGadgetChartTypeEnum.BAR_CHART, seriesIdx, rowKey, new Object[]{xValue}, new Object[]{yValue});
		} else {
			LOGGER.error("Incorrect JFree ChartEntity class '" + chartEntity.getClass().getSimpleName() + "' for this chart type.");
		}
		return sectionInfo;
	}

	protected void applyBorder(JFreeChart inChart) {
		// Adds equal padding of 5 on every side of the chart.
		inChart.setPadding(new RectangleInsets(5.0D, 5.0D, 5.0D, 5.0D));
	}

	/**
	 * Shared by the dataset and section-info error paths.
	 */
	private static final Logger LOGGER = Logger.getLogger(BarChartManager.class);
}
