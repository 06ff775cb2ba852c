package com.talbero.argo.business.api;

import com.talbero.argo.business.reference.ScopedBizUnit;

/**
 * Reefer monitoring services of the inventory module, for use by the Argo modules.
 */
public interface IArgoReeferMonitorManager {

    String BEAN_ID = "argoReeferMonitorManager";

    /**
     * Copies the line operator's default reefer monitor times to its reefer units in the yard.
     */
    void propagateLineDefaultMonitorsToReeferUnits(ScopedBizUnit inLineOperator);
}
