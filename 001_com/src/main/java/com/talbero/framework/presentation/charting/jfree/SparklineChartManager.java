/*
 * Builds and refreshes a sparkline chart from a gadget's time-series settings on a JFreeChart XY
 * plot. prepareChart first gets a dataset from createDataset, which turns the map from the
 * inherited getChartData into a TimeSeriesCollection. It then has the chart factory build the
 * chart and applies orientation, legend position, date ticks, bounds, target mark, colours and
 * fonts. getInlineChartData runs one facade query per configured series and returns points keyed
 * by series label. refreshDataset puts a fresh dataset on an existing plot and reapplies bounds,
 * target mark and colours without rebuilding the chart.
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
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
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
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleEdge;

/**
 * Typed on XYPlot and TimeSeriesCollection, so the inherited apply helpers work on the XY plot and
 * time-series dataset built here.
 */
public class SparklineChartManager extends JFreeChartManager<XYPlot, TimeSeriesCollection> {
	@Override
	public JFreeChart prepareChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
		TimeSeriesCollection dataset = createDataset(inGadget, inEditableProperties);
		EChart chart = inGadget.getChart();
		CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();
		// The range label comes from the first series' range axis, so a gadget with no series
		// throws IndexOutOfBoundsException here. The legend, tooltip and URL flags come from the
		// chart's visual aid elements.
		JFreeChart jfChart = chartFactory.createSparklineChart(getTranslatedTitle(inGadget),
                getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getDomainAxis()),
                getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getSeriesList().get(0).getRangeAxis()), dataset,
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND),
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS),
				chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS));

        // Turns the panel's orientation setting into a JFreeChart orientation through the
        // inherited PLOT_ORIENTATION lookup.
        jfChart.getXYPlot().setOrientation(PLOT_ORIENTATION.get(chart.getPlotPanel().getOrientation()));
        // A legend exists only when the factory was asked for one, so positioning is guarded
        // against null.
        if (jfChart.getLegend() != null) {
            jfChart.getLegend().setPosition((RectangleEdge)chart.getChartAttribute("legendPosition"));
        }

		XYPlot xyPlot = jfChart.getXYPlot();
		// The cast expects the factory to give sparklines a date domain axis; any other axis type
		// throws ClassCastException.
		checkForDateAxis((DateAxis)xyPlot.getDomainAxis(), chart.getPlotPanel().getDomainAxis());
		applyBoundsAndTargetMark(xyPlot, chart.getChartAttributes(), chart.getPlotPanel().getRangeAxis().getAxisAttributes(),inEditableProperties );

		// Colours come before fonts; the overridden applyPlotPanelColors below also paints the
		// first series.
		applyChartColors(jfChart, chart);
        applyPlotPanelColors(xyPlot, chart);
		applyChartFonts(jfChart, chart);
		applyPlotPanelFonts(xyPlot, chart);
		return jfChart;
	}

    @Override
    public Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // Insertion order is kept, so series come back in configuration order. Two series with the
        // same label share one key, and the later one replaces the earlier.
        Map<Object, Object> data = new LinkedHashMap<Object, Object>();
        PlotPanel plotPanel = inGadget.getChart().getPlotPanel();
        List<PlotPanel.Series> seriesList = plotPanel.getSeriesList();
        MetafieldId domainFieldId = plotPanel.getDomainAxis().getAxisField();

        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        IChartBizFacade bizFacade = (IChartBizFacade)PortalApplicationContext.getBean("chartBizFacade");

        Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
        // All series queries share one filter: the dataset filter properties merged with editable
        // values, plus the domain filter when one is produced.
        Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);
        Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId, true);
        if (dFilter != null) {
            filter.add(dFilter);
        }

        for (PlotPanel.Series plotSeries : seriesList) {
            // A blank translation falls back to "Series" plus the 1-based position, so an
            // unlabelled third series becomes "Series3".
            String label = FrameworkPresentationUtils.getTranslation(PropertyKeyFactory.valueOf((String)plotSeries.getSeriesAttribute("label")));
            if (StringUtils.isEmpty(label)){
                label = "Series" + (seriesList.indexOf(plotSeries) + 1);
            }

            // Each query asks for exactly two columns, domain then range, which the row loop below
            // reads back by field id.
            MetafieldIdList fieldList = new MetafieldIdList();
            MetafieldId rangeFieldId = plotSeries.getRangeField();
            fieldList.add(domainFieldId);
            fieldList.add(rangeFieldId);

            // Sorting is per series, taken from its domain axis "sortOrder"; with none set, no
            // ordering array is passed.
            Ordering ordering = (Ordering)plotSeries.getDomainAxis().getAxisAttribute("sortOrder");
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            List<ValueHolder> records = bizFacade.getChartData(userContext, mc, inGadget.getEntityId(), fieldList, filter,
                    ordering == null ? null : new Ordering[]{ordering});
            // Any collected error aborts the whole call, so a later series failing discards
            // earlier results.
            if (mc.hasError()) {
                throw new MessageCollectorWrapperException(mc);
            }

            List<Object> seriesColl = new ArrayList<Object>(records.size());
            // With no records, the label still maps to an empty list.
            if (!records.isEmpty()) {
                for (ValueHolder row : records) {
                    Object domainObj = row.getFieldValue(domainFieldId);
                    // Domain values must be Dates and range values Numbers, or the casts throw
                    // ClassCastException.
                    Number rangeObj = (Number)row.getFieldValue(rangeFieldId);
                    seriesColl.add(new TimeSeriesDataPoint((Date)domainObj, rangeObj));
                }
            }
            data.put(label, seriesColl);
        }
        return data;
    }

    @Override
    @Nullable
    public final TimeSeriesCollection createDataset(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // A BizFailure passes through unchanged. Any other throwable is logged and wrapped, so
        // callers only have to handle BizFailure.
        try {
            Map<Object, Object> map = getChartData(inGadget, inEditableProperties);
            MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();

            ChartDataConverter converter = new ChartDataConverter(translator);
			TimeSeriesCollection timeSeriesDataset = converter.convertToTimeSeriesCollection(map);
			return timeSeriesDataset;
        } catch (BizFailure bFail) {
            throw bFail;
        } catch (Throwable thrw) {
            LOGGER.error("Could not create category data set for line chart. Exception: ", thrw);
            throw BizFailure.wrap(thrw);
        }
    }

    @Override
    public void refreshDataset(@NotNull XYPlot inPlot, @NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        TimeSeriesCollection dataset = createDataset(inGadget, inEditableProperties);
        inPlot.setDataset(dataset);
        EChart chart = inGadget.getChart();
        applyBoundsAndTargetMark(inPlot, chart.getChartAttributes(), chart.getPlotPanel().getRangeAxis().getAxisAttributes(), inEditableProperties);
        applyPlotPanelColors(inPlot, chart);
    }



	/**
	 * With no "timeTick" attribute, ticks fall every 12 hours in the "dd/MM H:mm" pattern, and
	 * "timeTickFormat" is ignored. With a tick unit set, a non-empty "timeTickFormat" replaces the
	 * pattern; an empty one keeps "dd/MM H:mm".
	 */
	void checkForDateAxis(DateAxis inDateAxis, PlotPanel.Axis inDomainAxis) {
		DateTickUnit unit = (DateTickUnit)inDomainAxis.getAxisAttribute("timeTick");
		String dateFormatStr = "dd/MM H:mm";
		if (unit == null) {
			unit = new DateTickUnit(DateTickUnitType.HOUR, 12);
		} else {
			String fmt = (String)inDomainAxis.getAxisAttribute("timeTickFormat");
			if (StringUtils.isNotEmpty(fmt)) {
				dateFormatStr = fmt;
			}
		}
		DateFormat chartFormatter = new SimpleDateFormat(dateFormatStr);
		inDateAxis.setDateFormatOverride(chartFormatter);
		inDateAxis.setTickUnit(unit);
	}

    /**
     * After the base colours, only series index 0 is repainted, using the first series' "series"
     * colour. Other series keep the renderer's paints, and a null colour leaves series 0
     * unchanged.
     */
    @Override
    public void applyPlotPanelColors(@NotNull XYPlot inPlot, @NotNull EChart inChart) {
        super.applyPlotPanelColors(inPlot, inChart);
        PlotPanel plotPanel = inChart.getPlotPanel();
        List<PlotPanel.Series> seriesList = plotPanel.getSeriesList();

        Color color = seriesList.get(0).getColor("series");
        if (color != null) {
            XYItemRenderer renderer = inPlot.getRenderer();
            renderer.setSeriesPaint(0, color);
        }
    }

    /**
     * Delegates to the shared line-chart helper, tagging the result as a sparkline section.
     */
    @Override
    @Nullable
    public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
        return getChartSectionInfoForLineCharts(VariformGadgetChartTypeEnum.SPARKLINE_CHART, inCChartEntity);
    }

	private static final Logger LOGGER = Logger.getLogger(SparklineChartManager.class);
}
