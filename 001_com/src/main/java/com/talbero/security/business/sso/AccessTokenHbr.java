/*
 * Persistent fields of an access token: surrogate key, token id string and expiry time. Identity
 * is based on the surrogate key alone.
 */
package com.talbero.security.business.sso;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class AccessTokenHbr extends HibernatingEntity implements Serializable {
    private Long tokenGkey;

    private String tokenId;

    private Date tokenExpiryTime;

    public AccessTokenHbr() {
    }

    @Override
    public Serializable getPrimaryKey() {
        return getTokenGkey();

    }

    @Override
    public boolean equals(Object other) {
        // An instance without a key equals only itself; two keyed instances are equal when their
        // keys are equal, whatever their other fields.
        if (this == other) return true;

        Object id = getTokenGkey();

        if (id == null) return false;

        if (!(other instanceof AccessTokenHbr)) return false;

        AccessTokenHbr that = (AccessTokenHbr) other;

        return id.equals(that.getTokenGkey());
    }

    @Override
    public int hashCode() {
        Object id = getTokenGkey();

        // Before a key is assigned the identity hash is used, so the hash value changes once the
        // key is set.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getTokenGkey() {
        return tokenGkey;
    }

    public void setTokenGkey(Long tokenGkey) {
        this.tokenGkey = tokenGkey;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public Date getTokenExpiryTime() {
        return tokenExpiryTime;
    }

    public void setTokenExpiryTime(Date tokenExpiryTime) {
        this.tokenExpiryTime = tokenExpiryTime;
    }
}
