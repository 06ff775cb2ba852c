package com.talbero.argo.portal.store;

import com.talbero.argo.portal.CheLastLocation;

import java.util.Collection;

/**
 * Keeps the last known location of each container handling equipment.
 */
public interface ICheLocationStore {

    Collection<CheLastLocation> getCheLastLocations(Long inYardGkey);
}
