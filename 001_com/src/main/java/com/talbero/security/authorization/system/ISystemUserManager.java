package com.talbero.security.authorization.system;

public interface ISystemUserManager {

  final static String BEAN_ID = "systemUserManager";

  /**
   * This method returns true if the user_id identifies a system user.
   */

  boolean isSystemUser(String inUser);

}
