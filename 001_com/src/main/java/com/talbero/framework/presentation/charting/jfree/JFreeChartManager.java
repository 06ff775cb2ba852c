package com.talbero.framework.presentation.charting.jfree;

import com.talbero.external.framework.ui.EChartDataManager;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartDataUtils;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.dashboard.IChartBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.ICarinaChart;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.RelativeTimePeriod;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.awt.Color;
import java.awt.Font;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.Dataset;
import org.jfree.data.time.TimePeriod;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.ui.Layer;

/**
 * JFreeChart implementation of IChartManager
 *
 */
public abstract class JFreeChartManager<P extends Plot, D extends Dataset>
        implements IJFreeChartManager<P, D> {

    public ICarinaChart<JFreeChart> createChart(@NotNull IGadget inGadget,
                                                @NotNull Map<MetafieldId, Object> inEditableProperties) {
        return new JFreeCarinaChart(prepareChart(inGadget, inEditableProperties));
    }

    public void refreshChartData(@NotNull IGadget inGadget,
                                 @NotNull ICarinaChart<?> inCChart,
                                 @NotNull Map<MetafieldId, Object> inEditableProperties) {

        // The casts assume the chart came from a JFree manager. The cast to P is unchecked, so a
        // plot of the wrong type fails later, inside refreshDataset.
        JFreeChart jfChart = (JFreeChart) inCChart.getComponent();
        refreshDataset((P) jfChart.getPlot(), inGadget, inEditableProperties);
    }

    public Map<Object, Object> getChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        //1: query for specific data (server side call)
        EChartDataManager chartDataMgr = inGadget.getChart().getChartDataManager();
        // A chart data manager takes precedence over inlined data; the inline path is used only
        // when none is configured.
        if (chartDataMgr != null) {
            IChartBizFacade bizFacade = (IChartBizFacade) PortalApplicationContext.getBean("chartBizFacade");

            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            Map<Object, Object> data = bizFacade.getCustomChartData(FrameworkPresentationUtils.getUserContext(), mc, chartDataMgr, inGadget, inEditableProperties);
            // Any error collected during the server call becomes a BizFailure naming the data
            // manager class. Otherwise the returned map is passed on unchecked.
            if (mc.hasError()) {
                //something went wrong in invoking custom fetch data class
                throw BizFailure.create(FrameworkPropertyKeys.ERROR__GADGET_CUSTOM_DATA_METHOD, null, chartDataMgr.getClass().getName());
            }
            return data;

        } else {
            //2: or, the data is in-lined
            return getInlineChartData(inGadget, inEditableProperties);
        }

    }

    /**
     * Called by getChartData only when the gadget's chart has no data manager.
     */
    public abstract Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties);

    /*
     * Gets a translated chart title from the configuration.  If the runtime property 'ignoreTitleAndLabels' is set,
     * this method will return <code>null</code>.
     *
     * This method should be used by subclasses that support a chart title (requires that you extend the base implementation)
     *
     * @param inGadget  Gadget that is currently being processed
     * @return  Translated chart title
     */
    @Nullable
    public String getTranslatedTitle(IGadget inGadget) {
        // A missing 'ignoreTitleAndLabels' runtime property counts as false, so the title is
        // translated.
        if (AttributeUtils.getAttributeAsBooleanOrDefault(inGadget.getRuntimeProperties().get("ignoreTitleAndLabels"), false)) {
            return null;
        }
        else {
            return ChartPresentationUtils.getChartTranslatedAttribute(PresentationContextUtils.getRequestContext(), inGadget, "title", inGadget.getChart().getTitle());
        }
    }

    /**
     * Gets a translated axis label from configuration.  If the runtime property 'ignoreTitleAndLabels' is set,
     * this method will return <code>null</code>.
     *
     * This method should be used by subclasses that support an axis label (requires that you extend the base implementation).
     *
     * @param inGadget  Gadget that is currently being processes
     * @param inAxis  Axis on which the label resides
     * @return Localized axis label
     */
    @Nullable
    public String getTranslatedAxisLabel(IGadget inGadget, PlotPanel.Axis inAxis) {
        if (AttributeUtils.getAttributeAsBooleanOrDefault(inGadget.getRuntimeProperties().get("ignoreTitleAndLabels"), false)) {
            return null;
        }
        else {
            // The axis 'label' attribute must be a String, or the cast fails.
            return FrameworkPresentationUtils.getTranslation(PropertyKeyFactory.valueOf((String)inAxis.getAxisAttribute("label")));
        }
    }

    /**
     * Applies configured colors related to the Carina JFreeChart {@code inJFChart}.
     *
     * @param inJFChart the JFree chart the colors are applied against
     * @param inChart   the Carina wrapper object around the JFreeChart backing object, as configured
     */
    public void applyChartColors(@NotNull final JFreeChart inJFChart, @NotNull final EChart inChart) {
        // chart background color
        Color bgColor = inChart.getColor("background");
        if (bgColor != null) {
            inJFChart.setBackgroundPaint(bgColor);
        }

        // chart title color
        bgColor = inChart.getColor("title");
        // A configured title color is ignored when the chart has no title.
        if (bgColor != null) {
            TextTitle titleText = inJFChart.getTitle();
            if (titleText != null) {
                titleText.setPaint(bgColor);
            }
        }
    }

    /**
     * Applies configured colors related to the JFree Plot object, {@code inPlot}.
     *
     * @param inPlot    the JFree Plot the colors are applied against
     * @param inChart   the Carina wrapper object around the JFreeChart backing object, as configured
     */
    public void applyPlotPanelColors(@NotNull final P inPlot, @NotNull final EChart inChart) {
        Color bgColor = inChart.getPlotPanel().getColor("background");
        if (bgColor != null) {
            inPlot.setBackgroundPaint(bgColor);
        }

        // The no-data message color is read from the chart level, not the plot panel, though it is
        // applied to the plot.
        Color ndmColor = inChart.getColor("noDataMessage");
        if (ndmColor != null) {
            inPlot.setNoDataMessagePaint(ndmColor);
        }
    }

    /**
     * Applies configured fonts related to the Carina JFreeChart {@code inJFChart}.
     *
     * @param inJFChart the JFree chart the fonts are applied against
     * @param inChart   the Carina wrapper object around the JFreeChart backing object, as configured
     */
    public void applyChartFonts(@NotNull final JFreeChart inJFChart, @NotNull final EChart inChart) {
        // chart title font
        Font font = inChart.getFont("title");
        if (font != null) {
            TextTitle titleText = inJFChart.getTitle();
            if (titleText != null) {
                titleText.setFont(font);
            }
        }
    }

    /**
     * Applies configured fonts related to the JFree Plot object, {@code inPlot}.  Currently will only apply fonts
     * for {@link CategoryPlot} and {@link XYPlot} charts.
     *
     * @param inPlot    the JFree Plot the fonts are applied against
     * @param inChart   the Carina wrapper object around the JFreeChart backing object, as configured
     */
    public void applyPlotPanelFonts(@NotNull final P inPlot, @NotNull final EChart inChart) {
        Font font = inChart.getFont("noDataMessage");
        if (font != null) {
            inPlot.setNoDataMessageFont(font);
        }

        // Any other plot type gets only the no-data message font.
        if (inPlot instanceof CategoryPlot) {
            applyPlotPanelFontsToCategoryPlot((CategoryPlot)inPlot, inChart);

        }
        else if (inPlot instanceof XYPlot) {
            applyPlotPanelFontsToXYPlot((XYPlot)inPlot, inChart);
        }
    }

    /**
     * Applies configured fonts related to {@code inPlot}.
     *
     * @param inPlot    the {@link CategoryPlot} the fonts are applied against
     * @param inChart   the Carina wrapper object around the JFreeChart backing object, as configured
     */
    protected void applyPlotPanelFontsToCategoryPlot(@NotNull final CategoryPlot inPlot, @NotNull final EChart inChart) {
        CategoryAxis domainAxis = inPlot.getDomainAxis();
        ValueAxis rangeAxis = inPlot.getRangeAxis();
        Font font;

        font = inChart.getPlotPanel().getDomainAxis().getFont("label");
        // Fallback order is the axis font, then the plot panel font. If neither is set, the axis
        // keeps the font it already has.
        font = (font == null) ? inChart.getPlotPanel().getFont("label") : font;    // fall back on Plot default if domain axis default font not set
        if (font != null) {
            domainAxis.setLabelFont(font);
        }

        font = inChart.getPlotPanel().getRangeAxis().getFont("label");
        font = (font == null) ? inChart.getPlotPanel().getFont("label") : font;  // fall back on Plot default if range axis default font not set
        if (font != null) {
            rangeAxis.setLabelFont(font);
        }

        // A single chart-level tick font is applied to both axes.
        font = inChart.getFont("tick");
        if (font != null) {
            domainAxis.setTickLabelFont(font);
            rangeAxis.setTickLabelFont(font);
        }
    }

    /**
     * Applies configured fonts related to {@code inPlot}.
     *
     * @param inPlot    the {@link XYPlot} the fonts are applied against
     * @param inChart   the Carina wrapper object around the JFreeChart backing object, as configured
     */
    protected void applyPlotPanelFontsToXYPlot(@NotNull final XYPlot inPlot, @NotNull final EChart inChart) {
        ValueAxis domainAxis = inPlot.getDomainAxis();
        ValueAxis rangeAxis = inPlot.getRangeAxis();
        Font font;

        font = inChart.getPlotPanel().getDomainAxis().getFont("label");
        font = (font == null) ? inChart.getPlotPanel().getFont("label") : font;
        if (font != null) {
            domainAxis.setLabelFont(font);
        }

        font = inChart.getPlotPanel().getRangeAxis().getFont("label");
        font = (font == null) ? inChart.getPlotPanel().getFont("label") : font;
        if (font != null) {
            rangeAxis.setLabelFont(font);
        }

        font = inChart.getFont("tick");
        if (font != null) {
            domainAxis.setTickLabelFont(font);
            rangeAxis.setTickLabelFont(font);
        }
    }

    /**
     * Sets the 'no data message' on {@code inPlot} to {@code inAlternateMsg} or a generic 'no data in chart' if not set.
     *
     * @param inPlot            Plot to set 'no data' message on
     * @param inAlternateMsg    Message to set; if null, a generic 'no data in chart' message is set
     */
    protected void setNoDataMessage(@NotNull Plot inPlot, @Nullable String inAlternateMsg) {
        // An empty string is treated like null and also gets the generic translated message.
        String msg =
            (StringUtils.isEmpty(inAlternateMsg)) ? FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__CHART_NO_DATA) : inAlternateMsg;
        inPlot.setNoDataMessage(msg);
    }

    /**
     * Creates a query filter based on a chart's domain / ordinal field to help refine the chart's data set.
     * <p>
     * If the {@code inDomainFieldId} is a date/time field and if filter properties are defined, then a time relative predicate is returned.
     * If the chart's domain field is a date/time field and no filter properties are defined, then <code>null</code> is returned.
     *
     * @param inGadget              Gadget to resolve filter from
     * @param inEditableProperties  Current chart properties also used here for filter processing
     * @param inDomainFieldId       Domain / ordinal field determined by the rendered chart
     * @return Filter; may be <code>null</code>
     */
    @Nullable
    protected Junction createQueryFilterForDomain(@NotNull IGadget inGadget,
                                                  @NotNull Map<MetafieldId, Object> inEditableProperties,
                                                  @NotNull MetafieldId inDomainFieldId) {

        // Only date domain fields can receive a relative-time filter; the overload below returns
        // null for any other field.
        boolean isDomainADate = ChartParsingUtils.isFieldADate(inDomainFieldId, FrameworkPresentationUtils.getIMetafieldDictionary());
        return createQueryFilterForDomain(inGadget, inEditableProperties, inDomainFieldId, isDomainADate);
    }

    /**
     * Updates the chart query filter.
     *
     * @param inEditableProperties current runtime value for editable properties
     * @param inDatasetFilterProperties Map of filter {@link com.talbero.framework.metafields.MetafieldId field id}
     *                                     to current filter values; may be <code>null</code>
     * @return A valid {@link Junction}
     */
    @NotNull
    protected Junction updateChartQueryFilter(@NotNull Map<MetafieldId, Object> inEditableProperties,
                                              Map<MetafieldId, FilterProperty> inDatasetFilterProperties) {
        // The result is never null. With no filter properties, or none using EQ, it is an empty
        // Conjunction.
        Junction junction;
        junction = new Conjunction();

        if (inDatasetFilterProperties != null) {
            for (Map.Entry<MetafieldId, FilterProperty> qryElem : inDatasetFilterProperties.entrySet()) {
                MetafieldId columnId = qryElem.getKey();
                FilterProperty fProp = qryElem.getValue();
                // Only EQ filter properties add predicates; other verbs are skipped.
                if (PredicateVerbEnum.EQ == fProp.getPredicateVerb()) {
                    Object value = null;
                    if (fProp.isEditable()) {
                        // If an editable property is missing from the map, the error is logged and
                        // the value stays null. The eq predicate is still added with that null
                        // value.
                        if (inEditableProperties.containsKey(columnId)) {
                            value = inEditableProperties.get(columnId);
                        } else {
                            LOGGER.error("Dataset filter property [fieldId=" + columnId + "] should have been included in editable properties map.");
                        }
                    } else {
                        value = fProp.getValue();
                    }
                    junction.add(PredicateFactory.eq(columnId, value));
                }
            }
        }
        return junction;
    }

    /**
     * Creates a query filter based on a chart's domain / ordinal field to help refine the chart's data set.
     * <p>
     * If the {@code inDomainFieldId} is a date/time field and if filter properties are defined, then a time relative predicate is returned.
     * If the chart's domain field is a date/time field and no filter properties are defined, then <code>null</code> is returned.
     *
     * @param inGadget              Gadget to resolve filter from
     * @param inEditableProperties  Current chart properties also used here for filter processing
     * @param inDomainFieldId       Domain / ordinal field determined by the rendered chart
     * @param inDomainADate         If <code>true</code>, the Domain field is a date/time field
     * @return Filter; may be <code>null</code>
     */
    @Nullable
    protected Junction createQueryFilterForDomain(@NotNull IGadget inGadget,
                                                  @NotNull Map<MetafieldId, Object> inEditableProperties,
                                                  @NotNull MetafieldId inDomainFieldId,
                                                  boolean inDomainADate) {

        // Stays null unless the domain is a date, filter properties exist, and a property passes
        // every check below.
        Junction filter = null;
        Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
        if (inDomainADate && !datasetFilterProperties.isEmpty()) {
            // handle predicate defaults (optional) if there is an ordinal/domain field restriction defined in metafieldAttributes
            // (ordinal/domain) field is defined if its restrictionProperty is not null)
            for (FilterProperty fProp : datasetFilterProperties.values()) {
                ConfigProperty cProp = fProp.getRestrictionProperty();
                // A property matches only when it targets the domain field, has a restriction
                // property for the relative time period, and that period is present among the
                // editable properties.
                if (inDomainFieldId.equals(fProp.getFieldId())
                    && cProp != null
                    && FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD.equals(cProp.getFieldId())
                    && inEditableProperties.containsKey(FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD)) {
                    String relativeTimePeriodStr = (String) inEditableProperties.get(FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD);

                    PredicateIntf pred = ChartDataUtils.parseGadgetChartRelativeTime(
                        FrameworkPresentationUtils.getUserContext().getTimeZone(),
                        inDomainFieldId, relativeTimePeriodStr);
                    // An unparseable period is not skipped: it is logged and thrown as a
                    // BizFailure naming the gadget and the bad value.
                    if (pred == null) {
                        String msg = "Invalid value [" + relativeTimePeriodStr + "] for " + FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD.toString();
                        LOGGER.error(msg);
                        throw  BizFailure.create(FrameworkPropertyKeys.ERROR__RELATIVE_TIME_PERIOD_INVALID,
                                null, inGadget.getName(), relativeTimePeriodStr, FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD.toString());
                    }

                    // A new Conjunction is built for each match, so if several properties match,
                    // only the last one's predicate is kept.
                    filter = new Conjunction();
                    filter.add(pred);
                }
            }
        }

        return filter;
    }


    /**
     * Applies lower and upper bounds on the range axis of both basic bar and time series charts.
     * In addition, this method applies a target marker and optionally updates the domain axis range for time series charts.
     *
     * @param inPlot                XYPlot object ot set range on
     * @param inChartAttributes     Common chart attributes, may include range.lowerBound and range.upperBound
     * @param inAxisAttributes      Y-axis specific attributes, may include targetValue
     * @param inEditableProperties  Current gadget properties with possible for lower and upper bound defaults for LineChart
     */
    protected void applyBoundsAndTargetMark(XYPlot inPlot, Map<String, Object> inChartAttributes, Map<String, Object> inAxisAttributes,
                                            @NotNull Map<MetafieldId, Object> inEditableProperties) {

        // The cast requires a NumberAxis on the range; any other axis type throws
        // ClassCastException.
        NumberAxis rangeAxis = (NumberAxis) inPlot.getRangeAxis();

        // Bounds must be set first, because the target marker starts at the range axis lower bound
        // read below.
        applyBounds(rangeAxis, inChartAttributes, inEditableProperties);

        // set TARGET mark if any: originalValue override over classLevelValue
        Double persistedValue = (Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_TARGET_VALUE);
        // An editable target value overrides the 'targetValue' axis attribute.
        Double targetValue = (persistedValue != null) ? persistedValue : (Double) inAxisAttributes.get("targetValue");

        if (targetValue != null) {
            // The marker spans from the current lower bound up to the target value. With bounds 0
            // and 100 and a target of 80, it shades 0 to 80.
            IntervalMarker target = new IntervalMarker(rangeAxis.getLowerBound(), targetValue);
            // A null outline paint means the marker is drawn without a border.
            target.setOutlinePaint(null);

            // check if a target marker was previously set (in chart attributes),
            // if so then clear it before adding a new one
            Collection<IntervalMarker> markers = inPlot.getRangeMarkers(Layer.BACKGROUND);
            // clear markers
            if ((markers != null) && !markers.isEmpty()) {
                // This clears every range marker on the plot, in all layers, not just the
                // background one. Any other range markers are dropped too.
                inPlot.clearRangeMarkers();
            }

            target.setPaint(StandardChartThemeHelper.TARGET_RANGE_COLOR);
            inPlot.addRangeMarker(target, Layer.BACKGROUND);
        }

        // update DateAxis for TimeSeries chart: override x-axis time period based on gadget property
        if (inEditableProperties.containsKey(FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD)) {
            // The domain range ends at the current time in the JVM default time zone. Its start is
            // that time moved back by the relative period.
            Date now = Calendar.getInstance(TimeZone.getDefault()).getTime();
            RelativeTimePeriod timePeriod = TimeUtils.parseRelativeTimePeriod((String)inEditableProperties.get(FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD));
            // An unparseable period leaves the domain axis unchanged and throws nothing. The
            // DateAxis cast is reached only once parsing succeeds.
            if (timePeriod != null) {
                Date lowBoundDate = ChartDataUtils.updateDate(timePeriod, TimeZone.getDefault(), now);
                ((DateAxis)inPlot.getDomainAxis()).setRange(lowBoundDate, now);
            }
        }
    }


    /**
     * Applies lower and upper bounds on the range axis of a bar or time series chart.
     *
     * @param inRangeAxis           Range axis object to be configured
     * @param inChartAttributes     Common chart attributes, may include range.lowerBound and range.upperBound
     * @param inEditableProperties  Current gadget properties with possible for lower and upper bound defaults for LineChart
     */
    protected void applyBounds(ValueAxis inRangeAxis, Map<String, Object> inChartAttributes, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // Axes that are not NumberAxis are left untouched by this method.
        if (inRangeAxis instanceof  NumberAxis) {
            //set axis to have integer-only ticks
            inRangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        }

        // set CONFIG bounds if any: originalValue override over config
        if (inRangeAxis instanceof NumberAxis) {
            // Auto range is turned off so explicit bounds stick. If neither bound is set, the axis
            // stays fixed at its current range.
            inRangeAxis.setAutoRange(false);

            // Any failure, such as a bound value that is not a Double, is logged and auto range is
            // turned back on.
            try {
                // reset bounds: either from values explicitly set or from original config
                // 1) set lowerBound, if any
                Double persistedValue = (Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_LOWER_BOUND);
                // An editable value overrides the configured 'range.lowerBound' attribute.
                Double lowerBound = (persistedValue != null) ? persistedValue : (Double) inChartAttributes.get(RANGE_PREFIX + "lowerBound");

                if (lowerBound != null) {
                    inRangeAxis.setLowerBound(lowerBound);
                }

                // 2) set upperBound, if any
                persistedValue = (Double) inEditableProperties.get(FrameworkGuiMetafield.GADGET_CHART_UPPER_BOUND);
                // An editable value overrides the configured 'range.upperBound' attribute.
                Double upperBound = (persistedValue != null) ? persistedValue : (Double) inChartAttributes.get(RANGE_PREFIX + "upperBound");

                if (upperBound != null) {
                    inRangeAxis.setUpperBound(upperBound);
                }


                //set tick unit size to rounded value based on chart bounds
                NumberTickUnit rUnit = new NumberTickUnit(getTickUnitSize((NumberAxis)inRangeAxis, 5)); //number of ticks on range axis for vert bar chart
                ((NumberAxis)inRangeAxis).setTickUnit(rUnit);
                inRangeAxis.setTickLabelsVisible(true);
            } catch (Throwable thrw) {
                LOGGER.error("Could not parse Range Axis lower/upper bound values!");
                inRangeAxis.setAutoRange(true);
            }
        }
    }

    /**
     * Get size of vertical tickunit for rangeAxis based
     * on chart bounds.
     *
     * @param inAxis            Range axis to build tick units for
     * @param inNumberOfTicks   Number of desired ticks on the axis
     * @return Size of tick unit on rangeAxis
     */
    protected double getTickUnitSize(NumberAxis inAxis, int inNumberOfTicks) {
        // Rounds the raw interval per tick up to a multiple of a divisor picked by magnitude. For
        // bounds 0 and 1000 with 5 ticks: ceil(1000 / 6) = 167, divisor 10, result 170.
        final double upperBound = inAxis.getUpperBound();
        final double lowerBound = inAxis.getLowerBound();
        final double interval = upperBound - lowerBound;
        double divisor;

        // Divides by ticks + 1, so 5 requested ticks give 6 intervals. An interval of 0 gives 0,
        // which the loop returns unchanged.
        long test = (long) Math.ceil(interval / (inNumberOfTicks + 1)); //numberOfTickSoft is a soft number - can be adjusted.

        // The divisor grows with magnitude: 100000 and above rounds to 10000s, below 100 to 5s. An
        // interval of 30 with 5 ticks gives 5.
        if (test >= 100000) {
            divisor = 10000;
        } else if ((test >= 10000) && (test < 100000)) {
            divisor = 1000;
        } else if ((test >= 1000) && (test < 10000)) {
            divisor = 100;
        } else if ((test >= 100) && (test < 1000)) {
            divisor = 10;
        } else {
            divisor = 5;
        }


        // Steps up one at a time to the next multiple of the divisor. Because test is a long, the
        // remainder is exact, and the loop runs fewer than divisor times.
        while (Double.compare(test % divisor, 0) != 0) {
            test++;
        }

        LOGGER.debug("TICK: " + test);

        return test;
    }

    /**
     * Describes the line-chart item behind a clicked entity. Returns null after logging when the
     * entity is not an XYItemEntity.
     */
    @Nullable
    protected ChartSectionInfo getChartSectionInfoForLineCharts(@NotNull VariformGadgetChartTypeEnum inChartType, @NotNull ICarinaChartEntity<?> inCChartEntity) {
        // The wrapped entity must be a JFree ChartEntity, as JFreeCarinaChartEntity provides.
        ChartEntity chartEntity = (ChartEntity) inCChartEntity.getEntity();
        ChartSectionInfo sectionInfo = null;
        if (chartEntity instanceof XYItemEntity) {
            XYItemEntity entity = (XYItemEntity) chartEntity;
            int seriesIdx = entity.getSeriesIndex();
            int itemIdx = entity.getItem();
            // For time series, the domain value is the start and end of the item's period rather
            // than a single x value.
            if (entity.getDataset() instanceof TimeSeriesCollection) {
                TimeSeriesCollection seriesData = (TimeSeriesCollection) entity.getDataset();
                TimeSeriesDataItem dataItem = seriesData.getSeries(seriesIdx).getDataItem(itemIdx);
                TimePeriod period = dataItem.getPeriod();
                // Sparkline section info carries no series index or key, only the domain and value
                // arrays.
                if (VariformGadgetChartTypeEnum.SPARKLINE_CHART == inChartType) {
                    sectionInfo = new ChartSectionInfo(inChartType,
                        new Object[] {period.getStart(), period.getEnd()},
                        new Object[] {dataItem.getValue()});
                } else {
                    sectionInfo = new ChartSectionInfo(inChartType,
                        seriesIdx,
                        entity.getDataset().getSeriesKey(seriesIdx),
                        new Object[] {period.getStart(), period.getEnd()},
                        new Object[] {dataItem.getValue()});
                }
            } else {
                // For other XY datasets, the x and y values are read with the same series and item
                // indexes as the entity.
                if (VariformGadgetChartTypeEnum.SPARKLINE_CHART == inChartType) {
                    sectionInfo = new ChartSectionInfo(inChartType,
                        new Object[] {entity.getDataset().getXValue(seriesIdx, itemIdx)},
                        new Object[] {entity.getDataset().getYValue(seriesIdx, itemIdx)});
                } else {
                    sectionInfo = new ChartSectionInfo(inChartType,
                            seriesIdx,
                            entity.getDataset().getSeriesKey(seriesIdx),
                            new Object[] {entity.getDataset().getXValue(seriesIdx, itemIdx)},
                            new Object[] {entity.getDataset().getYValue(seriesIdx, itemIdx)});
                }
            }
        } else {
            LOGGER.error("Incorrect JFree ChartEntity class '" + chartEntity.getClass().getSimpleName() + "' for this chart type.");

        }
        return sectionInfo;
    }

    private static final Logger LOGGER = Logger.getLogger(JFreeChartManager.class);

    private static final String RANGE_PREFIX = "range.";

    /**
     * Chart plot orientation mapping to the JFreeChart implementation
     */
    protected static final Map<PlotPanel.PlotOrientation, PlotOrientation> PLOT_ORIENTATION;

    static {
        // Only HORIZONTAL and VERTICAL are mapped; looking up any other key returns null.
        PLOT_ORIENTATION = new EnumMap<PlotPanel.PlotOrientation, PlotOrientation>(PlotPanel.PlotOrientation.class);
        PLOT_ORIENTATION.put(PlotPanel.PlotOrientation.HORIZONTAL, PlotOrientation.HORIZONTAL);
        PLOT_ORIENTATION.put(PlotPanel.PlotOrientation.VERTICAL, PlotOrientation.VERTICAL);
    }
}
