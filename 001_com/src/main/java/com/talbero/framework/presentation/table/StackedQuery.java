package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.IQueryEnhancer;

/**
 * Holds the query along with the query fields
 */
public class StackedQuery {

	private DataQuery _query;
	private MetafieldIdList _displayedFields;
	/**
	 * Records who pushed the query onto the stack; only IQueryEnhancer sources are rebuilt by
	 * recalculate.
	 */
	private final Object _source;

	public StackedQuery(DataQuery inQuery, Object inSource) {
		_query = inQuery;
		// Displayed fields stay null until set by a recalculate from a lower query.
		_displayedFields = null;
		_source = inSource;
	}

	public StackedQuery(DataQuery inQuery, MetafieldIdList inDisplayedFields, Object inSource) {
		_query = inQuery;
		_displayedFields = inDisplayedFields;
		_source = inSource;
	}

	public DataQuery getQuery() {
		return _query;
	}

	public MetafieldIdList getDisplayedFields() {
		return _displayedFields;
	}

	/**
	 * return source of query. It can be used to determine who added query to the stack.
	 *
	 * @return Source of this query
	 */
	public Object getSource() {
		return _source;
	}

	/**
	 * Rebuilds this query by enhancing a clone of the lower query, and takes the lower query's
	 * displayed fields. Other sources keep their query.
	 */
	public void recalculate(StackedQuery inLowerStackedQuery) {
		if (_source instanceof IQueryEnhancer) {
			IQueryEnhancer enhancer = (IQueryEnhancer) _source;
			DataQuery query = inLowerStackedQuery.getQuery().createEnhanceableClone();
			_query = enhancer.enhance(query);
			_displayedFields = inLowerStackedQuery.getDisplayedFields();
		}
	}
}
