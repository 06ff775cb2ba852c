/*
 * Builds JFree scatter plots for gadgets by turning query rows into either time-series or numeric
 * XY data, depending on whether the domain field is a date. prepareChart creates the dataset,
 * passes it to the chart factory, and then adjusts the date axis, per-series shapes and colours,
 * and fonts on the resulting plot. getInlineChartData fetches the rows for each configured plot
 * series and groups them into a label-keyed map. For a date domain it stores the 1-based series
 * position as each point's value, and getChartSectionInfo reads that value back when a point is
 * clicked.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.dashboard.IChartBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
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
import com.talbero.framework.presentation.charting.ScatterPlotChart;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;

public class ScatterPlotChartManager extends JFreeChartManager<XYPlot, XYDataset> {

	@Override
	public JFreeChart prepareChart(@NotNull final IGadget inGadget, @NotNull final Map<MetafieldId, Object> inEditableProperties) {

		// The label for the range axis comes from the first series only, so the plot panel needs
		// at least one series.
		XYDataset dataset = createDataset(inGadget, inEditableProperties);

		EChart chart = inGadget.getChart();

		PlotPanel.Axis domainAxis = chart.getPlotPanel().getDomainAxis();

		boolean hasTooltips = chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS);

		CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();

		final JFreeChart jfChart = chartFactory.createScatterPlot(
				getTranslatedTitle(inGadget),
				getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getDomainAxis()),
				getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getSeriesList().get(0).getRangeAxis()),
				dataset,
				PLOT_ORIENTATION.get(chart.getPlotPanel().getOrientation()),
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND),
				hasTooltips,
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS)
		);

		XYPlot xyPlot = jfChart.getXYPlot();

		// Date-axis set-up must run after chart creation, because it works on the axis and
		// renderer that the factory built.
		checkForDateAxis(xyPlot, domainAxis, chart.getChartAttributes(), hasTooltips);

		applyRangeAxisProperties(xyPlot, chart.getPlotPanel().getSeriesList());

		applyPlotPanelFonts(xyPlot, chart);

		return jfChart;
	}

	@Override
	public XYDataset createDataset(@NotNull final IGadget inGadget, @NotNull final Map<MetafieldId, Object> inEditableProperties) {
		try {

			final Map<Object, Object> map = getChartData(inGadget, inEditableProperties);

			PlotPanel plotPanel = inGadget.getChart().getPlotPanel();
			MetafieldId domainField = plotPanel.getDomainAxis().getAxisField();
			boolean isDomainADate = ChartParsingUtils.isFieldADate(domainField, FrameworkPresentationUtils.getIMetafieldDictionary());

			MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
			ChartDataConverter converter = new ChartDataConverter(translator);

			// The same date test is used in getInlineChartData, so a date domain gets the
			// map-of-TimeSeries shape this converter expects, and any other domain gets XYSeries.
			return isDomainADate ? converter.addToTimeSeriesCollection(map)
					: (XYDataset) converter.convertToXYSeriesCollection(map);

		} catch (BizFailure bFail) {

			// A BizFailure is rethrown unchanged so its message is kept; any other throwable is
			// logged and then wrapped.
			throw bFail;

		} catch (Throwable thrw) {

			LOGGER.error("Could not create category data set for line chart. Exception: ", thrw);

			throw BizFailure.wrap(thrw);
		}
	}

	@Override
	public void refreshDataset(@NotNull XYPlot inPlot, @NotNull IGadget inGadget, @NotNull final Map<MetafieldId, Object> inEditableProperties) {

		XYDataset dataset = createDataset(inGadget, inEditableProperties);

		inPlot.setDataset(dataset);
	}

	@Override
	@SuppressWarnings({"unchecked"})
	public Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {

		final Map<Object, Object> data = new LinkedHashMap<Object, Object>();

		ScatterPlotChart gChart = (ScatterPlotChart) inGadget.getChart();
		PlotPanel plotPanel = inGadget.getChart().getPlotPanel();

		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		IChartBizFacade bizFacade = (IChartBizFacade) PortalApplicationContext.getBean("chartBizFacade");

		Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();

		// At least one dataset filter is required, so an unfiltered scatter plot fails here before
		// any query runs.
		if (datasetFilterProperties.isEmpty()) {
			throw BizFailure.create(FrameworkPropertyKeys.ERROR__CHART_DATASET_REQUIRED_FILTER_MISSING, null, "ScatterPlot");
		}

		final Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);

		MetafieldId domainFieldId = plotPanel.getDomainAxis().getAxisField();
		boolean isDomainADate = ChartParsingUtils.isFieldADate(domainFieldId, FrameworkPresentationUtils.getIMetafieldDictionary());

		// The domain filter is optional; when present it is ANDed into the shared filter that
		// every series query uses.
		Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId);

		if (dFilter != null) {
			filter.add(dFilter);
		}

		final List<PlotPanel.Series> seriesList = plotPanel.getSeriesList();

		PresentationContextUtils.getRequestContext().getMessageTranslator();

		for (PlotPanel.Series plotSeries : seriesList) {

			String label = FrameworkPresentationUtils.getTranslation(PropertyKeyFactory.valueOf((String) plotSeries.getSeriesAttribute("label")));

			// This gives a 1-based position, so the first series is "Series1" when it has no
			// label. It is also the value stored on each date point.
			Integer seriesIdx = seriesList.indexOf(plotSeries) + 1;

			if (StringUtils.isEmpty(label)) {
				label = "Series" + seriesIdx;
			}

			MetafieldIdList fieldList = new MetafieldIdList();
			MetafieldId rangeFieldId = plotSeries.getRangeField();

			// Each query fetches exactly two columns: the shared domain field and this series' own
			// range field.
			fieldList.add(domainFieldId);
			fieldList.add(rangeFieldId);

			Ordering dOrdering = (Ordering) plotSeries.getDomainAxis().getAxisAttribute("sortOrder");
			Ordering rOrdering = (Ordering) plotSeries.getRangeAxis().getAxisAttribute("sortOrder");

			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			// If the domain axis has no sort order, no ordering is passed at all, even when the
			// range axis has one. Otherwise rows are sorted by range first and then by domain.
			List<ValueHolder> records = bizFacade.getChartData(userContext, mc, inGadget.getEntityId(), fieldList, filter, dOrdering == null ? null : new Ordering[]{rOrdering, dOrdering});

			if (mc.hasError()) {
				throw new MessageCollectorWrapperException(mc);
			}

			// A series whose query returns no rows is left out of the result completely.
			if (!records.isEmpty()) {

				Map<String, ScatterPlotChart.SeriesRangeValue> seriesValues = (Map) plotSeries.getSeriesAttribute("values");

				// For a date domain, one plot series splits into several TimeSeries, one per
				// distinct range value. For other domains it becomes a single XYSeries.
				Object seriesColl = isDomainADate ? new LinkedHashMap<Object, TimeSeries>() : new XYSeries(label);

				Map<Object, String> keyHolder = new HashMap<Object, String>();

				for (final ValueHolder row : records) {

					Object domainObj = row.getFieldValue(domainFieldId);

					Object rangeObj = row.getFieldValue(rangeFieldId);

					if (isDomainADate) {

						// Resolved labels are cached per raw range value in keyHolder for this
						// series, so repeated values share one TimeSeries.
						String resolvedKey = getKeyLabel(rangeObj, keyHolder, seriesValues);

						TimeSeries rangeSeries = ((Map<Object, TimeSeries>) seriesColl).get(resolvedKey);

						if (rangeSeries == null) {

							rangeSeries = new TimeSeries(resolvedKey);
							ScatterPlotChart.SeriesRangeValue rangeValue = seriesValues.get(rangeObj);
							// The configured range value's key is preferred as the range
							// description; otherwise the resolved label is used.
							rangeSeries.setRangeDescription(rangeValue != null ? rangeValue.getKey() : resolvedKey);
							rangeSeries.setDescription(label);

							((Map<Object, TimeSeries>) seriesColl).put(resolvedKey, rangeSeries);
						}

						// the value is the series index, read back in getChartSectionInfo
						rangeSeries.addOrUpdate(new Second((Date) domainObj, userContext.getTimeZone()), seriesIdx);

					} else {
						((XYSeries) seriesColl).add((Number) domainObj, (Number) rangeObj);
					}
				}

				// Entries are keyed by series label in insertion order, so a later series with the
				// same label replaces the earlier entry.
				data.put(label, seriesColl);
			}
		}

		return data;
	}

	@Nullable
	@Override
	public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
		ChartEntity chartEntity = (ChartEntity) inCChartEntity.getEntity();
		ChartSectionInfo sectionInfo = null;

		// Only XY item entities are handled; any other entity type is logged and null is returned.
		if (chartEntity instanceof XYItemEntity) {
			XYItemEntity entity = (XYItemEntity) chartEntity;

			int seriesIdx = entity.getSeriesIndex();
			int itemIdx = entity.getItem();

			// Section info is built only for time-series datasets. Numeric XY points return null
			// without a log entry.
			if(entity.getDataset() instanceof  TimeSeriesCollection){
				TimeSeriesCollection seriesData = (TimeSeriesCollection) entity.getDataset();
				String seriesName = seriesData.getSeries(seriesIdx).getDescription();
				TimeSeriesDataItem dataItem = seriesData.getSeries(seriesIdx).getDataItem(itemIdx);
				// This is the 1-based plot-series position written by getInlineChartData, not a
				// measured quantity.
				Number chartSeriesIdx = dataItem.getValue();
				TimePeriod period = dataItem.getPeriod();

				sectionInfo = new ChartSectionInfo(
						VariformGadgetChartTypeEnum.SCATTER_PLOT_CHART,
						chartSeriesIdx.intValue(),
						seriesName,
						new Object[]{period.getStart(), period.getEnd()},
						new Object[]{entity.getDataset().getSeriesKey(seriesIdx)}
				);
			}
		} else {
			LOGGER.error("Incorrect JFree ChartEntity class '" + chartEntity.getClass().getSimpleName() +
					"' for this chart type.");
		}

		return sectionInfo;
	}

	protected void checkForDateAxis(
		XYPlot inPlot,
		PlotPanel.Axis inDomainAxis,
		Map<String, Object> inChartAttributes,
		boolean inHasTooltips) {

		ValueAxis domainAxis = inPlot.getDomainAxis();

		// Date formatting is applied only when the factory made a DateAxis and the metafield
		// dictionary also reports the domain field as a date.
		if (domainAxis instanceof DateAxis) {

			boolean isDomainADate = ChartParsingUtils.isFieldADate(inDomainAxis.getAxisField(), FrameworkPresentationUtils.getIMetafieldDictionary());

			if (isDomainADate) {

				DateAxis dateAxis = (DateAxis) domainAxis;

				DateTickUnit unit = (DateTickUnit) inDomainAxis.getAxisAttribute("timeTick");
				// This default pattern stays in place unless a custom timeTick unit is set. A
				// timeTickFormat is read only in that case.
				String dateFormatStr = "dd HH";

				if (unit == null) {
					unit = new DateTickUnit(DateTickUnitType.HOUR, 1);

				} else {
					String fmt = (String) inDomainAxis.getAxisAttribute("timeTickFormat");
					if (StringUtils.isNotEmpty(fmt)) {
						dateFormatStr = fmt;
					}
				}

				// Missing bounds default to a window of one hour before to one hour after the
				// current time. Each bound falls back on its own.
				Date lowerBound = (Date) inChartAttributes.get("lowerBound");
				if (lowerBound == null) {
					final Calendar cal = Calendar.getInstance();
					cal.add(Calendar.HOUR, -1);
					lowerBound = cal.getTime();
				}

				Date upperBound = (Date) inChartAttributes.get("upperBound");
				if (upperBound == null) {
					final Calendar cal = Calendar.getInstance();
					cal.add(Calendar.HOUR, 1);
					upperBound = cal.getTime();
				}

				DateFormat chartFormatter = new SimpleDateFormat(dateFormatStr);

				dateAxis.setDateFormatOverride(chartFormatter);

				dateAxis.setTickUnit(unit);

				dateAxis.setRange(lowerBound, upperBound);

				if (inHasTooltips) {
					XYItemRenderer renderer = inPlot.getRenderer();
					// In the tooltip, {0} is the series key and {1} is the x value, formatted with
					// the same date pattern as the axis ticks.
					renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator("{0}: {1}", chartFormatter, NumberFormat.getInstance()));
				}
			}
		}
	}

	protected void applyRangeAxisProperties(XYPlot inPlot, List<PlotPanel.Series> inSeriesList) {

		// Shapes and paints are assigned by the dataset's series index, so this must run after the
		// dataset is attached to the plot.
		XYDataset dataset = inPlot.getDataset();

		XYItemRenderer renderer = inPlot.getRenderer();

		for (PlotPanel.Series series : inSeriesList) {

			// Each plot series carries a map of configured range values, and each value names a
			// target series by its label.
			Map<String, ScatterPlotChart.SeriesRangeValue> values = (Map) series.getSeriesAttribute("values");

			for (ScatterPlotChart.SeriesRangeValue seriesRangeShapeParam : values.values()) {

				Shape shape = createSeriesShape(seriesRangeShapeParam.getShape());

				// The label is matched against dataset series keys. Labels with no matching series
				// are skipped.
				int idx = dataset.indexOf(seriesRangeShapeParam.getLabel());

				if (idx != -1) {
					renderer.setSeriesShape(idx, shape);
					// Colour is picked by the dataset index, so the same position always gets the
					// same palette entry, whichever plot series set it.
					renderer.setSeriesPaint(idx, StandardChartThemeHelper.SCATTER_PLOT_CHART_COLORS[idx]);
				}
			}
		}
	}

	@NotNull
	protected Shape createSeriesShape(ScatterPlotChart.ShapeTypeEnum inShapeType) {

		Shape shape;

		switch (inShapeType) {
			case CIRCLE:
				// The shapes are drawn relative to the item's point. The circle has a 25-pixel
				// diameter and the squares are 20 pixels wide, each starting at offset -5.
				shape = new Ellipse2D.Double(-5.0, -5.0, 25.0, 25.0);
				break;
			case RECTANGLE:
				shape = new Rectangle(-5, -5, 20, 20);
				break;
			// SQUARE, RECTANGLE and any unlisted type all give the same 20x20 square.
			case SQUARE:
				shape = new Rectangle(-5, -5, 20, 20);
				break;
			case TRIANGLE:
				// The upward-pointing triangle is 20 wide and 18 tall, centred on the origin.
				Polygon pShape = new Polygon();
				pShape.addPoint(-10, 9);
				pShape.addPoint(10, 9);
				pShape.addPoint(0, -9);
				shape = pShape;
				break;
			default:
				shape = new Rectangle(-5, -5, 20, 20);
				break;
		}

		return shape;
	}

	@Nullable
	private static String getKeyLabel(@NotNull Object inKey, @NotNull Map<Object, String> inKeyHolder, Map<String, ScatterPlotChart.SeriesRangeValue> inValues) {

		// The cache is checked first. An empty or missing entry falls through to the configured
		// label, and then to the translator's rendering of the raw key.
		String label = inKeyHolder.get(inKey);

		if (StringUtils.isEmpty(label)) {

			// The raw range value is used directly as the key into the configured values map.
			ScatterPlotChart.SeriesRangeValue seriesValue = inValues.get(inKey);

			if (seriesValue != null) {
				label = seriesValue.getLabel();
			}

			if (StringUtils.isEmpty(label)) {
				MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
				label = ChartPresentationUtils.resolveKey(translator, inKey);
			}
		}

		// Translation runs on every call, whichever path produced the label, and the translated
		// result is what gets cached.
		label = FrameworkPresentationUtils.getTranslation(PropertyKeyFactory.valueOf(label));

		inKeyHolder.put(inKey, label);

		return label;
	}

	/**
	 * Shared class logger, used for dataset build failures and for unexpected entity types.
	 */
	private static final Logger LOGGER = Logger.getLogger(ScatterPlotChartManager.class);
}
