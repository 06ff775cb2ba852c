package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.jfree.ChartDataConverter;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.chart.AbstractLazyChartPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * AbstractLazyPanelController for a TimeSeries plot. A TimeSeries plot is an XYLine graph with the domain being time.
 */
public abstract class AbstractTimeSeriesChartPanelController extends AbstractLazyChartPanelController {
    /**
     * The chart draws one line per metafield from getMetafieldIdList. A series listed in
     * getRangeMap is moved onto its own range axis.
     */
    private final String _statisticsApi;
    private final MetafieldId _statisticsMetafieldId;

    /**
     * @param inStatisticsApi         The api to call to populate the time series data.
     * @param inStatisticsMetafieldId The metafield to use when querying the api above.
     */
    protected AbstractTimeSeriesChartPanelController(final String inStatisticsApi,
                                                     final MetafieldId inStatisticsMetafieldId) {
        _statisticsApi = inStatisticsApi;
        _statisticsMetafieldId = inStatisticsMetafieldId;
    }

    /**
     * @return A list (of MetafieldId) for each series of the chart.
     *
     * A series in JFreeChart is a line. There may be one or more series (lines) on a chart.
     */
    protected abstract List getMetafieldIdList();

    /**
     * @return A map of ranges.
     *         Domain: The key is the MetafieldId which matches a data source to map to.
     *         CoDomain: An object that specifies the lower and upper bound for the Y axis.
     */
    @Nullable
    protected Map getRangeMap() {
        return null;
    }

    /**
     * Retrieves the time series data from the appropriate finder API.
     *
     * @return the time series data organized as a key/value pair. The key is the shortname of the specific
     *         data point collection. Each value is a Map of (date, value) key/value pairs.
     */
    @Override
    @Nullable
    public Map getChartData() {
        FinderQuery finderQuery = new FinderQuery();
        finderQuery.setFinderApiName(_statisticsApi);
        // The list is handed to the finder API under this parameter name. It must be Serializable,
        // or this cast fails.
        finderQuery.setQueryParameter("seriesDataMetafieldList", (Serializable) getMetafieldIdList());

        BizResponse response = CrudDelegate.doFinderQuery(getUlcRequestContext().getUserContext(), finderQuery);
        if (response.hasRequestFailed()) {
            LOGGER.error("Retrieving statistics data failed: " + ViewHelper.getStringRepresentation(response) + "\n" +
                response);
            FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__CALCULATE_STATISTICS);

            return null;
        }

