package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.presentation.charting.GaugeChart;
import com.navisoverride.jfree.chart.plot.CarinaCategoryPlot;
import com.navisoverride.jfree.chart.plot.dial.CarinaPointer;
import com.navisoverride.jfree.chart.renderer.xy.CarinaXYLineAndShapeRenderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartTheme;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.SeriesRenderingOrder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.plot.dial.ArcDialFrame;
import org.jfree.chart.plot.dial.DialBackground;
import org.jfree.chart.plot.dial.DialCap;
import org.jfree.chart.plot.dial.DialPlot;
import org.jfree.chart.plot.dial.DialPointer;
import org.jfree.chart.plot.dial.DialTextAnnotation;
import org.jfree.chart.plot.dial.DialValueIndicator;
import org.jfree.chart.plot.dial.StandardDialFrame;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LayeredBarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.urls.StandardCategoryURLGenerator;
import org.jfree.chart.urls.StandardPieURLGenerator;
import org.jfree.chart.urls.StandardXYURLGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.general.ValueDataset;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.StandardGradientPaintTransformer;
import org.jfree.ui.TextAnchor;
import org.jfreechart.ExtendedStackedBarRenderer;

import static com.talbero.framework.presentation.charting.StandardChartThemeHelper.*;

/**
 * JFree Chart factory, which creates preconfigured charts using the given chart theme.
 *
 */
public class CarinaChartFactory {

	public CarinaChartFactory(ChartTheme inChartTheme) {
		// ChartFactory holds its theme in a static field, so this sets the theme for every chart
		// built through ChartFactory in the JVM, including the delegating methods below. The most
		// recently constructed factory's theme wins.
		ChartFactory.setChartTheme(inChartTheme);
	}

	/**
	 * Creates a pie chart
	 * 
	 * @param inTitle - The title to display on the chart.
	 * @param inDataset - The input data
	 * @param inLegend - true if legend should be shown
	 * @param inTooltips - true for displaying tooltips
	 * @param inUrls - true for displaying URLs
	 * @return A fully-configured pie chart
	 */
	public JFreeChart createPieChart(@Nullable String inTitle, PieDataset inDataset, boolean inLegend, boolean inTooltips, boolean inUrls) {

		PiePlot plot = new PiePlot(inDataset);

		// {0} is the section key and {1} the value. Key "A" with value 12 is labelled "12 A", and
		// the tooltip below shows "A = 12".
		plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{1} {0}"));
		plot.setInsets(new RectangleInsets(0.0, 5.0, 5.0, 5.0));
		if (inTooltips) {
			plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} = {1}"));
		}

		if (inUrls) {
			plot.setURLGenerator(new StandardPieURLGenerator());
		}

		JFreeChart chart = new JFreeChart(inTitle, CHART_TITLE_FONT, plot, inLegend);

		// The theme is applied before the ignore flags, so they are set last. Zero and null values
		// get no pie section.
		ChartFactory.getChartTheme().apply(chart);

		plot.setIgnoreZeroValues(true);
		plot.setIgnoreNullValues(true);

