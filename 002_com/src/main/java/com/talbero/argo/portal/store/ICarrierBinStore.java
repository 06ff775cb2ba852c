package com.talbero.argo.portal.store;

import com.talbero.argo.business.atoms.CarrierModeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the carrier bin models of one carrier mode. The carrier store helper registers each store
 * under getCarrierMode, so two stores reporting the same mode cannot both be registered.
 */
public interface ICarrierBinStore {

    /**
     * This can be used to get the Carrier mode.
     */
    CarrierModeEnum getCarrierMode();

    /**
     * Get carrier model by id
     */
    @Nullable
    ICarrierBinModel getCarrierBinModel(Long inCarrierId);

    /**
     * When the carrier visit phase changes, construct and add the required carrier bin model to store.
     */
    @Nullable
    ICarrierBinModel addNewCarrierBinModelOnVisitPhaseChange(@NotNull UserContext inUserContext, @NotNull Long inCarrierGkey, @NotNull Long inFacilityGkey);

    /**
     * When the carrier visit phase changes, remove the carrier bin model from store.
     */
    @Nullable
    ICarrierBinModel removeCarrierBinModelOnVisitPhaseChange(@NotNull Long inCarrierGkey);

    /**
     * Get number of carriers in store
     */
    long getSize();

    /**
     * Reset all the active carrier bin models.
     */
    void resetActiveCarrierBinModels(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector);

    /**
     * Get all the carrier models in the store.
     */
    Map<Long, ICarrierBinModel> getAllCarrierModelsInStore();

}
