/*
 * Base for lazily built chart panels that load chart data on demand and turn it into JFreeChart
 * datasets. Subclasses supply raw data through fetchChartData, either as a Map or as a BentoNode
 * converted by convertChartDataFromBentoNode. getChartData normalises both forms into a Map, and
 * any failure becomes an empty map. The dataset getters wrap that map with a ChartDataConverter
 * built from the request's translator. refreshChartPlot picks the getter that matches the current
 * plot type, installs the new dataset and then refreshes _ulcChart.
 */
package com.talbero.framework.ulc.server.application.view.chart;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.MetricLevelEnum;
import com.talbero.framework.presentation.charting.jfree.ChartDataConverter;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.IRefreshable;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.talbero.framework.ulc.shared.extension.chart.SharedJFreeChart;
import com.talbero.framework.util.AtomizedEnum;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.util.Dimension;

import java.awt.Color;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

public abstract class AbstractLazyChartPanel extends AbstractLazyPanel implements IChartPanel, IRefreshable {

    /**
     * Casts the panel's component, so the subclass must have built a ULCJFreeChart as that
     * component.
     */
    public ULCJFreeChart getChartComponent() {
        return (ULCJFreeChart) getComponent();
    }


    /**
     * Gives a chart a gray border with 5 units of padding on each side, and a background converted
     * from the client's "Panel.background" colour. A no-data message that is already set is kept;
     * only a missing one is replaced by the translated default.
     */
    protected static void applyBorder(final JFreeChart inChart) {

        inChart.setBorderVisible(true);
        inChart.setBorderPaint(Color.gray);
        inChart.setPadding(new RectangleInsets(5, 5, 5, 5));

        // the charts are displayed on panels so using the same color for consistency
        com.solvozo.base.application.util.Color ulcColor = ClientContext.getColor("Panel.background");
        java.awt.Color awtColor = SharedJFreeChart.convertColor(ulcColor);

        inChart.setBackgroundPaint(awtColor);

        Plot plot = inChart.getPlot();
        if (plot.getNoDataMessage() == null) {
            plot.setNoDataMessage(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__CHART_NO_DATA_AVAILABLE));
        }
    }


    /**
     * A refresh rebuilds the dataset of the current plot; see refreshChartPlot.
     */
    @Override
    public void refresh() {
        refreshChartPlot();

    }


    /**
     * Each call builds a new converter and calls getChartData again, so every dataset getter
     * fetches fresh data rather than reusing earlier results.
     */
    protected final ChartDataConverter.MyDefaultCategoryDataset getCategoryDataset() {
        MessageTranslator translator = getUlcRequestContext().getMessageTranslator();
        ChartDataConverter converter = new ChartDataConverter(translator);
        Map chartData = getChartData();
        ChartDataConverter.MyDefaultCategoryDataset categoryDataSet = converter.convertToCategoryDataSet(chartData);
        return categoryDataSet;
    }

    protected final ChartDataConverter.MyDefaultPieDataset getPieDataSet() {
        MessageTranslator translator = getUlcRequestContext().getMessageTranslator();
        ChartDataConverter converter = new ChartDataConverter(translator);
        Map chartData = getChartData();
        ChartDataConverter.MyDefaultPieDataset pieDataSet = converter.convertToPieDataSet(chartData);
        return pieDataSet;
    }

    /**
     * The map is read as one value keyed by METRIC_VALUE plus three level keys, passed in the
     * order green, yellow, red.
     */
    protected final ChartDataConverter.MyDefaultValueDataset getMeterDataset() {
        MessageTranslator translator = getUlcRequestContext().getMessageTranslator();
        ChartDataConverter converter = new ChartDataConverter(translator);
        Map chartData = getChartData();
        ChartDataConverter.MyDefaultValueDataset valueDataSet = converter.convertToValueDataSet(
                chartData, MetricLevelEnum.METRIC_VALUE, new AtomizedEnum[] {
                MetricLevelEnum.METRIC_GREEN,
                MetricLevelEnum.METRIC_YELLOW,
                MetricLevelEnum.METRIC_RED });
        return valueDataSet;
    }

    /**
     * No branch of refreshChartPlot calls this getter, so subclasses must install time-series data
     * themselves.
     */
    protected final XYDataset getTimeSeriesDataset() {
        MessageTranslator translator = getUlcRequestContext().getMessageTranslator();
        ChartDataConverter converter = new ChartDataConverter(translator);
        Map chartData = getChartData();
        TimeSeriesCollection data = converter.convertToTimeSeriesCollection(chartData);
        return data;
    }

    /**
     * Will force creating a new dataset for the current plot type and reset the same within the existing Chart.
     */
    protected void refreshChartPlot() {
        // _ulcChart is checked, but the plot is read through getChartComponent, so both must point
        // to a built chart.
        if (_ulcChart == null) {
            LOGGER.error("refreshChartPlot : Cannot refresh... Chart component is NULL.");
        } else {
            Plot plot = getChartComponent().getChart().getPlot();
            // Only category, pie and meter plots are handled. Any other plot, such as an XY or
            // time-series plot, is only logged and keeps its old data.
            if (plot instanceof CategoryPlot) {
                CategoryPlot categoryPlot = (CategoryPlot) plot;
                ChartDataConverter.MyDefaultCategoryDataset categoryDataset = getCategoryDataset();
                categoryPlot.setDataset(categoryDataset);
                // The dataset is set before refresh so the refreshed client view shows the new
                // data.
                _ulcChart.refresh();
            } else if (plot instanceof PiePlot) {
                PiePlot piePlot = (PiePlot) plot;
                ChartDataConverter.MyDefaultPieDataset pieDataSet = getPieDataSet();
                piePlot.setDataset(pieDataSet);
                _ulcChart.refresh();
            } else if (plot instanceof MeterPlot) {
                MeterPlot meterPlot = (MeterPlot) plot;
                ChartDataConverter.MyDefaultValueDataset meterDataset = getMeterDataset();
                meterPlot.setDataset(meterDataset);
                _ulcChart.refresh();
            } else {
                LOGGER.error(
                        "refreshChartPlot: Cannot refresh... This plot is not a JFreeChart 'Category Plot': " + plot.getClass());
            }
        }
    }

    /**
     * Colours each series from the background colour of its unresolved row key. For example, if
     * row key "late" sits at row index 2 and its key has a background colour, series 2 is painted
     * with that colour converted to AWT. Rows with no unresolved key or no colour keep the
     * renderer's default paint.
     */
    protected void applyColors(final CategoryPlot inPlot) {
        CategoryDataset ds = inPlot.getDataset();
        if (ds == null || !(ds instanceof ChartDataConverter.MyDefaultCategoryDataset)) {
            return; // only datasets built by convertToCategoryDataSet() carry the color information
        }
        ChartDataConverter.MyDefaultCategoryDataset dataset = (ChartDataConverter.MyDefaultCategoryDataset) ds;

        List rowKeys = dataset.getRowKeys();
        for (int i = 0; i < rowKeys.size(); i++) {
            String rowKey = (String) rowKeys.get(i);
            AtomizedEnum unresolvedKey = dataset.getUnresolvedKey(rowKey);
            if (unresolvedKey != null) {
                String backgroundColor = unresolvedKey.getBackgroundColor();
                if (backgroundColor != null) {
                    com.solvozo.base.application.util.Color ulcColor = ColorHelper.convertColorFromArbitraryString(backgroundColor);
                    java.awt.Color awtColor = SharedJFreeChart.convertColor(ulcColor);
                    inPlot.getRenderer().setSeriesPaint(dataset.getRowIndex(rowKey), awtColor);
                }
            }
        }
    }

    /**
     * Populates the chart by fetching data through the {@link #fetchChartData()} method, and
     * eventually converting into a named Map object, if required.
     */
    protected Map getChartData() {
        // The result depends on the type of the fetched value: a Map is returned unchanged, a
        // BentoNode is converted, and anything else, null included, gives an empty map.
        Object data = null;
        try {
            data = fetchChartData();
        } catch (Exception e) {
            LOGGER.error("getChartData: failed fetching chart data: " + e);
            return Collections.emptyMap();
        }
        if (data instanceof Map) {
            return (Map) data;
        }
        if (data instanceof BentoNode) {
            // This call sits outside the try block, so the default convertChartDataFromBentoNode
            // throws straight to the caller instead of returning an empty map.
            return convertChartDataFromBentoNode((BentoNode) data);
        }
        LOGGER.error("getChartData: unrecognized data format:" + data);
        return Collections.emptyMap();
    }

    /**
     * The non-generic, sub-class method to acquire the chart data.
     * It can be a java.util.Map, or some other class that will need conversion by {@link #convertChartDataFromBentoNode(com.talbero.community.bento.BentoNode)}
     * @return the chart data
     */
    protected Object fetchChartData() throws IOException {
        // This is a runtime exception, so getChartData's catch block turns it into an empty map.
        throw new UnsupportedOperationException("fetchChartData() needs to be implemented");
    }

    /**
     * Can be overridden by subclasses to parse a Bento object hierarchy.
     *
     * @param inDataAsBentoNode - the chart data as a preset, fully parsed, Bento node instance
     * @return key-value pairs representing the chart labels and values
     */
    protected Map convertChartDataFromBentoNode(BentoNode inDataAsBentoNode) {
        throw new UnsupportedOperationException("no Bento-->Map conversion routine is defined for this gadget bean");
    }

    /**
     * By default it return a 300x300 dimension. Subclasses can override this to return different size.
     *
     * @return Default chart size.
     */
    protected Dimension getChartSize() {
        // Every call returns the same shared 300x300 instance.
        return DEFAULT_CHART_SIZE;
    }

    /**
     * Loaded chart.
     */
    protected ULCJFreeChart _ulcChart;

    /**
     * Shared default size that getChartSize returns.
     */
    public static final Dimension DEFAULT_CHART_SIZE = new Dimension(300, 300);

    private static final Logger LOGGER = Logger.getLogger(AbstractLazyChartPanel.class);

}
