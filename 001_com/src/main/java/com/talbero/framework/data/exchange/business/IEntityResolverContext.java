package com.talbero.framework.data.exchange.business;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;

/**
 * Where an imported entity hangs: its parent entity and the parent's field holding it.
 */
public interface IEntityResolverContext {

  Entity getParentEntity();

  MetafieldId getFieldId();
}
