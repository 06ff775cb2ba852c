package com.talbero.argo.business.snx;

/**
 * Marks the SNX importer and exporter of the extension injections.
 */
public interface SnxExtensionInjectionBase {
}
