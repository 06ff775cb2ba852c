/*
 * Joins the EntityId and IScoped contracts into one interface, which ScopedEntityIdImpl
 * implements.
 */
package com.talbero.framework.configuration.customfields.metafields.entity;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.scope.IScoped;

public interface IScopedEntityId extends EntityId, IScoped {
}
