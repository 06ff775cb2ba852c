package com.talbero.services.business.rules;

public interface SnxAutoUpdateRuleBase {
}
