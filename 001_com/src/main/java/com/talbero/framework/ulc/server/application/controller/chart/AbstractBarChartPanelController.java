/*
 * Builds a lazily created stacked bar chart from a statistics map that a named API returns. When
 * the panel is first shown, prepareComponent loads and converts the data, asks the subclass for
 * the chart, then installs a labelled stacked renderer, integer axis ticks and per-series colors
 * before wrapping the chart for ULC. refresh later reuses that chart and replaces only its dataset
 * and series colors. Loading failures are logged, shown in the status bar and turned into a null
 * dataset.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.jfree.ChartDataConverter;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.application.view.chart.AbstractLazyChartPanel;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.talbero.framework.ulc.shared.extension.chart.SharedJFreeChart;
import com.talbero.framework.util.AtomizedEnum;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfreechart.ExtendedStackedBarRenderer;

public abstract class AbstractBarChartPanelController extends AbstractLazyChartPanelController {

    /**
     * API name called on every load; the map is read from the first result row under
     * _statisticsMetafieldId.
     */
    private final String _statisticsApi;
    private final MetafieldId _statisticsMetafieldId;

    protected AbstractBarChartPanelController(final String inStatisticsApi, final MetafieldId inStatisticsMetafieldId) {
        _statisticsApi = inStatisticsApi;
        _statisticsMetafieldId = inStatisticsMetafieldId;
    }

    public String getStatisticsApi() {
        return _statisticsApi;
    }

    public MetafieldId getStatisticsMetafieldId() {
        return _statisticsMetafieldId;
    }

    @Override
    public Map getChartData() {
        return getChartDataFromApi(_statisticsApi, _statisticsMetafieldId);
    }

    @Override
    protected void preparePanel() {
        // Nothing is fetched until the panel calls prepareComponent, which fills _component with
        // the finished ULC chart.
        _panel = new AbstractLazyChartPanel() {
            @Override
            protected void prepareComponent() {
                // After a failed load the dataset is null and is still passed to createBarChart,
                // so implementations receive null in that case.
                ChartDataConverter.MyDefaultCategoryDataset dataSet = createBarDataSet();
                JFreeChart chart = createBarChart(dataSet);

                CategoryPlot categoryPlot = chart.getCategoryPlot();

                applyBorder(chart);

                // The renderer is replaced before applyColors runs, because applyColors writes
                // series paints into whatever renderer the plot holds at that moment; coloring
                // first would lose the colors.
                StackedBarRenderer renderer = new ExtendedStackedBarRenderer();
                // Enable labels on bars.
                renderer.setItemLabelsVisible(true);
                renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
                categoryPlot.setRenderer(renderer);

                // The cast needs createBarChart to give a NumberAxis range axis. Integer tick
                // units keep ticks on whole numbers, and each margin reserves 10% of the axis
                // range beyond the data, leaving room above the tallest bar.
                NumberAxis range = (NumberAxis) categoryPlot.getRangeAxis();
                range.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
                range.setLowerMargin(0.1);
                range.setUpperMargin(0.1);

                applyColors(categoryPlot);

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
    protected final ChartDataConverter.MyDefaultCategoryDataset createBarDataSet() {
        // Any exception from loading or converting is logged and reported, and null is returned
        // instead of thrown, so the first build and refresh both go on with a null dataset.
        try {
            return internalCreateBarDataSet();
        }
        catch (Exception e) {
            LOGGER.error("Could not create category bar data set", e);
            FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__CALCULATE_STATISTICS);

            return null;
        }
    }

    protected ChartDataConverter.MyDefaultCategoryDataset internalCreateBarDataSet() {
        Map results = getChartData();

        MessageTranslator translator = getUlcRequestContext().getMessageTranslator();
        // Null by default; subclasses supply a processor to change how the converter handles
        // result keys.
        ChartDataConverter.IKeyProcessor keyProcessor = createKeyProcessor();
        ChartDataConverter chartDataConverter = new ChartDataConverter(translator, keyProcessor);

        ChartDataConverter.MyDefaultCategoryDataset dataSet = chartDataConverter.convertToCategoryDataSet(results);
        return dataSet;
    }

    @Nullable
    protected ChartDataConverter.IKeyProcessor createKeyProcessor() {
        return null;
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
    protected void applyColors(CategoryPlot inPlot) {
        // The cast relies on the dataset coming from createBarDataSet; a null dataset after a
        // failed load ends coloring early.
        ChartDataConverter.MyDefaultCategoryDataset ds = (ChartDataConverter.MyDefaultCategoryDataset) inPlot.getDataset();
        if (ds == null) {
            return;
        }

        List keys = ds.getRowKeys();

        for (int ii = 0; ii < keys.size(); ++ii) {
            String key = (String) keys.get(ii);
            // Row keys are display strings; getUnresolvedKey maps one back to its AtomizedEnum,
            // which carries the color, and rows without one keep the renderer's default paint.
            AtomizedEnum keyObj = ds.getUnresolvedKey(key);

            if (keyObj == null) {
                continue;
            }

            String bkColorString = keyObj.getBackgroundColor();
            if (bkColorString != null) {
                // The color string becomes a ULC color, then an AWT color, set on the series at
                // this key's row index.
                Color bkUlcColor = ColorHelper.convertColorFromArbitraryString(bkColorString);
                java.awt.Color bkColor = SharedJFreeChart.convertColor(bkUlcColor);
                inPlot.getRenderer().setSeriesPaint(ds.getRowIndex(key), bkColor);
            }
        }
    }

    @Override
    public final void refresh() {
        // Reuses the chart built by prepareComponent, so the panel must be prepared first;
        // renderer and axes keep their first configuration.
        ULCJFreeChart ulcChart = getChartPanel().getChartComponent();
        CategoryPlot plot = (CategoryPlot) ulcChart.getChart().getPlot();

        CategoryDataset dataSet = createBarDataSet();

        plot.setDataset(dataSet);

        // Reapplied because series paints are indexed by row and the new dataset may hold
        // different rows.
        applyColors(plot);

        ulcChart.refresh();
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractBarChartPanelController.class);
}
