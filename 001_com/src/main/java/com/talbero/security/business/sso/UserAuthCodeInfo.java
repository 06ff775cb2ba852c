/*
 * Result of createUserAuthCode: the app and user info are always set, while the JSON web token and
 * the code are set only when their response type was requested, so either of them may be null.
 */
package com.talbero.security.business.sso;

public class UserAuthCodeInfo {

  private AppInfo _appInfo;
  private UserInfo _userInfo;
  private String _jsonWebToken;
  private String _code;

  public AppInfo getAppInfo() {
    return _appInfo;
  }

  public void setAppInfo(AppInfo inAppInfo) {
    _appInfo = inAppInfo;
  }

  public UserInfo getUserInfo() {
    return _userInfo;
  }

  public void setUserInfo(UserInfo inUserInfo) {
    _userInfo = inUserInfo;
  }

  public String getJsonWebToken() {
    return _jsonWebToken;
  }

  public void setJsonWebToken(String inJsonWebToken) {
    _jsonWebToken = inJsonWebToken;
  }

  public String getCode() {
    return _code;
  }

  public void setCode(String inCode) {
    _code = inCode;
  }
}
