/*
 * Pairs an entity id with scope coordinates. The entity name and alias come from the wrapped id,
 * and the coordinates are returned as given.
 */
package com.talbero.framework.configuration.customfields.metafields.entity;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.scope.ScopeCoordinates;

public class ScopedEntityIdImpl implements IScopedEntityId {

	public ScopedEntityIdImpl(EntityId inEntityId, ScopeCoordinates inCoordinates) {
		_srcEntityId = inEntityId;
		_scopeCoordinates = inCoordinates;
	}

	public String getEntityName() {
		return _srcEntityId.getEntityName();
	}

	public ScopeCoordinates getScopeCoordinates() {
		return _scopeCoordinates;
	}

	public String getAlias() {
		return _srcEntityId.getAlias();
	}

	/**
	 * Set once in the constructor; a null value here makes the name and alias getters throw.
	 */
	private final EntityId _srcEntityId;
	private final ScopeCoordinates _scopeCoordinates;
}
