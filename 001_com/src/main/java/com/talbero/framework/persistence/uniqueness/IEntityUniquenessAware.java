package com.talbero.framework.persistence.uniqueness;

import com.talbero.framework.metafields.MetafieldId;

/**
 * An entity whose instances are unique by the values of some fields.
 */
public interface IEntityUniquenessAware {

  MetafieldId[] getUniqueKeyFieldIds();
}
