/*
 * Holds the parent entity and the parent's field that AbstractEntityImporter.resolveRelation reads
 * to find an existing child. importEntity builds one for each embedded-children field element it
 * imports.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;

public class DefaultEntityResolverContext implements IEntityResolverContext {

	Entity _parentEntity;
	MetafieldId _fieldId;

	public DefaultEntityResolverContext(Entity inParentEntity, MetafieldId inFieldId) {
		_parentEntity = inParentEntity;
		_fieldId = inFieldId;

	}


	@Override
	public Entity getParentEntity() {
		return _parentEntity;
	}


	@Override
	public MetafieldId getFieldId() {
		return _fieldId;
	}

	public void setFieldId(MetafieldId inFieldId) {
		_fieldId = inFieldId;
	}

}
