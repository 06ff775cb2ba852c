package com.talbero.framework.util.context;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * The application contexts of the server, each with the id (key) it is defined and registered under.
 */
public enum BeanFactoryKeyEnum {

  /** business tier beans */
  ROASTERY("com.talbero.roastery"),
  /** portal (request handling) beans */
  PORTAL("com.talbero.portal"),
  /** presentation beans shared by the user interfaces (request contexts) */
  PRESENTATION("com.talbero.framework.presentation"),
  /** web (mobile and struts) presentation beans */
  MOBILE_AND_STRUTS("com.talbero.framework.web"),
  /** thin client user interface beans */
  ULC("com.talbero.framework.ulc"),
  /** web client user interface beans */
  ZK("com.talbero.framework.zk");

  /** the user interface tiers, each holding its own variforms and metafield dictionary provider */
  public static final Set<BeanFactoryKeyEnum> UI_TIERS = Collections.unmodifiableSet(EnumSet.of(MOBILE_AND_STRUTS, ULC, ZK));

  private final String _key;

  BeanFactoryKeyEnum(String inKey) {
    _key = inKey;
  }

  /**
   * @return the id of the application context
   */
  public String getKey() {
    return _key;
  }

  /**
   * @return the value of the application context id, or null if it is none of these
   */
  @Nullable
  public static BeanFactoryKeyEnum get(@Nullable String inKey) {
    for (BeanFactoryKeyEnum value : values()) {
      if (value._key.equals(inKey)) {
        return value;
      }
    }
    return null;
  }
}
