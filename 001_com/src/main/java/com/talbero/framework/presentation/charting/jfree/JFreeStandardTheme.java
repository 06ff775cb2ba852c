/*
 * Builds a white-background theme for JFreeChart. The constructor only stores paints, fonts and a
 * static drawing supplier in the inherited theme. The overridden hooks then restyle the chart,
 * plot, axes and renderers beyond those settings when StandardChartTheme applies itself to a
 * chart. Each hook calls its super version first, so the inherited styling is laid down and then
 * partly replaced. Pie, category and XY plots have their own hooks, while applyToPlot sets the
 * no-data message for every plot type.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.navisoverride.jfree.chart.plot.CarinaCategoryPlot;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.block.LineBorder;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.PieLabelLinkStyle;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.ui.RectangleInsets;

/**
 * Theme for JFreeChart
 */
public class JFreeStandardTheme extends StandardChartTheme {

	/**
	 * These values reach a chart only when apply runs. DEFAULT_DRAWING_SUPPLIER is declared at the
	 * bottom of the class, but it is static, so it is initialized when the class loads, before any
	 * constructor runs.
	 */
	public JFreeStandardTheme(String inName) {
		super(inName);

		// Backgrounds and outline
		setChartBackgroundPaint(Color.WHITE);
		setPlotBackgroundPaint(Color.WHITE);
		setPlotOutlinePaint(StandardChartThemeHelper.PLOT_OUTLINE_COLOR);

		// Legend and titles
		setTitlePaint(Color.BLACK);
		setSubtitlePaint(Color.BLACK);
		setAxisLabelPaint(Color.BLACK);
		setLegendItemPaint(Color.BLACK);
		setTickLabelPaint(Color.BLACK);

		setDrawingSupplier(DEFAULT_DRAWING_SUPPLIER);
		setExtraLargeFont(StandardChartThemeHelper.EXTRA_LARGE_FONT);
		setLargeFont(StandardChartThemeHelper.LARGE_FONT);
		setRegularFont(StandardChartThemeHelper.REGULAR_FONT);
		setSmallFont(StandardChartThemeHelper.SMALL_FONT);
	}

	@Override
	public void apply(JFreeChart inChart) {
		// super.apply must run first, because it sets the title and legend item fonts from the
		// theme fonts. The lines below replace those fonts; in the other order the inherited
		// values would win.
		super.apply(inChart);
		inChart.setBorderVisible(false);
		inChart.setPadding(new RectangleInsets(5.0, 5.0, 5.0, 5.0));

		final TextTitle chartTitle = inChart.getTitle();
		// A chart can be built without a title or a legend, and the matching getter then returns
		// null, so that part is skipped.
		if (chartTitle != null) {
			chartTitle.setFont(StandardChartThemeHelper.CHART_TITLE_FONT);
		}

		final LegendTitle legendTitle = inChart.getLegend();
		if (legendTitle != null) {
			legendTitle.setFrame(new LineBorder(StandardChartThemeHelper.PLOT_OUTLINE_COLOR, new BasicStroke(1f), new RectangleInsets(1d, 1d, 1d, 1d)));
			legendTitle.setItemFont(StandardChartThemeHelper.REGULAR_FONT);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}


	@Override
	protected void applyToPlot(Plot inPlot) {
		super.applyToPlot(inPlot);
		// The no-data text is translated each time the theme is applied to a plot, not once when
		// the theme is built.
		inPlot.setNoDataMessage(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__CHART_NO_DATA));
		inPlot.setNoDataMessagePaint(StandardChartThemeHelper.NO_DATA_MESSAGE_COLOR);
		inPlot.setNoDataMessageFont(StandardChartThemeHelper.NO_DATA_MESSAGE_FONT);
	}

	@Override
	protected void applyToPiePlot(PiePlot inPiePlot) {
		super.applyToPiePlot(inPiePlot);

		inPiePlot.setOutlinePaint(Color.WHITE);
		// Label background, outline and shadow all take the plot background paint, which the
		// constructor sets to white, so pie labels show no visible box.
		inPiePlot.setLabelBackgroundPaint(getPlotBackgroundPaint());
		inPiePlot.setLabelOutlinePaint(getPlotBackgroundPaint());
		inPiePlot.setLabelShadowPaint(getPlotBackgroundPaint());
		inPiePlot.setLabelLinkStyle(PieLabelLinkStyle.STANDARD);
		// Both values are fractions: 0.04 leaves a 4% gap around the pie, and a label may take up
		// to 20% of the plot width.
		inPiePlot.setInteriorGap(0.04);
		inPiePlot.setMaximumLabelWidth(0.20);
		inPiePlot.setLabelFont(StandardChartThemeHelper.REGULAR_FONT);
		inPiePlot.setShadowPaint(Color.WHITE);
	}