        // Only row 0 is read, and its value under the statistics metafield must be a Map.
        Map results = (Map) response.getQueryResult().getValue(0, _statisticsMetafieldId);
        return results;
    }

    @Override
    protected void preparePanel() {
        _panel = new AbstractLazyChartPanel() {
            @Override
            protected void prepareComponent() {
                // Null when creation failed; createTimeSeriesChart and applyFormatting both handle
                // a null dataset.
                XYDataset dataSet = createTimeSeriesDataset();

                JFreeChart chart = createTimeSeriesChart(dataSet);
                XYPlot plot = (XYPlot) chart.getPlot();

                applyBorder(chart);

                applyFormatting(plot);

                _component = ULCJFreeChart.create(chart, getChartSize());
            }
        };
        // Adds click-to-refresh as soon as the panel object exists.
        addRefreshChartHandler(this);
    }

    @Nullable
    protected String getChartTitle() {
        return ViewHelper.getTranslation(getName());
    }

    protected Dimension getChartSize() {
        // Wider than the default chart size used by the bar and histogram controllers.
        return new Dimension(600, 300);
    }

    @Nullable
    protected final XYDataset createTimeSeriesDataset() {
        try {
            return internalCreateTimeSeriesDataset();

        }
        catch (Exception e) {
            LOGGER.error("Could not create time series data set", e);
            FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__CALCULATE_STATISTICS);

            return null;
        }
    }

    protected XYDataset internalCreateTimeSeriesDataset() {
        Map results = getChartData();

        MessageTranslator translator = getUlcRequestContext().getMessageTranslator();
        ChartDataConverter chartDataConverter = new ChartDataConverter(translator);

        TimeSeriesCollection timeSeriesDataset = chartDataConverter.convertToTimeSeriesCollection(results);

        return timeSeriesDataset;
    }

    protected JFreeChart createTimeSeriesChart(XYDataset inDataset) {
        String chartTitle = getChartTitle();
        String xAxisLabel = getTimeAxisLabel();
        String yAxisLabel = getValueAxisLabel();

        // Legend on, tooltips and URLs off.
        final JFreeChart chart = ChartFactory.createTimeSeriesChart(
            chartTitle,
            xAxisLabel,
            yAxisLabel,
            inDataset,
            true,      // legend
            false,     // tooltips
            false      // urls
        );

        return chart;
    }

    /**
     * @return the localized label for the time axis.
     */
    @Nullable
    protected abstract String getTimeAxisLabel();

    /**
     * @return the localized label for the y axis.
     */
    @Nullable
    protected abstract String getValueAxisLabel();

    /**
     * This method is used to apply formatting to the plot.
     * <p/>
     * It allows multiple y axis with different MetafieldId.
     * <p/>
     * It also sets the y axis range if a not null range Map is returned by {@link #getRangeMap()}.
     *
     * @param inPlot Plot to format.
     */
    protected void applyFormatting(XYPlot inPlot) {
        // The time axis is reconfigured even when there is no data.
        configureTimeAxis(inPlot);
        // Only a TimeSeriesCollection passes this cast, which is what
        // internalCreateTimeSeriesDataset returns.
        TimeSeriesCollection dataset = (TimeSeriesCollection) inPlot.getDataset();
        Map rangeMap = getRangeMap();
        // Without data or a range map, every series stays on the default axis, shown with integer
        // ticks.
        if (dataset == null || rangeMap == null) {
            ValueAxis rangeAxis = inPlot.getRangeAxis();
            TickUnitSource stdTickUnits = NumberAxis.createIntegerTickUnits();
            rangeAxis.setStandardTickUnits(stdTickUnits);
            return;
        }
        // The counter advances for each range-map entry whether or not a series matched, so map
        // iteration order decides axis positions. For example, with entries A and B where A has no
        // series, B still goes to index 2.
        int datasetIndex = 1; // Axis 0 is the "default" nameless axis.
        for (Iterator iterator = rangeMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            MetafieldId inKey = (MetafieldId) entry.getKey();
            RangeHolder range = (RangeHolder) entry.getValue();
            // Series are matched by the metafield's short name, which the converter uses as the
            // series key.
            String inKeyText = MetafieldPresentationUtils.getFieldShortName(getUlcRequestContext(), inKey);

            for (int j = 0; j < dataset.getSeriesCount(); j++) {
                TimeSeries timeSeries = dataset.getSeries(j);
                if (inKeyText.equals(timeSeries.getKey())) {
                    // Dataset N is drawn against range axis N.
                    inPlot.mapDatasetToRangeAxis(datasetIndex, datasetIndex);

                    // Create a new dataset to contain the current time series series and attach to this plot.
                    // This way all the time series with the appropriate domain(time) can be on the same chart.
                    TimeSeriesCollection newDataSet = new TimeSeriesCollection();
                    newDataSet.addSeries(timeSeries);
                    // On refresh this replaces the dataset an earlier pass put at the same index.
                    inPlot.setDataset(datasetIndex, newDataSet);
                    // Remove the time series from the original dataset.
                    dataset.removeSeries(timeSeries);

                    // The axis and renderer are created only the first time, so a later refresh
                    // keeps the original axis and its bounds.
                    ValueAxis newRange = inPlot.getRangeAxis(datasetIndex);
                    if (newRange == null) {
                        newRange = new NumberAxis(inKeyText);
                        // Fixing the range turns off auto-ranging on this axis. A lower bound
                        // above the upper one makes Range throw here.
                        newRange.setRange(range.getLowerRange(), range.getUpperRange());
                        inPlot.setRangeAxis(datasetIndex, newRange);
                        inPlot.setRangeAxisLocation(datasetIndex, AxisLocation.BOTTOM_OR_LEFT);
                        // Set the renderer for the new dataset
                        XYLineAndShapeRenderer nexRenderer = new XYLineAndShapeRenderer(true, false);
                        inPlot.setRenderer(datasetIndex, nexRenderer);
                    }
                }
            }
            datasetIndex++;
        }
    }

    protected void configureTimeAxis(XYPlot inPlot) {
        UlcRequestContext requestContext = getUlcRequestContext();
        TimeZone timeZone = requestContext.getUserContext().getTimeZone();
        // Rebuilt on every formatting pass so dates show in the user's time zone; the existing
        // axis label is kept.
        DateAxis newAxis = new DateAxis(inPlot.getDomainAxis().getLabel(), timeZone);
        inPlot.setDomainAxis(newAxis);
        inPlot.setDomainAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
    }

    /**
     * Reloads the data, reapplies the formatting and refreshes the chart.
     */
    @Override
    public void refresh() {
        // The primary dataset is replaced, and matching series are moved off it again. Datasets at
        // index 1 and up change only when their series is found again.
        ULCJFreeChart ulcChart = getChartPanel().getChartComponent();
        XYPlot plot = (XYPlot) ulcChart.getChart().getPlot();

        XYDataset dataSet = createTimeSeriesDataset();
        plot.setDataset(dataSet);

        applyFormatting(plot);

        ulcChart.refresh();
    }

    /**
     * The constructor takes the lower bound first. The long bounds are applied only when the extra
     * axis is first created.
     */
    public static class RangeHolder {

        private final long _upperRange;
        private final long _lowerRange;

        public RangeHolder(long inLowerBound, long inUpperBound) {
            _lowerRange = inLowerBound;
            _upperRange = inUpperBound;
        }

        public long getLowerRange() {
            return _lowerRange;
        }

        public long getUpperRange() {
            return _upperRange;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractTimeSeriesChartPanelController.class);
}
