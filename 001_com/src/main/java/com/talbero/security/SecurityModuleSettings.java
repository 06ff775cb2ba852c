/*
 * Holds the security module's settings as a Spring bean named by BEAN_ID. It has four default-deny
 * switches (nodes, actions, menus and extensions), a switch allowing global licences, and a list
 * of privilege ids granted by default. Every switch starts false and the list starts empty until
 * the bean's setters are called. The delegated-admin value is a fixed constant that no setter
 * changes.
 */
package com.talbero.security;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for storing and retrieving spring bean settings for the security module.
 */

public class SecurityModuleSettings {
  /**
   * Package-private, so code in this package can read these directly; an unset flag stays false,
   * which leaves default deny off.
   */
  boolean _defaultDenyNodes;
  boolean _defaultDenyActions;
  boolean _defaultDenyMenus;
  boolean _defaultDenyExtensions;
  boolean _allowGlobalLicenses;

  public boolean shouldDefaultDenyActions() {
    return _defaultDenyActions;
  }

  public void setDefaultDenyActions(boolean inDefaultDenyActions) {
    _defaultDenyActions = inDefaultDenyActions;
  }

  public boolean shouldDefaultDenyMenus() {
    return _defaultDenyMenus;
  }

  public void setDefaultDenyMenus(boolean inDefaultDenyMenus) {
    _defaultDenyMenus = inDefaultDenyMenus;
  }

  public boolean shouldDefaultDenyNodes() {
    return _defaultDenyNodes;
  }

  public void setDefaultDenyNodes(boolean inDefaultDenyNodes) {
    _defaultDenyNodes = inDefaultDenyNodes;
  }

  public List getDefaultGrantedPrivIds() {
    return _defaultGrantedPrivIds;
  }

  /**
   * Returns the constant string, not a list of ids, whatever the setters have done.
   */
  public String getDefaultDelegatedAdminPrivIds() {
    return DEFAULT_DELEGATED_ADMIN_PRIVILEGES;
  }


  /**
   * Stores the caller's list itself with no copy, and the getter returns that same list, so
   * changes made on either side are shared.
   */
  public void setDefaultGrantedPrivIds(List inDefaultGrantedPrivIds) {
    _defaultGrantedPrivIds = inDefaultGrantedPrivIds;
  }

  public boolean shouldAllowGlobalLicenses() {
    return _allowGlobalLicenses;
  }

  public void setAllowGlobalLicenses(boolean inAllowGlobalLicenses) {
    _allowGlobalLicenses = inAllowGlobalLicenses;
  }

  public void setDefaultDenyExtensions(boolean inDefaultDenyExtensions) {
    _defaultDenyExtensions = inDefaultDenyExtensions;
  }

  public boolean isDefaultDenyExtensions() {
    return _defaultDenyExtensions;
  }


  List _defaultGrantedPrivIds = new ArrayList();
  public static final String BEAN_ID = "securityModuleSettings";
  private static final String DEFAULT_DELEGATED_ADMIN_PRIVILEGES = "DEFAULT_DELEGATED_ADMIN_PRIVILEGES";


}
