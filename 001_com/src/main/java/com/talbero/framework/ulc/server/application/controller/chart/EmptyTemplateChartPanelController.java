/*
 * A placeholder chart controller with no id, name or description and an empty data map, which
 * renders a blank pie chart at the default chart size. Because its id is null,
 * DefaultChartsManager.addChart would reject a factory that produces it.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.chart.AbstractLazyChartPanel;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Plot;
import org.jfree.data.general.DefaultPieDataset;

public class EmptyTemplateChartPanelController extends AbstractLazyChartPanelController {

  @Nullable
  public String getId() {
    return null;
  }

  @Nullable
  public PropertyKey getName() {
    return null;
  }

  @Nullable
  public PropertyKey getDescription() {
    return null;
  }

  public Map getChartData() {
    return Collections.emptyMap();
  }

  protected void preparePanel() {

    _panel = new AbstractLazyChartPanel() {
      protected void prepareComponent() {

        final String title = ViewHelper.getTranslation(EmptyTemplateChartPanelController.this.getName());

        // Standard chart look
        final JFreeChart chart = ChartFactory.createPieChart(title, new DefaultPieDataset(), false, false, false);
        applyBorder(chart);

        final Plot plot = chart.getPlot();
        plot.setNoDataMessage("?");

        // The chart is wrapped into a component of the default chart size.
        _component = ULCJFreeChart.create(chart, DEFAULT_CHART_SIZE);
      }
    };
  }

  /**
   * No data is ever loaded, so there is nothing to refresh.
   */
  public void refresh() {
    // nothing
  }
}
