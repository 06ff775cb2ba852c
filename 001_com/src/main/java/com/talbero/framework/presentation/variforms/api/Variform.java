package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * A variform: a named, scoped definition of a piece of ui (table, form, panel, gadget ...).
 */
public interface Variform extends IDescriptionDefinition {

	String getEntityName();

	EntityId getEntityId();

	String getVariformId();

	MetafieldIdList getMetafieldIdList(FormAction inAction);

	String getDefinitionSource();

	VariformCreationTypeEnum getCreationType();

	String definitionSourceToString();

	ScopeCoordinates getScopeCoordinates();
}
