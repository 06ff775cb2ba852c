/*
 * Resolves a MetafieldId to its Hibernate Type by looking up the id's field id in HiberCache.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;

import java.util.function.Function;

import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;

public class MetafieldTypeFromHiberCache implements Function<MetafieldId, Type> {
  @Override
  public Type apply(@NotNull final MetafieldId inMetafieldId) {
    return HiberCache.getFieldType(inMetafieldId.getFieldId());
  }
}
