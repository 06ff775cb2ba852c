/*
 * Identifies an entity through two string accessors: its entity name and its alias.
 */
package com.talbero.framework.metafields.entity;

public interface EntityId {
  String getEntityName();

  String getAlias();
}
