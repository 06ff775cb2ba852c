package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * When web service calls made, create a record to track the service.
 *
 */
@SuppressWarnings("serial")
public abstract class ArgoWebserviceLogEntryHbr extends HibernatingEntity  implements Serializable, FieldHandled {

    /**
     * Primary key. It stays null until the entity is saved, and equals and hashCode change
     * behaviour once it is set.
     */
    private Long    				wslogGkey;
    private String                 	wslogScopeId;
    private String                 	wslogCallTypeId;
    private String                 	wslogServiceId;
    private String                 	wslogMessageId;
    /**
     * Request date as a yyyymmdd number, filled by ArgoWebserviceLogEntry.create from the same
     * instant as wslogRequestTime.
     */
    private Long                 	wslogYYYYMMDD;
    private Date                   	wslogRequestTime;
    private Date                   	wslogResponseTime;
    private Boolean                	wslogIsOutbound;
    /**
     * Messages, request and response go through the field handler when one is set. Read them
     * through their getters, because the raw field may not hold the value the handler would
     * supply.
     */
    private String                 	wslogMessages;
    private String                 	wslogStatusId;
    private String                 	wslogCvId;
    private Long                 	wslogCvGkey;
    private String                 	wslogCtrId;
    private String                	wslogData01;
    private String                 	wslogData02;
    private String                 	wslogData03;
    private String                 	wslogData04;
    private String                 	wslogData05;
    private String                	wslogData06;
    private String                 	wslogData07;
    private String                 	wslogData08;
    private String                 	wslogData09;
    private String                 	wslogData10;
    private String                 	wslogData11;
    private String                 	wslogData12;
    private String                 	wslogRequest;
    private String                 	wslogResponse;
    /**
     * In ArgoWebserviceLogEntry the handler accessors are overridden with that class's own field,
     * so for that subclass the getters below never see this one.
     */
    private transient FieldHandler _fieldHandler;

    /**
     * The gkey is the identity for persistence and for equals and hashCode.
     */
    public Serializable getPrimaryKey() {
        return getWslogGkey();
    }