	@Override
	protected void applyToCategoryPlot(CategoryPlot inPlot) {
		super.applyToCategoryPlot(inPlot);
		inPlot.setAxisOffset(new RectangleInsets(1d, 1d, 1d, 1d));
		inPlot.setDomainGridlinesVisible(true);
		inPlot.setDomainGridlinePaint(Color.WHITE);

		// Only the CarinaCategoryPlot subtype gets range tick bands here. Its white bands over the
		// grid band background make the range alternate between the two colors, while a plain
		// CategoryPlot keeps its white background.
		if (inPlot instanceof CarinaCategoryPlot) {
			final CarinaCategoryPlot plot = (CarinaCategoryPlot) inPlot;
			plot.setRangeTickBandPaint(Color.WHITE);
			plot.setBackgroundPaint(StandardChartThemeHelper.GRID_BAND_COLOR);
		}

		final CategoryAxis dAxis = inPlot.getDomainAxis();
		dAxis.setTickLabelPaint(Color.BLACK);
		dAxis.setLabelPaint(Color.BLACK);
		dAxis.setAxisLineVisible(false);
		dAxis.setLabelFont(StandardChartThemeHelper.LARGE_FONT);
		dAxis.setTickLabelFont(StandardChartThemeHelper.SMALL_FONT);

		final ValueAxis rAxis = inPlot.getRangeAxis();
		rAxis.setTickLabelPaint(Color.BLACK);
		rAxis.setLabelPaint(Color.BLACK);
		rAxis.setAxisLineVisible(false);
	}

	@Override
	protected void applyToXYPlot(XYPlot inPlot) {
		super.applyToXYPlot(inPlot);

		// XYPlot supports range tick bands directly, so every XY plot gets the alternating white
		// and grid-band background.
		inPlot.setOutlineStroke(new BasicStroke(1f));

		inPlot.setAxisOffset(new RectangleInsets(1d, 1d, 1d, 1d));
		inPlot.setRangeTickBandPaint(Color.WHITE);
		inPlot.setBackgroundPaint(StandardChartThemeHelper.GRID_BAND_COLOR);
		ValueAxis axis = inPlot.getDomainAxis();
		axis.setAxisLineVisible(false);
		axis.setTickLabelPaint(Color.BLACK);
		axis.setLabelPaint(Color.BLACK);
		axis.setLabelFont(StandardChartThemeHelper.LARGE_FONT);
		axis.setTickLabelFont(StandardChartThemeHelper.SMALL_FONT);
		axis = inPlot.getRangeAxis();
		axis.setAxisLineVisible(false);
		axis.setTickLabelPaint(Color.BLACK);
		axis.setLabelPaint(Color.BLACK);
		axis.setLabelFont(StandardChartThemeHelper.LARGE_FONT);
		axis.setTickLabelFont(StandardChartThemeHelper.SMALL_FONT);
	}

	@Override
	protected void applyToXYItemRenderer(XYItemRenderer inRenderer) {
		super.applyToXYItemRenderer(inRenderer);
		inRenderer.setBaseStroke(new BasicStroke(2f));
	}

	@Override
	protected void applyToCategoryAxis(CategoryAxis inAxis) {
		super.applyToCategoryAxis(inAxis);
		inAxis.setTickMarkPaint(StandardChartThemeHelper.PLOT_OUTLINE_COLOR);
	}

	@Override
	protected void applyToValueAxis(ValueAxis inAxis) {
		super.applyToValueAxis(inAxis);
		inAxis.setTickMarkPaint(StandardChartThemeHelper.PLOT_OUTLINE_COLOR);
	}

	/**
	 * The supplier hands out styling per series in sequence. Fill colors come from the helper's
	 * bar chart palette and the two outline paints alternate. The single 2-unit stroke and the
	 * single 0.5-unit outline stroke are reused for every series.
	 */
	private static final DefaultDrawingSupplier DEFAULT_DRAWING_SUPPLIER = new DefaultDrawingSupplier(
			// paint sequence
			StandardChartThemeHelper.BAR_CHART_COLORS,
			// outline paint sequence
			new Paint[]{Color.decode("0xFFFF00"), Color.decode("0x0036CC")},
			// stroke sequence
			new Stroke[]{new BasicStroke(2f)},
			// outline stroke sequence
			new Stroke[]{new BasicStroke(0.5f)},
			// shape sequence
			DefaultDrawingSupplier.DEFAULT_SHAPE_SEQUENCE
	);
}
