/*
 * Abstract persistent base for one log record of an automatic invoice request: the request
 * parameters as text, the raw request and response bytes, the resulting amount, draft number,
 * status and message, audit stamps, and the AutoInvoice it belongs to. Identity rests only on the
 * gkey, which getPrimaryKey, equals and hashCode all read through its getter. Every setter is
 * protected, so only subclasses in this hierarchy or code in this package can change a record's
 * fields.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is used as a transparent persistence class for AutoInvoiceRequestLogs BO
 */
public abstract class AutoInvoiceRequestLogsHbr extends HibernatingEntity implements Serializable {

    /**
     * Primary key of the log record; it stays null until one is assigned, and equals and hashCode
     * behave differently while it is null.
     */
    private Long autoinvlogsGkey;

    private String autoinvlogsInvoiceParams;

    /**
     * Raw request bytes; the getter returns this array itself, so a caller that writes into it
     * changes this entity's stored state.
     */
    private byte[] autoinvlogsInvoiceRequest;

    /**
     * Raw response bytes, with the same sharing rule as the request array: no copy is made on get
     * or set.
     */
    private byte[] autoinvlogsInvoiceResponse;

    private Double autoinvlogsInvoiceAmount;

    private Long autoinvlogsInvoiceDraftNbr;

    private String autoinvlogsInvoiceStatus;

    private String autoinvlogsInvoiceMessage;

    private Date autoinvlogsCreated;

    private String autoinvlogsCreator;

    private Date autoinvlogsChanged;

    private String autoinvlogsChanger;

    /**
     * The auto invoice this log entry was written for.
     */
    private AutoInvoice autoinvlogsAutoInvoice;


    /**
     * Exposes the gkey as the framework's primary key, so getPrimaryKey and getAutoinvlogsGkey
     * always return the same value.
     */
    public Serializable getPrimaryKey() {
        return getAutoinvlogsGkey();
    }


    /**
     * Two records are equal when they are the same object, or when both have non-null gkeys that
     * are equal; a record whose gkey is still null equals only itself, e.g. two unsaved records
     * with identical fields are not equal.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        final Object id = getAutoinvlogsGkey();
        if (id == null) {
            return false;
        }

        // The instanceof test is on this abstract type, so any two subclass instances with the
        // same gkey compare equal.
        if (!(o instanceof AutoInvoiceRequestLogsHbr)) {
            return false;
        }

        final AutoInvoiceRequestLogsHbr that = (AutoInvoiceRequestLogsHbr) o;
        return id.equals(that.getAutoinvlogsGkey());
    }


    /**
     * Falls back to the identity hash while the gkey is null and switches to the gkey's hash once
     * it is set, so an instance added to a hash-based collection before its key exists may no
     * longer be found there afterwards.
     */
    public int hashCode() {
        final Object id = getAutoinvlogsGkey();

        if (id == null) {
            return System.identityHashCode(this);
        }

        return id.hashCode();
    }


    public Long getAutoinvlogsGkey() {
        return autoinvlogsGkey;
    }


    protected void setAutoinvlogsGkey(Long autoinvlogsGkey) {
        this.autoinvlogsGkey = autoinvlogsGkey;
    }


    public String getAutoinvlogsInvoiceParams() {
        return autoinvlogsInvoiceParams;
    }


    protected void setAutoinvlogsInvoiceParams(String autoinvlogsInvoiceParams) {
        this.autoinvlogsInvoiceParams = autoinvlogsInvoiceParams;
    }


    public byte[] getAutoinvlogsInvoiceRequest() {
        return autoinvlogsInvoiceRequest;
    }


    protected void setAutoinvlogsInvoiceRequest(byte[] autoinvlogsInvoiceRequest) {
        this.autoinvlogsInvoiceRequest = autoinvlogsInvoiceRequest;
    }


    public byte[] getAutoinvlogsInvoiceResponse() {
        return autoinvlogsInvoiceResponse;
    }


    protected void setAutoinvlogsInvoiceResponse(byte[] autoinvlogsInvoiceResponse) {
        this.autoinvlogsInvoiceResponse = autoinvlogsInvoiceResponse;
    }


    public Double getAutoinvlogsInvoiceAmount() {
        return autoinvlogsInvoiceAmount;
    }


    protected void setAutoinvlogsInvoiceAmount(Double autoinvlogsInvoiceAmount) {
        this.autoinvlogsInvoiceAmount = autoinvlogsInvoiceAmount;
    }


    public Long getAutoinvlogsInvoiceDraftNbr() {
        return autoinvlogsInvoiceDraftNbr;
    }


    protected void setAutoinvlogsInvoiceDraftNbr(Long autoinvlogsInvoiceDraftNbr) {
        this.autoinvlogsInvoiceDraftNbr = autoinvlogsInvoiceDraftNbr;
    }


    public String getAutoinvlogsInvoiceStatus() {
        return autoinvlogsInvoiceStatus;
    }


    protected void setAutoinvlogsInvoiceStatus(String autoinvlogsInvoiceStatus) {
        this.autoinvlogsInvoiceStatus = autoinvlogsInvoiceStatus;
    }


    public String getAutoinvlogsInvoiceMessage() {
        return autoinvlogsInvoiceMessage;
    }


    protected void setAutoinvlogsInvoiceMessage(String autoinvlogsInvoiceMessage) {
        this.autoinvlogsInvoiceMessage = autoinvlogsInvoiceMessage;
    }


    public Date getAutoinvlogsCreated() {
        return autoinvlogsCreated;
    }


    protected void setAutoinvlogsCreated(Date autoinvlogsCreated) {
        this.autoinvlogsCreated = autoinvlogsCreated;
    }


    public String getAutoinvlogsCreator() {
        return autoinvlogsCreator;
    }


    protected void setAutoinvlogsCreator(String autoinvlogsCreator) {
        this.autoinvlogsCreator = autoinvlogsCreator;
    }


    public Date getAutoinvlogsChanged() {
        return autoinvlogsChanged;
    }


    protected void setAutoinvlogsChanged(Date autoinvlogsChanged) {
        this.autoinvlogsChanged = autoinvlogsChanged;
    }


    public String getAutoinvlogsChanger() {
        return autoinvlogsChanger;
    }


    protected void setAutoinvlogsChanger(String autoinvlogsChanger) {
        this.autoinvlogsChanger = autoinvlogsChanger;
    }


    public AutoInvoice getAutoinvlogsAutoInvoice() {
        return autoinvlogsAutoInvoice;
    }


    protected void setAutoinvlogsAutoInvoice(AutoInvoice autoinvlogsAutoInvoice) {
        this.autoinvlogsAutoInvoice = autoinvlogsAutoInvoice;
    }
}