    /**
     * Entries are equal only when they share the same non-null gkey. An unsaved entry equals
     * nothing but itself, and any subclass instance can match.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        Object id = getWslogGkey();
        if (id == null)
        	return false;
        if (!(other instanceof ArgoWebserviceLogEntryHbr))
        	return false;
        ArgoWebserviceLogEntryHbr that = (ArgoWebserviceLogEntryHbr) other;
        return id.equals(that.getWslogGkey());
    }

    /**
     * Unsaved entries use the identity hash, so the hash changes once a gkey is assigned. An entry
     * put in a hash set before saving may not be found there afterwards.
     */
    public int hashCode() {
        Object id = getWslogGkey();
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    public FieldHandler getFieldHandler() {
		return _fieldHandler;
	}
	public void setFieldHandler(FieldHandler inFieldHandler) {
		this._fieldHandler = inFieldHandler;
	}

    /**
     * @return Returns the wslogGkey.
     */
    public Long getWslogGkey() {
        return wslogGkey;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogGkey    The wslogGkey to set.
     */
    protected void setWslogGkey(Long wslogGkey) {
        this.wslogGkey = wslogGkey;
    }
    /**
     * @return Returns the wslogScopeId.
     */
    public String getWslogScopeId() {
        return wslogScopeId;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogScopeId    The wslogScopeId to set.
     */
    protected void setWslogScopeId(String wslogScopeId) {
        this.wslogScopeId = wslogScopeId;
    }

    /**
     * @return Returns the wslogCallTypeId.
     */
    public String getWslogCallTypeId() {
        return wslogCallTypeId;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogCallTypeId    The wslogCallTypeId to set.
     */
    protected void setWslogCallTypeId(String wslogCallTypeId) {
        this.wslogCallTypeId = wslogCallTypeId;
    }

    /**
     * @return Returns the wslogServiceId.
     */
    public String getWslogServiceId() {
        return wslogServiceId;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogServiceId    The wslogServiceId to set.
     */
    protected void setWslogServiceId(String wslogServiceId) {
        this.wslogServiceId = wslogServiceId;
    }

    /**
     * @return Returns the wslogMessageId.
     */
    public String getWslogMessageId() {
        return wslogMessageId;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogMessageId    The wslogMessageId to set.
     */
    protected void setWslogMessageId(String wslogMessageId) {
        this.wslogMessageId = wslogMessageId;
    }

    /**
     * @return Returns the wslogYYYYMMDD.
     */
    public Long getWslogYYYYMMDD() {
        return wslogYYYYMMDD;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogYYYYMMDD    The wslogYYYYMMDD to set.
     */
    protected void setWslogYYYYMMDD(Long wslogYYYYMMDD) {
        this.wslogYYYYMMDD = wslogYYYYMMDD;
    }
    /**
     * @return Returns the wslogRequestTime.
     */
    public Date getWslogRequestTime() {
        return wslogRequestTime;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogRequestTime    The wslogRequestTime to set.
     */
    protected void setWslogRequestTime(Date wslogRequestTime) {
        this.wslogRequestTime = wslogRequestTime;
    }
    /**
     * @return Returns the wslogResponseTime.
     */
    public Date getWslogResponseTime() {
        return wslogResponseTime;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogResponseTime    The wslogResponseTime to set.
     */
    protected void setWslogResponseTime(Date wslogResponseTime) {
        this.wslogResponseTime = wslogResponseTime;
    }
    /**
     * @return Returns the wslogIsOutbound.
     */
    public Boolean getWslogIsOutbound() {
        return wslogIsOutbound;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogIsOutbound    The wslogIsOutbound to set.
     */
    protected void setWslogIsOutbound(Boolean wslogIsOutbound) {
        this.wslogIsOutbound = wslogIsOutbound;
    }
    /**
     * @return Returns the wslogMessages.
     */
    public String getWslogMessages() {
        // With a handler present, the read goes through readObject, which may return a value the
        // plain field does not yet hold.
        if (getFieldHandler() == null)
            return wslogMessages;
        else
            return (String)this.getFieldHandler().readObject(this, "wslogMessages", wslogMessages);
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogMessages    The wslogMessages to set.
     */
    protected void setWslogMessages(String wslogMessages) {
        // writeObject receives both the old and the new value, and whatever it returns is what
        // gets stored in the field.
        if (getFieldHandler() == null)
            this.wslogMessages = wslogMessages;
        else
            this.wslogMessages = (String)this.getFieldHandler().writeObject(this, "wslogMessages", this.wslogMessages, wslogMessages);
    }
    /**
     * @return Returns the wslogStatusId.
     */
    public String getWslogStatusId() {
        return wslogStatusId;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogStatusId    The wslogStatusId to set.
     */
    protected void setWslogStatusId(String wslogStatusId) {
        this.wslogStatusId = wslogStatusId;
    }
    /**
     * @return Returns the wslogCvId.
     */
    public String getWslogCvId() {
        return wslogCvId;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogCvId    The wslogCvId to set.
     */
    protected void setWslogCvId(String wslogCvId) {
        this.wslogCvId = wslogCvId;
    }
    /**
     * @return Returns the wslogCvGkey.
     */
    public Long getWslogCvGkey() {
        return wslogCvGkey;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogCvGkey    The wslogCvGkey to set.
     */
    protected void setWslogCvGkey(Long wslogCvGkey) {
        this.wslogCvGkey = wslogCvGkey;
    }
    /**
     * @return Returns the wslogCtrId.
     */
    public String getWslogCtrId() {
        return wslogCtrId;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogCtrId    The wslogCtrId to set.
     */
    protected void setWslogCtrId(String wslogCtrId) {
        this.wslogCtrId = wslogCtrId;
    }
    /**
     * @return Returns the wslogData01.
     */
    public String getWslogData01() {
        return wslogData01;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData01    The wslogData01 to set.
     */
    protected void setWslogData01(String wslogData01) {
        this.wslogData01 = wslogData01;
    }
    /**
     * @return Returns the wslogData02.
     */
    public String getWslogData02() {
        return wslogData02;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData02    The wslogData02 to set.
     */
    protected void setWslogData02(String wslogData02) {
        this.wslogData02 = wslogData02;
    }
    /**
     * @return Returns the wslogData03.
     */
    public String getWslogData03() {
        return wslogData03;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData03    The wslogData03 to set.
     */
    protected void setWslogData03(String wslogData03) {
        this.wslogData03 = wslogData03;
    }
    /**
     * @return Returns the wslogData04.
     */
    public String getWslogData04() {
        return wslogData04;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData04    The wslogData04 to set.
     */
    protected void setWslogData04(String wslogData04) {
        this.wslogData04 = wslogData04;
    }
    /**
     * @return Returns the wslogData05.
     */
    public String getWslogData05() {
        return wslogData05;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData05    The wslogData05 to set.
     */
    protected void setWslogData05(String wslogData05) {
        this.wslogData05 = wslogData05;
    }
    /**
     * @return Returns the wslogData06.
     */
    public String getWslogData06() {
        return wslogData06;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData06    The wslogData06 to set.
     */
    protected void setWslogData06(String wslogData06) {
        this.wslogData06 = wslogData06;
    }
    /**
     * @return Returns the wslogData07.
     */
    public String getWslogData07() {
        return wslogData07;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData07    The wslogData07 to set.
     */
    protected void setWslogData07(String wslogData07) {
        this.wslogData07 = wslogData07;
    }
    /**
     * @return Returns the wslogData08.
     */
    public String getWslogData08() {
        return wslogData08;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData08    The wslogData08 to set.
     */
    protected void setWslogData08(String wslogData08) {
        this.wslogData08 = wslogData08;
    }
    /**
     * @return Returns the wslogData09.
     */
    public String getWslogData09() {
        return wslogData09;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData09    The wslogData09 to set.
     */
    protected void setWslogData09(String wslogData09) {
        this.wslogData09 = wslogData09;
    }
    /**
     * @return Returns the wslogData10.
     */
    public String getWslogData10() {
        return wslogData10;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData10    The wslogData10 to set.
     */
    protected void setWslogData10(String wslogData10) {
        this.wslogData10 = wslogData10;
    }
    /**
     * @return Returns the wslogData11.
     */
    public String getWslogData11() {
        return wslogData11;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData11    The wslogData11 to set.
     */
    protected void setWslogData11(String wslogData11) {
        this.wslogData11 = wslogData11;
    }
    /**
     * @return Returns the wslogData12.
     */
    public String getWslogData12() {
        return wslogData12;
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogData12    The wslogData12 to set.
     */
    protected void setWslogData12(String wslogData12) {
        this.wslogData12 = wslogData12;
    }
    /**
     * @return Returns the wslogRequest.
     */
    public String getWslogRequest() {
        // Same handler rule as wslogMessages: a null handler means plain field access.
        if (getFieldHandler() == null)
            return wslogRequest;
        else
            return (String)this.getFieldHandler().readObject(this, "wslogRequest", wslogRequest);
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogRequest    The wslogRequest to set.
     */
    protected void setWslogRequest(String wslogRequest) {
        // The old value is passed so the handler can see the change. Its return value is stored in
        // the field.
        if (getFieldHandler() == null)
            this.wslogRequest = wslogRequest;
        else
            this.wslogRequest = (String)this.getFieldHandler().writeObject(this, "wslogRequest", this.wslogRequest, wslogRequest);
    }
    /**
     * @return Returns the wslogResponse.
     */
    public String getWslogResponse() {
        // Read through the handler when one is set, like the request and messages.
        if (getFieldHandler() == null)
            return wslogResponse;
        else
            return (String)this.getFieldHandler().readObject(this, "wslogResponse", wslogResponse);
    }

    /**
     * N.B. For Hibernate implementation use only.
     *
     * @param wslogResponse    The wslogResponse to set.
     */
    protected void setWslogResponse(String wslogResponse) {
        // The stored value is the handler's return value, not inResponse as given.
        if (getFieldHandler() == null)
            this.wslogResponse = wslogResponse;
        else
            this.wslogResponse = (String)this.getFieldHandler().writeObject(this, "wslogResponse", this.wslogResponse, wslogResponse);
    }
}
