package com.talbero.argo.portal.store;

import com.talbero.argo.business.atoms.CarrierModeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Getters return null before rebuildCarrierStore has run, or when no bean reports the given mode.
 */
public interface ICarrierStoreHelper {

    String BEAN_ID = "carrierStoreHelper";

    /**
     * Rebuild the carrier bin stores and the carrier store indexers.
     */
    void rebuildCarrierStore(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector);


    /**
     * Return carrier bin store based on mode
     */

    @Nullable
    ICarrierBinStore getCarrierBinStore(@NotNull CarrierModeEnum inCarrierModeEnum);

    /**
     * Return carrier bin store indexer based on mode
     */

    @Nullable
    ICarrierStoreIndexer getCarrierBinStoreIndexer(@NotNull CarrierModeEnum inCarrierModeEnum);

}
