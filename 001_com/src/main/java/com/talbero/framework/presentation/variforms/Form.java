package com.talbero.framework.presentation.variforms;

import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * Variform that defines an entity form.
 */
public interface Form extends Variform {

	EntityId getEntityId();

	boolean isActionAllowed(FormAction inAction);

	MetafieldIdList getMetafieldIdList(FormAction inAction);

	FormContentTree getFormContent(FormAction inAction);

	PropertyKey getTitle();

	String getVariformId();

	DisplayMode findDefaultDisplayMode(FormAction inAction);

	MetafieldId getTitleField();

	String getPageId(FormAction inAction);

	String getId();

	String getDefinitionSource();

	String definitionSourceToString();

	String getPrimaryKeyFieldId();

	VariformCreationTypeEnum getCreationType();

	ScopeCoordinates getScopeCoordinates();

	IAttributeHolder<String, String> getAttributeHolder();
}
