package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;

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

  /**
   * A shallow copy of the entity, for entity classes that are Cloneable; the caller clears the
   * primary key and sets the scope before saving the copy as a new row.
   *
   * @throws CloneNotSupportedException when the entity class is not Cloneable
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /**
   * A new entity without a scope gets the one its type has for the user of the transaction.
   */
  @Override
  public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
    super.preProcessInsertOrUpdate(inOutMoreChanges);
    MetafieldId scopeField = getScopeFieldId();
    if (scopeField != null && getFieldValue(scopeField) == null) {
      Scope scope = HibernateApi.getInstance().getEntityScope(getEntityName());
      if (scope != null) {
        setSelfAndFieldChange(scopeField, scope, inOutMoreChanges);
      }
    }
  }

  @Override
  public String getHumanReadableKey() {
    Object key = getFieldValue(getNaturalKeyField());
    return key == null ? super.getHumanReadableKey() : key.toString();
  }
}
