package com.talbero.argo.business.api;

/**
 * Crane inventory services of the control module, for use by the Argo modules.
 */
public interface IArgoCraneInventoryManager {

    void unblockCraneSlotOccupantsByBin(long inBinGkey);
}
