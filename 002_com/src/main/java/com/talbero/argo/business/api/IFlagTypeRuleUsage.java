package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;

/**
 * The use of a flag type in a service rule; usages sort by their rule type role, then by flag type id.
 */
public interface IFlagTypeRuleUsage extends Comparable {

    IFlagType getFlagType();

    ServiceRuleTypeRoleEnum getRuleTypeRole();

    String getLabel();
}
