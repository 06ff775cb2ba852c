/*
 * Builds and refreshes pie charts for a gadget. prepareChart gets a dataset from createDataset,
 * passes it to the shared chart factory with legend, tooltip and URL flags read from the gadget's
 * chart, then applies colors and fonts. getInlineChartData runs its own query through the chart
 * business facade and returns raw domain-to-range pairs for the first plot series. Section colors
 * are keyed by dataset key, so the plot must already hold the new dataset before
 * applyPlotPanelColors runs, which is why refreshDataset sets the dataset first.
 * getChartSectionInfo maps a clicked pie section back to its key and value.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.dashboard.IChartBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.charting.GraphVisualAidElementEnum;
import com.talbero.framework.presentation.charting.PlotPanel;
import com.talbero.framework.presentation.charting.StandardChartThemeHelper;
import com.talbero.framework.presentation.charting.jfree.ChartDataConverter.MyDefaultPieDataset;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.plot.PiePlot;
import org.jfree.ui.RectangleEdge;

public class PieChartManager extends JFreeChartManager<PiePlot, MyDefaultPieDataset> {

  @Override
  public JFreeChart prepareChart(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
    MyDefaultPieDataset dataset = createDataset(inGadget, inEditableProperties);
    EChart chart = inGadget.getChart();

    CarinaChartFactory chartFactory = ChartPresentationUtils.getChartFactory();
    JFreeChart jfChart = chartFactory.createPieChart(getTranslatedTitle(inGadget), dataset,
        chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.LEGEND),
        chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.TOOL_TIPS),
        chart.hasGraphVisualAidElement(GraphVisualAidElementEnum.URLS));

    PiePlot piePlot = (PiePlot)jfChart.getPlot();
    // The factory leaves the legend null when the LEGEND visual aid is off, so positioning is
    // skipped then; the position attribute is cast straight to a RectangleEdge.
    if (jfChart.getLegend() != null) {
      jfChart.getLegend().setPosition((RectangleEdge)chart.getChartAttribute("legendPosition"));
    }

    // Colors are applied only after the factory has attached the dataset to the plot, because
    // applyPlotPanelColors reads the plot's keys.
    applyChartColors(jfChart, chart);
    applyPlotPanelColors(piePlot, chart);
    applyChartFonts(jfChart, chart);
    applyPlotPanelFonts(piePlot, chart);

    return jfChart;
  }

  @Override
  public Map<Object, Object> getInlineChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
    // Stays an immutable empty map when the query returns no rows.
    Map<Object, Object> data = Collections.emptyMap();
    PlotPanel plotPanel = inGadget.getChart().getPlotPanel();
    List<PlotPanel.Series> seriesList = plotPanel.getSeriesList();
    // Only the first series feeds a pie; an empty series list makes this call throw.
    PlotPanel.Series plotSeries = seriesList.get(0);
    IChartBizFacade bizFacade = (IChartBizFacade)PortalApplicationContext.getBean("chartBizFacade");

    Map<MetafieldId, FilterProperty> datasetFilterProperties = inGadget.getDatasetFilterProperties();
    MetafieldId domainFieldId = plotPanel.getDomainAxis().getAxisField();

    // The editable-property filter is the base junction; the domain filter is added to it only
    // when one could be built.
    Junction filter = updateChartQueryFilter(inEditableProperties, datasetFilterProperties);
    Junction dFilter = createQueryFilterForDomain(inGadget, inEditableProperties, domainFieldId);
    if (dFilter != null) {
      filter.add(dFilter);
    }

    MetafieldIdList fieldList = new MetafieldIdList();
    MetafieldId domainField = plotSeries.getDomainField();
    MetafieldId rangeField = plotSeries.getRangeField();
    fieldList.add(domainField);
    fieldList.add(rangeField);
    // A missing sortOrder attribute sends a null ordering array, so the query applies no ordering.
    Ordering ordering = (Ordering)inGadget.getChart().getChartAttribute("sortOrder");

    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    List<ValueHolder> records = bizFacade.getChartData(FrameworkPresentationUtils.getUserContext(),
        mc,
        inGadget.getEntityId(),
        fieldList, filter,
        ordering == null ? null : new Ordering[] {ordering});

    // The facade reports problems through the collector instead of throwing, so any error is
    // rethrown here wrapped with all its messages.
    if (mc.hasError()) {
      throw new MessageCollectorWrapperException(mc);
    }
    if (!records.isEmpty()) {
      // Insertion order keeps the query's row order for the slices; when two rows share a domain
      // value, the later range value overwrites the earlier one but the key keeps its first
      // position.
      data = new LinkedHashMap<>(records.size());
      for (ValueHolder row : records) {
        data.put(row.getFieldValue(domainField), row.getFieldValue(rangeField));
      }
    }

    return data;
  }

  @Override
  public final MyDefaultPieDataset createDataset(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
    try {
      // Builds the key-to-value map through getChartData, which the converter turns into a pie
      // dataset using the request's translator.
      Map<Object, Object> map = getChartData(inGadget, inEditableProperties);

      MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
      ChartDataConverter converter = new ChartDataConverter(translator);
      MyDefaultPieDataset dataset = converter.convertToPieDataSet(map);

      return dataset;
    } catch (BizFailure bFail) {
      //Let BizFailure propagate unchanged
      throw bFail;
    } catch (Throwable thrw) {
      // Any other failure is logged and wrapped, so callers only ever see BizFailure from this
      // method.
      LOGGER.error("Could not create category data set for pie chart. Exception: ", thrw);
      throw BizFailure.wrap(thrw);
    }
  }

  @Override
  public void refreshDataset(@NotNull PiePlot inPlot, @NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
    MyDefaultPieDataset dataset = createDataset(inGadget, inEditableProperties);
    // The old section paints are keyed by the old keys, so colors are reapplied against the new
    // dataset.
    inPlot.setDataset(dataset);
    EChart chart = inGadget.getChart();
    applyPlotPanelColors(inPlot, chart);
  }

  @Override
  public void applyPlotPanelColors(@NotNull PiePlot inPlot, @NotNull EChart inChart) {
    super.applyPlotPanelColors(inPlot, inChart);
    // Defaults to false when the attribute is missing, so key-based colors are used unless
    // explicitly disabled.
    Boolean ignoreTacitColorTheme = AttributeUtils.getAttributeAsBooleanOrDefault(inChart.getChartAttribute("ignoreTacitColorTheme"), false);

    MyDefaultPieDataset dataset = (MyDefaultPieDataset)inPlot.getDataset();
    List keys = dataset.getKeys();
    // The index advances only for keys that fall back to the palette: with keys A (own color), B
    // and C, B takes palette entry 0 and C entry 1.
    int i = 0;
    for (Object keyObject : keys) {
      boolean gotColor = false;
      // Dataset keys must be Strings here; any other key type fails the cast.
      String key = (String)keyObject;
      if (Boolean.FALSE.equals(ignoreTacitColorTheme)) {
        // A key whose unresolved value carries a non-empty background color is painted with that
        // color instead of a palette color.
        AtomizedEnum unresolvedKey = dataset.getUnresolvedKey(key);
        if (unresolvedKey != null) {
          String backgroundColor = unresolvedKey.getBackgroundColor();
          if (StringUtils.isNotEmpty(backgroundColor)) {
            Color color = ColorHelper.convertColorFromArbitraryString(backgroundColor);
            inPlot.setSectionPaint(key, color);
            gotColor = true;
          }
        }
      }
      //No color from the key itself, fall back to the standard pie colors
      if (!gotColor) {
        // The modulo wraps the palette, so with n palette colors the (n+1)th fallback key reuses
        // the first color.
        inPlot.setSectionPaint(key, StandardChartThemeHelper.PIE_CHART_COLORS[i++ % StandardChartThemeHelper.PIE_CHART_COLORS.length]);
      }
    }
  }

  @Override
  public void applyPlotPanelFonts(@NotNull PiePlot inPlot, @NotNull EChart inChart) {
    // Only the label font is configurable here; without a "label" font the plot keeps its existing
    // label font.
    Font font = inChart.getFont("label");
    if (font != null) {
      inPlot.setLabelFont(font);
    }
  }

  @Nullable
  @Override
  public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity<?> inCChartEntity) {
    ChartEntity chartEntity = (ChartEntity)inCChartEntity.getEntity();
    ChartSectionInfo sectionInfo = null;
    // Key and value are looked up by the section index in the entity's own dataset and wrapped in
    // one-element arrays.
    if (chartEntity instanceof PieSectionEntity) {
      PieSectionEntity entity = (PieSectionEntity)chartEntity;
      int idx = entity.getSectionIndex();
      sectionInfo = new ChartSectionInfo(VariformGadgetChartTypeEnum.PIE_CHART, new Object[]{entity.getDataset().getKey(idx)}, new Object[]{entity.getDataset().getValue(idx)});
    } else {
      // Any other entity type is logged and yields null.
      LOGGER.error("Incorrect JFree ChartEntity class '" + chartEntity.getClass().getSimpleName() + "' for this chart type.");
    }
    return sectionInfo;
  }

  private static final Logger LOGGER = Logger.getLogger(PieChartManager.class);
}
