package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

public interface IPanelVariform extends Variform {

	String definitionSourceToString();

	String getDefinitionSource();

	EntityId getEntityId();

	String getEntityName();

	String getId();

	PropertyKey getTitle();

	String getVariformId();

	MetafieldIdList getMetafieldIdList(FormAction inAction);

	VariformCreationTypeEnum getCreationType();

	ScopeCoordinates getScopeCoordinates();

	IAttributeHolder<String, String> getAttributeHolder();
}
