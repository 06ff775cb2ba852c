package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.jdom.Element;

/**
 * Variform that defines a table view.
 */
public interface TableVariform extends Variform, ITableDefinition {

	String getVariformId();

	boolean isAllowed(UserAction inAction);

	EntityId getEntityId();

	Map<MetafieldId, PropertyKey> getAlternateColumnLabels(RequestContext inRequestContext);

	boolean isDisplayed(UserAction inAction);

	MetafieldIdList getMetafieldIdList(FormAction inAction);

	MetafieldIdList getVisibleFields(RequestContext inContext);

	PropertyKey getTitle();

	MetafieldIdList getViewableFields(RequestContext inContext);

	String getDefinitionSource();

	String getId();

	MetafieldIdList getComplexQueryableFields(RequestContext inContext);

	MetafieldIdList getSimpleQueryableFields(RequestContext inContext);

	MetafieldIdList getQueryFields(RequestContext inContext);

	IAttributeHolder<String, String> getAttributeHolder();

	boolean isDefined(UserAction inAction);

	Set<UserAction> getActions();

	CachingStrategyEnum getCachingStrategy();

	String getEntityName();

	String definitionSourceToString();

	MetafieldIdList getMandatoryQueryFields(RequestContext inCoxt);

	Map<String, String> getColumnGroupLabels();

	MetafieldIdList getRecapableFields(RequestContext inContext);

	List<Element> getMenus();

	ScopeCoordinates getScopeCoordinates();

	MetafieldId getDefaultSearchMetafieldId();

	ColumnPlacementEnum getHorizontalAlignment(MetafieldId inMfid, RequestContext inContext);

	Map<String, String> getColumnAttributes(MetafieldId inMfid, RequestContext inContext);

	String getGroupCategory();

	VariformCreationTypeEnum getCreationType();

	String getValueConverter();
}
