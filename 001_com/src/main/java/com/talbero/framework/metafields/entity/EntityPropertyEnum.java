package com.talbero.framework.metafields.entity;

/**
 * Translatable properties of an entity, see MetafieldEntity.getPropertyKey.
 */
public enum EntityPropertyEnum {

  /** the (singular) display name of the entity */
  ENTITY_NAME,

  /** the plural display name of the entity */
  ENTITY_PLURAL_NAME
}
