/*
 * Builds and refreshes JFreeChart XY line charts for dashboard gadgets. createDataset loads data
 * through the inherited getChartData. It converts that data to a time series collection when the
 * domain field is a date, and otherwise to an XY series collection. prepareChart creates the
 * matching chart type from that dataset, then applies legend position, date ticks, range bounds,
 * colors and fonts. refreshDataset swaps a new dataset into an existing plot, and
 * getInlineChartData queries the chart facade per series, returning raw points keyed by label.
 */
package com.talbero.framework.presentation.charting.jfree;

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
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.TimeSeriesDataPoint;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.ui.RectangleEdge;

public class LineChartManager extends JFreeChartManager<XYPlot,XYDataset> {

    @Override
    public JFreeChart prepareChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        final XYDataset dataset = createDataset(inGadget, inEditableProperties);
        final EChart chart = inGadget.getChart();
        final String title = getTranslatedTitle(inGadget);
        final String domainLabel = getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getDomainAxis());
        // The range axis label comes from the first series only, so the plot panel must hold at
        // least one series or get(0) throws.
        final String rangeLabel = getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getSeriesList().get(0).getRangeAxis());
        final CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();
        final JFreeChart jfChart;
        // The dataset type returned by createDataset picks the chart type. The time series factory
        // method takes no orientation argument, so orientation is set on its plot afterwards,
        // while the XY line chart receives it directly.
        if (dataset instanceof TimeSeriesCollection) {
            jfChart = chartFactory.createTimeSeriesChart(
                    title,
                    domainLabel,
                    rangeLabel,
                    dataset,
                    chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND),
                    chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS),
                    chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS)
            );
            jfChart.getXYPlot().setOrientation(PLOT_ORIENTATION.get(chart.getPlotPanel().getOrientation()));
        } else {
            jfChart = chartFactory.createXYLineChart(
                    title,
                    domainLabel,
                    rangeLabel,
                    dataset,
                    PLOT_ORIENTATION.get(chart.getPlotPanel().getOrientation()),
                    chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND),
                    chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS),
                    chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS)
            );
        }
        if (jfChart.getLegend() != null) {
            // A legend exists only when the LEGEND visual aid was requested. Its position is read
            // from the legendPosition chart attribute, which must hold a RectangleEdge or the cast
            // fails.
            jfChart.getLegend().setPosition((RectangleEdge) chart.getChartAttribute("legendPosition"));
        }
        XYPlot xyPlot = jfChart.getXYPlot();
        checkForDateAxis(xyPlot.getDomainAxis(), chart.getPlotPanel().getDomainAxis());
        applyBounds(xyPlot.getRangeAxis(), chart.getChartAttributes(), inEditableProperties);
        applyChartColors(jfChart, chart);
        applyPlotPanelColors(xyPlot, chart);
        applyChartFonts(jfChart,chart);
        applyPlotPanelFonts(xyPlot,chart);
        return jfChart;
    }

    @Override
    public Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // Converts the data of each plot series into a series of points, keyed by the series label.
        Map<Object, Object> data = new LinkedHashMap<Object, Object>();
        PlotPanel plotPanel = inGadget.getChart().getPlotPanel();
        List<PlotPanel.Series> seriesList = plotPanel.getSeriesList();
        MetafieldId domainFieldId = plotPanel.getDomainAxis().getAxisField();
        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        IChartBizFacade bizFacade
                = (IChartBizFacade) PortalApplicationContext.getBean("chartBizFacade");
        boolean isDomainADate = ChartParsingUtils.isFieldADate(domainFieldId, FrameworkPresentationUtils.getIMetafieldDictionary());
        Map<MetafieldId,FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
        // One filter is built from the editable properties and the dataset filter properties, plus
        // a domain filter when createQueryFilterForDomain returns one. The same filter object is
        // then shared by every series query below.
        Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);
		Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId, isDomainADate);
		if (dFilter != null) {
			filter.add(dFilter);
		}
        for (PlotPanel.Series plotSeries : seriesList) {
            // An empty translated label falls back to the 1-based list position, so an unlabelled
            // third series becomes Series3. Series that share a label end up under one map key,
            // with the later series replacing the earlier one, and the LinkedHashMap otherwise
            // keeps list order.
            String label = FrameworkPresentationUtils.getTranslation(PropertyKeyFactory.valueOf((String) plotSeries.getSeriesAttribute("label")));
            if (StringUtils.isEmpty(label)) {
                label = "Series" + (seriesList.indexOf(plotSeries) + 1);
            }
            MetafieldIdList fieldList = new MetafieldIdList();
            MetafieldId rangeFieldId = plotSeries.getRangeField();
            fieldList.add(domainFieldId);
            // Each query asks for exactly two fields, domain then range, so each returned row
            // yields one point.
            fieldList.add(rangeFieldId);
            // The sort order comes from the series' own domain axis attribute; when it is absent,
            // null is passed instead of an ordering array.
            Ordering ordering = (Ordering) plotSeries.getDomainAxis().getAxisAttribute("sortOrder");
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            List<ValueHolder> records = bizFacade.getChartData(userContext,
                    mc,
                    inGadget.getEntityId(),
                    fieldList,
                    filter,
                    ordering == null ? null : new Ordering[]{ordering});

            // Query errors arrive through the message collector rather than as exceptions, so they
            // are turned into one here before any rows are read.
            if (mc.hasError()) {
                throw new MessageCollectorWrapperException(mc);
            }
            // A date domain collects TimeSeriesDataPoint objects in a plain list, and any other
            // domain fills an XYSeries named after the label. A query with no rows still stores an
            // empty container under the label. Domain values must be Date or Number and range
            // values Number, or the casts below fail.
            Object seriesColl = isDomainADate ?
                    new ArrayList(records.size()) :
                    new XYSeries(label);
            if (!records.isEmpty()) {
                for (ValueHolder row : records) {
                    Object domainObj = row.getFieldValue(domainFieldId);
                    Number rangeObj = (Number) row.getFieldValue(rangeFieldId);
                    if (isDomainADate) {
                        ((List) seriesColl).add(new TimeSeriesDataPoint((Date) domainObj, rangeObj));
                    } else {
                        ((XYSeries) seriesColl).add((Number) domainObj, rangeObj);
                    }
                }
            }
            data.put(label, seriesColl);
        }
        return data;
    }

    @Override
    @Nullable
    public final XYDataset createDataset(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        try {
            Map<Object, Object> map = getChartData(inGadget, inEditableProperties);
            PlotPanel plotPanel = inGadget.getChart().getPlotPanel();
            MetafieldId domainField = plotPanel.getDomainAxis().getAxisField();
            // This is the same isFieldADate test used in getInlineChartData and checkForDateAxis,
            // so all three treat the domain field alike.
            boolean isDomainADate = ChartParsingUtils.isFieldADate(domainField, FrameworkPresentationUtils.getIMetafieldDictionary());
            MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
            ChartDataConverter converter = new ChartDataConverter(translator);
            return isDomainADate ? converter.convertToTimeSeriesCollection(map) : converter.convertToXYSeriesCollection(map);
        } catch (BizFailure bFail) {
            throw bFail;
        } catch (Throwable thrw) {
            LOGGER.error("Could not create category data set for line chart. Exception: ", thrw);
            throw BizFailure.wrap(thrw);
        }
    }

    @Override
    public void refreshDataset(@NotNull XYPlot inPlot, @NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // Only the dataset, range bounds and series colors are renewed, while titles, axis labels,
        // date ticks and fonts keep what prepareChart set. Colors are reapplied because renderer
        // paints are assigned by series index.
        XYDataset dataset = createDataset(inGadget, inEditableProperties);
        inPlot.setDataset(dataset);
        EChart chart = inGadget.getChart();
        applyBounds(inPlot.getRangeAxis(), chart.getChartAttributes(), inEditableProperties);
        applyPlotPanelColors(inPlot, chart);
    }

    @Nullable
    @Override
    public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
        // Delegates to the inherited line chart helper, tagging the result with the line chart
        // type.
        return getChartSectionInfoForLineCharts(VariformGadgetChartTypeEnum.LINE_CHART, inCChartEntity);
    }

    protected void checkForDateAxis(ValueAxis inJfAxis, PlotPanel.Axis inDomainAxis) {
        // Nothing changes unless the axis is a DateAxis and the metafield dictionary also marks
        // the domain field as a date.
        if (inJfAxis instanceof DateAxis) {
            boolean isDomainADate = ChartParsingUtils.isFieldADate(inDomainAxis.getAxisField(), FrameworkPresentationUtils.getIMetafieldDictionary());
            if (isDomainADate) {
                DateAxis dateAxis = (DateAxis) inJfAxis;
                DateTickUnit unit = (DateTickUnit) inDomainAxis.getAxisAttribute("timeTick");
                // The defaults are hourly ticks shown as day and hour, so the 5th at 14:00 reads
                // 05 14. timeTickFormat is read only when a timeTick unit is configured, and an
                // empty format keeps the default.
                String dateFormatStr = "dd HH";
                if (unit == null) {
                    unit = new DateTickUnit(DateTickUnitType.HOUR, 1);
                } else {
                    String str = (String) inDomainAxis.getAxisAttribute("timeTickFormat");
                    if (StringUtils.isNotEmpty(str)) {
                        dateFormatStr = str;
                    }
                }
                DateFormat chartFormatter = new SimpleDateFormat(dateFormatStr);
                dateAxis.setDateFormatOverride(chartFormatter);
                // Setting a fixed tick unit also switches off the axis's automatic tick unit
                // selection.
                dateAxis.setTickUnit(unit);
            }
        }
    }

    @Override
    public void applyPlotPanelColors(@NotNull XYPlot inPlot, @NotNull EChart inChart) {
        super.applyPlotPanelColors(inPlot, inChart);
        PlotPanel plotPanel = inChart.getPlotPanel();
        List<PlotPanel.Series> seriesList = plotPanel.getSeriesList();
        // i is the position in the plot panel's series list and serves as the renderer series
        // index. A series without its own series color takes the palette entry at the same index,
        // so LINE_CHART_COLORS must be at least as long as the series list when colors are
        // missing.
        int i = 0;
        XYItemRenderer renderer = inPlot.getRenderer();
        for (PlotPanel.Series series : seriesList) {
            Color color = series.getColor("series");
            renderer.setSeriesPaint(i, color == null ? StandardChartThemeHelper.LINE_CHART_COLORS[i] : color);
            i++;
        }
    }

    /**
     * Records errors in createDataset before they are wrapped.
     */
    private static final Logger LOGGER = Logger.getLogger(LineChartManager.class);
}
