/*
 * Holds one raw segment line of a batch as a persistent entity, with its owning batch and a
 * sequence number, and loads it by primary key. There is no finder or factory, so batch, sequence
 * and text are only set through the setters.
 */
package com.talbero.edi.business.entity;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * One segment (raw line) of an EDI batch.
 */
@SuppressWarnings("serial")
public class EdiSegment extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getEdisegGkey();
    }

    /**
     * Loads a segment by key through the persistence singleton.
     */
    public static EdiSegment hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiSegment.class, inPrimaryKey);
    }

    private Long edisegGkey;
    private EdiBatch edisegBatch;
    /**
     * Number kept alongside the batch link. This class neither assigns nor checks it.
     */
    private Long edisegSeqNbr;
    private String edisegSegment;

    public Long getEdisegGkey() {
        return edisegGkey;
    }

    protected void setEdisegGkey(Long inEdisegGkey) {
        edisegGkey = inEdisegGkey;
    }

    public EdiBatch getEdisegBatch() {
        return edisegBatch;
    }

    public void setEdisegBatch(EdiBatch inEdisegBatch) {
        edisegBatch = inEdisegBatch;
    }

    public Long getEdisegSeqNbr() {
        return edisegSeqNbr;
    }

    public void setEdisegSeqNbr(Long inEdisegSeqNbr) {
        edisegSeqNbr = inEdisegSeqNbr;
    }

    public String getEdisegSegment() {
        return edisegSegment;
    }

    public void setEdisegSegment(String inEdisegSegment) {
        edisegSegment = inEdisegSegment;
    }

}
