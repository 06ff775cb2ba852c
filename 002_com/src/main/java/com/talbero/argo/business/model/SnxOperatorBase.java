package com.talbero.argo.business.model;

/**
 * Marks the SNX importer and exporter of the operator entity as a pair.
 */
public interface SnxOperatorBase {
}
