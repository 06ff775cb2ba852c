package com.talbero.services.business.rules;

/**
 * Marks the SNX importer and exporter of auto update rules.
 */
public interface SnxAutoUpdateRuleBase {
}
