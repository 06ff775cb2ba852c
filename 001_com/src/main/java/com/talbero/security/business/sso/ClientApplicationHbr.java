package com.talbero.security.business.sso;

import com.talbero.framework.business.atoms.TokenResponseModeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Persistent fields of a client application. ClientApplication adds the finders and insert and
 * update handling.
 */
public abstract class ClientApplicationHbr
    extends HibernatingEntity
    implements Serializable
{

    private Long appGkey;
    private String appName;
    private String appClientId;
    /**
     * Holds encrypted text. ClientApplication always encrypts before setting it.
     */
    private String appClientSecret;
    private String appIconName;
    private String appLabel;
    private String appCallbackUrl;
    /**
     * The four expiry periods are in seconds. ClientApplication defaults them to 21600, 1800, 3600
     * and 10.
     */
    private Long appClientAccessTokenExpiryPeriod;
    private Long appUserAccessTokenExpiryPeriod;
    private Long appRefreshTokenExpiryPeriod;
    private Long appIdTokenExpiryPeriod;
    private TokenResponseModeEnum appTokenResponseMode;
    /**
     * Every ClientApplication finder excludes rows where this is not true.
     */
    private Boolean appActive;
    /**
     * Used as the sort key for ClientApplication.findAllApplications.
     */
    private Date appCreated;
    private String appCreator;
    private Date appChanged;
    private String appChanger;
    /**
     * Raw set of AppRoleMap rows. ClientApplication.getRoles reads the role of each element.
     */
    private Set appRoleMap;
    private Set appClientTokens;
    private Set appRefreshTokens;
    private Set appAuthorizationCodes;

    /**
     * @returns the primary key value
     */
    public Serializable getPrimaryKey()
    {
        return getAppGkey();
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
        Object id = getAppGkey();
        // Two distinct unsaved instances are never equal, even if every other field matches.
        if (id == null)
        {
            return false;
        }
        // instanceof accepts any subclass, so equality depends on the primary key alone.
        if (!(other instanceof ClientApplicationHbr))
        {
            return false;
        }
        ClientApplicationHbr that = (ClientApplicationHbr) other;
        return id.equals(that.getAppGkey());
    }

    /**
     * Generate a hashcode based off the primary key.
     * This uses the {@link System#identityHashCode(Object)} method if the primary key is null.
     *
     * @return the generated hashcode
     */
    public int hashCode()
    {
        Object id = getAppGkey();
        // The hash changes when the key is assigned. An instance put in a hash set before it is
        // saved is not found there afterwards.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * @returns the appGkey.
     */
    public Long getAppGkey()
    {
        return appGkey;
    }

    /**
     * @param inValue   the appGkey to set.
     */
    public void setAppGkey(Long inValue)
    {
        this.appGkey = inValue;
    }

    /**
     * @returns the appName.
     */
    public String getAppName()
    {
        return appName;
    }

    /**
     * @param inValue   the appName to set.
     */
    public void setAppName(String inValue)
    {
        this.appName = inValue;
    }

    /**
     * @returns the appClientId.
     */
    public String getAppClientId()
    {
        return appClientId;
    }

    /**
     * @param inValue   the appClientId to set.
     */
    public void setAppClientId(String inValue)
    {
        this.appClientId = inValue;
    }

    /**
     * @returns the appClientSecret.
     */
    public String getAppClientSecret()
    {
        return appClientSecret;
    }

    /**
     * @param inValue   the appClientSecret to set.
     */
    public void setAppClientSecret(String inValue)
    {
        this.appClientSecret = inValue;
    }

    /**
     * @returns the appIconName.
     */
    public String getAppIconName()
    {
        return appIconName;
    }

    /**
     * @param inValue   the appIconName to set.
     */
    public void setAppIconName(String inValue)
    {
        this.appIconName = inValue;
    }

    /**
     * @returns the appLabel.
     */
    public String getAppLabel()
    {
        return appLabel;
    }

    /**
     * @param inValue   the appLabel to set.
     */
    public void setAppLabel(String inValue)
    {
        this.appLabel = inValue;
    }

    /**
     * @returns the appCallbackUrl.
     */
    public String getAppCallbackUrl()
    {
        return appCallbackUrl;
    }

    /**
     * @param inValue   the appCallbackUrl to set.
     */
    public void setAppCallbackUrl(String inValue)
    {
        this.appCallbackUrl = inValue;
    }

    /**
     * @returns the appClientAccessTokenExpiryPeriod.
     */
    public Long getAppClientAccessTokenExpiryPeriod()
    {
        return appClientAccessTokenExpiryPeriod;
    }

    /**
     * @param inValue   the appClientAccessTokenExpiryPeriod to set.
     */
    public void setAppClientAccessTokenExpiryPeriod(Long inValue)
    {
        this.appClientAccessTokenExpiryPeriod = inValue;
    }

    /**
     * @returns the appUserAccessTokenExpiryPeriod.
     */
    public Long getAppUserAccessTokenExpiryPeriod()
    {
        return appUserAccessTokenExpiryPeriod;
    }

    /**
     * @param inValue   the appUserAccessTokenExpiryPeriod to set.
     */
    public void setAppUserAccessTokenExpiryPeriod(Long inValue)
    {
        this.appUserAccessTokenExpiryPeriod = inValue;
    }

    /**
     * @returns the appRefreshTokenExpiryPeriod.
     */
    public Long getAppRefreshTokenExpiryPeriod()
    {
        return appRefreshTokenExpiryPeriod;
    }

    /**
     * @param inValue   the appRefreshTokenExpiryPeriod to set.
     */
    public void setAppRefreshTokenExpiryPeriod(Long inValue)
    {
        this.appRefreshTokenExpiryPeriod = inValue;
    }

    /**
     * @returns the appIdTokenExpiryPeriod.
     */
    public Long getAppIdTokenExpiryPeriod()
    {
        return appIdTokenExpiryPeriod;
    }

    /**
     * @param inValue   the appIdTokenExpiryPeriod to set.
     */
    public void setAppIdTokenExpiryPeriod(Long inValue)
    {
        this.appIdTokenExpiryPeriod = inValue;
    }

    /**
     * @returns the appTokenResponseMode.
     */
    public TokenResponseModeEnum getAppTokenResponseMode()
    {
        return appTokenResponseMode;
    }

    /**
     * @param inValue   the appTokenResponseMode to set.
     */
    public void setAppTokenResponseMode(TokenResponseModeEnum inValue)
    {
        this.appTokenResponseMode = inValue;
    }

    /**
     * @returns the appActive.
     */
    public Boolean getAppActive()
    {
        return appActive;
    }

    /**
     * @param inValue   the appActive to set.
     */
    public void setAppActive(Boolean inValue)
    {
        this.appActive = inValue;
    }

    /**
     * @returns the appCreated.
     */
    public Date getAppCreated()
    {
        return appCreated;
    }

    /**
     * @param inValue   the appCreated to set.
     */
    public void setAppCreated(Date inValue)
    {
        this.appCreated = inValue;
    }

    /**
     * @returns the appCreator.
     */
    public String getAppCreator()
    {
        return appCreator;
    }

    /**
     * @param inValue   the appCreator to set.
     */
    public void setAppCreator(String inValue)
    {
        this.appCreator = inValue;
    }

    /**
     * @returns the appChanged.
     */
    public Date getAppChanged()
    {
        return appChanged;
    }

    /**
     * @param inValue   the appChanged to set.
     */
    public void setAppChanged(Date inValue)
    {
        this.appChanged = inValue;
    }

    /**
     * @returns the appChanger.
     */
    public String getAppChanger()
    {
        return appChanger;
    }

    /**
     * @param inValue   the appChanger to set.
     */
    public void setAppChanger(String inValue)
    {
        this.appChanger = inValue;
    }

    /**
     * Represents the collection of AppRoleMaps.
     *
     * @returns the appRoleMap.
     */
    public Set getAppRoleMap()
    {
        return this.appRoleMap;
    }

    /**
     *
     * @param inElement   the appRoleMap to set.
     */
    public void setAppRoleMap(Set inElement)
    {
        this.appRoleMap = inElement;
    }

    /**
     * Represents the collection of AppClientTokens.
     *
     * @returns the appClientTokens.
     */
    public Set getAppClientTokens()
    {
        return this.appClientTokens;
    }

    /**
     *
     * @param inElement   the appClientTokens to set.
     */
    public void setAppClientTokens(Set inElement)
    {
        this.appClientTokens = inElement;
    }

    /**
     * Represents the collection of AppRefreshTokens.
     *
     * @returns the appRefreshTokens.
     */
    public Set getAppRefreshTokens()
    {
        return this.appRefreshTokens;
    }

    /**
     *
     * @param inElement   the appRefreshTokens to set.
     */
    public void setAppRefreshTokens(Set inElement)
    {
        this.appRefreshTokens = inElement;
    }

    /**
     * Represents the collection of AppAuthorizationCodes.
     *
     * @returns the appAuthorizationCodes.
     */
    public Set getAppAuthorizationCodes()
    {
        return this.appAuthorizationCodes;
    }

    /**
     *
     * @param inElement   the appAuthorizationCodes to set.
     */
    public void setAppAuthorizationCodes(Set inElement)
    {
        this.appAuthorizationCodes = inElement;
    }
}
