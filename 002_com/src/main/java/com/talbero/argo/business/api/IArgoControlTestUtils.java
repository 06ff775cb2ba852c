package com.talbero.argo.business.api;

/**
 * Equipment control helpers used by the tests.
 */
public interface IArgoControlTestUtils {

    void updateTransferZoneArrivalEnabledForSequencer(boolean inIsTransferZoneEnabled);
}
