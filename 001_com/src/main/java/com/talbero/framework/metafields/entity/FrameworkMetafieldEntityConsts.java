/*
 * Holds string constants that name the META_FIELD extension field ids: one for a registered scope,
 * and one each for a flexible scope's level and key. Each value equals its constant's name.
 */
package com.talbero.framework.metafields.entity;

/**
 * The Interface FrameworkMetafieldEntityConsts.
 */
public interface FrameworkMetafieldEntityConsts {
  // ---------------------------------------
  // The META_FIELD extension field ids
  // ---------------------------------------
  public String REGISTERED_SCOPE = "REGISTERED_SCOPE";
  public String FLEXIBLE_SCOPE_LEVEL_FIELD_ID = "FLEXIBLE_SCOPE_LEVEL_FIELD_ID";
  public String FLEXIBLE_SCOPE_KEY_FIELD_ID = "FLEXIBLE_SCOPE_KEY_FIELD_ID";
}
