/*
 * Builds and refreshes a JFreeChart bullet chart that shows one number from a gadget against a
 * lower bound, two thresholds and an upper bound, plus a target marker. getInlineChartData fetches
 * that number from the chart facade under the gadget's filters. createDataset converts the number
 * and puts it into a category dataset as five fixed rows next to the four boundaries. createChart
 * sets renderer colours and the first target marker, then updatePlot fixes the axis range, picks
 * the indicator colour and rewrites the rows under legend labels. refreshDataset repeats the fill
 * and reshape on an existing plot, so both paths share updateDataset and updatePlot.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.dashboard.IChartBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.BulletChart;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.charting.GraphVisualAidElementEnum;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.renderer.category.LayeredBarRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.Dataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

/**
 * Home of helper methods for Bullet chart.
 *
 */
public class BulletChartManager extends JFreeChartManager<CategoryPlot, Dataset> {

	private static final Logger LOGGER = Logger.getLogger(BulletChartManager.class);

	/**
	 * Builds the chart first because every later styling step works on its plot and legend. The
	 * legend goes to the RectangleEdge held in the chart attribute "legendPosition", or to the
	 * bottom when that attribute is missing or of another type.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public JFreeChart prepareChart(@NotNull IGadget inGadget,
								   @NotNull Map<MetafieldId, Object> inEditableProperties) {
		EChart chart = inGadget.getChart();
		JFreeChart jfChart = createChart(inGadget, getTranslatedTitle(inGadget), inEditableProperties);
		// The legend is null when createChart built the chart without the LEGEND visual aid, so
		// there is nothing to position.
		if (jfChart.getLegend() != null) {
			Object obj = chart.getChartAttribute("legendPosition");
			RectangleEdge legendPos = RectangleEdge.BOTTOM;
			if (obj != null && obj instanceof RectangleEdge) {
				legendPos = (RectangleEdge) obj;
			}
			jfChart.getLegend().setPosition(legendPos);
		}

		jfChart.setBorderVisible(false);

		applyChartColors(jfChart, chart);

		CategoryPlot categoryPlot = (CategoryPlot) jfChart.getPlot();
		applyPlotPanelColors(categoryPlot, chart);
		applyChartFonts(jfChart, chart);
		applyPlotPanelFonts(categoryPlot, chart);
		return jfChart;
	}

	/**
	 * Returns a map holding at most one entry, "value", which is the single number the facade
	 * computes for the bullet field under the combined filters.
	 */
	@Override
	public Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget,
												  @NotNull Map<MetafieldId, Object> inEditableProperties) {

		Map<Object, Object> data = new HashMap<>();
		BulletChart gChart = (BulletChart) inGadget.getChart();
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		IChartBizFacade bizFacade = (IChartBizFacade) PortalApplicationContext.getBean("chartBizFacade");

		Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
		// A bullet chart cannot query without dataset filters, so an empty filter map fails before
		// any query runs.
		if (datasetFilterProperties.isEmpty()) {
			throw BizFailure.create(FrameworkPropertyKeys.ERROR__CHART_DATASET_REQUIRED_FILTER_MISSING, null, "Bullet");
		}
		Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);

		//Add filter for domain field as well
		MetafieldId domainFieldId = gChart.getBulletField();
		// The domain filter may be null, and then only the dataset filters restrict the query.
		Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId);
		if (dFilter != null) {
			filter.add(dFilter);
		}

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		Object value =  bizFacade.getChartUniqueValue(
				userContext,
				mc,
				inGadget.getEntityId(),
				gChart.getBulletField(),
				filter);
		// The facade reports problems into the collector instead of throwing, so any collected
		// error is raised here as one exception.
		if (mc.hasError()) {
			throw new MessageCollectorWrapperException(mc);
		}

		// A null result leaves the map empty, and callers that read "value" then get null.
		if (value != null) {
			data.put("value", value);
		}

		return data;
	}

	/**
	 * Reads "value" from getChartData, converts it to a Double with the default decimal rounding
	 * mode, and builds the five-row dataset from it.
	 */
	@Override
	@Nullable
	public final Dataset createDataset(@NotNull IGadget inGadget,
									   @NotNull Map<MetafieldId, Object> inEditableProperties) {
		try {
			BulletChart chart = (BulletChart) inGadget.getChart();

			Map<Object, Object> valueMap = getChartData(inGadget, inEditableProperties);
			Object numObj = valueMap.get("value");
			RoundingMode rMode = ConversionUtils.getDefaultDecimalRoundingMode();
			Double number = ConversionUtils.convertNumberToDouble(FrameworkPresentationUtils.getUserContext(), numObj, 0, rMode);

			return createBarDataset(chart, number, inEditableProperties);
		} catch (BizFailure bFail) {
			throw bFail;
		} catch (Throwable thrw) {
			LOGGER.error("Could not create category data set for bullet chart. Exception: ", thrw);
			throw BizFailure.wrap(thrw);
		}
	}

	/**
	 * Reuses the plot's own dataset, which must be the DefaultCategoryDataset made by
	 * createBarDataset. It is cleared first because updatePlot left it holding relabelled rows,
	 * and updateDataset and updatePlot both need the five fixed row keys under the "" column.
	 */
	@Override
	public void refreshDataset(@NotNull CategoryPlot inPlot, @NotNull IGadget inGadget,
							   @NotNull Map<MetafieldId, Object> inEditableProperties) {
		Map<Object, Object> valueMap = getChartData(inGadget, inEditableProperties);
		RoundingMode rMode = ConversionUtils.getDefaultDecimalRoundingMode();
		Double number = ConversionUtils.convertNumberToDouble(FrameworkPresentationUtils.getUserContext(), valueMap.get("value"), 0, rMode);

		EChart chart = inGadget.getChart();
		DefaultCategoryDataset categoryDataset = (DefaultCategoryDataset) inPlot.getDataset();
		categoryDataset.clear();
		updateDataset((BulletChart) chart, categoryDataset, number, inEditableProperties);
		updatePlot((BulletChart) chart, categoryDataset, inPlot, inEditableProperties);
		applyPlotPanelColors(inPlot, chart);
	}

	/**
	 * @see com.talbero.framework.presentation.charting.jfree.JFreeChartManager#applyPlotPanelFonts(org.jfree.chart.plot.Plot, com.talbero.framework.presentation.charting.EChart)
	 */
	@Override
	public void applyPlotPanelFonts(@NotNull CategoryPlot inPlot, @NotNull EChart inChart) {
		Font font = inChart.getFont("noDataMessage");
		if(font != null) {
			inPlot.setNoDataMessageFont(font);
		}
		// The range axis label takes the plot panel's domain-axis label font, falling back to the
		// plot panel's own label font. A null font at any step leaves the axis default in place.
		ValueAxis mainAxis = inPlot.getRangeAxis();
		font = inChart.getPlotPanel().getDomainAxis().getFont("label");
		font = font == null ? inChart.getPlotPanel().getFont("label") : font; // fail safe
		if(font != null) {
			mainAxis.setLabelFont(font);
		}
		font = inChart.getFont("tick");
		if(font != null) {
			mainAxis.setTickLabelFont(font);
		}
	}


	@Override
	@Nullable
	public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
		ChartEntity chartEntity = (ChartEntity) inCChartEntity.getEntity();
		ChartSectionInfo sectionInfo = null;

		// Only category item entities can be mapped. Any other entity is logged and yields null.
		if (chartEntity instanceof CategoryItemEntity) {
			sectionInfo = new ChartSectionInfo(VariformGadgetChartTypeEnum.BULLET_CHART);
			CategoryItemEntity entity = (CategoryItemEntity) chartEntity;
			List<String> attribs = entity.getDataset().getRowKeys();
			// By now the row keys are the labels written by updatePlot, so the section info is
			// keyed by those labels, each with its value from column 0.
			for (String attrib : attribs) {
				int rowIdx = entity.getDataset().getRowIndex(attrib);
				int colIdx = 0;
				sectionInfo.setAttribute(attrib, entity.getDataset().getValue(rowIdx, colIdx));
			}
		} else {
			LOGGER.error("Incorrect JFree ChartEntity class '" + chartEntity.getClass().getSimpleName() + "' for this chart type.");
		}
		return sectionInfo;
	}

	/**
	 * Creates the bar plot chart.
	 *
	 * @param inTitle the title.
	 *
	 * @return the plot chart.
	 */
	private JFreeChart createChart(@NotNull IGadget inGadget, String inTitle,
								   @NotNull Map<MetafieldId, Object> inEditableProperties) {
		// The order matters here. setBarPlotFeatures reads the "value", "minThreshold" and
		// "maxThreshold" rows under the "" column to pick the indicator colour, and updatePlot
		// then removes those rows. DefaultCategoryDataset raises UnknownKeyException for unknown
		// keys, so swapping the two calls would fail. setBarPlotFeatures also adds the first
		// target marker, which updatePlot later finds and moves.
		BulletChart chart = (BulletChart) inGadget.getChart();

		DefaultCategoryDataset barDataset = (DefaultCategoryDataset) createDataset(inGadget, inEditableProperties);

		CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();
		JFreeChart jfChart = chartFactory.createBulletChart(inTitle, //title
				null, //x axis label
				null, //y axis label
				barDataset, //data
				PLOT_ORIENTATION.get(chart.getPlotPanel().getOrientation()), //Plot orientation vertical or horizontal
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND), // include legend
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS), // tooltips
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS) // urls
		);

		CategoryPlot categoryPlot = jfChart.getCategoryPlot();
		// set the plot properties as required
		categoryPlot.setInsets(new RectangleInsets(5D, 5D, 5D, 5D));

		setBarPlotFeatures(chart, categoryPlot, inEditableProperties);

		updatePlot(chart, barDataset, categoryPlot, inEditableProperties);
		return jfChart;
	}

	private DefaultCategoryDataset createBarDataset(@NotNull BulletChart inGChart, Double inNumber,
			@NotNull Map<MetafieldId,Object> inEditableProperties) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		updateDataset(inGChart, dataset, inNumber, inEditableProperties);
		return dataset;
	}

	/**
	 * Each of the four boundaries comes from the editable properties or else from the chart
	 * attribute, and a missing one fails with that attribute's name.
	 */
	private static void updateDataset(BulletChart inGChart, DefaultCategoryDataset inDataset, Double inNumber,
									  Map<MetafieldId, Object> inEditableProperties) {
		Double lowerBound = getRequiredDoubleAttrValue(inGChart, "lowerBound",
				(Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_LOWER_BOUND));
		Double minThreshold = getRequiredDoubleAttrValue(inGChart, "minThreshold",
				(Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_MIN_THRESHOLD));
		Double maxThreshold = getRequiredDoubleAttrValue(inGChart, "maxThreshold",
				(Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_MAX_THRESHOLD));
		Double upperBound = getRequiredDoubleAttrValue(inGChart,	"upperBound",
				(Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_UPPER_BOUND));

		// Raise each threshold and the upper bound so none lies below the one before it
		if (minThreshold < lowerBound) {
			minThreshold = lowerBound;
		}
		if (maxThreshold < minThreshold) {
			maxThreshold = minThreshold;
		}
		if (upperBound < maxThreshold) {
			upperBound = maxThreshold;
		}
		if(lowerBound > minThreshold || minThreshold > maxThreshold || maxThreshold > upperBound) {
			throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_INVALID_BOUNDS_N_THRESH, null, new Object[]{lowerBound, minThreshold, maxThreshold, upperBound});
		}
		// All rows share the single "" column, and adding them in this order makes upperBound
		// series 0 and value series 4.
		inDataset.addValue(upperBound, "upperBound", "");
		inDataset.addValue(maxThreshold, "maxThreshold", "");
		inDataset.addValue(minThreshold, "minThreshold", "");
		inDataset.addValue(lowerBound, "lowerBound", "");
		inDataset.addValue(inNumber, "value", "");
	}

	/**
	 * Sets the axis and indicator colour from the raw five rows, then swaps those rows for
	 * legend-labelled rows in the same series order.
	 */
	private static void updatePlot(@NotNull BulletChart inGChart, DefaultCategoryDataset inCategoryDataset,
								   CategoryPlot inPlot, @NotNull Map<MetafieldId, Object> inEditableProperties) {
		if (inPlot != null) {
			// set the y axis( value axis) to cater for the values in the dataset
			NumberAxis axis = (NumberAxis) inPlot.getRangeAxis();
			// A row that is missing or holds null is read as 0.
			Number boundary = inCategoryDataset.getValue("upperBound", "");
			double upperBound = boundary == null ? 0 : boundary.doubleValue();
			boundary = inCategoryDataset.getValue("maxThreshold", "");
			double maxThreshold = boundary == null ? 0 : boundary.doubleValue();
			boundary = inCategoryDataset.getValue("minThreshold", "");
			double minThreshold = boundary == null ? 0 : boundary.doubleValue();
			boundary = inCategoryDataset.getValue("lowerBound", "");
			double lowerBound = boundary == null ? 0 : boundary.doubleValue();
			boundary = inCategoryDataset.getValue("value", "");
			double value = boundary == null ? 0 : boundary.doubleValue();

			// Each boundary is offered as a tick spacing, not a tick position. The axis chooses
			// among these spacings, and every label is formatted with no decimal places.
			TickUnits tickUnit = new TickUnits();
			DecimalFormat df0 = new DecimalFormat("0");
			tickUnit.add(new NumberTickUnit(lowerBound, df0));
			tickUnit.add(new NumberTickUnit(minThreshold, df0));
			tickUnit.add(new NumberTickUnit(maxThreshold, df0));
			tickUnit.add(new NumberTickUnit(upperBound, df0));
			axis.setStandardTickUnits(tickUnit);
			// Turning auto range off makes the axis span exactly lowerBound to upperBound,
			// whatever the value is.
			axis.setAutoRange(false);
			axis.setLowerBound(lowerBound);
			axis.setUpperBound(upperBound);
			// This must run before the rows are removed, because getValueIndicatorColor looks up
			// the original row keys. A configured valueIndicator colour always overrides the
			// computed one.
			Paint color = inGChart.getPlotPanel().getColor("valueIndicator");
			// Update the value indicator color based on the current value of the chart.
			inPlot.getRenderer().setSeriesPaint(4, (color == null) ?
					getValueIndicatorColor((NumberAxis)inPlot.getRangeAxis(), inCategoryDataset) : color);

			Double persistedValue = (Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_TARGET_VALUE);
			Double targetValue = (persistedValue != null) ? persistedValue : (Double) inGChart.getBulletAttribute("targetValue");
			ValueMarker marker;
			// A null target leaves any existing marker where it is. Otherwise the first foreground
			// range marker is moved to the target, and a new black 2-pixel marker is added only
			// when the plot has no foreground markers yet.
			if (targetValue != null) {
				Collection<Marker> oldMarkers = inPlot.getRangeMarkers(Layer.FOREGROUND);
				if (oldMarkers != null) {
					Iterator<Marker> itr = oldMarkers.iterator();
					if (itr.hasNext()) {
						marker = (ValueMarker) itr.next();
						marker.setValue(targetValue);
					}
				} else {
					marker = new ValueMarker(targetValue, Color.BLACK, new BasicStroke(2f));
					inPlot.addRangeMarker(marker, Layer.FOREGROUND);
				}
			}
			// Removing all five rows and adding them back in a fixed order keeps series indices 0
			// to 4 aligned with the paints set in setBarPlotFeatures.
			inCategoryDataset.removeRow("upperBound");
			inCategoryDataset.removeRow("lowerBound");
			inCategoryDataset.removeRow("minThreshold");
			inCategoryDataset.removeRow("maxThreshold");
			inCategoryDataset.removeRow("value");

			// Worked example: with min 10 and max 20 the labels read "20.0 or more", "20.0-10.0"
			// and "10.0 or less".
			String gray = String.valueOf(maxThreshold) + " or more";
			String darkGray = String.valueOf(maxThreshold) + "-" + String.valueOf(minThreshold);
			String black = String.valueOf(minThreshold) + " or less";

			inCategoryDataset.setValue(upperBound, gray, " ");
			inCategoryDataset.setValue(maxThreshold, darkGray, " ");
			inCategoryDataset.setValue(minThreshold, black, " ");
			// The lowerBound row is keyed by a single space so it carries no visible label. It
			// becomes series 3, which gets no explicit paint here.
			inCategoryDataset.setValue(lowerBound, " ", " ");

			// The value row is keyed by its own number as text, so 15.0 appears as "15.0".
			inCategoryDataset.setValue(value, String.valueOf(value), " ");
		}
	}

	/**
	 * Assumes the factory gave the plot a LayeredBarRenderer. Series 0 to 2 take the high, middle
	 * and low range colours, or the theme defaults when unset, and series 4 takes the value
	 * indicator colour. The target value is required here, unlike in updatePlot, so a chart built
	 * without one fails.
	 */
	private static void setBarPlotFeatures(BulletChart inGChart, CategoryPlot inPlot,
										   @NotNull Map<MetafieldId, Object> inEditableProperties) {

		PlotPanel plotPanel = inGChart.getPlotPanel();
		LayeredBarRenderer renderer = (LayeredBarRenderer) inPlot.getRenderer();
		Paint color = plotPanel.getColor("highRange");
        renderer.setSeriesPaint(0, (color == null) ? StandardChartThemeHelper.BULLET_CHART_COLORS[0] : color);
		color = plotPanel.getColor("middleRange");
        renderer.setSeriesPaint(1, (color == null) ? StandardChartThemeHelper.BULLET_CHART_COLORS[1] : color);
		color = plotPanel.getColor("lowRange");
        renderer.setSeriesPaint(2, (color == null) ? StandardChartThemeHelper.BULLET_CHART_COLORS[2] : color);
		color = plotPanel.getColor("valueIndicator");
        renderer.setSeriesPaint(4, (color == null) ?
				getValueIndicatorColor((NumberAxis)inPlot.getRangeAxis(), (DefaultCategoryDataset)inPlot.getDataset()) : color);
		inPlot.setRenderer(renderer);
		ValueMarker marker = new ValueMarker(
				getRequiredDoubleAttrValue(inGChart, "targetValue",
						(Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_TARGET_VALUE)), Color.BLACK,
				new BasicStroke(2f));
		inPlot.addRangeMarker(marker, Layer.FOREGROUND);
	}

	/**
	 * A value from the editable properties takes precedence over the chart's bullet attribute.
	 * When both are null, the failure names the attribute.
	 */
	private static Double getRequiredDoubleAttrValue(BulletChart inGChart, @NotNull String inAttributeName, Double inPersistedValue) {
		Double value = (inPersistedValue != null ) ? inPersistedValue : (Double) inGChart.getBulletAttribute(inAttributeName);
		if (value == null) {
			throw BizFailure.create(FrameworkPropertyKeys.ERROR__GADGET_NUMERIC_PROP_CANNOT_BE_NULL, null, inAttributeName);
		}
		return value;
	}

	/**
	 * Example for a forward axis with lower 0, min 10, max 20 and upper 30: a value of 5 gives
	 * indicator colour 2, a value of 15 gives colour 1, and 25 or 30 keep colour 0.
	 */
	private static Paint getValueIndicatorColor(@NotNull NumberAxis inRangeAxis, @NotNull DefaultCategoryDataset inDataset) {
		Paint indicatorColor = StandardChartThemeHelper.BULLET_CHART_INDICATOR_COLORS[0];
		Number number = inDataset.getValue("value", "");

		if (null != number) {
			double lowerBound = inRangeAxis.getLowerBound();
			double upperBound = inRangeAxis.getUpperBound();
			double currentValue = number.doubleValue();

			if (upperBound >= lowerBound) {
				// Forward bullet chart
				if (currentValue < upperBound) {
					if (currentValue < inDataset.getValue("minThreshold", "").doubleValue()) {
						indicatorColor = StandardChartThemeHelper.BULLET_CHART_INDICATOR_COLORS[2];
					} else if (currentValue < inDataset.getValue("maxThreshold", "").doubleValue()) {
						indicatorColor = StandardChartThemeHelper.BULLET_CHART_INDICATOR_COLORS[1];
					}
				}
			} else {
				// Reverse bullet chart
				if (currentValue > upperBound) {
					if (currentValue > inDataset.getValue("minThreshold", "").doubleValue()) {
						indicatorColor = StandardChartThemeHelper.BULLET_CHART_INDICATOR_COLORS[2];
					} else if (currentValue > inDataset.getValue("maxThreshold", "").doubleValue()) {
						indicatorColor = StandardChartThemeHelper.BULLET_CHART_INDICATOR_COLORS[1];
					}
				}
			}
		}
		return indicatorColor;
	}
}
