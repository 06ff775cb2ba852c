/*
 * Holds a persisted veto that ties a blocked Flag to one logical entity by its class, primary key
 * and natural key. The getters map the VetoHbr fields onto the IVeto interface names.
 * validateChanges adds a reference-id rule taken from the flag's type, every insert or update
 * clears the thread's cached domain query result, and preDelete removes the veto from its flag's
 * veto set before deletion.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IVeto;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class Veto extends VetoHbr implements IVeto, Auditable {

    @Override
    public Serializable getGkey() {
        return getVetoGkey();
    }

    @Override
    public LogicalEntityEnum getVetoedEntityClass() {
        return getVetoAppliedToClass();
    }

    @Override
    public Long getVetoedEntityGkey() {
        return getVetoAppliedToPrimaryKey();
    }

    @Override
    public String getVetoedNaturalId() {
        return getVetoAppliedToNaturalKey();
    }

    @Override
    public Date getDate() {
        return getVetoAppliedDate();
    }

    @Override
    public String getVetoedBy() {
        return getVetoAppliedBy();
    }

    @Override
    public String getVetoedReferenceId() {
        return getVetoReferenceId();
    }

    @Override
    public String getVetoedNote() {
        return getVetoNote();
    }
    
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bizViolation = super.validateChanges(inChanges);
        // This assumes the blocked flag and its flag type are set.
        FlagType flagType = getVetoBlockedFlag().getFlagFlagType();
        Boolean isRefIdReq = flagType.getFlgtypIsFlagReferenceIdRequired();
        // A null Boolean counts as not required, and isEmpty treats both null and "" as missing;
        // the new violation is chained onto any violation from the superclass.
        if (isRefIdReq != null && isRefIdReq && StringUtils.isEmpty(getVetoedReferenceId())) {
            bizViolation = BizViolation.create(ServicesPropertyKeys.REFERENCE_ID_REQUIRED_FOR_VETO, bizViolation, flagType.getFlgtypId(), null);
        }
        return bizViolation;
    }

    /**
     * Clear query result set prior to any database change
     *
     * @param inOutMoreChanges {@inheritDoc}
     */
    @Override
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        // Clear any result set so it gets requeried
        ContextHelper.removeThreadDomainQueryResult();
    }

    public static List findVetosForEntity(LogicalEntity inLogicalEntity) {
        // Matches on entity class and primary key only; the natural key plays no part.
        DomainQuery dq = QueryUtils.createDomainQuery("Veto")
            .addDqPredicate(
                PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_CLASS, inLogicalEntity.getLogicalEntityType()))
            .addDqPredicate(
                PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_PRIMARY_KEY, inLogicalEntity.getPrimaryKey()));

        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    @Override
    public void preDelete() {
        // Detach this veto from the blocked flag's veto collection before deleting it.
        Set<Veto> flagVetos = getVetoBlockedFlag().getFlagVetos();
        if (flagVetos != null) {
            // Removal relies on VetoHbr.equals, which compares gkeys and falls back to identity
            // when the gkey is null.
            flagVetos.remove(this);
        }
        super.preDelete();
    }

    @Override
    public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
        // Passes the audit event through unchanged.
        return inAuditEvent;
    }
}
