package com.talbero.security.business.sso;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent fields of a refresh token, linking it to one user and one client application.
 */
public abstract class RefreshTokenHbr
    extends HibernatingEntity
    implements Serializable
{

    private Long refreshTokenGkey;
    private String refreshTokenId;
    /**
     * An absolute expiry instant, not a period. Compare the application's refresh expiry period,
     * which is in seconds.
     */
    private Date refreshTokenExpiryTime;
    private BaseUser refreshTokenUser;
    /**
     * The client application this token belongs to.
     */
    private ClientApplication refreshTokenApp;

    /**
     * @returns the primary key value
     */
    public Serializable getPrimaryKey()
    {
        return getRefreshTokenGkey();
    }

    /**
     * Determine if the other object is equal to this one.
     *
     * @param other The other object to compare against
     * @return true if this object's primary key field matches the other object's, false otherwise
     */
    public boolean equals(Object other)
    {
        // The identity check comes first, so an unsaved token still equals itself.
        if (this == other)
        {
            return true;
        }
        Object id = getRefreshTokenGkey();
        // Two distinct unsaved tokens are never equal, even with the same token id.
        if (id == null)
        {
            return false;
        }
        // instanceof accepts any subclass, so equality depends on the primary key alone.
        if (!(other instanceof RefreshTokenHbr))
        {
            return false;
        }
        RefreshTokenHbr that = (RefreshTokenHbr) other;
        return id.equals(that.getRefreshTokenGkey());
    }

    /**
     * Generate a hashcode based off the primary key.
     * This uses the {@link System#identityHashCode(Object)} method if the primary key is null.
     *
     * @return the generated hashcode
     */
    public int hashCode()
    {
        Object id = getRefreshTokenGkey();
        // The hash changes when the key is assigned. A token placed in a hash set before it is
        // saved is not found there afterwards.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * @returns the refreshTokenGkey.
     */
    public Long getRefreshTokenGkey()
    {
        return refreshTokenGkey;
    }

    /**
     * @param inValue   the refreshTokenGkey to set.
     */
    public void setRefreshTokenGkey(Long inValue)
    {
        this.refreshTokenGkey = inValue;
    }

    /**
     * @returns the refreshTokenId.
     */
    public String getRefreshTokenId()
    {
        return refreshTokenId;
    }

    /**
     * @param inValue   the refreshTokenId to set.
     */
    public void setRefreshTokenId(String inValue)
    {
        this.refreshTokenId = inValue;
    }

    /**
     * @returns the refreshTokenExpiryTime.
     */
    public Date getRefreshTokenExpiryTime()
    {
        return refreshTokenExpiryTime;
    }

    /**
     * @param inValue   the refreshTokenExpiryTime to set.
     */
    public void setRefreshTokenExpiryTime(Date inValue)
    {
        this.refreshTokenExpiryTime = inValue;
    }

    /**
     * @returns the refreshTokenUser.
     */
    public BaseUser getRefreshTokenUser()
    {
        return refreshTokenUser;
    }

    /**
     * @param inValue   the refreshTokenUser to set.
     */
    public void setRefreshTokenUser(BaseUser inValue)
    {
        this.refreshTokenUser = inValue;
    }

    /**
     * @returns the refreshTokenApp.
     */
    public ClientApplication getRefreshTokenApp()
    {
        return refreshTokenApp;
    }

    /**
     * @param inValue   the refreshTokenApp to set.
     */
    public void setRefreshTokenApp(ClientApplication inValue)
    {
        this.refreshTokenApp = inValue;
    }
}
