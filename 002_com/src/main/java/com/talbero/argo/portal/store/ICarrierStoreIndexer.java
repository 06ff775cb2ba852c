package com.talbero.argo.portal.store;

import com.talbero.argo.business.atoms.CarrierModeEnum;

/**
 * Indexes the carrier bin models of the store of one carrier mode. Beans of this type are registered by the
 * mode they report.
 */
public interface ICarrierStoreIndexer {

    CarrierModeEnum getCarrierMode();
}
