package com.talbero.argo.presentation.inspector;

import com.talbero.framework.presentation.FrameworkPresentationUtils;

import java.util.Map;

public interface IArgoInspectorLayoutStrategyHelper {

  String HOLDS_PERMS = "Holds/Perms";
  /**
   * Returns flag to specify whether a different inspection needs to be refreshed or not.
   */
  default boolean shouldRefreshInspection(final Object inPanelId) {
    // Only a panel mapped to a variform that is not a table asks for a refresh; an unmapped panel
    // or a table variform yields false.
    String selectedVariformId = getVariformPanelLabelMap().get(inPanelId);
    return (selectedVariformId != null && !FrameworkPresentationUtils.doesVariformIdBelongToTable(selectedVariformId));
  }

  /**
   * @return the variformPanelLabelMap which maps panel label to variform id, if the panel contains a variform., otherwise null.
   */
  Map<Object, String> getVariformPanelLabelMap();
}
