/*
 * Builds a stack chart on a JFreeChart category plot from the first configured series of a gadget.
 * prepareChart gets its dataset from createDataset, which converts the map from the inherited
 * getChartData with ChartDataConverter. It then has the factory build a horizontal chart, turns on
 * item labels and applies range bounds, colours and fonts. getInlineChartData runs one facade
 * query for the domain and range fields and nests the rows under an empty-string key.
 * applyPlotPanelColors paints each dataset row, refreshDataset replaces the dataset and repaints,
 * and getChartSectionInfo maps a clicked item to its row key and value.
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
import java.awt.Font;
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
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.StandardGradientPaintTransformer;

/**
 * Typed on CategoryPlot and the converter's category dataset, which also holds the enum values
 * that row colouring reads back.
 */
public class StackChartManager extends JFreeChartManager<CategoryPlot, ChartDataConverter.MyDefaultCategoryDataset> {
    @Override
    public JFreeChart prepareChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        ChartDataConverter.MyDefaultCategoryDataset dataset = createDataset(inGadget, inEditableProperties);
        EChart chart = inGadget.getChart();
        CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();
        // Orientation is always horizontal here, whatever the plot panel says. The range label
        // comes from the first series, so an empty series list throws IndexOutOfBoundsException.
        JFreeChart jfChart = chartFactory.createStackChart(getTranslatedTitle(inGadget),
                getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getDomainAxis()),
                getTranslatedAxisLabel(inGadget, chart.getPlotPanel().getSeriesList().get(0).getRangeAxis()), dataset,
                PlotOrientation.HORIZONTAL, chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND),
                chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS),
                chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS));
        // The legend exists only when requested, so its position is set only when it is non-null.
        if (jfChart.getLegend() != null) {
            jfChart.getLegend().setPosition((RectangleEdge)chart.getChartAttribute("legendPosition"));
        }

        CategoryPlot categoryPlot = jfChart.getCategoryPlot();
        CategoryItemRenderer renderer = categoryPlot.getRenderer();
        // The standard label generator draws each item's value on its segment.
        renderer.setItemLabelsVisible(true);
        renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());

        // Only range bounds are applied; this chart draws no target mark.
        applyBounds(categoryPlot.getRangeAxis(), chart.getChartAttributes(), inEditableProperties);

        applyChartColors(jfChart, chart);
        applyPlotPanelColors(categoryPlot, chart);
        applyChartColors(jfChart, chart);
        applyChartFonts(jfChart, chart);
        applyPlotPanelFonts(categoryPlot, chart);
        return jfChart;
    }

    @Override
    public Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        Map<Object, Object> data = new LinkedHashMap<Object, Object>();
        PlotPanel plotPanel = inGadget.getChart().getPlotPanel();
        // Only the first series is queried; any further configured series are ignored.
        PlotPanel.Series plotSeries = plotPanel.getSeriesList().get(0);

        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        IChartBizFacade bizFacade = (IChartBizFacade)PortalApplicationContext.getBean("chartBizFacade");

        Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
        // The domain field comes from the series itself rather than the plot's domain axis, and
        // the domain filter uses the three-argument form.
        MetafieldId domainFieldId = plotSeries.getDomainField();
        MetafieldId rangeFieldId = plotSeries.getRangeField();

        Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);
        Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId);
        if (dFilter != null) {
            filter.add(dFilter);
        }

        MetafieldIdList fieldList = new MetafieldIdList();
        fieldList.add(domainFieldId);
        fieldList.add(rangeFieldId);

        // The sort order is a chart-level attribute; null means no ordering array is sent.
        Ordering ordering  = (Ordering)inGadget.getChart().getChartAttribute("sortOrder");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        List<ValueHolder> records = bizFacade.getChartData(userContext, mc, inGadget.getEntityId(), fieldList, filter,
                ordering == null ? null : new Ordering[]{ordering});
        // Any collected error is thrown wrapped in the message collector, and no partial data is
        // returned.
        if (mc.hasError()) {
            throw new MessageCollectorWrapperException(mc);
        }

        // With no records, the returned map is empty and has no "" entry at all.
        if (!records.isEmpty()) {
            // Each domain value maps to its range value. A repeated domain value keeps its
            // first-seen position but takes the last row's value; for example, rows
            // (A,1),(B,2),(A,5) give {A=5, B=2}.
            Map<Object, Object> stackMap = new LinkedHashMap<Object, Object>();
            for (ValueHolder row : records) {
                stackMap.put(row.getFieldValue(domainFieldId), row.getFieldValue(rangeFieldId));
                stackMap.put(row.getFieldValue(domainFieldId), row.getFieldValue(rangeFieldId));
            }
            data.put("", stackMap);
        }
        return data;
    }

    @Override
    @Nullable
    public final ChartDataConverter.MyDefaultCategoryDataset createDataset(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        // BizFailure is rethrown as is. Other throwables are logged and wrapped, so callers see
        // only BizFailure.
        try {
            Map<Object, Object> map = getChartData(inGadget, inEditableProperties);
            MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();

            ChartDataConverter converter = new ChartDataConverter(translator);
			ChartDataConverter.MyDefaultCategoryDataset categoryDataset = converter.convertToCategoryDataSet(map);
			return categoryDataset;
        } catch (BizFailure bFail) {
            throw bFail;
        } catch (Throwable thrw) {
            LOGGER.error("Could not create category data set for stack chart. Exception: ", thrw);
            throw BizFailure.wrap(thrw);
        }
    }

    @Override
    public void applyPlotPanelColors(@NotNull CategoryPlot inPlot, @NotNull EChart inChart) {
        super.applyPlotPanelColors(inPlot, inChart);
        // Enum background colours are used unless the "ignoreTacitColorTheme" attribute is true; a
        // missing attribute counts as false.
        Boolean ignoreTacitColorTheme = AttributeUtils.getAttributeAsBooleanOrDefault(inChart.getChartAttribute("ignoreTacitColorTheme"), false);
        // The cast needs the plot to hold the converter's dataset type, which createDataset and
        // refreshDataset set.
        ChartDataConverter.MyDefaultCategoryDataset dataset = (ChartDataConverter.MyDefaultCategoryDataset)inPlot.getDataset();
        BarRenderer renderer = (BarRenderer)inPlot.getRenderer();

        int i = 0;
        List<?> keys = dataset.getRowKeys();
        for (Object rawKey : keys) {
            boolean gotColor = false;
            // Row keys must be Strings, or this cast throws ClassCastException.
            String key = (String)rawKey;
            int seriesIndex = dataset.getRowIndex(key);
            if (Boolean.FALSE.equals(ignoreTacitColorTheme)) {
                // Only rows whose key resolves to an enum with a non-empty background colour get
                // that colour; all other rows fall through to the palette.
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

            // The palette index i advances only for rows without their own colour and wraps by
            // modulo. With rows A (own colour), B and C, B gets palette entry 0 and C entry 1. The
            // horizontal gradient is set on the whole renderer whenever any row uses the palette.
            if (!gotColor) {
                renderer.setSeriesPaint(seriesIndex, StandardChartThemeHelper.REVERSE_BAR_CHART_COLORS[i++ % StandardChartThemeHelper.REVERSE_BAR_CHART_COLORS.length]);
                renderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(GradientPaintTransformType.HORIZONTAL));
            }
        }
    }

    /**
     * Replaces the inherited font handling entirely, without calling super, so only the no-data
     * message font is set; a null font keeps the plot default.
     */
    @Override
    public void applyPlotPanelFonts(@NotNull CategoryPlot inPlot, @NotNull EChart inChart) {
        Font font = inChart.getFont("noDataMessage");
        if (font != null) {
            inPlot.setNoDataMessageFont(font);
        }
    }

    /**
     * Colours are assigned by row index from the current dataset, so they must be reapplied after
     * every new dataset or rows would keep stale paints.
     */
    @Override
    public void refreshDataset(@NotNull CategoryPlot inPlot, @NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        ChartDataConverter.MyDefaultCategoryDataset dataset = createDataset(inGadget, inEditableProperties);
        inPlot.setDataset(dataset);
        EChart chart = inGadget.getChart();
        applyBounds(inPlot.getRangeAxis(), chart.getChartAttributes(), inEditableProperties);
        applyPlotPanelColors(inPlot, chart);
    }

    /**
     * Only category item entities produce a section. For them, the value is looked up by row and
     * column key and returned together with the row key. Any other entity is logged, and the
     * method returns null.
     */
    @Override
    @Nullable
    public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
        ChartEntity chartEntity = (ChartEntity)inCChartEntity.getEntity();
        ChartSectionInfo sectionInfo = null;
        if (chartEntity instanceof CategoryItemEntity) {
            CategoryItemEntity entity = (CategoryItemEntity)chartEntity;
            Comparable rowKey = entity.getRowKey();
            entity.getDataset().getRowIndex(rowKey);
            Object yValue = entity.getDataset().getValue(rowKey, entity.getColumnKey());
            sectionInfo = new ChartSectionInfo(VariformGadgetChartTypeEnum.STACK_CHART, new Object[] {rowKey}, new Object[] {yValue});
        } else {
            LOGGER.error("Incorrect JFree ChartEntity class '" + chartEntity.getClass().getSimpleName() + "' for this chart type.");
        }
        return sectionInfo;
    }

    private static final Logger LOGGER = Logger.getLogger(StackChartManager.class);
}
