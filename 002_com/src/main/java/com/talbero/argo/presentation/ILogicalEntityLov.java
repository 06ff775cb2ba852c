package com.talbero.argo.presentation;

import com.talbero.framework.metafields.entity.EntityId;

/**
 * A list of values of a logical entity.
 */
public interface ILogicalEntityLov {

    EntityId getEntityId();
}
