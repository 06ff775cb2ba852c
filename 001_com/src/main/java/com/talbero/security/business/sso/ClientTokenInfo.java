package com.talbero.security.business.sso;

/**
 * Token info that also carries the AppInfo of a client application.
 */
public class ClientTokenInfo extends TokenInfo {
  private AppInfo _appInfo;

  /**
   * Gets app info.
   *
   * @return the app info
   */
  public AppInfo getAppInfo() {
    return _appInfo;
  }

  /**
   * Sets app info.
   *
   * @param inAppInfo the in app info
   */
  public void setAppInfo(AppInfo inAppInfo) {
    _appInfo = inAppInfo;
  }
}
