/*
 * Keeps DefaultTableQueryFactory's query building and only supplies the request context, taken
 * from the current presentation context on each call. The constructors pass the ordering count,
 * default sort order and optional filter straight to the parent.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.SortOrder;

public class TableQueryFactory extends DefaultTableQueryFactory {

	public TableQueryFactory() {
		super();
	}

	public TableQueryFactory(int inNumberOfOrderings, SortOrder inDefaultSortOrder) {
		super(inNumberOfOrderings, inDefaultSortOrder);
	}

	public TableQueryFactory(int inNumberOfOrderings, SortOrder inDefaultSortOrder, IQueryFilter inFilter) {
		super(inNumberOfOrderings, inDefaultSortOrder, inFilter);
	}

	@Override
	protected RequestContext getRequestContext() {
		return PresentationContextUtils.getRequestContext();
	}
}
