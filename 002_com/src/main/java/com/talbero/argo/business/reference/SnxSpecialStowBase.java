package com.talbero.argo.business.reference;

/**
 * Marks the SNX importer and exporter of the special stow entity as a pair.
 */
public interface SnxSpecialStowBase {
}
