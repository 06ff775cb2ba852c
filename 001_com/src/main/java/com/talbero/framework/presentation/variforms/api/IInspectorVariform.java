package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import java.util.List;
import java.util.Set;
import org.jdom.Element;

public interface IInspectorVariform extends Variform {

	String definitionSourceToString();

	String getDefinitionSource();

	EntityId getEntityId();

	String getEntityName();

	String getId();

	PropertyKey getTitle();

	String getVariformId();

	MetafieldIdList getMetafieldIdList(FormAction inAction);

	VariformCreationTypeEnum getCreationType();

	List<Element> getMenus();

	Set<UserAction> getActions();

	ScopeCoordinates getScopeCoordinates();
}
