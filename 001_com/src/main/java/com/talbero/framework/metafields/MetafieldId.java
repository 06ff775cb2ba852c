package com.talbero.framework.metafields;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.KeyValuePair;
import java.io.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Identifies a field of the metafield framework. A qualified id is a dot separated path of nodes,
 * for example "unitPrimaryUe.ueEquipment.eqIdFull"; the field id is the right most node.
 * <p/>
 * Ids are compared by their qualified id, so they can be sorted and used as map keys.
 */
public interface MetafieldId extends Serializable, Comparable {

  /** Field id of the primary key of any entity. */
  MetafieldId PRIMARY_KEY = MetafieldIdFactory.valueOf("primaryKey");

  /**
   * @return the right most node of the qualified id
   */
  String getFieldId();

  /**
   * @return the whole dotted path of this id
   */
  String getQualifiedId();

  /**
   * @return the path leading to the field id (all but the right most node), or null for a single node
   */
  @Nullable
  default MetafieldId getQualifyingMetafieldId() {
    return getMfidExcludeRightMostNode();
  }

  /**
   * @return the part of this id its qualifier qualifies (the right most node), or this id when it has no qualifier;
   * following it from a qualified id always ends at an id without a qualifier
   */
  default MetafieldId getQualifiedMetafieldId() {
    return getQualifyingMetafieldId() == null ? this : getMfidRightMostNode();
  }

  default MetafieldId getMfidLeftMostNode() {
    return this;
  }

  default MetafieldId getMfidRightMostNode() {
    return this;
  }

  /**
   * @return the id without its left most node, or null if it has only one node
   */
  @Nullable
  default MetafieldId getMfidExcludeLeftMostNode() {
    return null;
  }

  /**
   * @return the id without its right most node, or null if it has only one node
   */
  @Nullable
  default MetafieldId getMfidExcludeRightMostNode() {
    return null;
  }

  /**
   * @param inAlias alias of the entity the path starts from
   * @return the qualified id prefixed by the alias, as used in query text
   */
  @NotNull
  default String getAliasedQualifiedId(@NotNull String inAlias) {
    return inAlias + "." + getQualifiedId();
  }

  /**
   * @return values that must be bound when this id is a calculated expression; empty for a plain field
   */
  @NotNull
  default KeyValuePair[] getCalculatedFieldValues() {
    return new KeyValuePair[0];
  }

  /**
   * @return the entity this id is bound to, or null when it is not entity aware
   */
  @Nullable
  default EntityId getEntityId() {
    return null;
  }

  default boolean isEntityAware() {
    return getEntityId() != null;
  }
}
