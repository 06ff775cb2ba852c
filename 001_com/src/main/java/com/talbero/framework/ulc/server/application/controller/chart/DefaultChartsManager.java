/*
 * Holds two maps: the active chart id maps for each view id, and the chart factories keyed by the
 * id of a controller each factory creates. Active maps are copied both when stored and when
 * returned, so callers cannot change the stored state. getChart asks the factory for a controller
 * on every call and returns null for an unknown id.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class DefaultChartsManager implements IChartsManager {

  @Nullable
  public Map getActiveChartIds(final String inViewId) {

    final Map activeCharts = (Map) _activeChartsPerView.get(inViewId);
    return (activeCharts != null) ? new HashMap(activeCharts)
                                  : null;
  }

  public void setActiveChartIds(final String inViewId, final Map inChartIds) {

    final Map activeCharts = (inChartIds != null) ? new HashMap(inChartIds)
                                                  : null;
    // A null map is stored as a null value, which makes getActiveChartIds return null for that
    // view afterwards.
    _activeChartsPerView.put(inViewId, activeCharts);
  }

  public String[] getChartIds() {

    final Set chartIdSet = _registeredCharts.keySet();
    final String[] chartIds = (String[]) chartIdSet.toArray(new String[chartIdSet.size()]);
    return chartIds;
  }

  @Nullable
  public IChartPanelController getChart(final String inChartId) {

    final IChartPanelControllerFactory factory = (IChartPanelControllerFactory) _registeredCharts.get(inChartId);
    if (factory != null) {
      final IChartPanelController controller = factory.createChartPanelController();
      return controller;
    }
    return null;
  }

  public void addChart(final IChartPanelControllerFactory inChartControllerFactory) {

    // A controller is created here only to read its id, which becomes the registry key.
    // Registering a second factory with the same id replaces the first one.
    final IChartPanelController controller = inChartControllerFactory.createChartPanelController();
    // A factory that fails to build a controller, or builds one with no id, is rejected before
    // anything is stored.
    if (controller == null || controller.getId() == null) {
      throw new IllegalArgumentException("Registered factories must create an IChartPanelController with a non-null id.");
    }
    _registeredCharts.put(controller.getId(), inChartControllerFactory);
  }

  private final Map _activeChartsPerView = new HashMap();
  private final Map _registeredCharts = new HashMap();
}
