/*
 * Immutable pair of an entity name and a foreign key column describing one relationship. Equality
 * and hashing use both fields, so equal pairs collapse in sets and map keys.
 */
package com.talbero.framework.persistence;

import org.jetbrains.annotations.NotNull;

/**
 * This represent only the relevant pieces of information we collect of a relationship that needs to be restored by
 * request or otherwise.
 *
 */
public final class EntityReferenceInfo {

  /**
   * Both arguments must be non-null, because equals and hashCode call methods on them directly.
   */
  public EntityReferenceInfo(@NotNull String inEntityName, @NotNull String inForeignKeyColumn) {
    _entityName = inEntityName;
    _foreignKeyColumn = inForeignKeyColumn;
  }

  @NotNull
  public String getEntityName() {
    return _entityName;
  }

  @NotNull
  public String getForeignKeyColumn() {
    return _foreignKeyColumn;
  }

  @Override
  public boolean equals(Object inO) {
    if (this == inO) {
      return true;
    }
    // Comparing runtime classes instead of using instanceof is consistent with the class being
    // final.
    if (inO == null || getClass() != inO.getClass()) {
      return false;
    }
    EntityReferenceInfo that = (EntityReferenceInfo) inO;
    if (!getEntityName().equals(that.getEntityName())) {
      return false;
    }
    return getForeignKeyColumn().equals(that.getForeignKeyColumn());
  }

  @Override
  public int hashCode() {
    int result = getEntityName().hashCode();
    // Standard 31-multiplier combination; for example, swapping the two strings generally changes
    // the hash.
    result = 31 * result + getForeignKeyColumn().hashCode();
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("EntityReferenceInfo{");
    sb.append("_entityName='").append(_entityName).append('\'');
    sb.append(", _foreignKeyColumn='").append(_foreignKeyColumn).append('\'');
    sb.append('}');
    return sb.toString();
  }

  @NotNull
  private final String _entityName;

  @NotNull
  private final String _foreignKeyColumn;
}
