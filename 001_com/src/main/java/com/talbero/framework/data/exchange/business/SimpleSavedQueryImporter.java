/*
 * Imports SimpleSavedQuery records only as new filters. The entity lookup is made unscoped before
 * delegating to the inherited resolution. When resolution leads to the update path for an existing
 * filter, the hook fails the import instead of changing that filter.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.util.BizFailure;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SimpleSavedQueryImporter extends AbstractEntityImporter {

	@Override
	public String getSupportedEntityClass() {
		return SimpleSavedQuery.class.getName();
	}
	
	@Override
	protected Entity resolveEntity(@Nullable IEntityResolverContext inContext, MetafieldEntity inMetafieldEntity, FieldChanges inChanges) {
		// The flag is set on the importer itself, not per call, so it stays off for any later
		// lookup made through this instance.
		super.setEntityScoped(false);
		return super.resolveEntity(inContext, inMetafieldEntity, inChanges);
	}

	@Override
	protected void preProcessBeforeApplyingChangesOnUpdate(@NotNull Entity inEntity, FieldChanges inFieldChanges,
			Element inElelement, @Nullable IEntityResolverContext inContext) {
		
		//An existing filter is never overwritten by an import
		
		SimpleSavedQuery query = (SimpleSavedQuery) inEntity;
		// Throwing here stops the update of this query. The message names both the query and its
		// entity so the user can find the filter, delete it and run the import again.
		throw BizFailure.createProgrammingFailure("The filter with name '"+ query.getQueryName() + "' for entity '" + query.getQueryEntityName() +  "' already exists. "
				+ "In order to override existing filter delete it and retry import.");
		
	}
}
