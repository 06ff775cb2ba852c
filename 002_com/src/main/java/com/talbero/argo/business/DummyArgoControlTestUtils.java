/*
 * Implementation whose single method accepts the transfer zone flag and ignores it.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoControlTestUtils;

public class DummyArgoControlTestUtils implements IArgoControlTestUtils{

    @Override
    public void updateTransferZoneArrivalEnabledForSequencer(boolean inIsTransferZoneEnabled) {
        //Nothing to do here
    }

}
