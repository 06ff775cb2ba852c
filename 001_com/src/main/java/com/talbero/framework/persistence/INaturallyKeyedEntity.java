package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;

/**
 * An entity found by a natural (business) key.
 */
public interface INaturallyKeyedEntity {

  String getNaturalKey();

  MetafieldId getNaturalKeyField();

  INaturallyKeyedEntity findByNaturalKey(String inNaturalKey);
}
