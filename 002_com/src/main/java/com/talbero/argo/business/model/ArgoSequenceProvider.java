package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernateApi;

/**
 * Hands out the values of the named number sequences of a topology entity (facility, complex).
 * Each call takes the next value of the sequence, creating the sequence at 1 when it does not
 * exist yet.
 */
public class ArgoSequenceProvider {

    public ArgoSequenceProvider() {
    }

    /**
     * The next value of the sequence of the topology entity; the row is locked for the rest of the
     * transaction, so two transactions never get the same value.
     */
    public Long getNextSeqValue(String inSeqId, Long inTopologyGkey) {
        ArgoSequence seq = ArgoSequence.findArgoSequenctBySeqId(inSeqId, inTopologyGkey);
        if (seq == null) {
            seq = ArgoSequence.create(inSeqId, inTopologyGkey);
        } else {
            HibernateApi.getInstance().refreshWithUpgradeLock(seq);
        }
        Long value = seq.getSeqNextValue();
        seq.incrementSeqNextValue();
        return value;
    }
}
