/*
 * Declares the same combined EntityId and IScoped contract as IScopedEntityId and adds no members.
 */
package com.talbero.framework.configuration.customfields.metafields.entity;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.scope.IScoped;

public interface ScopedEntityId extends EntityId, IScoped {
}
