/*
 * Base class for persisted entities that carry custom fields and belong to a scope. Before field
 * values are extracted, the ids of custom metafields in the requested list are replaced with ids
 * scoped to this entity. The scope coordinates come from the entityScoper bean, which is given the
 * scope level and the value of the entity's scope field.
 */
package com.talbero.framework.configuration.customfields.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.scope.EntityScope;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public abstract class CustomizableEntity extends HibernatingEntity implements EntityScope {

	/*
	 * Before extracting the values, replace the ids of custom metafields with ids
	 * scoped to this entity's coordinates
	 */
	public Object[] extractFieldValueArray(MetafieldIdList inOutRequestedFields, boolean inFormatResultsForUI) {
		CustomFieldUtils.enhanceCustomMetafieldIds(inOutRequestedFields, getScopeCoordinate());
		return super.extractFieldValueArray(inOutRequestedFields, inFormatResultsForUI);
	}

	@Nullable
	public Serializable getScopeKey() {
		return (Serializable) getFieldValue(getScopeFieldId());
	}

	@Nullable
	public ScopeCoordinates getScopeCoordinate() {
		EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
		// An entity with no scope key has no coordinates, and the scoper is not asked for any.
		if (getScopeKey() == null) {
			return null;
		}
		return scoper.getScopeCoordinates(getScopeLevel(), getScopeKey());
	}
}
