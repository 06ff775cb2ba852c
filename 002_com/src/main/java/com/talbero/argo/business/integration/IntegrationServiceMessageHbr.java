/*
 * Holds the persistent state of a message handled by an integration service: key, sequence number,
 * send times, the entity and event it refers to, five free user strings, payloads, scope level and
 * key, audit fields and the owning service. Identity rests on ismGkey, as it does for integration
 * errors. Only ismMessagePayloadBig routes its reads and writes through the Hibernate FieldHandler
 * so that it can load lazily. Every other property, including ismMessagePayload, is a plain field.
 */
package com.talbero.argo.business.integration;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class IntegrationServiceMessageHbr extends HibernatingEntity implements Serializable, FieldHandled {
	
    private Long                                 ismGkey;
    private Long                                 ismSeqNbr;
    private Date                                 ismFirstSendTime;
    private Date                                 ismLastSendTime;
    private Long                                 ismEntityPrimaryKey;
    private String                               ismEntityNaturalKey;
    private LogicalEntityEnum                    ismEntityClass;
    private Long                                 ismEventPrimaryKey;
    /**
     * Stored event type id. IntegrationServiceMessage overrides the getter to compute the id from
     * ismEventPrimaryKey, so reads through that subclass do not use this field.
     */
    private String                               ismEventTypeId;
    private String                               ismUserString1;
    private String                               ismUserString2;
    private String                               ismUserString3;
    private String                               ismUserString4;
    private String                               ismUserString5;
    private String                               ismMessagePayload;
    private String                               ismMessagePayloadBig;
    /**
     * The scope level is a Long and the scope key a String. IntegrationServiceMessage converts the
     * level to an int and passes the key to the scoper as held.
     */
    private Long                                 ismScopeLevel;
    private String                               ismScopeGkey;
    
    private Date                                 ismCreated;
    private String                               ismCreator;
    private Date                                 ismChanged;
    private String                               ismChanger;
    private IntegrationService 					 ismIntegrationService;
    /**
     * Transient, and null until setFieldHandler is called. IntegrationServiceMessage overrides
     * both accessors with its own field, so on its instances the handler is stored there.
     */
    private transient FieldHandler               _fieldHandler;

    @Override
    public Serializable getPrimaryKey() {
        return getIsmGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getIsmGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof IntegrationServiceMessageHbr)) {
            return false;
        }
        IntegrationServiceMessageHbr that = (IntegrationServiceMessageHbr)other;
        return id.equals(that.getIsmGkey());
    }

    /**
     * Uses the identity hash until ismGkey is set and the key's hash after that, so a new
     * instance's hash changes when it receives its key.
     */
    public int hashCode() {
        Object id = getIsmGkey();
        return id == null ?
                System.identityHashCode(this) : id.hashCode();
    }

	public FieldHandler getFieldHandler() {
		return _fieldHandler;
	}

	public void setFieldHandler(FieldHandler inFieldHandler) {
		_fieldHandler = inFieldHandler;
	}

	/**
	 * Backs getPrimaryKey, equals and hashCode.
	 */
	public Long getIsmGkey() {
		return ismGkey;
	}

	public void setIsmGkey(Long ismGkey) {
		this.ismGkey = ismGkey;
	}

	public Long getIsmSeqNbr() {
		return ismSeqNbr;
	}

	public void setIsmSeqNbr(Long ismSeqNbr) {
		this.ismSeqNbr = ismSeqNbr;
	}

	public Date getIsmFirstSendTime() {
		return ismFirstSendTime;
	}

	public void setIsmFirstSendTime(Date ismFirstSendTime) {
		this.ismFirstSendTime = ismFirstSendTime;
	}

	public Date getIsmLastSendTime() {
		return ismLastSendTime;
	}

	public void setIsmLastSendTime(Date ismLastSendTime) {
		this.ismLastSendTime = ismLastSendTime;
	}

	public Long getIsmEntityPrimaryKey() {
		return ismEntityPrimaryKey;
	}

	public void setIsmEntityPrimaryKey(Long ismEntityPrimaryKey) {
		this.ismEntityPrimaryKey = ismEntityPrimaryKey;
	}

	public String getIsmEntityNaturalKey() {
		return ismEntityNaturalKey;
	}

	public void setIsmEntityNaturalKey(String ismEntityNaturalKey) {
		this.ismEntityNaturalKey = ismEntityNaturalKey;
	}

	public LogicalEntityEnum getIsmEntityClass() {
		return ismEntityClass;
	}

	public void setIsmEntityClass(LogicalEntityEnum ismEntityClass) {
		this.ismEntityClass = ismEntityClass;
	}

	public Long getIsmEventPrimaryKey() {
		return ismEventPrimaryKey;
	}

	public void setIsmEventPrimaryKey(Long ismEventPrimaryKey) {
		this.ismEventPrimaryKey = ismEventPrimaryKey;
	}

	public String getIsmEventTypeId() {
		return ismEventTypeId;
	}

	public void setIsmEventTypeId(String ismEventTypeId) {
		this.ismEventTypeId = ismEventTypeId;
	}

	public String getIsmUserString1() {
		return ismUserString1;
	}

	public void setIsmUserString1(String ismUserString1) {
		this.ismUserString1 = ismUserString1;
	}

	public String getIsmUserString2() {
		return ismUserString2;
	}

	public void setIsmUserString2(String ismUserString2) {
		this.ismUserString2 = ismUserString2;
	}

	public String getIsmUserString3() {
		return ismUserString3;
	}

	public void setIsmUserString3(String ismUserString3) {
		this.ismUserString3 = ismUserString3;
	}

	public String getIsmUserString4() {
		return ismUserString4;
	}

	public void setIsmUserString4(String ismUserString4) {
		this.ismUserString4 = ismUserString4;
	}

	public String getIsmUserString5() {
		return ismUserString5;
	}

	public void setIsmUserString5(String ismUserString5) {
		this.ismUserString5 = ismUserString5;
	}

	/**
	 * Plain accessor with no handler call, unlike getIsmMessagePayloadBig.
	 */
	public String getIsmMessagePayload() {
		return ismMessagePayload;
	}

	public void setIsmMessagePayload(String ismMessagePayload) {
		this.ismMessagePayload = ismMessagePayload;
	}

	/**
	 * With a null handler the field is read directly. Otherwise readObject returns the value to
	 * use, which lets Hibernate fetch the large payload only when it is first read.
	 */
	public String getIsmMessagePayloadBig() {
		if (getFieldHandler() == null) {
			return ismMessagePayloadBig;
		}
		return (String) getFieldHandler().readObject(this, "ismMessagePayloadBig", ismMessagePayloadBig);
	}

	/**
	 * The handler's writeObject receives the old and new values and returns the value stored in
	 * the field. The property name string must match the mapping.
	 */
	public void setIsmMessagePayloadBig(String ismMessagePayloadBig) {
		if (getFieldHandler() == null) {
			this.ismMessagePayloadBig = ismMessagePayloadBig;
		} else {
			this.ismMessagePayloadBig = (String) getFieldHandler()
					.writeObject(this, "ismMessagePayloadBig", this.ismMessagePayloadBig, ismMessagePayloadBig);
		}
	}

	public Long getIsmScopeLevel() {
		return ismScopeLevel;
	}

	public void setIsmScopeLevel(Long ismScopeLevel) {
		this.ismScopeLevel = ismScopeLevel;
	}

	public String getIsmScopeGkey() {
		return ismScopeGkey;
	}

	public void setIsmScopeGkey(String ismScopeGkey) {
		this.ismScopeGkey = ismScopeGkey;
	}

	public Date getIsmCreated() {
		return ismCreated;
	}

	public void setIsmCreated(Date ismCreated) {
		this.ismCreated = ismCreated;
	}

	public String getIsmCreator() {
		return ismCreator;
	}

	public void setIsmCreator(String ismCreator) {
		this.ismCreator = ismCreator;
	}

	public Date getIsmChanged() {
		return ismChanged;
	}

	public void setIsmChanged(Date ismChanged) {
		this.ismChanged = ismChanged;
	}

	public String getIsmChanger() {
		return ismChanger;
	}

	public void setIsmChanger(String ismChanger) {
		this.ismChanger = ismChanger;
	}

	public IntegrationService getIsmIntegrationService() {
		return ismIntegrationService;
	}

	public void setIsmIntegrationService(IntegrationService ismIntegrationService) {
		this.ismIntegrationService = ismIntegrationService;
	}


}
