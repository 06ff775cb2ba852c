package com.talbero.framework.metafields;

import org.jetbrains.annotations.NotNull;

/**
 * Base of MetafieldId implementations: identity, ordering and string form all follow the qualified id.
 */
public abstract class AbstractMetafieldId implements MetafieldId {

  @Override
  public boolean equals(Object inObject) {
    if (this == inObject) {
      return true;
    }
    // a field id equals its qualified id text, as the query parameters are keyed by that text
    if (inObject instanceof String) {
      return inObject.equals(getQualifiedId());
    }
    if (!(inObject instanceof AbstractMetafieldId)) {
      return false;
    }
    AbstractMetafieldId other = (AbstractMetafieldId) inObject;
    String qualifiedId = getQualifiedId();
    if (qualifiedId == null ? other.getQualifiedId() != null : !qualifiedId.equals(other.getQualifiedId())) {
      return false;
    }
    return getEntityId() == null ? other.getEntityId() == null : getEntityId().equals(other.getEntityId());
  }

  @Override
  public int hashCode() {
    String qualifiedId = getQualifiedId();
    return qualifiedId == null ? 0 : qualifiedId.hashCode();
  }

  @Override
  public int compareTo(@NotNull Object inObject) {
    if (inObject instanceof MetafieldId) {
      String mine = getQualifiedId() == null ? "" : getQualifiedId();
      String other = ((MetafieldId) inObject).getQualifiedId();
      return mine.compareTo(other == null ? "" : other);
    }
    return -1;
  }

  @Override
  public String toString() {
    return getQualifiedId();
  }
}
