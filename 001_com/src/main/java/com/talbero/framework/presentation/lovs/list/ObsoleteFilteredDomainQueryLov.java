package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.presentation.lovs.Style;

/**
 * LOV constructed from a DomainQuery that will apply an obsolete filter to the
 * query.
 */
public class ObsoleteFilteredDomainQueryLov extends DomainQueryLov {

	public ObsoleteFilteredDomainQueryLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
		super(inDomainQuery, inLovStyle);

		//If a filter was passed in, use it.
		if (inFilter != null) {
			inDomainQuery.setFilter(inFilter);
		} else {
			inDomainQuery.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
		}
	}
}
