package com.talbero.framework.presentation.ui;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Factory for UI Chart Managers.  <p>
 *
 * The managers are returned based on the chart type. <p>
 *
 * NOTE: nothing protects against clashes between chart manager mappings. If a UIF bound chart manager is
 * registered for the same chart type as another chart manager, the UIF bound one replaces it.
 */
public class ChartManagerFactory {
  private Map<VariformGadgetChartTypeEnum, IUiChartManager> _chartManagers;

  public ChartManagerFactory(@NotNull Map<VariformGadgetChartTypeEnum, IUiChartManager> inChartManagers,
                             Map<VariformGadgetChartTypeEnum, IUiChartManager> inUIFBoundChartManagers) {

    // The input is copied, so later changes to the caller's map are not seen. UIF-bound entries
    // are applied second and win on a shared chart type.
    _chartManagers = new HashMap<VariformGadgetChartTypeEnum, IUiChartManager>(inChartManagers);
    if (inUIFBoundChartManagers != null) {
      _chartManagers.putAll(inUIFBoundChartManagers);
    }
  }

  /**
   * Returns null when no manager is mapped to the type.
   */
  @Nullable
  public IUiChartManager getChartManager(@NotNull VariformGadgetChartTypeEnum inChartType) {
    return _chartManagers.get(inChartType);
  }
}
