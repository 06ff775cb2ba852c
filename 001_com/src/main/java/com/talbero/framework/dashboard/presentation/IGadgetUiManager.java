package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Finds the gadgets a user can add to a dashboard.
 */
public interface IGadgetUiManager {

  /**
   * The controllers of all gadgets known to the request context, leaving out those of the excluded
   * groups.
   */
  @NotNull
  List<? extends ICarinaUIGadgetPanelController> getAllGadgetControllers(List<PropertyKey> inExcludedGroups, RequestContext inRequestContext);
}
