package com.talbero.argo.business.snx;

/**
 * Marks an SNX importer whose entities belong to a facility, so a facility must be in scope to import them.
 */
public interface IFacilityScoped {
}
