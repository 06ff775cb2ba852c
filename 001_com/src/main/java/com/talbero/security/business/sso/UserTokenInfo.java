/*
 * Extends TokenInfo with the application info, the user info and a JSON Web Token string, each
 * held in a plain settable field.
 */
package com.talbero.security.business.sso;

public class UserTokenInfo extends TokenInfo {

    private AppInfo _appInfo;
    private UserInfo _userInfo;
    /**
     * Kept as an opaque string; this class neither parses nor checks it.
     */
    private String  _jsonWebToken;


    public AppInfo getAppInfo() {
        return _appInfo;
    }

    public void setAppInfo(AppInfo inAppInfo) {
        this._appInfo = inAppInfo;
    }

    public UserInfo getUserInfo() {
        return _userInfo;
    }

    public void setUserInfo(UserInfo inUserInfo) {
        this._userInfo = inUserInfo;
    }

    public String getJsonWebToken() {
        return _jsonWebToken;
    }

    public void setJsonWebToken(String inJsonWebToken) {
        this._jsonWebToken = inJsonWebToken;
    }
}