		return chart;
	}

	/**
	 * Creates a bar chart
	 * 
	 * @param inTitle the chart title (<code>null</code> permitted).
	 * @param inCategoryAxisLabel the label for the category axis (
	 *        <code>null</code> permitted).
	 * @param inValueAxisLabel the label for the value axis (
	 *        <code>null</code> permitted).
	 * @param inDataset the dataset for the chart.
	 * @param inOrientation the orientation of the chart.
	 * @param inLegend a flag indicating whether or not a legend is required.
	 * @param inTooltips a flag indicating whether or not tooltips should be enabled.
	 * @param inUrls a flag indicating whether or not URLs should be used.
	 * @return A bar chart.
	 */
	public JFreeChart createBarChart(@Nullable String inTitle,
			@Nullable String inCategoryAxisLabel, @Nullable String inValueAxisLabel,
			CategoryDataset inDataset, PlotOrientation inOrientation, boolean inLegend,
			boolean inTooltips, boolean inUrls) {

		// Checked before any axis or renderer is built, so a null orientation fails without
		// building a partial chart.
		if (inOrientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		final CategoryAxis categoryAxis = new CategoryAxis(inCategoryAxisLabel);
		final ValueAxis valueAxis = new NumberAxis(inValueAxisLabel);
		final BarRenderer renderer = new BarRenderer();

		if (inTooltips) {
			renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
		}

		if (inUrls) {
			renderer.setBaseItemURLGenerator(new StandardCategoryURLGenerator());
		}

		CategoryPlot plot = new CarinaCategoryPlot(inDataset, categoryAxis, valueAxis, renderer);

		plot.setOrientation(inOrientation);

		JFreeChart chart = new JFreeChart(inTitle, CHART_TITLE_FONT, plot, inLegend);

		// The theme goes on first. The renderer settings below come after it and override whatever
		// the theme set on the renderer.
		ChartFactory.getChartTheme().apply(chart);

		renderer.setBaseItemLabelsVisible(true);
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setBarPainter(new StandardBarPainter());

		// Labels sit outside the bar end. Horizontal bars put positive labels to the right (3
		// o'clock) and negative ones to the left (9 o'clock); vertical bars put them above (12)
		// and below (6).
		if (inOrientation == PlotOrientation.HORIZONTAL) {
			ItemLabelPosition position1 = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE3, TextAnchor.CENTER_LEFT);
			renderer.setBasePositiveItemLabelPosition(position1);
			ItemLabelPosition position2 = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE9, TextAnchor.CENTER_RIGHT);
			renderer.setBaseNegativeItemLabelPosition(position2);
		}
		else if (inOrientation == PlotOrientation.VERTICAL) {
			ItemLabelPosition position1 = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BOTTOM_CENTER);
			renderer.setBasePositiveItemLabelPosition(position1);
			ItemLabelPosition position2 = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE6, TextAnchor.TOP_CENTER);
			renderer.setBaseNegativeItemLabelPosition(position2);
		}
		renderer.setDrawBarOutline(false);
		renderer.setShadowVisible(false);

		return chart;
	}

	/**
	 * Creates a stacked bar chart where each stacked element is configured to display 
	 * Grand totals for each element.
	 * 
	 * @param inTitle the chart title (<code>null</code> permitted).
	 * @param inDomainAxisLabel the label for the category axis (
	 *        <code>null</code> permitted).
	 * @param inRangeAxisLabel the label for the value axis (
	 *        <code>null</code> permitted).
	 * @param inDataset the dataset for the chart.
	 * @param inOrientation the orientation of the chart.
	 * @param inLegend a flag indicating whether or not a legend is required.
	 * @param inTooltips a flag indicating whether or not tooltips should be enabled.
	 * @param inUrls a flag indicating whether or not URLs should be used.
	 * @return A bar chart.
	 */
	public JFreeChart createStackedBarChart(@Nullable String inTitle,
			@Nullable String inDomainAxisLabel, @Nullable String inRangeAxisLabel,
			CategoryDataset inDataset, PlotOrientation inOrientation, boolean inLegend,
			boolean inTooltips, boolean inUrls) {

		if (inOrientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		final CategoryAxis categoryAxis = new CategoryAxis(inDomainAxisLabel);
		final ValueAxis valueAxis = new NumberAxis(inRangeAxisLabel);
		final ExtendedStackedBarRenderer renderer = new ExtendedStackedBarRenderer();
		renderer.setTotalLabelFont(BOLD_REGULAR_FONT);

		if (inTooltips) {
			renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
		}

		if (inUrls) {
			renderer.setBaseItemURLGenerator(new StandardCategoryURLGenerator());
		}

		CarinaCategoryPlot plot = new CarinaCategoryPlot(inDataset, categoryAxis, valueAxis, renderer);

		plot.setOrientation(inOrientation);

		JFreeChart chart = new JFreeChart(inTitle, CHART_TITLE_FONT, plot, inLegend);

		// As in createBarChart, the settings below are applied after the theme so they take
		// precedence over it.
		ChartFactory.getChartTheme().apply(chart);

		renderer.setBaseItemLabelsVisible(true);
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setBarPainter(new StandardBarPainter());
		renderer.setDrawBarOutline(false);
		renderer.setShadowVisible(false);
		plot.setDomainGridlinesVisible(false);
		plot.setDomainGridlinePaint(Color.WHITE);
		plot.setRangeTickBandPaint(Color.WHITE);
		plot.getDomainAxis().setAxisLineVisible(false);
		plot.getRangeAxis().setAxisLineVisible(false);
		return chart;
	}

        /**
         * Stacked bars with chart decoration stripped: white background, no outline, no domain
         * gridlines, hidden range ticks and tick labels. Unlike createStackedBarChart, no
         * grand-total labels are drawn.
         */
        public JFreeChart createStackChart(@Nullable String inTitle, @Nullable String inDomainAxisLabel,
				@Nullable String inRangeAxisLabel, CategoryDataset inDataset, PlotOrientation inOrientation,
				boolean inLegend, boolean inTooltips, boolean inUrls) {

            // ChartFactory applies the global theme here, and everything below overrides it. The
            // cast holds because ChartFactory's stacked bar chart uses a StackedBarRenderer, which
            // is a BarRenderer.
            JFreeChart chart = ChartFactory.createStackedBarChart(inTitle, inDomainAxisLabel, inRangeAxisLabel, inDataset, inOrientation, inLegend, inTooltips, inUrls);
            CategoryPlot plot = chart.getCategoryPlot();
            BarRenderer renderer = (BarRenderer) plot.getRenderer();
            if (inTooltips) {
                // Replaces the generator ChartFactory set. {0} is the series key and {2} the
                // value, grouped in the default locale, so series "A" with 1234 shows "A = 1,234".
                renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator("{0} = {2}", NumberFormat.getInstance()));
            }
            plot.setBackgroundPaint(Color.WHITE);
            // Insets are top, left, bottom, right.
            plot.setAxisOffset(new RectangleInsets(65.0, 5.0, 35.0, 5.0));
            plot.setOutlineVisible(false);
            plot.setDomainGridlinesVisible(false);
            plot.setDomainGridlinePaint(Color.WHITE);
            CategoryAxis dAxis = plot.getDomainAxis();
            dAxis.setAxisLineVisible(false);
            dAxis.setTickMarksVisible(false);
            ValueAxis rAxis = plot.getRangeAxis();
            rAxis.setLabelAngle(40.0);
            rAxis.setAxisLineVisible(false);
            rAxis.setTickLabelsVisible(false);
            rAxis.setTickMarksVisible(false);
            renderer.setBarPainter(new StandardBarPainter());
            renderer.setMaximumBarWidth(50.0);
            renderer.setDrawBarOutline(false);
            renderer.setShadowVisible(false);
            return chart;
        }

        /**
         * Bullet chart built from a bar chart whose renderer is swapped for overlapping layered
         * bars.
         */
        public JFreeChart createBulletChart(@Nullable String inTitle, @Nullable String inCategoryAxisLabel,
                                            @Nullable String inValueAxisLabel, CategoryDataset inDataset, PlotOrientation inOrientation,
                                            boolean inLegend, boolean inTooltips, boolean inUrls) {

            // Reused for the orientation check, axes, plot, title, legend and theme. Only the
            // renderer is replaced below.
            JFreeChart chart = createBarChart(inTitle, inCategoryAxisLabel, inValueAxisLabel, inDataset, inOrientation, inLegend, inTooltips, inUrls);
            CategoryPlot plot = (CategoryPlot) chart.getPlot();
            // Layered bars: series 0-3 drawn wide and overlapping, series 4 as a thin marker bar
            LayeredBarRenderer renderer = new LayeredBarRenderer();
            // Widths are per series index. A series without a width set here keeps the renderer's
            // default.
            renderer.setSeriesBarWidth(0, 10.0);
            renderer.setSeriesBarWidth(1, 10.0);
            renderer.setSeriesBarWidth(2, 10.0);
            renderer.setSeriesBarWidth(3, 10.0);
            renderer.setSeriesBarWidth(4, 1.0);
            // Only series 3 gets a fixed paint. The other series use the new renderer's default
            // paints, not the theme's.
            renderer.setSeriesPaint(3, TRANSLUCENT_COLOR);
            if (inTooltips) {
                renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator("{0} = {2}", NumberFormat.getInstance()));
            }
            if (inUrls) {
                renderer.setBaseItemURLGenerator(new StandardCategoryURLGenerator());
            }
            if (inLegend) {
                LegendTitle legendTitle = chart.getLegend();
                if (legendTitle != null) {
                    legendTitle.setItemFont(LARGE_FONT);
                }
            }
            // Replacing the renderer discards everything createBarChart set on its BarRenderer:
            // item labels, label positions, bar painter and shadow settings. The theme was applied
            // before this renderer existed, so none of the theme's renderer styling reaches it.
            plot.setRenderer(renderer);
            plot.setBackgroundPaint(Color.WHITE);
            plot.setInsets(new RectangleInsets(85.0, 5.0, 65.0, 15.0));
            plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
            CategoryAxis dAxis = plot.getDomainAxis();
            // No gap between categories, and 30% of the axis length is left empty after the last
            // category.
            dAxis.setCategoryMargin(0.0);
            dAxis.setTickMarksVisible(false);
            dAxis.setUpperMargin(0.3f);
            return chart;
        }

	/**
	 * Creates a gauge chart
	 * 
	 * @param inGaugeType - Use the type constructor to specify the gauge
	 * @param inTitle - The title of the chart
	 * @param inValueAnnotation - The units, the value displayed in the gauge
	 * @param inValueDataset - The data set for the gauge
	 * @param inLegend - true if legend should be shown
	 * @return A fully-configured gauge chart
	 */
	public JFreeChart createGaugeChart(GaugeChart.TypeEnum inGaugeType, 
			@Nullable String inTitle, @Nullable String inValueAnnotation, ValueDataset inValueDataset, boolean inLegend) {

		DialTextAnnotation annotation = null;
		JFreeChart jfChart;
		final DialPlot dialPlot = new DialPlot();
		
		dialPlot.setDataset(inValueDataset);
		final DialBackground sdb = new DialBackground(GAUGE_CHART_BACKGROUND_COLOR);
		sdb.setGradientPaintTransformer(new StandardGradientPaintTransformer(GradientPaintTransformType.VERTICAL));
		dialPlot.addLayer(sdb);

		// Shows the value of dataset 0, which is the dataset set above. For example, 12345.6
		// displays as "12,346" with the default locale's grouping separator, rounded half-even.
		final DialValueIndicator dvi = new DialValueIndicator(0);
		dvi.setFont(BOLD_REGULAR_FONT);		
		dvi.setNumberFormat(new DecimalFormat("###,###"));
		dvi.setOutlinePaint(GAUGE_CHART_BORDER_COLOR);

		// isNotEmpty is false for both null and "", so in either case no annotation layer is
		// added.
		if (StringUtils.isNotEmpty(inValueAnnotation)) {
			annotation = new DialTextAnnotation(inValueAnnotation);
			annotation.setFont(BOLD_REGULAR_FONT);
		}

		// A null gauge type throws NullPointerException here. Every branch must assign jfChart
		// before the shared setBorderVisible call.
		switch (inGaugeType) {
			case METER:
				StandardDialFrame mDialFrame = new StandardDialFrame();
				mDialFrame.setForegroundPaint(GAUGE_CHART_BORDER_COLOR);
				mDialFrame.setBackgroundPaint(GAUGE_CHART_BORDER_FILL_COLOR);
				mDialFrame.setStroke(new BasicStroke(1.0f));
				mDialFrame.setRadius(0.93);
				dialPlot.setDialFrame(mDialFrame);
	
				DialCap cap = new DialCap();
				cap.setFillPaint(Color.BLACK);
				cap.setOutlinePaint(Color.BLACK);
				// This is the float 0.1f widened to double.
				cap.setRadius(0.10000000149011612D);
				dialPlot.setCap(cap);
	
				CarinaPointer dPointer = new CarinaPointer();						
				dPointer.setFillPaint(GAUGE_NEEDLE_COLOR);				
				dialPlot.addPointer(dPointer);
				
				dvi.setRadius(0.4);
				// Dial angles follow Arc2D: -90 is six o'clock and 90 is twelve o'clock. The meter
				// shows its value below the hub, with the annotation further out (0.55) beneath
				// it.
				dvi.setAngle(-90.0);
				dialPlot.addLayer(dvi);

				if (annotation != null) {
					annotation.setRadius(0.55);
					annotation.setAngle(-90.0);
					dialPlot.addLayer(annotation);
				}

				jfChart = new JFreeChart(inTitle, CHART_TITLE_FONT, dialPlot, inLegend);
				ChartFactory.getChartTheme().apply(jfChart);
				// Only the meter gets this padding: 15 at top and bottom, 75 at left and right.
				jfChart.setPadding(new RectangleInsets(15D, 75D, 15D, 75D));
				break;
			// Every type other than METER gets the arc gauge.
			default:
				// The view is given as fractions of the dial frame: x 0.21, y 0.0, width 0.58,
				// height 0.3. This crops the plot to the top strip where the arc lies.
				dialPlot.setView(0.21, 0.0, 0.58, 0.3);

				// Start angle 60 and extent 60 make the arc span 60 to 120 degrees, centred on
				// twelve o'clock. The band runs from radius 0.6 to 0.9, and the needle (0.78) and
				// value (0.74) sit inside it.
				final ArcDialFrame dialFrame = new ArcDialFrame(60.0, 60.0);
				dialFrame.setInnerRadius(0.6);
				dialFrame.setOuterRadius(0.9);
				dialFrame.setForegroundPaint(GAUGE_CHART_BORDER_COLOR);
				dialFrame.setBackgroundPaint(GAUGE_CHART_BORDER_FILL_COLOR);
				dialFrame.setStroke(new BasicStroke(0.5f));
				dialPlot.setDialFrame(dialFrame);

				final DialPointer.Pin needle = new DialPointer.Pin();
				needle.setRadius(0.78);
				needle.setPaint(GAUGE_NEEDLE_COLOR);
				needle.setStroke(new BasicStroke(4f));
				dialPlot.addPointer(needle);

				dvi.setRadius(0.74);
				// At twelve o'clock the value (0.74) sits just outside the annotation (0.7), so it
				// appears above it.
				dvi.setAngle(90.0D);
				dialPlot.addLayer(dvi);

				if (annotation != null) {
					annotation.setRadius(0.7);
					annotation.setAngle(90.0D);
					dialPlot.addLayer(annotation);
				}

				jfChart = new JFreeChart(inTitle, CHART_TITLE_FONT, dialPlot, inLegend);

				ChartFactory.getChartTheme().apply(jfChart);
				break;
			}

			jfChart.setBorderVisible(false);

		return jfChart;
	}

	/**
	 * Creates a scatter plot
	 * 
	 * @param inTitle the chart title (<code>null</code> permitted).
	 * @param inXAxisLabel the label for the x-axis (
	 *        <code>null</code> permitted).
	 * @param inYAxisLabel the label for the y-axis (
	 *        <code>null</code> permitted).
	 * @param inDataset the dataset for the chart.
	 * @param inOrientation the orientation of the chart.
	 * @param inLegend a flag indicating whether or not a legend is required.
	 * @param inTooltips a flag indicating whether or not tooltips should be enabled.
	 * @param inUrls a flag indicating whether or not URLs should be used.
	 * @return A scatter plot with background colors and set to render multiple series.
	 */
	public JFreeChart createScatterPlot(@Nullable String inTitle,
			@Nullable String inXAxisLabel, @Nullable String inYAxisLabel,
			XYDataset inDataset, PlotOrientation inOrientation, boolean inLegend,
			boolean inTooltips, boolean inUrls) {
	   
	   if (inOrientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
	   
	   final ValueAxis xAxis;
		// Time series data gets a DateAxis, which also selects the date tooltip format below. Any
		// other dataset gets a NumberAxis that does not force zero into its range.
		if (inDataset instanceof org.jfree.data.time.TimeSeriesCollection) {
			xAxis = new DateAxis(inXAxisLabel);

		} else {
			xAxis = new NumberAxis(inXAxisLabel);
			((NumberAxis) xAxis).setAutoRangeIncludesZero(false);
		}
		
		NumberAxis yAxis = new NumberAxis(inYAxisLabel);
		yAxis.setAutoRangeIncludesZero(false);
		
		final XYPlot plot = new XYPlot(inDataset, xAxis, yAxis, null);
      
		XYToolTipGenerator toolTipGenerator = null;
		if (inTooltips) {
			if ((xAxis instanceof DateAxis)) {
				// {0} is the series key and {1} the x value; the y value is not shown.
				// DateFormat.getInstance uses the short date and time style of the default locale.
				toolTipGenerator = new StandardXYToolTipGenerator("{0}: {1}", DateFormat.getInstance(), NumberFormat.getInstance());
			}
			else {
				toolTipGenerator = new StandardXYToolTipGenerator("{0}: {1}", NumberFormat.getInstance(), NumberFormat.getInstance());
			}
		}

		StandardXYURLGenerator generator = null;
		if (inUrls) {
			generator = new StandardXYURLGenerator();
		}

		final CarinaXYLineAndShapeRenderer renderer = new CarinaXYLineAndShapeRenderer(false, true);
		renderer.setDrawOutlines(false);
		// When tooltips or URLs are off these are null, so the renderer has no generator.
		renderer.setBaseToolTipGenerator(toolTipGenerator);
		renderer.setURLGenerator(generator);
		renderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(GradientPaintTransformType.VERTICAL));
		plot.setRenderer(renderer);

		plot.setOrientation(inOrientation);
		JFreeChart chart = new JFreeChart(inTitle, CHART_TITLE_FONT, plot, inLegend);

		ChartFactory.getChartTheme().apply(chart);

		// Set after the theme so the theme's legend font does not replace it. getLegend returns
		// null when no legend was requested.
		if (inLegend) {
			LegendTitle legendTitle = chart.getLegend();
			if (legendTitle != null) {
				legendTitle.setItemFont(EXTRA_LARGE_FONT);
			}
		}

		plot.setSeriesRenderingOrder(SeriesRenderingOrder.FORWARD);
		plot.setInsets(new RectangleInsets(75D, 15D, 55D, 15D));
		plot.setDomainGridlinePaint(PLOT_OUTLINE_COLOR);
		plot.setDomainGridlineStroke(new BasicStroke(1.0f));
		// The tick band paint equals the background, so alternate bands are indistinguishable.
		plot.setRangeTickBandPaint(SCATTER_PLOT_CHART_BACKGROUND_COLOR);
		plot.setBackgroundPaint(SCATTER_PLOT_CHART_BACKGROUND_COLOR);
		plot.setNoDataMessagePaint(ALT_NO_DATA_MESSAGE_COLOR);
		plot.setNoDataMessageFont(ALT_NO_DATA_MESSAGE_FONT);
		plot.setDomainGridlinesVisible(true);
		plot.setDomainCrosshairVisible(false);
		plot.setRangeGridlinesVisible(false);
		plot.setRangeCrosshairVisible(false);

		xAxis.setTickLabelsVisible(true);
		xAxis.setTickMarksVisible(false);
		xAxis.setAxisLineVisible(false);
		xAxis.setNegativeArrowVisible(false);
		xAxis.setPositiveArrowVisible(false);
		xAxis.setVisible(true);
		xAxis.setAxisLineVisible(false);
		// Auto range is switched off after the plot has sized the axis to the data. The x range
		// stays at the extent found when the chart was built, and later data changes do not move
		// it.
		xAxis.setAutoRange(false);

		yAxis.setTickLabelsVisible(false);
		yAxis.setTickMarksVisible(false);
		yAxis.setAxisLineVisible(false);
		yAxis.setNegativeArrowVisible(false);
		yAxis.setPositiveArrowVisible(false);
		// y is fixed at 0 to 3 and hidden. Points outside that band fall outside the visible area.
		yAxis.setLowerBound(0.0D);
		yAxis.setUpperBound(3.0D);
		yAxis.setVisible(false);
		
		return chart;
	}
	
	/**
	 * Creates a spark line chart
	 * 
	 * @param inTitle the chart title (<code>null</code> permitted).
	 * @param inXAxisLabel the label for the x-axis (
	 *        <code>null</code> permitted).
	 * @param inYAxisLabel the label for the y-axis (
	 *        <code>null</code> permitted).
	 * @param inDataset the dataset for the chart.
	 * @param inLegend a flag indicating whether or not a legend is required.
	 * @param inTooltips a flag indicating whether or not tooltips should be enabled.
	 * @param inUrls a flag indicating whether or not URLs should be used.
	 * @return A XY plot with axis and labels removed.
	 */
   public JFreeChart createSparklineChart(@Nullable String inTitle, @Nullable String inXAxisLabel, @Nullable String inYAxisLabel, TimeSeriesCollection inDataset, boolean inLegend, boolean inTooltips, boolean inUrls) {

      // ChartFactory applies the global theme and builds a DateAxis domain and a NumberAxis range,
      // which the casts below rely on.
      JFreeChart chart = ChartFactory.createTimeSeriesChart(inTitle, inXAxisLabel, inYAxisLabel, inDataset, inLegend, inTooltips, inUrls);

      XYPlot plot = chart.getXYPlot();
      XYItemRenderer renderer = plot.getRenderer();
		XYToolTipGenerator toolTipGenerator = null;

		if (inTooltips) {
			// {1} is the x value as a date and {2} the y value, so the tooltip shows time then
			// value without the series key.
			toolTipGenerator = new StandardXYToolTipGenerator("{1}: {2}", DateFormat.getInstance(), NumberFormat.getInstance());
			renderer.setBaseToolTipGenerator(toolTipGenerator);
		}
		
		// Only series 0 is forced to black; any other series keeps its theme colour.
		renderer.setSeriesPaint(0, Color.BLACK);
		plot.setBackgroundPaint(Color.WHITE);
		plot.setDomainGridlinePaint(PLOT_OUTLINE_COLOR);
		plot.setDomainGridlineStroke(new BasicStroke(1.0f));
		plot.setDomainGridlinesVisible(true);
		plot.setDomainCrosshairVisible(false);
		plot.setRangeGridlinesVisible(false);
		plot.setRangeCrosshairVisible(false);
		plot.setRangeGridlinePaint(Color.WHITE);
		DateAxis xAxis = (DateAxis) plot.getDomainAxis();
		// Ticks fall every 12 hours, labelled day/month and a 24-hour clock with an unpadded hour,
		// so hour 9 shows "9:00".
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM H:mm");
		xAxis.setTickUnit(new DateTickUnit(DateTickUnitType.HOUR, 12, sdf));
		xAxis.setTickLabelsVisible(true);
		xAxis.setTickLabelFont(SMALL_FONT);
		xAxis.setTickMarksVisible(false);
		xAxis.setAxisLineVisible(false);
		xAxis.setNegativeArrowVisible(false);
		xAxis.setPositiveArrowVisible(false);
		xAxis.setVisible(true);
		// The x range is frozen as in the scatter plot. The y axis keeps auto range so the line
		// fills the height.
		xAxis.setAutoRange(false);

		NumberAxis yAxis = (NumberAxis) plot.getRangeAxis();
		yAxis.setTickLabelsVisible(false);
		yAxis.setTickMarksVisible(false);
		yAxis.setAxisLineVisible(false);
		yAxis.setNegativeArrowVisible(false);
		yAxis.setPositiveArrowVisible(false);
		yAxis.setAutoRange(true);
		yAxis.setVisible(true);
	
		return chart;
	}

   /**
    * Creates a chart for the specified dataset.
    * 
    * @param inTitle the chart title.
    * @param inTimeAxisLabel the label for the x-axis.
    * @param inValueAxisLabel the label for the y-axis.
    * @param inDataset the dataset.
    * @param inLegend create legend?
    * @param inTooltips display tooltips?
    * @param inUrls URLs?
    * 
    * @return The XY chart from the specified data source.
    */
   public JFreeChart createTimeSeriesChart(@Nullable String inTitle, 
   			@Nullable String inTimeAxisLabel, @Nullable String inValueAxisLabel, 
   			XYDataset inDataset, boolean inLegend, boolean inTooltips, boolean inUrls) {
   	   	
   	// A plain delegate; the theme is the one the constructor set statically.
   	return ChartFactory.createTimeSeriesChart(inTitle, inTimeAxisLabel, inValueAxisLabel, inDataset, inLegend, inTooltips, inUrls);
    }
	
	/**
	 * Creates an XY line chart.
	 *
	 * @param inTitle the chart title.
	 * @param inXAxisLabel the label for the x-axis.
	 * @param inYAxisLabel the label for the y-axis.
	 * @param inDataset The non-null <code>XYDataset</code>.
	 * @param inOrientation the plot orientation (horizontal or vertical) (<code>null</code> NOT permitted).
	 * @param inLegend a flag specifying whether or not a legend is required.
	 * @param inTooltips configure chart to generate tool tips?
	 * @param inUrls configure chart to generate URLs?
	 * @return The XY line chart using properties and colors from the current theme.
	 */
	public JFreeChart createXYLineChart(@Nullable String inTitle, @Nullable String inXAxisLabel, @Nullable String inYAxisLabel,
			XYDataset inDataset, PlotOrientation inOrientation, boolean inLegend, boolean inTooltips, boolean inUrls) {
		// A plain delegate; a null orientation is handled by ChartFactory.
		return ChartFactory.createXYLineChart(inTitle, inXAxisLabel, inYAxisLabel, inDataset, inOrientation, inLegend, inTooltips, inUrls);
	}
	
}
