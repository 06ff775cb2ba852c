/*
 * Builds a DomainQuery from a TableVariform together with its ITableDefinition.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.variforms.api.TableVariform;

/**
 * Creates the query of a table.
 */
public interface ITableQueryFactory {

	DomainQuery createDomainQuery(TableVariform inTable, ITableDefinition inTableDefinition);
}
