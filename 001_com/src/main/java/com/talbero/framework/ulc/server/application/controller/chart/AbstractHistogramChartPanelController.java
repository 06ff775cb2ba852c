/*
 * Builds a lazily created histogram as an unstacked bar chart from a statistics map that a named
 * API returns. When the panel is first shown, prepareComponent loads and converts the data, asks
 * the subclass for the chart, then installs a bar renderer with centred labels, integer axis ticks
 * and one shared bar color before wrapping the chart for ULC. refresh reuses that chart and swaps
 * in a freshly loaded dataset, repainting its series. Loading failures are logged, shown in the
 * status bar and turned into a null dataset.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.jfree.ChartDataConverter;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.application.view.chart.AbstractLazyChartPanel;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.talbero.framework.ulc.shared.extension.chart.SharedJFreeChart;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.ui.TextAnchor;

/**
 * Histograms are Bar Charts so the code here duplicates that for AbstractBarChartPanelController.  It would be
 * better to consolidate everything that barcharts/histograms share here.
 */
public abstract class AbstractHistogramChartPanelController extends AbstractLazyChartPanelController {

    /**
     * One color given to every series; null leaves the renderer's default paints.
     */
    private final Color _barColor;
    private final String _statisticsApi;
    private final MetafieldId _statisticsMetafieldId;

    protected AbstractHistogramChartPanelController(final String inStatisticsApi,
                                                    final MetafieldId inStatisticsMetafieldId,
                                                    final Color inBarColor) {
        _statisticsApi = inStatisticsApi;
        _statisticsMetafieldId = inStatisticsMetafieldId;
        _barColor = inBarColor;
    }

    public String getStatisticsApi() {
        return _statisticsApi;
    }

    public MetafieldId getStatisticsMetafieldId() {
        return _statisticsMetafieldId;
    }

    public Color getBarColor() {
        return _barColor;
    }

    @Override
    public Map getChartData() {
        // Returns null when the API request fails, after the status bar has already been set.
        return getChartDataFromApi(_statisticsApi, _statisticsMetafieldId);
    }

    @Override
    protected void preparePanel() {
        // Nothing is fetched until the panel calls prepareComponent, which fills _component with
        // the finished ULC chart.
        _panel = new AbstractLazyChartPanel() {
            @Override
            protected void prepareComponent() {
                // After a failed load this is null and still reaches createBarChart, so
                // implementations receive null in that case.
                ChartDataConverter.MyDefaultCategoryDataset dataSet = createHistogramDataset();
                JFreeChart chart = createBarChart(dataSet);

                CategoryPlot plot = (CategoryPlot) chart.getPlot();

                applyBorder(chart);

                // The renderer is installed before applyColors, which paints series in whatever
                // renderer the plot holds; reversing the order would lose the bar color.
                BarRenderer renderer = new BarRenderer();
                // Enable labels on bars.
                renderer.setItemLabelsVisible(true);
                renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
                // Labels anchor at the centre of each bar with text centred on that point; giving
                // negative values the same position keeps labels inside bars below zero too.
                ItemLabelPosition pos = new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER);
                renderer.setPositiveItemLabelPosition(pos);
                renderer.setNegativeItemLabelPosition(pos);
                plot.setRenderer(renderer);

                // The cast needs createBarChart to give a NumberAxis range axis. Ticks stay on
                // whole numbers, and 10% of the axis range is kept free below and above the data.
                NumberAxis range = (NumberAxis) plot.getRangeAxis();
                range.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
                range.setLowerMargin(0.1);
                range.setUpperMargin(0.1);

                applyColors(plot);

                _component = ULCJFreeChart.create(chart, getChartSize());
            }
        };
    }

    /**
     * Default size handed to ULCJFreeChart.create; subclasses override it for another size.
     */
    protected Dimension getChartSize() {
        return AbstractLazyChartPanel.DEFAULT_CHART_SIZE;
    }


    @Nullable
    protected final ChartDataConverter.MyDefaultCategoryDataset createHistogramDataset() {
        // Any exception from loading or converting is logged and reported, and null is returned
        // instead of thrown, so the first build and refresh go on with a null dataset.
        try {
            return internalCreateHistogramDataset();
        }
        catch (Exception e) {
            LOGGER.error("Could not create histogram data set", e);
            FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__CALCULATE_STATISTICS);

            return null;
        }
    }

    protected ChartDataConverter.MyDefaultCategoryDataset internalCreateHistogramDataset() {
        Map results = getChartData();

        MessageTranslator translator = getUlcRequestContext().getMessageTranslator();
        // Built without a key processor, so there is no hook for subclasses to change key handling
        // here.
        ChartDataConverter chartDataConverter = new ChartDataConverter(translator);

        ChartDataConverter.MyDefaultCategoryDataset histogramDataset = chartDataConverter.convertToCategoryDataSet(
            results);

        return histogramDataset;
    }

    /**
     * Subclasses must implement this method and return a JFreeChart containing a BarChart.
     *
     * @param inDataset to use create the plot
     * @return the chart
     */
    protected abstract JFreeChart createBarChart(ChartDataConverter.MyDefaultCategoryDataset inDataset);

    /**
     * Colors the bars with the appropriate colors.
     */
    protected void applyColors(CategoryPlot inCategoryPlot) {
        // The cast relies on the dataset coming from createHistogramDataset; null after a failed
        // load ends coloring early.
        ChartDataConverter.MyDefaultCategoryDataset ds = (ChartDataConverter.MyDefaultCategoryDataset)
            inCategoryPlot.getDataset();
        if (ds == null) {
            return;
        }

        if (_barColor != null) {
            java.awt.Color bkColor = SharedJFreeChart.convertColor(_barColor);

            // Each row is a series and all get the same paint, e.g. three rows set indices 0, 1
            // and 2 to one color.
            for (int ii = 0; ii < ds.getRowCount(); ++ii) {
                inCategoryPlot.getRenderer().setSeriesPaint(ii, bkColor);
            }
        }
    }

    @Override
    public final void refresh() {
        // Reuses the chart built by prepareComponent, so the panel must be prepared first;
        // renderer and axes keep their first configuration.
        ULCJFreeChart ulcChart = getChartPanel().getChartComponent();
        CategoryPlot plot = (CategoryPlot) ulcChart.getChart().getPlot();

        CategoryDataset dataSet = createHistogramDataset();

        plot.setDataset(dataSet);

        // Reapplied because a new dataset may have more rows than before, and only rows painted
        // here take the bar color.
        applyColors(plot);

        ulcChart.refresh();
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractHistogramChartPanelController.class);
}
