/*
 * Holds the persistent state of an integration error: key, type, status, source details, exception
 * text, message payload, timestamps and facility. Identity comes from ierrGkey through
 * getPrimaryKey, equals and hashCode. Three properties go through a Hibernate javassist
 * FieldHandler when one is attached, which lets them load lazily: the exception log, the message
 * body and the message byte array. All the other properties are plain fields. IntegrationError
 * overrides the handler accessors, so on its instances these calls use the handler stored in that
 * class.
 */
package com.talbero.argo.business.integration;

import com.talbero.argo.business.atoms.IntegrationActionStatusEnum;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class IntegrationErrorHbr extends HibernatingEntity implements Serializable, FieldHandled {

    private Long                        ierrGkey;
    private IntegrationTypeEnum         ierrIntegrationType;
    private IntegrationActionStatusEnum ierrIntegrationStatus;
    private String                      ierrNode;
    private String                      ierrException;
    private String                      ierrExceptionLog;
    private String                      ierrEntityName;
    private String                      ierrBusinessKey;
    private String                      ierrEventId;
    private Long                        ierrEventGkey;
    private String                      ierrDescription;
    private String                      ierrMessageBody;
    private byte[]                      ierrMessageByteArray;
    private Date                        ierrErrorFirstRecorded;
    private Date                        ierrLastRetry;
    private String                      ierrIntegrationService;
    private Facility                    ierrFacility;
    /**
     * Transient, so it is not serialized with the entity. It stays null until setFieldHandler is
     * called, and while it is null the lazy accessors use the plain fields.
     */
    private transient FieldHandler      _fieldHandler;

    @Override
    public Serializable getPrimaryKey() {
        return getIerrGkey();
    }

    /**
     * Two distinct instances are equal only when this one has a non-null key equal to the other's,
     * so an instance without a key equals only itself. The instanceof test uses the base class, so
     * any two IntegrationErrorHbr subtypes compare by key.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getIerrGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof IntegrationErrorHbr)) {
            return false;
        }
        IntegrationErrorHbr that = (IntegrationErrorHbr)other;
        return id.equals(that.getIerrGkey());
    }

    /**
     * Uses the identity hash while the key is null, so the hash changes once a key is set. An
     * instance added to a hash set or map before then will not be found under its new hash.
     */
    public int hashCode() {
        Object id = getIerrGkey();
        return id == null ?
                System.identityHashCode(this) : id.hashCode();
    }

    public FieldHandler getFieldHandler() {
        return _fieldHandler;
    }

    public void setFieldHandler(FieldHandler inFieldHandler) {
        _fieldHandler = inFieldHandler;
    }

    public Long getIerrGkey() {
        return ierrGkey;
    }

    public void setIerrGkey(Long ierrGkey) {
        this.ierrGkey = ierrGkey;
    }

    public IntegrationTypeEnum getIerrIntegrationType() {
        return ierrIntegrationType;
    }

    public void setIerrIntegrationType(IntegrationTypeEnum ierrIntegrationType) {
        this.ierrIntegrationType = ierrIntegrationType;
    }

    public IntegrationActionStatusEnum getIerrIntegrationStatus() {
        return ierrIntegrationStatus;
    }

    public void setIerrIntegrationStatus(IntegrationActionStatusEnum ierrIntegrationStatus) {
        this.ierrIntegrationStatus = ierrIntegrationStatus;
    }

    public String getIerrNode() {
        return ierrNode;
    }

    public void setIerrNode(String ierrNode) {
        this.ierrNode = ierrNode;
    }

    public String getIerrException() {
        return ierrException;
    }

    /**
     * Protected, so code outside the package and its subclasses sets the exception through
     * IntegrationError.setException, which also truncates the text and adds it to the log.
     */
    protected void setIerrException(String ierrException) {
        this.ierrException = ierrException;
    }

    /**
     * With a handler attached, readObject receives the field's current value and returns the value
     * to use, which lets Hibernate load the column on first access.
     */
    public String getIerrExceptionLog() {
        if (getFieldHandler() == null) {
            return ierrExceptionLog;
        }
        return (String) getFieldHandler().readObject(this, "ierrExceptionLog", ierrExceptionLog);
    }

    /**
     * writeObject receives the old and new values and returns the value to store, so the handler
     * sees every change. Without a handler, the value is assigned directly.
     */
    public void setIerrExceptionLog(String ierrExceptionLog) {
        if (getFieldHandler() == null) {
            this.ierrExceptionLog = ierrExceptionLog;
        } else {
            this.ierrExceptionLog = (String) getFieldHandler()
                    .writeObject(this, "ierrExceptionLog", this.ierrExceptionLog, ierrExceptionLog);
        }
    }

    public String getIerrEntityName() {
        return ierrEntityName;
    }

    public void setIerrEntityName(String ierrEntityName) {
        this.ierrEntityName = ierrEntityName;
    }

    public String getIerrBusinessKey() {
        return ierrBusinessKey;
    }

    public void setIerrBusinessKey(String ierrBusinessKey) {
        this.ierrBusinessKey = ierrBusinessKey;
    }

    public String getIerrEventId() {
        return ierrEventId;
    }

    public void setIerrEventId(String ierrEventId) {
        this.ierrEventId = ierrEventId;
    }

    public Long getIerrEventGkey() {
        return ierrEventGkey;
    }

    public void setIerrEventGkey(Long ierrEventGkey) {
        this.ierrEventGkey = ierrEventGkey;
    }

    public String getIerrDescription() {
        return ierrDescription;
    }

    public void setIerrDescription(String ierrDescription) {
        this.ierrDescription = ierrDescription;
    }

    /**
     * Same lazy pattern as the exception log. The string passed must match the mapped property
     * name ierrMessageBody.
     */
    public String getIerrMessageBody() {
        if (getFieldHandler() == null) {
            return ierrMessageBody;
        }
        return (String) getFieldHandler().readObject(this, "ierrMessageBody", ierrMessageBody);
    }

    public void setIerrMessageBody(String ierrMessageBody) {
        if (getFieldHandler() == null) {
            this.ierrMessageBody = ierrMessageBody;
        } else {
            this.ierrMessageBody = (String) getFieldHandler()
                    .writeObject(this, "ierrMessageBody", this.ierrMessageBody, ierrMessageBody);
        }
    }

    /**
     * Lazy like the message body. Without a handler, the array itself is returned, so a caller
     * that changes it changes this entity's value.
     */
    public byte[] getIerrMessageByteArray() {
        if (getFieldHandler() == null) {
            return ierrMessageByteArray;
        }
        return (byte[]) getFieldHandler().readObject(this, "ierrMessageByteArray", ierrMessageByteArray);
    }

    public void setIerrMessageByteArray(byte[] ierrMessageByteArray) {
        if (getFieldHandler() == null) {
            this.ierrMessageByteArray = ierrMessageByteArray;
        } else {
            this.ierrMessageByteArray = (byte[]) getFieldHandler()
                    .writeObject(this, "ierrMessageByteArray", this.ierrMessageByteArray, ierrMessageByteArray);
        }
    }

    public Date getIerrErrorFirstRecorded() {
        return ierrErrorFirstRecorded;
    }

    public void setIerrErrorFirstRecorded(Date ierrErrorFirstRecorded) {
        this.ierrErrorFirstRecorded = ierrErrorFirstRecorded;
    }

    public Date getIerrLastRetry() {
        return ierrLastRetry;
    }

    public void setIerrLastRetry(Date ierrLastRetry) {
        this.ierrLastRetry = ierrLastRetry;
    }

    public String getIerrIntegrationService() {
        return ierrIntegrationService;
    }

    public void setIerrIntegrationService(String ierrIntegrationService) {
        this.ierrIntegrationService = ierrIntegrationService;
    }

    public Facility getIerrFacility() {
        return ierrFacility;
    }

    public void setIerrFacility(Facility ierrFacility) {
        this.ierrFacility = ierrFacility;
    }
}
