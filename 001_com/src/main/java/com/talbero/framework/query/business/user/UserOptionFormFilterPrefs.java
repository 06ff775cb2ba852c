package com.talbero.framework.query.business.user;

/**
 * The filter a user last used on a form.
 */
public class UserOptionFormFilterPrefs extends UserOptionFormFilterPrefsHbr {

  private static final long serialVersionUID = 1L;

  public UserOptionFormFilterPrefs() {
  }
}
