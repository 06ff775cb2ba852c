package com.talbero.framework.persistence.uniqueness;

import com.talbero.framework.metafields.MetafieldId;

/**
 * An entity whose instances are unique by the values of some fields.
 */
public interface IEntityUniquenessAware {

  MetafieldId[] getUniqueKeyFieldIds();

  /**
   * The field people know an instance by (e.g. its id), or null when there is none.
   */
  MetafieldId getPrimaryBusinessKey();
}
