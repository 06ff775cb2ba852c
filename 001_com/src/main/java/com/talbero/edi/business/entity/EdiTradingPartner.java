/*
 * Persists a trading partner with its name, business unit, complex and a set of mailboxes, and
 * offers loading by key, lookup by name, and find-or-create. findOrCreate searches by name first.
 * Only when nothing matches does it build a partner with the name and business unit and save it.
 * The complex and the mailbox set are never filled here. The mailbox set has a protected setter,
 * so outside subclasses and the package it can only be read.
 */
package com.talbero.edi.business.entity;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.edi.EdiField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A trading partner EDI messages are exchanged with, usually a line or another business unit.
 */
@SuppressWarnings("serial")
public class EdiTradingPartner extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getEdiptnrGkey();
    }

    /**
     * Loads the partner by primary key through the persistence singleton.
     */
    public static EdiTradingPartner hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiTradingPartner.class, inPrimaryKey);
    }

    /**
     * Matches on name only. The result is null when no partner has that name.
     */
    @Nullable
    public static EdiTradingPartner findEdiTradingPartner(String inName) {
        DomainQuery dq = QueryUtils.createDomainQuery("EdiTradingPartner")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIPTNR_NAME, inName));
        return (EdiTradingPartner) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The partner with the name, created for the business unit when it does not exist.
     */
    public static EdiTradingPartner findOrCreate(String inName, ScopedBizUnit inBusinessUnit) {
        // An existing partner is returned without checking or changing its business unit. A call
        // with a different unit therefore still gets the stored partner.
        EdiTradingPartner partner = findEdiTradingPartner(inName);
        if (partner == null) {
            partner = new EdiTradingPartner();
            partner.setEdiptnrName(inName);
            partner.setEdiptnrBusinessUnit(inBusinessUnit);
            Roastery.getHibernateApi().save(partner);
        }
        return partner;
    }

    /**
     * Names the partner by name only, e.g. EdiTradingPartner:NAME.
     */
    @Override
    public String toString() {
        return "EdiTradingPartner:" + getEdiptnrName();
    }

    private Long ediptnrGkey;
    private String ediptnrName;
    private ScopedBizUnit ediptnrBusinessUnit;
    /**
     * Complex of the partner. findOrCreate leaves it null.
     */
    private Complex ediptnrComplex;
    /** The mailboxes of the partner. */
    private Set ediptnrMailboxes;

    public Long getEdiptnrGkey() {
        return ediptnrGkey;
    }

    protected void setEdiptnrGkey(Long inEdiptnrGkey) {
        ediptnrGkey = inEdiptnrGkey;
    }

    public String getEdiptnrName() {
        return ediptnrName;
    }

    public void setEdiptnrName(String inEdiptnrName) {
        ediptnrName = inEdiptnrName;
    }

    public ScopedBizUnit getEdiptnrBusinessUnit() {
        return ediptnrBusinessUnit;
    }

    public void setEdiptnrBusinessUnit(ScopedBizUnit inEdiptnrBusinessUnit) {
        ediptnrBusinessUnit = inEdiptnrBusinessUnit;
    }

    public Complex getEdiptnrComplex() {
        return ediptnrComplex;
    }

    public void setEdiptnrComplex(Complex inEdiptnrComplex) {
        ediptnrComplex = inEdiptnrComplex;
    }

    /**
     * Returns the stored set itself, untyped, so callers cast its elements. Changes made through
     * it apply to this partner's set.
     */
    public Set getEdiptnrMailboxes() {
        return ediptnrMailboxes;
    }

    protected void setEdiptnrMailboxes(Set inEdiptnrMailboxes) {
        ediptnrMailboxes = inEdiptnrMailboxes;
    }

}
