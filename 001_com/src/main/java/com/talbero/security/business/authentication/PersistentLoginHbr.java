package com.talbero.security.business.authentication;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Date;

/**
 * The 'Persistentlogin' bean table.
 *
 */
public abstract class PersistentLoginHbr extends HibernatingEntity
        implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getPloginGkey();
    }

    @Override
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }

        Object pk = getPloginGkey();
        if (pk == null) {
            return false;
        }

        if (!(inOther instanceof PersistentLoginHbr)) {
            return false;
        }

        PersistentLoginHbr that = (PersistentLoginHbr) inOther;

        return pk.equals(that.getPloginGkey());
    }

    @Override
    public int hashCode() {
        Object pk = getPloginGkey();
        return (pk == null) ? System.identityHashCode(this) : pk.hashCode();
    }

    /**
     * Gets the value of ploginGkey.
     *
     * @return the value of ploginGkey
     */
    public Long getPloginGkey() {return ploginGkey;}

    /**
     * Sets the value of ploginGkey.
     *
     * @param ploginGkey The value for ploginGkey
     */
    public void setPloginGkey(Long ploginGkey) {this.ploginGkey = ploginGkey;}

    /**
     * Gets the value of ploginNodeName.
     *
     * @return the value of ploginNodeName
     */
    public String getPloginNodeName() {return ploginNodeName;}

    /**
     * Sets the value of ploginNodeName.
     *
     * @param ploginNodeName The value for ploginNodeName
     */
    public void setPloginNodeName(String ploginNodeName) {this.ploginNodeName = ploginNodeName;}

    /**
     * Gets the value of ploginSecureSessionId.
     *
     * @return the value of ploginSecureSessionId
     */
    public Long getPloginSecureSessionId() {return ploginSecureSessionId;}

    /**
     * Sets the value of ploginSecureSessionId.
     *
     * @param ploginSecureSessionId The value for ploginSecureSessionId
     */
    public void setPloginSecureSessionId(Long ploginSecureSessionId) {this.ploginSecureSessionId = ploginSecureSessionId;}

    /**
     * Gets the value of ploginToken.
     *
     * @return the value of ploginToken
     */
    public String getPloginToken() {return ploginToken;}

    /**
     * Sets the value of ploginToken.
     *
     * @param ploginToken The value for ploginToken
     */
    public void setPloginToken(String ploginToken) {this.ploginToken = ploginToken;}

    /**
     * Gets the value of ploginScopeAddress.
     *
     * @return the value of ploginScopeAddress
     */
    public String getPloginScopeAddress() {return ploginScopeAddress;}

    /**
     * Sets the value of ploginScopeAddress.
     *
     * @param ploginScopeAddress The value for ploginScopeAddress
     */
    public void setPloginScopeAddress(String ploginScopeAddress) {this.ploginScopeAddress = ploginScopeAddress;}

    /**
     * Gets the value of ploginExpiryDateTime.
     *
     * @return the value of ploginExpiryDateTime
     */
    public Date getPloginExpiryDateTime() {return ploginExpiryDateTime;}

    /**
     * Sets the value of ploginExpiryDateTime.
     *
     * @param ploginExpiryDateTime The value for ploginExpiryDateTime
     */
    public void setPloginExpiryDateTime(Date ploginExpiryDateTime) {this.ploginExpiryDateTime = ploginExpiryDateTime;}

    /**
     * Gets the value of ploginCreated.
     *
     * @return the value of ploginCreated
     */
    public Date getPloginCreated() {return ploginCreated;}

    /**
     * Sets the value of ploginCreated.
     *
     * @param ploginCreated The value for ploginCreated
     */
    public void setPloginCreated(Date ploginCreated) {this.ploginCreated = ploginCreated;}

    /**
     * Gets the value of ploginCreator.
     *
     * @return the value of ploginCreator
     */
    public String getPloginCreator() {return ploginCreator;}

    /**
     * Sets the value of ploginCreator.
     *
     * @param ploginCreator The value for ploginCreator
     */
    public void setPloginCreator(String ploginCreator) {this.ploginCreator = ploginCreator;}

    /**
     * Gets the value of ploginUser.
     *
     * @return the value of ploginUser
     */
    public BaseUser getPloginUser() {return ploginUser;}

    /**
     * Sets the value of ploginUser.
     *
     * @param ploginUser The value for ploginUser
     */
    public void setPloginUser(BaseUser ploginUser) {this.ploginUser = ploginUser;}

    ////////////////////  Data Members   ////////////////////////////////////
    private Long    ploginGkey;
    private String  ploginNodeName;
    private Long    ploginSecureSessionId;
    private String  ploginToken;
    private String  ploginScopeAddress;
    private Date    ploginExpiryDateTime;
    private Date    ploginCreated;
    private String  ploginCreator;
    private BaseUser ploginUser;

}
