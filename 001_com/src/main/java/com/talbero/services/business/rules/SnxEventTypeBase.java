package com.talbero.services.business.rules;

/**
 * Marks the SNX importer and exporter of event types.
 */
public interface SnxEventTypeBase {
}
