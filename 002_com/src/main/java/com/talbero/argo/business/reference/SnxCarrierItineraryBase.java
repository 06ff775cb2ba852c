package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the carrier itinerary entity as a pair.
 */
public interface SnxCarrierItineraryBase {
}
