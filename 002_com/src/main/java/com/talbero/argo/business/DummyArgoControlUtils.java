/*
 * Inert control utilities: transfer zone arrival is reported as disabled, move history distances
 * are never updated, and lookups of dispatched work find nothing.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoControlUtils;
import com.talbero.argo.business.atoms.WiMoveStageEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.WorkAssignment;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DummyArgoControlUtils implements IArgoControlUtils {

  @Override
  public boolean isTransferZoneArrivalEnabledForSequencer() {
    return false;
  }

  @Override
  public void updateWiMoveHistoryDistances(@NotNull WorkAssignment inWorkAssignment, @NotNull Che inChe) {

  }

  @Override
  public List getListOfWisDispatchedToItvOrChe(Che inChe, List<WiMoveStageEnum> inMoveStages) {
    // Returns the shared immutable empty list from Collections, so callers can iterate it but
    // cannot add to it.
    return Collections.emptyList();
  }
}
