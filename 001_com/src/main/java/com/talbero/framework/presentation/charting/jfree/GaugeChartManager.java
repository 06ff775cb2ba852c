/*
 * Builds and refreshes JFreeChart dial gauges for gadgets. getInlineChartData fetches one unique
 * value from the chart business facade bean, filtered by the gadget's required dataset filters
 * plus any domain filter, and stores it under "value". createDataset and refreshDataset read that
 * entry from getChartData and convert it to a Double for a DefaultValueDataset. prepareChart
 * creates the chart through the shared chart factory, and setPlotFeatures then adds scale 0 and
 * three colored ranges whose bounds come from edited properties first and chart attributes second.
 * getChartSectionInfo reads the value, the scale bounds and the middle range's thresholds back
 * from a rendered plot.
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
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.charting.GaugeChart;
import com.talbero.framework.presentation.charting.GraphVisualAidElementEnum;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.navisoverride.jfree.chart.plot.dial.CarinaStandardDialRange;

import java.awt.Color;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.JFreeChartEntity;
import org.jfree.chart.plot.dial.DialPlot;
import org.jfree.chart.plot.dial.StandardDialRange;
import org.jfree.chart.plot.dial.StandardDialScale;
import org.jfree.data.general.Dataset;
import org.jfree.data.general.DefaultValueDataset;
import org.jfree.ui.RectangleEdge;

public class GaugeChartManager extends JFreeChartManager<DialPlot,Dataset> {
    /**
     * Prepares, and returns, a new chart, after getting some needed stuff from the specified
     * {@link com.talbero.framework.presentation.variforms.IGadget}.
     *
     * @param inGadget - the gadget in process
     * @param inEditableProperties - gets any of the editable properties
     * @return the chart
     */
    @Override
    public JFreeChart prepareChart(@NotNull IGadget inGadget,
                                   @NotNull Map<MetafieldId,Object> inEditableProperties) {
        // Fails with a BizFailure if the value cannot be fetched or converted, before any chart is
        // built.
        DefaultValueDataset valueDataset = (DefaultValueDataset)createDataset(inGadget, inEditableProperties);
        EChart chart = inGadget.getChart();
        CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();
        // The chart's legend flag decides whether the factory adds a legend, and the
        // valueAnnotation attribute is passed through as given.
        JFreeChart jfChart = chartFactory.createGaugeChart(((GaugeChart)chart).getType(),
                getTranslatedTitle(inGadget), (String)chart.getChartAttribute("valueAnnotation"),
                valueDataset, chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND));
        // A chart built without a legend has none to position.
        if (jfChart.getLegend() != null) {
            jfChart.getLegend().setPosition((RectangleEdge)chart.getChartAttribute("legendPosition"));
        }
        DialPlot dialPlot = (DialPlot)jfChart.getPlot();
        // Adds scale 0 and the three threshold ranges that getChartSectionInfo later reads back.
        setPlotFeatures((GaugeChart)chart, dialPlot, inEditableProperties);
        applyChartColors(jfChart, chart);
        applyPlotPanelColors(dialPlot, chart);
        applyChartFonts(jfChart, chart);
        return jfChart;
    }

    /**
     * Gets the inline chart data.
     *
     * @param inGadget             - the gadget in process
     * @param inEditableProperties - gets any of the editable properties
     * @return the inline chart data
     */
    @Override
    public Map<Object,Object> getInlineChartData(@NotNull IGadget inGadget,
                                                 @NotNull Map<MetafieldId, Object> inEditableProperties) {
        Map<Object,Object> data = new HashMap<>();
        GaugeChart inlineChart = (GaugeChart)inGadget.getChart();
        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        IChartBizFacade bizFacade = (IChartBizFacade) PortalApplicationContext.getBean("chartBizFacade");
        Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
        // A gauge needs at least one dataset filter; an empty set fails here instead of querying
        // for an unfiltered value.
        if (datasetFilterProperties.isEmpty()) {
            throw BizFailure.create(FrameworkPropertyKeys.ERROR__CHART_DATASET_REQUIRED_FILTER_MISSING, null, "Gauge");
        }
        Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);

        MetafieldId domainFieldId = inlineChart.getGaugeField();
        // A null domain filter means the gauge field adds no further restriction.
        Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId);
        if (dFilter != null) {
            filter.add(dFilter);
        }
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // Problems are reported through the collector rather than thrown, so it is checked right
        // after the call.
        Object value = bizFacade.getChartUniqueValue(userContext, mc, inGadget.getEntityId(), inlineChart.getGaugeField(),
                                                     filter);
        if (mc.hasError()) {
            throw new MessageCollectorWrapperException(mc);
        }
        // A null result leaves the map empty, so readers of "value" get null.
        if (value != null) {
            data.put("value", value);
        }
        return data;
    }

    /**
     * Create the dataset.
     *
     * @param inGadget             - the gadget in process
     * @param inEditableProperties - gets any of the editable properties
     * @return the dataset
     */
    @Override
    @Nullable
    public final Dataset createDataset(@NotNull IGadget inGadget,
                                       @NotNull Map<MetafieldId,Object> inEditableProperties) {
        try {
            GaugeChart chart = (GaugeChart)inGadget.getChart();
            Map<Object,Object> valueMap = getChartData(inGadget, inEditableProperties);
            Object numObj = valueMap.get("value");
            RoundingMode rMode = ConversionUtils.getDefaultDecimalRoundingMode();
            // The raw value may be any numeric type and is normalized to a Double using the
            // default decimal rounding mode.
            Double number = ConversionUtils.convertNumberToDouble(FrameworkPresentationUtils.getUserContext(), numObj, 0, rMode);
            return new DefaultValueDataset(number);
        } catch (BizFailure bFail) {
            // Business failures pass through unchanged; anything else is logged and wrapped so
            // callers see only BizFailure.
            throw bFail;
        } catch (Throwable thrw) {
            LOGGER.error("Could not create category data set for gauge chart. Exception: ", thrw);
            throw BizFailure.wrap(thrw);
        }
    }

    /**
     * Refresh the dataset and reset it into the supplied plot.
     *
     * @param inPlot
     * @param inGadget             - the gadget in process
     * @param inEditableProperties - gets any of the editable properties
     */
    @Override
    public void refreshDataset(@NotNull DialPlot inPlot, @NotNull IGadget inGadget,
                               @NotNull Map<MetafieldId,Object> inEditableProperties) {
        Map<Object,Object> valueMap = getChartData(inGadget, inEditableProperties);
        RoundingMode rMode = ConversionUtils.getDefaultDecimalRoundingMode();
        Double number = ConversionUtils.convertNumberToDouble(FrameworkPresentationUtils.getUserContext(), valueMap.get("value"), 0, rMode);
        EChart chart = inGadget.getChart();
        ((DefaultValueDataset)inPlot.getDataset()).setValue(number);
        applyPlotPanelColors(inPlot, chart);
    }

    /**
     * Sets the plot panel fonts.
     *
     * @param inPlot  - the plot
     * @param inChart - the chart
     */
    @Override
    public void applyPlotPanelFonts(@NotNull DialPlot inPlot, @NotNull EChart inChart) {
        // Do nothing
    }


    /**
     * Gets the gauge value, scale bounds and thresholds for a chart entity.
     *
     * @param inCChartEntity - A carina chart entity
     * @return the section info, or null if the entity is not a gauge chart
     */
    @Override
    @Nullable
    public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
        ChartEntity chartEntity = (ChartEntity)inCChartEntity.getEntity();
        ChartSectionInfo sectionInfo = null;
        if(chartEntity instanceof JFreeChartEntity) {
            // An entity whose plot is not a DialPlot yields null without logging.
            if(((JFreeChartEntity)chartEntity).getChart().getPlot() instanceof DialPlot) {
                DialPlot plot = (DialPlot)((JFreeChartEntity)chartEntity).getChart().getPlot();
                Object gaugeValue = plot.getDataset().getValue();
                sectionInfo = new ChartSectionInfo(VariformGadgetChartTypeEnum.GAUGE_CHART);
                sectionInfo.setAttribute("value", gaugeValue);

                // Index 0 is the scale added by setPlotFeatures.
                StandardDialScale scale = (StandardDialScale) plot.getScale(0);
                if (scale != null) {
                    sectionInfo.setAttribute("lowerBound", scale.getLowerBound());
                    sectionInfo.setAttribute("upperBound", scale.getUpperBound());
                }

                findThresholds(plot, sectionInfo);
            }
        } else {
            // Only a non-JFreeChartEntity is logged; the method still returns null.
            LOGGER.error("Incorrect JFree ChartEntity class '" + chartEntity.getClass().getSimpleName() + "' for this chart type.");
        }
        return sectionInfo;
    }

    /**
     * Sets the plot features.
     *
     * @param inGChart             - the editable gaugeChartType
     * @param inPlot               - the dial plot
     * @param inEditableProperties - all the editable properties
     */
    protected void setPlotFeatures(GaugeChart inGChart, DialPlot inPlot,
                                   @NotNull Map<MetafieldId,Object> inEditableProperties) {
        GaugeChart.TypeEnum gaugeType = inGChart.getType();
        // For each of the four numbers, an edited value wins over the chart attribute; for
        // example, edited 50.0 and attribute 40.0 give 50.0. If both are null, the call throws.
        Double lowerBound = getRequiredDoubleAttrValue(inGChart, "lowerBound",
                (Double)inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_LOWER_BOUND));
        Double minThreshold = getRequiredDoubleAttrValue(inGChart, "minThreshold",
                (Double)inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_MIN_THRESHOLD));
        Double maxThreshold = getRequiredDoubleAttrValue(inGChart, "maxThreshold",
                (Double)inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_MAX_THRESHOLD));
        Double upperBound = getRequiredDoubleAttrValue(inGChart, "upperBound",
                (Double)inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_UPPER_BOUND));

        // Ranges take their names from DIAL_RANGES in order 0, 1, 2; findThresholds finds the
        // middle band by the name at index 1.
        int rangeIdx = 0;
        // The low band runs from lowerBound to minThreshold and uses color index 2; the high band
        // uses index 0.
        StandardDialRange lowRange = new CarinaStandardDialRange(DIAL_RANGES[rangeIdx++],
                lowerBound, minThreshold, StandardChartThemeHelper.GAUGE_CHART_COLORS[2], StandardChartThemeHelper.GAUGE_COLOR_SCALE_RANGE_STROKE);
        StandardDialRange midRange = new CarinaStandardDialRange(DIAL_RANGES[rangeIdx++],
                minThreshold, maxThreshold, StandardChartThemeHelper.GAUGE_CHART_COLORS[1], StandardChartThemeHelper.GAUGE_COLOR_SCALE_RANGE_STROKE);
        StandardDialRange highRange = new CarinaStandardDialRange(DIAL_RANGES[rangeIdx],
                maxThreshold, upperBound, StandardChartThemeHelper.GAUGE_CHART_COLORS[0], StandardChartThemeHelper.GAUGE_COLOR_SCALE_RANGE_STROKE);

        StandardDialScale scale;
        switch (gaugeType) {
            case METER: {
                // The meter dial starts at -140 degrees and sweeps 260 degrees clockwise; the 10.0
                // major tick increment here is replaced two lines below.
                scale = new StandardDialScale(lowerBound, upperBound, -140, -260, 10.0, 3);
                scale.setTickRadius(0.88);
                scale.setTickLabelOffset(0.15);
                scale.setMajorTickIncrement(ChartPresentationUtils.calculateMajorTickIncrement(lowerBound, upperBound, 10));
                // Equal inner and outer radii draw each band as a single arc, whose width comes
                // from the range stroke.
                lowRange.setInnerRadius(0.55);
                lowRange.setOuterRadius(0.55);
                midRange.setInnerRadius(0.55);
                midRange.setOuterRadius(0.55);
                highRange.setInnerRadius(0.55);
                highRange.setOuterRadius(0.55);
                break;
            }
            default: {
                // Every other gauge type uses a 50 degree clockwise sweep from 115 degrees, with
                // labels closer to the ticks and a tick count argument of 5 instead of 10.
                scale = new StandardDialScale(lowerBound, upperBound, 115, -50, 10.0, 3);
                scale.setTickRadius(0.88);
                scale.setTickLabelOffset(0.07);
                scale.setMajorTickIncrement(ChartPresentationUtils.calculateMajorTickIncrement(lowerBound, upperBound, 5));
                lowRange.setInnerRadius(0.64);
                lowRange.setOuterRadius(0.64);
                midRange.setInnerRadius(0.64);
                midRange.setOuterRadius(0.64);
                highRange.setInnerRadius(0.64);
                highRange.setOuterRadius(0.64);
                break;
            }
        }
        // Tick labels show grouped whole numbers, so 12345.6 is drawn as "12,346".
        scale.setTickLabelFormatter(new DecimalFormat("###,###"));
        scale.setTickLabelFont(StandardChartThemeHelper.BOLD_REGULAR_FONT);
        scale.setTickLabelPaint(Color.BLACK);
        inPlot.addScale(0, scale);
        // Bands are added as layers in low, mid, high order.
        inPlot.addLayer(lowRange);
        inPlot.addLayer(midRange);
        inPlot.addLayer(highRange);
    }

    /**
     * Throws a BizFailure naming the attribute when neither source has a value.
     */
    private static Double getRequiredDoubleAttrValue(GaugeChart inGChart, @NotNull String inAttributeName,
                                                     Double inPersistedValue) {
        Double value = (inPersistedValue != null) ? inPersistedValue :
                (Double)inGChart.getChartAttribute(inAttributeName);
        if (value == null) {
            throw BizFailure.create(FrameworkPropertyKeys.ERROR__GADGET_NUMERIC_PROP_CANNOT_BE_NULL, null, inAttributeName);
        }
        return value;
    }

    private static void findThresholds(DialPlot inDialPlot, ChartSectionInfo inChartSectionInfo) {
        Class clazz = inDialPlot.getClass();
        try {
            // DialPlot does not expose its layers, so read the field reflectively
            Field layersFld = clazz.getDeclaredField("layers");
            layersFld.setAccessible(true);
            // Reads the field from the plot's runtime class; any failure, including that field
            // being absent, is logged and leaves the thresholds unset.
            List layers = (List)layersFld.get(inDialPlot);
            for (Object layer : layers) {
                if (layer instanceof CarinaStandardDialRange) {
                    CarinaStandardDialRange dialRange = (CarinaStandardDialRange)layer;
                    // Only the middle band's bounds are reported, as minThreshold and
                    // maxThreshold.
                    if (DIAL_RANGES[1].equals(dialRange.getLayerName())) {
                        inChartSectionInfo.setAttribute("minThreshold", dialRange.getLowerBound());
                        inChartSectionInfo.setAttribute("maxThreshold", dialRange.getUpperBound());
                    }
                }
            }
        } catch (Throwable thrw) {
            LOGGER.error("Could not find DialPlot 'layers' member in JFree object.");
        }
    }

    private static final Logger LOGGER = Logger.getLogger(GaugeChartManager.class);

    /**
     * Layer names for the low, middle and high bands; index 1 is what findThresholds looks for.
     */
    private static final String[] DIAL_RANGES = new String[] {"lowRange", "midRange", "highRange"};
}
