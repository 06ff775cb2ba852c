/*
 * Persistent record of one EDI batch: its number, creation time, direction, message reference
 * number, status and three counters. It links to an interchange, a session and a carrier visit,
 * and holds sets of segments, transactions and batch processes. The primary key comes from the
 * gkey field, and hydrate fetches a stored batch by that key through HibernateApi. Setters store
 * values as given with no checks, so only callers keep the counters and the sets in step.
 */
package com.talbero.edi.business.entity;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * A batch of EDI transactions loaded or extracted by a session.
 */
@SuppressWarnings("serial")
public class EdiBatch extends HibernatingEntity implements Serializable {

    /**
     * Uses the gkey field as the entity key, the same value that hydrate takes to load a batch.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEdibatchGkey();
    }

    /**
     * Static lookup by key that hands the work to HibernateApi.load for the EdiBatch class; what
     * happens for an unknown key depends on HibernateApi.
     */
    public static EdiBatch hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiBatch.class, inPrimaryKey);
    }

    private Long edibatchGkey;
    private Long edibatchNbr;
    private Date edibatchCreated;
    private EdiMessageDirectionEnum edibatchDirection;
    private EdiInterchange edibatchInterchange;
    private String edibatchMsgRefNbr;
    /**
     * Counters are boxed Long values, so null (never set) is distinct from zero; nothing in this
     * class derives edibatchSegmentCount or edibatchTransactionCount from the sizes of
     * ediSegmentSet or ediTransactionSet.
     */
    private Long edibatchReprocessCount;
    private Long edibatchSegmentCount;
    private Long edibatchTransactionCount;
    private EdiSession edibatchSession;
    private CarrierVisit edibatchCarrierVisit;
    private EdiStatusEnum edibatchStatus;
    /**
     * Raw Set fields: this class does not fix their element types.
     */
    private Set ediSegmentSet;
    private Set ediTransactionSet;
    private Set ediBatchProcessSet;

    public Long getEdibatchGkey() {
        return edibatchGkey;
    }

    /**
     * Protected, so only this class, its subclasses and its package can change the key.
     */
    protected void setEdibatchGkey(Long inEdibatchGkey) {
        edibatchGkey = inEdibatchGkey;
    }

    public Long getEdibatchNbr() {
        return edibatchNbr;
    }

    public void setEdibatchNbr(Long inEdibatchNbr) {
        edibatchNbr = inEdibatchNbr;
    }

    public Date getEdibatchCreated() {
        return edibatchCreated;
    }

    public void setEdibatchCreated(Date inEdibatchCreated) {
        edibatchCreated = inEdibatchCreated;
    }

    public EdiMessageDirectionEnum getEdibatchDirection() {
        return edibatchDirection;
    }

    public void setEdibatchDirection(EdiMessageDirectionEnum inEdibatchDirection) {
        edibatchDirection = inEdibatchDirection;
    }

    public EdiInterchange getEdibatchInterchange() {
        return edibatchInterchange;
    }

    public void setEdibatchInterchange(EdiInterchange inEdibatchInterchange) {
        edibatchInterchange = inEdibatchInterchange;
    }

    public String getEdibatchMsgRefNbr() {
        return edibatchMsgRefNbr;
    }

    public void setEdibatchMsgRefNbr(String inEdibatchMsgRefNbr) {
        edibatchMsgRefNbr = inEdibatchMsgRefNbr;
    }

    public Long getEdibatchReprocessCount() {
        return edibatchReprocessCount;
    }

    public void setEdibatchReprocessCount(Long inEdibatchReprocessCount) {
        edibatchReprocessCount = inEdibatchReprocessCount;
    }

    public Long getEdibatchSegmentCount() {
        return edibatchSegmentCount;
    }

    public void setEdibatchSegmentCount(Long inEdibatchSegmentCount) {
        edibatchSegmentCount = inEdibatchSegmentCount;
    }

    public Long getEdibatchTransactionCount() {
        return edibatchTransactionCount;
    }

    public void setEdibatchTransactionCount(Long inEdibatchTransactionCount) {
        edibatchTransactionCount = inEdibatchTransactionCount;
    }

    public EdiSession getEdibatchSession() {
        return edibatchSession;
    }

    public void setEdibatchSession(EdiSession inEdibatchSession) {
        edibatchSession = inEdibatchSession;
    }

    public EdiStatusEnum getEdibatchStatus() {
        return edibatchStatus;
    }

    public void setEdibatchStatus(EdiStatusEnum inEdibatchStatus) {
        edibatchStatus = inEdibatchStatus;
    }

    /**
     * Returns the held Set itself, not a copy, so adding or removing elements through it changes
     * this batch's collection; the setter likewise keeps the caller's reference.
     */
    public Set getEdiSegmentSet() {
        return ediSegmentSet;
    }

    public void setEdiSegmentSet(Set inEdiSegmentSet) {
        ediSegmentSet = inEdiSegmentSet;
    }

    public Set getEdiTransactionSet() {
        return ediTransactionSet;
    }

    public void setEdiTransactionSet(Set inEdiTransactionSet) {
        ediTransactionSet = inEdiTransactionSet;
    }

    public Set getEdiBatchProcessSet() {
        return ediBatchProcessSet;
    }

    public void setEdiBatchProcessSet(Set inEdiBatchProcessSet) {
        ediBatchProcessSet = inEdiBatchProcessSet;
    }

    public CarrierVisit getEdibatchCarrierVisit() {
        return edibatchCarrierVisit;
    }

    public void setEdibatchCarrierVisit(CarrierVisit inEdibatchCarrierVisit) {
        edibatchCarrierVisit = inEdibatchCarrierVisit;
    }
}
