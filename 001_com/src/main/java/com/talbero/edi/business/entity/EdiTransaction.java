/*
 * Persists one transaction of a batch: control and set numbers, positions within the batch and the
 * interchange, creation time, status, document text, a message id and up to four keyword values.
 * It is a plain field holder with loading by primary key and no finders, factories or checks.
 * Every value is set by callers through the setters.
 */
package com.talbero.edi.business.entity;

import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * One transaction (message) of an EDI batch, with its document and the keyword values it was classified by.
 */
@SuppressWarnings("serial")
public class EdiTransaction extends HibernatingEntity implements Serializable {

    /**
     * Gives the generated key to the base entity class as the primary key.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getEditranGkey();
    }

    /**
     * Loads one transaction by key through the persistence singleton.
     */
    public static EdiTransaction hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EdiTransaction.class, inPrimaryKey);
    }

    private Long editranGkey;
    private EdiBatch editranBatch;
    /**
     * Control number held as a Long, so it can be null.
     */
    private Long editranControlNbr;
    /**
     * Creation time, filled only through its setter. Nothing here sets it when the object is
     * built.
     */
    private Date editranCreated;
    /**
     * Document of the transaction, held as a single string.
     */
    private String editranDoc;
    /**
     * Two positions, one within the batch and one within the interchange. This class neither
     * assigns nor compares them.
     */
    private Long editranSeqWithinBatch;
    private Long editranSeqWithinInterchange;
    /**
     * Set number kept as text, unlike the numeric control number.
     */
    private String editranSetNbr;
    private EdiStatusEnum editranStatus;
    /**
     * Message id kept as text. Nothing in this class checks that it is unique.
     */
    private String editranMsgUniqueId;
    /**
     * First of four keyword slots. The primary one is named apart from the numbered slots 2 to 4,
     * and no link between the four is kept here.
     */
    private String editranPrimaryKeywordValue;
    private String editranKeywordValue2;
    private String editranKeywordValue3;
    private String editranKeywordValue4;

    public Long getEditranGkey() {
        return editranGkey;
    }

    protected void setEditranGkey(Long inEditranGkey) {
        editranGkey = inEditranGkey;
    }

    public EdiBatch getEditranBatch() {
        return editranBatch;
    }

    public void setEditranBatch(EdiBatch inEditranBatch) {
        editranBatch = inEditranBatch;
    }

    public Long getEditranControlNbr() {
        return editranControlNbr;
    }

    public void setEditranControlNbr(Long inEditranControlNbr) {
        editranControlNbr = inEditranControlNbr;
    }

    public Date getEditranCreated() {
        return editranCreated;
    }

    public void setEditranCreated(Date inEditranCreated) {
        editranCreated = inEditranCreated;
    }

    public String getEditranDoc() {
        return editranDoc;
    }

    public void setEditranDoc(String inEditranDoc) {
        editranDoc = inEditranDoc;
    }

    public Long getEditranSeqWithinBatch() {
        return editranSeqWithinBatch;
    }

    public void setEditranSeqWithinBatch(Long inEditranSeqWithinBatch) {
        editranSeqWithinBatch = inEditranSeqWithinBatch;
    }

    public Long getEditranSeqWithinInterchange() {
        return editranSeqWithinInterchange;
    }

    public void setEditranSeqWithinInterchange(Long inEditranSeqWithinInterchange) {
        editranSeqWithinInterchange = inEditranSeqWithinInterchange;
    }

    public String getEditranSetNbr() {
        return editranSetNbr;
    }

    public void setEditranSetNbr(String inEditranSetNbr) {
        editranSetNbr = inEditranSetNbr;
    }

    public EdiStatusEnum getEditranStatus() {
        return editranStatus;
    }

    public void setEditranStatus(EdiStatusEnum inEditranStatus) {
        editranStatus = inEditranStatus;
    }

    public String getEditranMsgUniqueId() {
        return editranMsgUniqueId;
    }

    public void setEditranMsgUniqueId(String inEditranMsgUniqueId) {
        editranMsgUniqueId = inEditranMsgUniqueId;
    }

    public String getEditranPrimaryKeywordValue() {
        return editranPrimaryKeywordValue;
    }

    public void setEditranPrimaryKeywordValue(String inEditranPrimaryKeywordValue) {
        editranPrimaryKeywordValue = inEditranPrimaryKeywordValue;
    }

    public String getEditranKeywordValue2() {
        return editranKeywordValue2;
    }

    public void setEditranKeywordValue2(String inEditranKeywordValue2) {
        editranKeywordValue2 = inEditranKeywordValue2;
    }

    public String getEditranKeywordValue3() {
        return editranKeywordValue3;
    }

    public void setEditranKeywordValue3(String inEditranKeywordValue3) {
        editranKeywordValue3 = inEditranKeywordValue3;
    }

    public String getEditranKeywordValue4() {
        return editranKeywordValue4;
    }

    public void setEditranKeywordValue4(String inEditranKeywordValue4) {
        editranKeywordValue4 = inEditranKeywordValue4;
    }

}
