package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the container sections.
 */
public interface SnxCntrSectionBase {
}
