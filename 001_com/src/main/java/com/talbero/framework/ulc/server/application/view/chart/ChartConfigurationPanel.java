/*
 * Screen for arranging charts: a list of available charts, a details area for the selected chart
 * and a grid of active charts with save and help buttons. prepareComponent builds the widgets and
 * layout, and every public method calls initIfNeeded before using those fields. Each active
 * controller's chart is placed inside its own wrapper pane in the grid. _activeChartsMapping links
 * each controller to its wrapper, so charts can be added, replaced or swapped in place.
 * getActiveControllers later reads the grid position of each wrapper to report the layout.
 */
package com.talbero.framework.ulc.server.application.view.chart;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.controller.chart.IChartPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.util.Dimension;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class ChartConfigurationPanel extends AbstractLazyPanel {
  /**
   * Only stores the grid size and the preview flag; no widgets exist until prepareComponent runs.
   */
  public ChartConfigurationPanel(final int inMaxCols, final int inMaxRows, boolean inShowChartDetailsPreview) {
    _maxCols = inMaxCols;
    _maxRows = inMaxRows;
    _showChartDetailsPreview = inShowChartDetailsPreview;
  }

  @Override
  protected void prepareComponent() {
    _availableChartsList = new ULCList();
    _detailsController = null;
    _detailsIdField = new ULCLabel();
    _detailsNameField = new ULCLabel();
    _detailsDescriptionField = new ULCStaticTextArea(3, 50);
    _detailsChartContainer = new ULCBorderLayoutPane();
    // Grid of maxCols columns and maxRows rows with 20-unit gaps. Wrapper panes fill it in the
    // order they are added.
    _activeCharts = new ULCBoxPane(_maxCols, _maxRows, 20, 20);
    _activeChartsMapping = new HashMap();
    _saveButton = ViewHelper.createSaveButton();
    _saveButton.setMnemonic('s');
    _helpButton = ViewHelper.createHelpButton();

    ULCScrollPane availableChartsPane = new ULCScrollPane(_availableChartsList);
    availableChartsPane.setPreferredSize(new Dimension(150, 0));
    ULCContainer borderedAvailableChartsPane = ViewHelper.createTitledBorderPane(availableChartsPane, FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__CHART_CONFIGURATION_AVAILABLE));

    // Two columns, so each label is followed by its value on the same row.
    ULCBoxPane chartDetailsPane = new ULCBoxPane(2, 0, 30, 5);
    chartDetailsPane.add(new ULCLabel("ID:"), ULCBoxPane.BOX_LEFT_CENTER);
    chartDetailsPane.add(_detailsIdField, ULCBoxPane.BOX_EXPAND_CENTER);
    chartDetailsPane.add(new ULCLabel("Name:"), ULCBoxPane.BOX_LEFT_CENTER);
    chartDetailsPane.add(_detailsNameField, ULCBoxPane.BOX_EXPAND_CENTER);
    chartDetailsPane.add(new ULCLabel("Description:"), ULCBoxPane.BOX_LEFT_CENTER);
    chartDetailsPane.add(new ULCScrollPane(_detailsDescriptionField), ULCBoxPane.BOX_EXPAND_CENTER);
    // Without preview, _detailsChartContainer is never added to the layout, but
    // setDetailsController still does not fill it.
    if (_showChartDetailsPreview) {
      chartDetailsPane.add(new ULCLabel("Graph:"), ULCBoxPane.BOX_LEFT_CENTER);
      chartDetailsPane.add(_detailsChartContainer, ULCBoxPane.BOX_EXPAND_CENTER);
    }
    // The filler spans both columns and takes the spare space, so the detail rows stay at the top.
    chartDetailsPane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
    final ULCContainer borderedChartDetailsPane = ViewHelper.createTitledBorderPane(chartDetailsPane, FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__CHART_CONFIGURATION_DETAILS));

    ULCBoxPane buttonsPane = new ULCBoxPane();
    buttonsPane.add(_saveButton);
    buttonsPane.add(_helpButton);

    // Stacks the chart grid above the buttons, and the buttons sit at the bottom right.
    ULCBoxPane saveableChartLayoutPane = new ULCBoxPane(true, 5);
    saveableChartLayoutPane.add(_activeCharts, ULCBoxPane.BOX_EXPAND_EXPAND);
    saveableChartLayoutPane.add(buttonsPane, ULCBoxPane.BOX_RIGHT_BOTTOM);
    final ULCContainer borderedChartLayoutPane = ViewHelper.createTitledBorderPane(saveableChartLayoutPane, "Chart Layout");


    final ULCBorderLayoutPane chooserPane = new ULCBorderLayoutPane(10, 0);
    chooserPane.add(borderedAvailableChartsPane, ULCBorderLayoutPane.WEST);
    chooserPane.add(borderedChartDetailsPane, ULCBorderLayoutPane.EAST);
    ULCBoxPane centeredChooserPane = new ULCBoxPane(true);
    centeredChooserPane.add(chooserPane, ULCBoxPane.BOX_CENTER_CENTER);

    ULCBorderLayoutPane contentPane = new ULCBorderLayoutPane();
    contentPane.add(centeredChooserPane, ULCBorderLayoutPane.NORTH);
    contentPane.add(borderedChartLayoutPane, ULCBorderLayoutPane.CENTER);
    ViewHelper.attachEmptyBorder(contentPane);

    // The finished tree becomes the panel's component.
    _component = contentPane;
  }

  public ULCList getAvailableChartsList() {
    initIfNeeded();
    return _availableChartsList;
  }


  public IChartPanelController getDetailsController() {
    initIfNeeded();
    return _detailsController;
  }

  /**
   * The controller must not be null, because its id, name and description are read at once.
   */
  public void setDetailsController(IChartPanelController inController) {
    initIfNeeded();
    _detailsController = inController;
    _detailsIdField.setText(inController.getId());
    _detailsNameField.setText(ViewHelper.getTranslation(inController.getName()));
    _detailsDescriptionField.setText(ViewHelper.getTranslation(inController.getDescription()));
    if (_showChartDetailsPreview) {
      // Clearing first keeps at most one chart in the container, which getDetailsChart relies on
      // when it reads index 0.
      _detailsChartContainer.removeAll();
      ULCJFreeChart chartComponent = inController.getChartPanel().getChartComponent();
      // The preview uses a fixed 180x180 size, whatever size the chart has in the grid.
      chartComponent.setChartSize(new Dimension(180, 180));
      _detailsChartContainer.add(chartComponent, ULCBorderLayoutPane.CENTER);
    }
  }

  public ULCStaticTextArea getDetailsDescriptionField() {
    initIfNeeded();
    return _detailsDescriptionField;
  }

  public @Nullable ULCJFreeChart getDetailsChart() {
    initIfNeeded();
    // Returns null when no chart has been shown yet, or when preview is off and the container was
    // never filled.
    if (_detailsChartContainer.getComponentCount() > 0) {
      ULCJFreeChart detailsChartComponent = (ULCJFreeChart) _detailsChartContainer.getComponents()[0];
      return detailsChartComponent;
    }
    return null;
  }


  public ULCCarinaButton getSaveButton() {
    initIfNeeded();
    return _saveButton;
  }

  public ULCCarinaButton getHelpButton() {
    initIfNeeded();
    return _helpButton;
  }


  /**
   * The wrapper pane, not the chart, is what goes into the grid and the mapping. This lets a later
   * replace or swap change the chart while the grid cell stays put.
   */
  public void addActiveController(IChartPanelController inController) {
    initIfNeeded();
    ULCBorderLayoutPane wrapperPane = new ULCBorderLayoutPane();
    wrapperPane.add(inController.getChartPanel().getChartComponent(), ULCBorderLayoutPane.CENTER);

    _activeCharts.add(wrapperPane, ULCBoxPane.BOX_CENTER_CENTER);
    _activeChartsMapping.put(inController, wrapperPane);
  }

  public void replaceActiveController(IChartPanelController inOldController, IChartPanelController inNewController) {
    initIfNeeded();
    // Looking up the old controller's wrapper keeps the new chart in the same grid cell as the old
    // one.
    ULCBorderLayoutPane wrapperPane = (ULCBorderLayoutPane) _activeChartsMapping.get(inOldController);
    if (wrapperPane != null) {  // strip the card and replace it with the received one
      wrapperPane.removeAll();
      wrapperPane.add(inNewController.getChartPanel().getChartComponent(), ULCBorderLayoutPane.CENTER);
      // Removing before putting keeps one mapping entry per shown wrapper. When both controllers
      // are the same object, the put restores the entry.
      _activeChartsMapping.remove(inOldController);
      _activeChartsMapping.put(inNewController, wrapperPane);
    } else {    // arbitrarily insert a new card into the free area
      addActiveController(inNewController);
    }
  }

  public void swapActiveControllers(IChartPanelController inControllerA, IChartPanelController inControllerB) {
    initIfNeeded();

    ULCBorderLayoutPane wrapperPaneA = (ULCBorderLayoutPane) _activeChartsMapping.get(inControllerA);
    ULCBorderLayoutPane wrapperPaneB = (ULCBorderLayoutPane) _activeChartsMapping.get(inControllerB);

    // If either controller is not active, nothing changes.
    if (wrapperPaneA != null && wrapperPaneB != null) {
      wrapperPaneA.removeAll();
      wrapperPaneB.removeAll();
      // Each chart goes into the other controller's wrapper, and the mapping is updated to match.
      // Example: A in cell (0,0) and B in cell (1,0) become B at (0,0) and A at (1,0).
      wrapperPaneA.add(inControllerB.getChartPanel().getChartComponent(), ULCBorderLayoutPane.CENTER);
      wrapperPaneB.add(inControllerA.getChartPanel().getChartComponent(), ULCBorderLayoutPane.CENTER);
      _activeChartsMapping.put(inControllerA, wrapperPaneB);
      _activeChartsMapping.put(inControllerB, wrapperPaneA);
    }
  }


  public IChartPanelController[][] getActiveControllers() {
    initIfNeeded();
    // The array is indexed [column][row], and cells with no chart stay null.
    IChartPanelController[][] activeControllers = new IChartPanelController[_maxCols][_maxRows];
    Iterator iterator = _activeChartsMapping.keySet().iterator();
    while (iterator.hasNext()) {
      IChartPanelController controller = (IChartPanelController) iterator.next();
      ULCBorderLayoutPane wrapperPane = (ULCBorderLayoutPane) _activeChartsMapping.get(controller);
      int row = _activeCharts.getRowOf(wrapperPane);
      int col = _activeCharts.getColumnOf(wrapperPane);
      activeControllers[col][row] = controller;
    }

    return activeControllers;
  }


  public @Nullable IChartPanelController findActiveControllerForComponent(ULCComponent inControllerComponent) {
    initIfNeeded();
    // Returns the controller whose wrapper pane holds the component, directly or deeper down, or
    // null if none does.
    for (Iterator iterator = _activeChartsMapping.entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      IChartPanelController key = (IChartPanelController) entry.getKey();
      ULCContainer box = (ULCContainer) entry.getValue();
      boolean descendingFrom = UlcUtilities.isDescendingFrom(inControllerComponent, box);
      if (descendingFrom) {
        return key;
      }
    }
    return null;
  }


  private ULCList _availableChartsList;
  private IChartPanelController _detailsController;
  private ULCLabel _detailsIdField;
  private ULCLabel _detailsNameField;
  private ULCStaticTextArea _detailsDescriptionField;
  private ULCBorderLayoutPane _detailsChartContainer;
  private ULCBoxPane _activeCharts;
  /**
   * Maps each active controller to the wrapper pane holding its chart in _activeCharts.
   */
  private java.util.Map _activeChartsMapping;

  private final int _maxCols;
  private final int _maxRows;
  private final boolean _showChartDetailsPreview;

  private ULCCarinaButton _saveButton;
  private ULCCarinaButton _helpButton;



}
