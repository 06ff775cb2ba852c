package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the scoped biz unit entity as a pair.
 */
public interface SnxScopedBizUnitBase {
}
