package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the container stacks.
 */
public interface SnxCntrStackBase {
}
