package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;

/**
 * An entity of reference data: identified to users by a natural key and scoped by a scope field.
 */
public abstract class ReferenceEntity extends HibernatingEntity {

  private static final long serialVersionUID = 1L;

  /**
   * The field holding the natural (business) key, for example the id.
   */
  public abstract MetafieldId getNaturalKeyField();

  /**
   * The field holding the scope (entity set) the entity belongs to.
   */
  public abstract MetafieldId getScopeFieldId();

  @Override
  public String getHumanReadableKey() {
    Object key = getFieldValue(getNaturalKeyField());
    return key == null ? super.getHumanReadableKey() : key.toString();
  }
}
