package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the business units.
 */
public interface SnxBusinessUnitBase {
}
