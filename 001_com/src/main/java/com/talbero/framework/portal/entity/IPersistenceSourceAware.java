/*
 * Adds an EntityId to a primary key, identifying a persisted record's source.
 */
package com.talbero.framework.portal.entity;

import com.talbero.framework.metafields.entity.EntityId;

public interface IPersistenceSourceAware extends IPrimaryKeyAware {
	EntityId getEntityId();
}
