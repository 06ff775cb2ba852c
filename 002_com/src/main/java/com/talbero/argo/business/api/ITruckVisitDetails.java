package com.talbero.argo.business.api;

/**
 * The details of a truck visit, as seen by the Argo modules.
 */
public interface ITruckVisitDetails {
}
