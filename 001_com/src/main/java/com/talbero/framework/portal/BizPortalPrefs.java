/*
 * Holds one flag, true unless set otherwise, saying whether a user context is required, plus a
 * fixed bean id.
 */
package com.talbero.framework.portal;

public class BizPortalPrefs {

  public static final String BEAN_ID = "bizPortalPrefs";

  public boolean requiresUserContext() {
    return _requiresUserContext;
  }

  public void setRequiresUserContext(boolean inRequiresUserContext) {
    _requiresUserContext = inRequiresUserContext;
  }

  boolean _requiresUserContext = true;
}
