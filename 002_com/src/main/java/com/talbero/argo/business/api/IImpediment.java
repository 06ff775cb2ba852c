/*
 * Declares a read-only view of a flag on an entity: key, type, status, action, who applied it and
 * when, and its vetoes. The target and the guardian each appear both as class plus primary key and
 * as natural key.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * A hold or permission as it stands on an entity, with what it blocks.
 */
public interface IImpediment extends Comparable {

    Serializable getFlagGkey();

    LogicalEntity getAffectedEntity();

    IFlagType getFlagType();

    Date getApplyDate();

    String getAppliedBy();

    String getReferenceId();

    String getNote();

    String getAppliedToNaturalKey();

    String getGuardianNaturalKey();

    Collection getVetoes();

    LogicalEntityEnum getAppliedToClass();

    Long getAppliedToPrimaryKey();

    LogicalEntityEnum getGuardianClass();

    Long getGuardianPrimaryKey();

    FlagStatusEnum getStatus();

    ServiceRuleTypeRoleEnum getRuleTypeRole();

    /**
     * Redeclares the raw Comparable method so impediments can be sorted.
     */
    int compareTo(Object inObject);

    Boolean isMultipleAllowed();

    FlagActionEnum getFlagAction();
}
