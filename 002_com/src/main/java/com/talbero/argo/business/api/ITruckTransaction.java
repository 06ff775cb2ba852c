package com.talbero.argo.business.api;

/**
 * A gate transaction of a truck visit, as seen by the Argo modules.
 */
public interface ITruckTransaction {
}
