package com.talbero.argo.business.security;

import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Abstract Hibernate entity base. Identity is the generated key kysetGkey, which equals and
 * hashCode both use.
 */
public abstract class UserKeySetHbr extends HibernatingEntity implements Serializable, FieldHandled {

    public Serializable getPrimaryKey() {
        return getKysetGkey();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Without a key, an instance equals only itself, even if every other field matches. Two
        // instances, including instances of different subclasses, are equal whenever their keys
        // match.
        Object id = getKysetGkey();
        if (id == null) {
            return false;
        }
        if (!(object instanceof UserKeySetHbr)) {
            return false;
        }
        UserKeySetHbr that = (UserKeySetHbr) object;
        return id.equals(that.getKysetGkey());
    }

    public int hashCode() {
        Object id = getKysetGkey();
        // The hash changes once a key is assigned. An unsaved instance put in a HashSet or HashMap
        // before the key is set cannot be found there afterwards.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public FieldHandler getFieldHandler() {
        return _fieldHandler;
    }

    public void setFieldHandler(FieldHandler inFieldHandler) {
        _fieldHandler = inFieldHandler;
    }

    /**
     * @return the value of kysetGkey for this instance
     */
    public Long getKysetGkey() {
        return this.kysetGkey;
    }

    /**
     * Sets the value for kysetGkey
     *
     * @param inKysetGkey  The value to of kysetGkey
     */
    protected void setKysetGkey(Long inKysetGkey) {
        this.kysetGkey = inKysetGkey;
    }

    /**
     * @return the value of kysetOwnerType for this instance
     */
    public KeySetOwnerEnum getKysetOwnerType() {
        return this.kysetOwnerType;
    }

    /**
     * Sets the value for kysetOwnerType
     *
     * @param inKysetOwnerType The value to of kysetOwnerType
     */
    protected void setKysetOwnerType(KeySetOwnerEnum inKysetOwnerType) {
        this.kysetOwnerType = inKysetOwnerType;
    }

    /**
     * @return the value of kysetOwnerGkey for this instance
     */
    public Long getKysetOwnerGkey() {
        return this.kysetOwnerGkey;
    }

    /**
     * Sets the value for kysetOwnerGkey
     *
     * @param inKysetOwnerGkey The value to of kysetOwnerGkey
     */
    protected void setKysetOwnerGkey(Long inKysetOwnerGkey) {
        this.kysetOwnerGkey = inKysetOwnerGkey;
    }

    /**
     * @return the value of kysetName for this instance
     */
    public String getKysetName() {
        return this.kysetName;
    }

    /**
     * Sets the value for kysetName
     *
     * @param inKysetName The value to of kysetName
     */
    protected void setKysetName(String inKysetName) {
        this.kysetName = inKysetName;
    }

    /**
     * @return the value of kysetEntityName for this instance
     */
    public String getKysetEntityName() {
        return this.kysetEntityName;
    }

    /**
     * Sets the value for kysetEntityName
     *
     * @param inKysetEntityName The value to of kysetEntityName
     */
    protected void setKysetEntityName(String inKysetEntityName) {
        this.kysetEntityName = inKysetEntityName;
    }

    /**
     * @return the value of kysetKeys for this instance
     */
    public byte[] getKysetKeys() {
        // Only kysetKeys goes through the field handler, so this byte array can be loaded lazily.
        // With no handler set, the field is read directly. The other getters always read their
        // fields directly.
        return (getFieldHandler() == null) ? this.kysetKeys : (byte[]) getFieldHandler().readObject(this, "kysetKeys", this.kysetKeys);
    }

    /**
     * Sets the value for kysetKeys
     *
     * @param inKysetKeys The value to of kysetKeys
     */
    protected void setKysetKeys(byte[] inKysetKeys) {
        if (getFieldHandler() == null)
            this.kysetKeys = inKysetKeys;
        else {
            // The handler gets the old and the new value and returns the value to store. The field
            // is assigned that result, not the argument.
            this.kysetKeys = (byte[]) getFieldHandler().writeObject(this, "kysetKeys", this.kysetKeys, inKysetKeys);
        }
    }

    /**
     * @return the value of kysetTimeLastPreen for this instance
     */
    public Date getKysetTimeLastPreen() {
        return this.kysetTimeLastPreen;
    }

    /**
     * Sets the value for kysetTimeLastPreen
     *
     * @param inKysetTimeLastPreen The value to of kysetTimeLastPreen
     */
    protected void setKysetTimeLastPreen(Date inKysetTimeLastPreen) {
        this.kysetTimeLastPreen = inKysetTimeLastPreen;
    }

    /**
     * @see UserKeySetHbr#getKysetGkey.
     */
    private Long kysetGkey;

    /**
     * @see UserKeySetHbr#getKysetOwnerType
     */
    private KeySetOwnerEnum kysetOwnerType;

    /**
     * @see UserKeySetHbr#getKysetOwnerGkey.
     */
    private Long kysetOwnerGkey;

    /**
     * @see UserKeySetHbr#getKysetName.
     */
    private String kysetName;

    /**
     * @see UserKeySetHbr#getKysetEntityName.
     */
    private String kysetEntityName;

    /**
     * @see UserKeySetHbr#getKysetKeys.
     */
    private byte[] kysetKeys;

    /**
     * @see UserKeySetHbr#getKysetTimeLastPreen.
     */
    private Date kysetTimeLastPreen;

    /**
     * @see FieldHandler.
     */
    private transient FieldHandler _fieldHandler;

}
