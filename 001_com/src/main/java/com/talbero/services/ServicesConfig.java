/*
 * Holds one string setting, NOTICE_RETURN_EMAIL_ADDRESS, in a class whose private constructor
 * blocks instantiation from outside.
 */
package com.talbero.services;

import com.talbero.framework.configuration.StringConfig;

public class ServicesConfig {

  private ServicesConfig() {}

  public static final StringConfig NOTICE_RETURN_EMAIL_ADDRESS =
    new StringConfig("SRV", "NOTICE", "NOTICE_RETURN_EMAIL_ADDRESS", "001", "",
      100, false, 5, 1, null, "1.0.9", null, null, null);
  
}
