package com.talbero.services.business.rules;

/**
 * Marks the SNX importer and exporter of flag types.
 */
public interface SnxFlagTypeBase {
}
