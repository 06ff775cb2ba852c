/*
 * Lays out the charts of one chart view in a grid and rebuilds that grid whenever a
 * chart-configuration UI event names the same view. preparePanel creates a lazy panel whose
 * component is a border pane centring a box pane, and registers a listener with the request's UI
 * event manager. layoutCharts reads the view's active chart ids, turns them into a Grid through
 * ChartHelper, clears both the child controllers and the box-pane cells, and then fills each cell
 * with a chart controller's component or with a filler. reload and refresh call initIfNeeded
 * first, and internalDispose unregisters the listener before the superclass disposes.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.event.ChartConfigurationUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.application.util.Grid;
import com.talbero.framework.ulc.server.application.view.chart.AbstractLazyChartPanel;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCFiller;

import java.util.Map;

public final class DefaultChartLayoutPanelController extends AbstractLazyPanelController {

  private final String _chartViewId;
  private ULCBoxPane _contentPane;
  private IUiListener _listener;


  public DefaultChartLayoutPanelController(final String inChartView) {
    _chartViewId = inChartView;
  }

  public String getChartViewId() {
    return _chartViewId;
  }

  @Override
  protected void preparePanel() {
    _panel = new AbstractLazyPanel() {
      protected void prepareComponent() {
        initComponents();
        layoutComponents();
      }

      private void initComponents() {
        // layoutCharts writes into _contentPane, so prepareComponent must run initComponents
        // before layoutComponents or the layout would hit a null pane.
        DefaultChartLayoutPanelController.this._contentPane = new ULCBoxPane(0, 0, 20, 20);

        ULCBorderLayoutPane centeredPane = new ULCBorderLayoutPane();
        centeredPane.add(DefaultChartLayoutPanelController.this._contentPane, ULCBorderLayoutPane.CENTER);

        _component = centeredPane;
      }

      private void layoutComponents() {
        layoutCharts();
      }
    };

    // The listener is kept in a field so that internalDispose can remove this same instance from
    // the event manager.
    _listener = new SandboxChartsUiListener();
    getUlcRequestContext().getUiEventManager().addListener(_listener);
  }

  private void layoutCharts() {

    // get popupCharts in correct sequence
    Map activeChartIds = ControllerHelper.getChartsManager().getActiveChartIds(_chartViewId);

    final Grid grid = ChartHelper.prepareGrid(activeChartIds);

    // remove all
    removeAllChildren();
    // Children are cleared as well as cells, so repeated reloads do not pile up old chart
    // controllers and refresh reaches only the charts currently shown.
    _contentPane.removeAll();
    _contentPane.setRows(grid.getRowCount());
    _contentPane.setColumns(grid.getColCount());

    // fill with charts, or with fillers where no chart is registered
    for (int row = 0; row < grid.getRowCount(); row++) {
      // A row the grid reports as empty adds no cells at all, while any other row adds exactly one
      // cell for each column.
      if (!grid.isEmpty(row)) {
        for (int col = 0; col < grid.getColCount(); col++) {
          String chartId = (String) grid.getCell(row, col);
          // Raw cell values are passed through extractChartId before the chart lookup.
          chartId = ChartHelper.extractChartId(chartId);
          IChartPanelController controller = ControllerHelper.getChartsManager().getChart(chartId);

          if (controller != null) {
            addChild(controller);
            _contentPane.add(controller.getPanel().getComponent(), ULCBoxPane.BOX_CENTER_CENTER);
          }
          else {
            // When no chart is registered for the id, a filler of the default chart size holds the
            // cell, so the columns stay aligned.
            _contentPane.add(new ULCFiller(AbstractLazyChartPanel.DEFAULT_CHART_SIZE), ULCBoxPane.BOX_CENTER_CENTER);
          }
        }
      }
    }
  }

  public void reload() {
    initIfNeeded();
    layoutCharts();
  }

  public void refresh() {
    initIfNeeded();

    // layoutCharts adds only chart controllers as children, and that is what makes the cast below
    // hold.
    IPanelController[] childPanelControllers = getChildren();
    for (int i = 0; i < childPanelControllers.length; i++) {
      IPanelController childPanelController = childPanelControllers[i];
      ((IChartPanelController) childPanelController).refresh();
    }


  }


  protected void internalDispose() {

    // Without this removal the event manager would keep calling reload on a disposed controller.
    getUlcRequestContext().getUiEventManager().removeListener(_listener);
    _listener = null;

    super.internalDispose();
  }

  private class SandboxChartsUiListener implements IUiListener {

    public void onUiEvent(UiEvent inEvent) {
      if (inEvent instanceof ChartConfigurationUiEvent) {
        ChartConfigurationUiEvent chartConfigEvent = (ChartConfigurationUiEvent) inEvent;
        String chartView = chartConfigEvent.getChartView();
        // Events for other views are ignored, so only this view's grid is rebuilt.
        if (_chartViewId.equals(chartView)) {
          reload();
        }
      }
    }
  }
}
