/*
 * During import, links a SavedPredicate to the entity that contains it, taken from the resolver
 * context. The linking happens before the inherited pre-save step runs.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.business.SimpleSavedQuery;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class SavedPredicateImporter extends AbstractEntityImporter {

	@Override
	public String getSupportedEntityClass() {
		return SavedPredicate.class.getName();
	}
	
	@Override
	protected void preProcessBeforeSavingChanges(Entity inEntity, FieldChanges inFieldChanges, Element inElelement,
			@Nullable IEntityResolverContext inContext) {
		// A null context or no parent leaves the predicate unlinked. A predicate parent makes this
		// a child predicate. A saved query parent takes this predicate as its query predicate. Any
		// other parent type is ignored.
		Entity parent = inContext == null ? null : inContext.getParentEntity();
		if(parent instanceof SavedPredicate) {
			((SavedPredicate)inEntity).setPrdctParentPredicate((SavedPredicate)parent);
		}else if(parent instanceof SimpleSavedQuery) {
			((SimpleSavedQuery)parent).setQueryPredicate((SavedPredicate)inEntity);
		}
		super.preProcessBeforeSavingChanges(inEntity, inFieldChanges, inElelement, inContext);
	}
}
