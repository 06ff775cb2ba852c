/*
 * Builds EntityId values as immutable pairs of an entity name and an optional alias. Nothing is
 * interned: each valueOf call returns a new instance, so callers must compare with equals, not
 * identity. equals and hashCode both use name and alias, and either may be null. compareTo sorts
 * by name, then by alias, with null before any text.
 */
package com.talbero.framework.metafields.entity;

import java.io.Serializable;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates EntityIds: an entity name, optionally with the alias under which a query reads it.
 */
public final class EntityIdFactory {

  private EntityIdFactory() {
  }

  @NotNull
  public static EntityId valueOf(@NotNull String inEntityName) {
    // With no alias, this id equals another only if that one also has a null alias.
    return new EntityIdImpl(inEntityName, null);
  }

  @NotNull
  public static EntityId valueOf(@NotNull String inEntityName, @Nullable String inAlias) {
    return new EntityIdImpl(inEntityName, inAlias);
  }

  /**
   * @param inFullName class name, e.g. "com.talbero.argo.business.model.Facility"
   * @return the part after the last dot, e.g. "Facility"
   */
  public static String getSimpleNameFromFullName(String inFullName) {
    if (inFullName == null) {
      return null;
    }
    int dot = inFullName.lastIndexOf('.');
    // Text without a dot comes back unchanged. A trailing dot gives an empty string, for example
    // "a." gives "".
    return dot < 0 ? inFullName : inFullName.substring(dot + 1);
  }

  private static final class EntityIdImpl implements EntityId, Comparable<EntityId>, Serializable {

    private final String _entityName;
    private final String _alias;

    private EntityIdImpl(String inEntityName, String inAlias) {
      _entityName = inEntityName;
      _alias = inAlias;
    }

    @Override
    public String getEntityName() {
      return _entityName;
    }

    @Override
    public String getAlias() {
      return _alias;
    }

    @Override
    public boolean equals(Object inObject) {
      if (this == inObject) {
        return true;
      }
      // Only instances made by this factory can be equal to each other.
      if (!(inObject instanceof EntityIdImpl)) {
        return false;
      }
      EntityIdImpl other = (EntityIdImpl) inObject;
      return StringUtils.equals(_entityName, other._entityName) && StringUtils.equals(_alias, other._alias);
    }

    @Override
    public int hashCode() {
      // A null part hashes as 0, so name hash h with a null alias gives 31 * h.
      return 31 * (_entityName == null ? 0 : _entityName.hashCode()) + (_alias == null ? 0 : _alias.hashCode());
    }

    /**
     * By entity name, then by alias (no alias first), as the entity caches keep their entities sorted.
     */
    @Override
    public int compareTo(@NotNull EntityId inOther) {
      int result = compareNullFirst(_entityName, inOther.getEntityName());
      // The alias decides only when the names compare equal.
      return result != 0 ? result : compareNullFirst(_alias, inOther.getAlias());
    }

    private static int compareNullFirst(String inLeft, String inRight) {
      if (inLeft == null) {
        // Null sorts before any text: a null alias against "b" gives -1, so an entity without an
        // alias comes first.
        return inRight == null ? 0 : -1;
      }
      return inRight == null ? 1 : inLeft.compareTo(inRight);
    }

    @Override
    public String toString() {
      // Prints "Facility fac" when an alias is set and just "Facility" when it is not.
      return _alias == null ? _entityName : _entityName + " " + _alias;
    }
  }
}
