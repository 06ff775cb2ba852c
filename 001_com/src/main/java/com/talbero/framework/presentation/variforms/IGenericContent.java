package com.talbero.framework.presentation.variforms;

import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

public interface IGenericContent extends Variform {

	String getVariformId();

	String getEntityName();

	EntityId getEntityId();

	MetafieldIdList getMetafieldIdList(FormAction inAction);

	VariformCreationTypeEnum getCreationType();

	String getDefinitionSource();

	String definitionSourceToString();

	String getId();

	PropertyKey getTitle();

	ScopeCoordinates getScopeCoordinates();
}
