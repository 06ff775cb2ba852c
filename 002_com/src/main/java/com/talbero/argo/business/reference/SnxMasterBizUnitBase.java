package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the master biz unit entity as a pair.
 */
public interface SnxMasterBizUnitBase {
}
