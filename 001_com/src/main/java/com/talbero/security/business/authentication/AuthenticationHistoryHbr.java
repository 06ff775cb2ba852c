package com.talbero.security.business.authentication;

import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Date;

/**
 * The 'AuthenticationHistory' bean table.
 *
 */
public abstract class AuthenticationHistoryHbr extends HibernatingEntity
        implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        return getAuthhistGkey();
    }

    @Override
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }

        Object pk = getAuthhistGkey();
        if (pk == null) {
            return false;
        }

        if (!(inOther instanceof AuthenticationHistoryHbr)) {
            return false;
        }

        AuthenticationHistoryHbr that = (AuthenticationHistoryHbr) inOther;

        return pk.equals(that.getAuthhistGkey());
    }

    @Override
    public int hashCode() {
        Object pk = getAuthhistGkey();
        return (pk == null) ? System.identityHashCode(this) : pk.hashCode();
    }

    /**
     * Gets the value of authhistGkey.
     *
     * @return the value of authhistGkey
     */
    public Long getAuthhistGkey() {return authhistGkey;}

    /**
     * Sets the value of authhistGkey.
     *
     * @param authhistGkey The value for authhistGkey
     */
    public void setAuthhistGkey(Long authhistGkey) {this.authhistGkey = authhistGkey;}

    /**
     * Gets the value of authhistStatus.
     *
     * @return the value of authhistStatus
     */
    public AuthenticationStatusEnum getAuthhistStatus() {return authhistStatus;}

    /**
     * Sets the value of authhistStatus.
     *
     * @param authhistStatus The value for authhistStatus
     */
    public void setAuthhistStatus(AuthenticationStatusEnum authhistStatus) {this.authhistStatus = authhistStatus;}

    /**
     * Gets the value of authhistIpAddress.
     *
     * @return the value of authhistIpAddress
     */
    public String getAuthhistIpAddress() {return authhistIpAddress;}

    /**
     * Sets the value of authhistIpAddress.
     *
     * @param authhistIpAddress The value for authhistIpAddress
     */
    public void setAuthhistIpAddress(String authhistIpAddress) {this.authhistIpAddress = authhistIpAddress;}

    /**
     * Gets the value of authhistSecureSessionId.
     *
     * @return the value of authhistSecureSessionId
     */
    public Long getAuthhistSecureSessionId() {return authhistSecureSessionId;}

    /**
     * Sets the value of authhistSecureSessionId.
     *
     * @param authhistSecureSessionId The value for authhistSecureSessionId
     */
    public void setAuthhistSecureSessionId(Long authhistSecureSessionId) {this.authhistSecureSessionId = authhistSecureSessionId;}

    /**
     * Gets the value of authhistLoginTime.
     *
     * @return the value of authhistLoginTime
     */
    public Date getAuthhistLoginTime() {return authhistLoginTime;}

    /**
     * Sets the value of authhistLoginTime.
     *
     * @param authhistLoginTime The value for authhistLoginTime
     */
    public void setAuthhistLoginTime(Date authhistLoginTime) {this.authhistLoginTime = authhistLoginTime;}

    /**
     * Gets the value of authhistLogoutTime.
     *
     * @return the value of authhistLogoutTime
     */
    public Date getAuthhistLogoutTime() {return authhistLogoutTime;}

    /**
     * Sets the value of authhistLogoutTime.
     *
     * @param authhistLogoutTime The value for authhistLogoutTime
     */
    public void setAuthhistLogoutTime(Date authhistLogoutTime) {this.authhistLogoutTime = authhistLogoutTime;}

    /**
     * Gets the value of authhistSessionType.
     *
     * @return the value of authhistSessionType
     */
    public SessionTypeEnum getAuthhistSessionType() {return authhistSessionType;}

    /**
     * Sets the value of authhistSessionType.
     *
     * @param authhistSessionType The value for authhistSessionType
     */
    public void setAuthhistSessionType(SessionTypeEnum authhistSessionType) {this.authhistSessionType = authhistSessionType;}

    /**
     * Gets the value of authhistScope.
     *
     * @return the value of authhistScope
     */
    public String getAuthhistScope() {return authhistScope;}

    /**
     * Sets the value of authhistScope.
     *
     * @param authhistScope The value for authhistScope
     */
    public void setAuthhistScope(String authhistScope) {this.authhistScope = authhistScope;}

    /**
     * Gets the value of authhistNote.
     *
     * @return the value of authhistNote
     */
    public String getAuthhistNote() {return authhistNote;}

    /**
     * Sets the value of authhistNote.
     *
     * @param authhistNote The value for authhistNote
     */
    public void setAuthhistNote(String authhistNote) {this.authhistNote = authhistNote;}

    /**
     * Gets the value of authhistNode.
     *
     * @return the value of authhistNode
     */
    public String getAuthhistNode() {return authhistNode;}

    /**
     * Sets the value of authhistNode.
     *
     * @param authhistNode The value for authhistNode
     */
    public void setAuthhistNode(String authhistNode) {this.authhistNode = authhistNode;}

    /**
     * Gets the value of authhistUser.
     *
     * @return the value of authhistUser
     */
    public BaseUser getAuthhistUser() {return authhistUser;}

    /**
     * Sets the value of authhistUser.
     *
     * @param authhistUser The value for authhistUser
     */
    public void setAuthhistUser(BaseUser authhistUser) {this.authhistUser = authhistUser;}

    ////////////////////  Data Members   ////////////////////////////////////
    private Long                 authhistGkey;
    private AuthenticationStatusEnum authhistStatus;
    private String               authhistIpAddress;
    private Long                 authhistSecureSessionId;
    private Date                 authhistLoginTime;
    private Date                 authhistLogoutTime;
    private SessionTypeEnum      authhistSessionType;
    private String               authhistScope;
    private String               authhistNote;
    private String               authhistNode;
    private BaseUser             authhistUser;

}
