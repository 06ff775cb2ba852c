/*
 * Implementation in which unblocking the crane slot occupants of a bin does nothing.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoCraneInventoryManager;

public class DummyArgoCraneInventoryManager implements IArgoCraneInventoryManager {

  @Override
  public void unblockCraneSlotOccupantsByBin(long inBinGkey) {

  }
}
