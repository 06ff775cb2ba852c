package com.talbero.argo.portal.store;

/**
 * The model of the bins of one carrier visit, kept in a carrier bin store while the visit is active.
 */
public interface ICarrierBinModel {
}
