/*
 * Declares two create methods that take the same query, field lists and ITableDefinition, whose
 * getViewableFields and getMandatoryQueryFields return the same MetafieldIdList type as these
 * parameters.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;

import java.util.List;
import java.util.function.Function;

/**
 * Creates the table model of a table view for a given caching strategy.
 */
public interface IQueryTableModelFactory {

	IQueryTableModel create(DataQuery inQuery, MetafieldIdList inViewableFields, MetafieldIdList inInitialFields,
			MetafieldIdList inMandatoryQueryFields, ITableDefinition inTableDefinition);

	/**
	 * Adds a function from a DomainQuery to a list of ValueHolder rows, as a caller supplied
	 * source of row data.
	 */
	IQueryTableModel create(DataQuery inQuery, MetafieldIdList inViewableFields, MetafieldIdList inInitialFields,
			MetafieldIdList inMandatoryQueryFields, ITableDefinition inTableDefinition,
			Function<DomainQuery, List<ValueHolder>> inCustomRowDataProvider);
}
