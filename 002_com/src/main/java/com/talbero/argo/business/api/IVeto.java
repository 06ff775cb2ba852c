package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;

/**
 * A veto recorded against an entity: who refused what, when and why.
 */
public interface IVeto {

    Serializable getGkey();

    LogicalEntityEnum getVetoedEntityClass();

    Long getVetoedEntityGkey();

    String getVetoedNaturalId();

    Date getDate();

    String getVetoedBy();

    String getVetoedReferenceId();

    String getVetoedNote();
}
