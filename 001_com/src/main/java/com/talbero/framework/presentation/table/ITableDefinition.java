/*
 * Declares the definition a table model factory works from: field lists per RequestContext, checks
 * on user actions, a caching strategy and settings per column; ITableQueryFactory and
 * IValueConverter also take one.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

/**
 * Definition of a table view: its fields, actions and column settings.
 */
public interface ITableDefinition extends IDescriptionDefinition {

	/**
	 * One of three separate checks on a UserAction, with isDisplayed and isDefined.
	 */
	boolean isAllowed(UserAction inAction);

	boolean isDisplayed(UserAction inAction);

	/**
	 * Field lists take a RequestContext, so each call may give a different list for a different
	 * request.
	 */
	MetafieldIdList getViewableFields(RequestContext inContext);

	MetafieldIdList getVisibleFields(RequestContext inContext);

	CachingStrategyEnum getCachingStrategy();

	String getGroupCategory();

	Map<MetafieldId, PropertyKey> getAlternateColumnLabels(RequestContext inRequestContext);

	MetafieldId getDefaultSearchMetafieldId();

	boolean isDefined(UserAction inAction);

	EntityId getEntityId();

	MetafieldIdList getMandatoryQueryFields(RequestContext inContext);

	Map<String, String> getColumnAttributes(MetafieldId inMetafieldId, RequestContext inContext);

	ColumnPlacementEnum getHorizontalAlignment(MetafieldId inMetafieldId, RequestContext inContext);

	/**
	 * Returns a String, not an IValueConverter; a converter is tied back to its definition through
	 * IValueConverter.setTableDefinition.
	 */
	String getValueConverter();

	MetafieldIdList getSimpleQueryableFields(RequestContext inContext);

	MetafieldIdList getComplexQueryableFields(RequestContext inContext);

	IAttributeHolder<String, String> getAttributeHolder();
}
