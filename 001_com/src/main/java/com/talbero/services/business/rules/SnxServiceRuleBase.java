package com.talbero.services.business.rules;

/**
 * Marks the SNX importer and exporter of service rules.
 */
public interface SnxServiceRuleBase {
}
