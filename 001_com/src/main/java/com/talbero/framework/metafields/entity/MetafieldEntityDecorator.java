package com.talbero.framework.metafields.entity;

import com.talbero.framework.metafields.MetafieldEntityMutator;

/**
 * A MetafieldEntityDecorator interface.  Implementers of this interface should be able to register
 * other implemenations that require instantiation in spring first, and then made available for
 * custom configuration at a later time.
 */
public interface MetafieldEntityDecorator {

  /**
   * Spring bean name for the decorator.
   */
  String BEAN_ID = "metafieldEntityDecorator";

  /**
   * Callers should keep the returned mutator, which need not be the one passed in.
   */
  MetafieldEntityMutator decorateMetafieldEntity(MetafieldEntityMutator inMetafieldEntity);

}
