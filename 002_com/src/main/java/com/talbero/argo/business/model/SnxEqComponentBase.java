package com.talbero.argo.business.model;

/**
 * Marks the SNX importer and exporter of the eq component entity as a pair.
 */
public interface SnxEqComponentBase {
}
