/*
 * A plain data holder describing a client application: key, name, icon, label, callback URL, four
 * token expiry periods and the token response mode. It can be filled through setters or copied
 * from a ClientApplication in one step. The copy constructor takes a snapshot at construction
 * time; later changes to the application are not reflected, and changes here are not written back.
 */
package com.talbero.security.business.sso;

import com.talbero.framework.business.atoms.TokenResponseModeEnum;

public class AppInfo {
    private Long _gkey;
    private String _name;
    private String _iconName;
    private String _label;
    private String _callbackUrl;
    /**
     * The four expiry periods are boxed Longs, so each can be null when the source application has
     * no value for it.
     */
    private Long _userAccessTokenExpiryPeriod;
    private Long _clientAccessTokenExpiryPeriod;
    private Long _refreshTokenExpiryPeriod;
    private Long _idTokenExpiryPeriod;
    private TokenResponseModeEnum _tokenResponseMode;

    /**
     * Leaves every field null so callers can fill it through the setters.
     */
    public AppInfo() {
    }

    /**
     * Copies all ten values from the given application; a null argument fails on the first getter
     * call.
     */
    public AppInfo(ClientApplication inClientApplication) {
        _gkey = inClientApplication.getAppGkey();
        _name = inClientApplication.getAppName();
        _iconName = inClientApplication.getAppIconName();
        _label = inClientApplication.getAppLabel();
        _callbackUrl = inClientApplication.getAppCallbackUrl();
        _idTokenExpiryPeriod = inClientApplication.getAppIdTokenExpiryPeriod();
        _userAccessTokenExpiryPeriod = inClientApplication.getAppUserAccessTokenExpiryPeriod();
        _clientAccessTokenExpiryPeriod = inClientApplication.getAppClientAccessTokenExpiryPeriod();
        _refreshTokenExpiryPeriod = inClientApplication.getAppRefreshTokenExpiryPeriod();
        // The token response mode is copied as the same enum value, with no conversion.
        _tokenResponseMode = inClientApplication.getAppTokenResponseMode();
    }

    public Long getGkey() {
        return _gkey;
    }

    /**
     * Setters only assign the field and do no validation, so null and any number are accepted.
     */
    public void setGkey(Long inGkey) {
        _gkey = inGkey;
    }

    public String getName() {
        return _name;
    }

    public void setName(String inName) {
        _name = inName;
    }

    public String getIconName() {
        return _iconName;
    }

    public void setIconName(String inIconName) {
        _iconName = inIconName;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String inLabel) {
        _label = inLabel;
    }

    public String getCallbackUrl() {
        return _callbackUrl;
    }

    public void setCallbackUrl(String inCallbackUrl) {
        _callbackUrl = inCallbackUrl;
    }

    public Long getIdTokenExpiryPeriod() {
        return _idTokenExpiryPeriod;
    }

    public void setIdTokenExpiryPeriod(Long inIdTokenExpiryPeriod) {
        _idTokenExpiryPeriod = inIdTokenExpiryPeriod;
    }

    public Long getUserAccessTokenExpiryPeriod() {
        return _userAccessTokenExpiryPeriod;
    }

    public void setUserAccessTokenExpiryPeriod(Long inUserAccessTokenExpiryPeriod) {
        _userAccessTokenExpiryPeriod = inUserAccessTokenExpiryPeriod;
    }

    public Long getClientAccessTokenExpiryPeriod() {
        return _clientAccessTokenExpiryPeriod;
    }

    public void setClientAccessTokenExpiryPeriod(Long inClientAccessTokenExpiryPeriod) {
        _clientAccessTokenExpiryPeriod = inClientAccessTokenExpiryPeriod;
    }

    public Long getRefreshTokenExpiryPeriod() {
        return _refreshTokenExpiryPeriod;
    }

    public void setRefreshTokenExpiryPeriod(Long inRefreshTokenExpiryPeriod) {
        _refreshTokenExpiryPeriod = inRefreshTokenExpiryPeriod;
    }

    public TokenResponseModeEnum getTokenResponseMode() {
        return _tokenResponseMode;
    }

    public void setTokenResponseMode(TokenResponseModeEnum inTokenResponseMode) {
        _tokenResponseMode = inTokenResponseMode;
    }
}
