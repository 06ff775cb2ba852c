/*
 * Builds and refreshes a JFreeChart stacked bar chart for a gadget. prepareChart gets its dataset
 * from createDataset, which turns the inherited getChartData result into a category dataset
 * through ChartDataConverter. It then creates the chart through the chart factory and applies
 * range bounds, colours and fonts. getInlineChartData queries the chart facade for the first
 * series' domain, range and stacking fields and groups the rows into a domain-to-(stack
 * value-to-range value) map. refreshDataset swaps in a new dataset and reapplies bounds and series
 * colours, and getChartSectionInfo maps a chart item back to its series index and x/y values.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.dashboard.IChartBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.charting.GraphVisualAidElementEnum;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.color.ColorHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.ICarinaChartEntity;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.StandardGradientPaintTransformer;

public class StackedBarChartManager extends JFreeChartManager<CategoryPlot, ChartDataConverter.MyDefaultCategoryDataset> {

    private static final Logger LOGGER = Logger.getLogger(StackedBarChartManager.class);

    /**
     * @see JFreeChartManager#prepareChart(IGadget, Map)
     */
    @Override
    public JFreeChart prepareChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // The dataset is built before the chart, so any data or conversion failure surfaces as a
        // BizFailure before any JFreeChart object exists.
        final ChartDataConverter.MyDefaultCategoryDataset dataset = createDataset(inGadget, inEditableProperties);
        final EChart chart = inGadget.getChart();

        CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();
        // Only the first series supplies the range axis label, so the plot panel must hold at
        // least one series; get(0) throws on an empty list.
        JFreeChart jfChart = chartFactory.createStackedBarChart(
                getTranslatedTitle(inGadget),
                getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getDomainAxis()),
                getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getSeriesList().get(0).getRangeAxis()),
                dataset,
                PLOT_ORIENTATION.get(chart.getPlotPanel().getOrientation()),
                chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND),
                chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS),
                chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS));

        // The legend can be absent, so its position is set only when one exists; the
        // legendPosition attribute must hold a RectangleEdge or the cast fails.
        if (jfChart.getLegend() != null) {
            jfChart.getLegend().setPosition((RectangleEdge)chart.getChartAttribute("legendPosition"));
        }

        CategoryPlot categoryPlot = jfChart.getCategoryPlot();
        categoryPlot.getRenderer();

        applyBounds(categoryPlot.getRangeAxis(), chart.getChartAttributes(), inEditableProperties);
        applyChartColors(jfChart, chart);

        // Series paints are read against the dataset now attached to the plot, so this must run
        // after the chart is created.
        applyPlotPanelColors(categoryPlot, chart);
        applyChartColors(jfChart, chart);

        applyChartFonts(jfChart, chart);
        applyPlotPanelFonts(categoryPlot, chart);
        return jfChart;
    }

    /**
     * @see JFreeChartManager#getInlineChartData(IGadget, Map)
     */
    @Override
    public Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget,
                                                  @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // A LinkedHashMap keeps domain values in the order the query returned them, so the
        // sortOrder ordering survives into the result.
        Map<Object, Object> data = new LinkedHashMap<Object, Object>();
        PlotPanel plotPanel = inGadget.getChart().getPlotPanel();
        PlotPanel.Series plotSeries = plotPanel.getSeriesList().get(0);
        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        IChartBizFacade bizFacade = (IChartBizFacade)PortalApplicationContext.getBean("chartBizFacade");

        Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
        MetafieldId domainFieldId = plotSeries.getDomainField();
        MetafieldId rangeFieldId = plotSeries.getRangeField();
        MetafieldId stackedBarField = plotSeries.getOtherAxisField();

        // The base filter comes from the editable and dataset filter properties; a domain filter
        // is appended only when one is returned.
        Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);

        Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId);

        if (dFilter != null) {
            filter.add(dFilter);
        }

        // bar field can't be null, otherwise v holder would not have complete info
        filter.add(PredicateFactory.conjunction().add(PredicateFactory.isNotNull(stackedBarField)));

        // The query fetches exactly these three fields: domain, range value and the field that
        // splits each bar into stacks.
        MetafieldIdList fieldList = new MetafieldIdList();
        fieldList.add(domainFieldId);
        fieldList.add(rangeFieldId);
        fieldList.add(stackedBarField);

        // When no sortOrder attribute is set, null is passed and the facade gets no ordering.
        Ordering ordering = (Ordering) plotSeries.getDomainAxis().getAxisAttribute("sortOrder");

        // The facade reports errors into the collector instead of throwing, so the collector is
        // checked straight after the call and wrapped into an exception.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        List<ValueHolder> records =
                bizFacade.getChartData(userContext, mc, inGadget.getEntityId(), fieldList, filter,
                        (ordering == null ? null : new Ordering[]{ordering}));
        if (mc.hasError()) {
            throw new MessageCollectorWrapperException(mc);
        }

        // Example: rows (Jan, 5, A), (Jan, 3, B), (Feb, 2, A) as (domain, range, stack) give
        // {Jan={A=5, B=3}, Feb={A=2}}. A repeated domain and stack pair keeps the last row's range
        // value.
        if (!records.isEmpty()) {
            Object domainObj;
            Map<Object, Object> stackedBarMap;

            for(ValueHolder row : records) {
                domainObj = row.getFieldValue(domainFieldId);
                // Only inner maps are ever stored under a domain key here, so the unchecked cast
                // holds.
                stackedBarMap = (Map<Object, Object>)data.get(domainObj);

                if (stackedBarMap == null) {
                    stackedBarMap = new LinkedHashMap<Object, Object>();
                    data.put(domainObj, stackedBarMap);
                }

                stackedBarMap.put(row.getFieldValue(stackedBarField), row.getFieldValue(rangeFieldId));
            }
        }
        return data;
    }

    /**
     * @see JFreeChartManager#createDataset(IGadget, Map)
     */
    @Override
    public
    @Nullable
    final ChartDataConverter.MyDefaultCategoryDataset createDataset(@NotNull IGadget inGadget,
                                      @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // A BizFailure is rethrown unchanged so its own messages reach the caller; any other
        // throwable is logged and then wrapped.
        try {
            Map m = getChartData(inGadget, inEditableProperties);
            // Needs an active request context to supply the translator used for series and
            // category labels.
            MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
            ChartDataConverter converter = new ChartDataConverter(translator);
            ChartDataConverter.MyDefaultCategoryDataset categoryDataset = converter.convertToCategoryDataSet(m);
            return categoryDataset;
        } catch (BizFailure e) {
            throw e;
        } catch (Throwable t) {
            LOGGER.error("Could not create category data set for stacked bar chart. Exception: ", t);
            throw BizFailure.wrap(t);
        }
    }

    @Override
    public void applyPlotPanelColors(@NotNull CategoryPlot inPlot, @NotNull EChart inChart) {
        // Base plot panel colours are applied first; the series paints below are set afterwards.
        super.applyPlotPanelColors(inPlot, inChart);
        // When the attribute is missing, the default is false, so enum background colours are
        // used.
        Boolean ignoreTacitColorTheme = AttributeUtils.getAttributeAsBooleanOrDefault(inChart.getChartAttribute(
                "ignoreTacitColorTheme"), Boolean.FALSE);
        // Both casts assume the plot holds this converter's dataset and a BarRenderer, as
        // createDataset and the stacked bar factory provide.
        ChartDataConverter.MyDefaultCategoryDataset dataset = (ChartDataConverter.MyDefaultCategoryDataset) inPlot.getDataset();
        BarRenderer renderer = (BarRenderer) inPlot.getRenderer();
        boolean gotColor;
        int i = 0;
        // The palette index i advances only for series that got no enum colour. For example, with
        // keys A (enum colour), B and C, B gets palette entry 0 and C gets entry 1, and the index
        // wraps modulo the palette length.
        for (Object rowKey : dataset.getRowKeys()) {
            gotColor = false;
            String key = (String) rowKey;
            int seriesIndex = dataset.getRowIndex(key);

            if (Boolean.FALSE.equals(ignoreTacitColorTheme)) {
                // A series takes its enum background colour only when the theme is not ignored,
                // the key resolves to an enum and the colour string is non-empty.
                AtomizedEnum unresolvedKey = dataset.getUnresolvedKey(key);
                if (unresolvedKey != null) {
                    String backgroundColor = unresolvedKey.getBackgroundColor();
                    if (StringUtils.isNotEmpty(backgroundColor)) {
                        Color color = ColorHelper.convertColorFromArbitraryString(backgroundColor);
                        renderer.setSeriesPaint(seriesIndex, color);
                        gotColor = true;
                    }
                }
            }

            if (!gotColor) {
                renderer.setSeriesPaint(seriesIndex, StandardChartThemeHelper.BAR_CHART_COLORS[i++ % StandardChartThemeHelper.BAR_CHART_COLORS.length]);
                // The vertical gradient transformer applies to the whole renderer, not to one
                // series, so setting it again per series changes nothing further.
                renderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(GradientPaintTransformType.VERTICAL));
            }
        }
    }

    /**
     * @see JFreeChartManager#refreshDataset(org.jfree.chart.plot.Plot, IGadget, Map)
     */
    @Override
    public void refreshDataset(@NotNull CategoryPlot inPlot, @NotNull IGadget inGadget,
                               @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // Series and category keys can change with the new data, so bounds and series colours are
        // applied again; fonts and chart-level colours are left as they were.
        ChartDataConverter.MyDefaultCategoryDataset dataset = createDataset(inGadget, inEditableProperties);
        inPlot.setDataset(dataset);
        EChart chart = inGadget.getChart();
        applyBounds(inPlot.getRangeAxis(), chart.getChartAttributes(), inEditableProperties);
        applyPlotPanelColors(inPlot, chart);
    }

    /**
     * @see JFreeChartManager#getChartSectionInfo(com.talbero.framework.presentation.ui.ICarinaChartEntity)
     */
    @Override
    public
    @Nullable
    ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
        ChartEntity chartEntity = (ChartEntity) inCChartEntity.getEntity();

        ChartSectionInfo sectionInfo = null;
        // Only category items carry row and column keys. For any other entity an error is logged
        // and null is returned.
        if (chartEntity instanceof CategoryItemEntity) {
            CategoryItemEntity entity = (CategoryItemEntity)chartEntity;
            Comparable rowKey = entity.getRowKey();
            int seriesIdx = entity.getDataset().getRowIndex(rowKey);
            // The category (column key) is the x value, and the y value is the dataset cell for
            // that series and category.
            Object xValue = entity.getColumnKey();
            Object yValue = entity.getDataset().getValue(rowKey, entity.getColumnKey());
            sectionInfo = new ChartSectionInfo(VariformGadgetChartTypeEnum.STACKED_BAR_CHART, seriesIdx, rowKey,
                                        new Object[]{xValue}, new Object[]{yValue});
        } else {
            LOGGER.error("Incorrect JFree ChartEntity class '" + chartEntity.getClass().getSimpleName() + "' for this chart type.");
        }

        return sectionInfo;
    }
}
