/*
 * Joins a variform with a table definition and a navigation source, and adds the offered actions,
 * column group labels, and query and recapable field lists that depend on the request context.
 */
package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.INavigationSource;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.UserAction;

import java.util.Map;
import java.util.Set;

/**
 * Variform that defines a table view.
 */
public interface TableVariform extends Variform, ITableDefinition, INavigationSource {

	MetafieldIdList getQueryFields(RequestContext inContext);

	Set<UserAction> getActions();

	Map<String, String> getColumnGroupLabels();

	MetafieldIdList getRecapableFields(RequestContext inContext);
}
