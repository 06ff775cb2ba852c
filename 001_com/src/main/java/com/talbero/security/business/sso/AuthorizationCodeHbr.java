/*
 * Persistent fields of an authorization code: surrogate key, code id string, expiry time, and the
 * user and client application it was issued for. Equality and hashing depend only on the surrogate
 * key.
 */
package com.talbero.security.business.sso;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Date;

public abstract class AuthorizationCodeHbr extends HibernatingEntity implements Serializable {

    private Long codeGkey;

    /**
     * Filled with a random UUID string by AuthorizationCode when the row is inserted.
     */
    private String codeId;

    private Date codeExpiryTime;

    private BaseUser codeUser;

    /**
     * findByCode does not filter on this application or on the user, so callers that need a match
     * must compare them.
     */
    private ClientApplication codeApp;

    public AuthorizationCodeHbr() {
    }

    @Override
    public Serializable getPrimaryKey() {
        return getCodeGkey();

    }

    @Override
    public boolean equals(Object other) {
        // An instance without a key equals only itself; keyed instances compare by key alone,
        // ignoring the code string, user and application.
        if (this == other) return true;

        Object id = getCodeGkey();

        if (id == null) return false;

        if (!(other instanceof AuthorizationCodeHbr)) return false;

        AuthorizationCodeHbr that = (AuthorizationCodeHbr) other;

        return id.equals(that.getCodeGkey());
    }

    @Override
    public int hashCode() {
        Object id = getCodeGkey();

        // Before a key is assigned the identity hash is used, so the hash changes once the code is
        // saved.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getCodeGkey() {
        return codeGkey;
    }

    public void setCodeGkey(Long codeGkey) {
        this.codeGkey = codeGkey;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public Date getCodeExpiryTime() {
        return codeExpiryTime;
    }

    public void setCodeExpiryTime(Date codeExpiryTime) {
        this.codeExpiryTime = codeExpiryTime;
    }

    public BaseUser getCodeUser() {
        return codeUser;
    }

    public void setCodeUser(BaseUser codeUser) {
        this.codeUser = codeUser;
    }

    public ClientApplication getCodeApp() {
        return codeApp;
    }

    public void setCodeApp(ClientApplication codeApp) {
        this.codeApp = codeApp;
    }
}
