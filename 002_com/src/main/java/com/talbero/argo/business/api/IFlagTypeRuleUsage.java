package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;

/**
 * The use of a flag type in a service rule.
 */
public interface IFlagTypeRuleUsage {

    IFlagType getFlagType();

    ServiceRuleTypeRoleEnum getRuleTypeRole();

    String getLabel();
}
