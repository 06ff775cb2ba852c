package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.WiMoveStageEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.WorkAssignment;

import java.util.List;

/**
 * Equipment control helpers of the control module, for use by the Argo modules.
 */
public interface IArgoControlUtils {

    boolean isTransferZoneArrivalEnabledForSequencer();

    void updateWiMoveHistoryDistances(WorkAssignment inWorkAssignment, Che inChe);

    List getListOfWisDispatchedToItvOrChe(Che inChe, List<WiMoveStageEnum> inMoveStages);
}
