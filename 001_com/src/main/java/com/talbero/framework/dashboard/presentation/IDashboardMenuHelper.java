package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.util.ValueHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the dashboards menu of the user's session in step with the dashboards.
 */
public interface IDashboardMenuHelper {

  /**
   * Adds a menu entry for the dashboard of the value holder.
   */
  void addDashboard(ValueHolder inValueHolder);

  void addDashboards(@NotNull List<ValueHolder> inDashboards);

  /**
   * Updates the menu entry (e.g. its name) of the dashboard of the value holder.
   */
  void updateDashboard(@NotNull ValueHolder inValueHolder);

  void removeDashboard(Long inGkey);

  void removeDashboards(List<ValueHolder> inDashboards);

  void removeAllDashboards();
}
