package com.talbero.security.business.sso;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent fields of an identity provider. IdentityProvider adds the lookup and the insert and
 * update checks.
 */
public abstract class IdentityProviderHbr
    extends HibernatingEntity
    implements Serializable
{

    private Long idpGkey;
    private String idpName;
    private String idpIssuerUrl;
    /**
     * Encrypted key pair text from KeyManager, generated on insert when it is null.
     * IdentityProviderInfo copies it unchanged.
     */
    private String idpRsaKeyPair;
    /**
     * At most one provider may have this set to true. IdentityProvider.preProcessUpdate enforces
     * this when the flag changes.
     */
    private Boolean idpActive;
    private Date idpCreated;
    private String idpCreator;
    private Date idpChanged;
    private String idpChanger;

    /**
     * @returns the primary key value
     */
    public Serializable getPrimaryKey()
    {
        return getIdpGkey();
    }

    /**
     * Determine if the other object is equal to this one.
     *
     * @param other The other object to compare against
     * @return true if this object's primary key field matches the other object's, false otherwise
     */
    public boolean equals(Object other)
    {
        // The identity check comes first, so an unsaved instance still equals itself.
        if (this == other)
        {
            return true;
        }
        Object id = getIdpGkey();
        // Two distinct unsaved instances are never equal.
        if (id == null)
        {
            return false;
        }
        // instanceof accepts any subclass, so equality depends on the primary key alone.
        if (!(other instanceof IdentityProviderHbr))
        {
            return false;
        }
        IdentityProviderHbr that = (IdentityProviderHbr) other;
        return id.equals(that.getIdpGkey());
    }

    /**
     * Generate a hashcode based off the primary key.
     * This uses the {@link System#identityHashCode(Object)} method if the primary key is null.
     *
     * @return the generated hashcode
     */
    public int hashCode()
    {
        Object id = getIdpGkey();
        // The hash follows the key. An instance hashed before it is saved is lost from hash
        // collections once the key is assigned.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * @returns the idpGkey.
     */
    public Long getIdpGkey()
    {
        return idpGkey;
    }

    /**
     * @param inValue   the idpGkey to set.
     */
    public void setIdpGkey(Long inValue)
    {
        this.idpGkey = inValue;
    }

    /**
     * @returns the idpName.
     */
    public String getIdpName()
    {
        return idpName;
    }

    /**
     * @param inValue   the idpName to set.
     */
    public void setIdpName(String inValue)
    {
        this.idpName = inValue;
    }

    /**
     * @returns the idpIssuerUrl.
     */
    public String getIdpIssuerUrl()
    {
        return idpIssuerUrl;
    }

    /**
     * @param inValue   the idpIssuerUrl to set.
     */
    public void setIdpIssuerUrl(String inValue)
    {
        this.idpIssuerUrl = inValue;
    }

    /**
     * @returns the idpRsaKeyPair.
     */
    public String getIdpRsaKeyPair()
    {
        return idpRsaKeyPair;
    }

    /**
     * @param inValue   the idpRsaKeyPair to set.
     */
    public void setIdpRsaKeyPair(String inValue)
    {
        this.idpRsaKeyPair = inValue;
    }

    /**
     * @returns the idpActive.
     */
    public Boolean getIdpActive()
    {
        return idpActive;
    }

    /**
     * @param inValue   the idpActive to set.
     */
    public void setIdpActive(Boolean inValue)
    {
        this.idpActive = inValue;
    }

    /**
     * @returns the idpCreated.
     */
    public Date getIdpCreated()
    {
        return idpCreated;
    }

    /**
     * @param inValue   the idpCreated to set.
     */
    public void setIdpCreated(Date inValue)
    {
        this.idpCreated = inValue;
    }

    /**
     * @returns the idpCreator.
     */
    public String getIdpCreator()
    {
        return idpCreator;
    }

    /**
     * @param inValue   the idpCreator to set.
     */
    public void setIdpCreator(String inValue)
    {
        this.idpCreator = inValue;
    }

    /**
     * @returns the idpChanged.
     */
    public Date getIdpChanged()
    {
        return idpChanged;
    }

    /**
     * @param inValue   the idpChanged to set.
     */
    public void setIdpChanged(Date inValue)
    {
        this.idpChanged = inValue;
    }

    /**
     * @returns the idpChanger.
     */
    public String getIdpChanger()
    {
        return idpChanger;
    }

    /**
     * @param inValue   the idpChanger to set.
     */
    public void setIdpChanger(String inValue)
    {
        this.idpChanger = inValue;
    }
}
