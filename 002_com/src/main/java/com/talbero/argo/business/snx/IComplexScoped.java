package com.talbero.argo.business.snx;

/**
 * Marks an SNX importer whose entities belong to a complex, so a complex must be in scope to import them.
 */
public interface IComplexScoped {
}
