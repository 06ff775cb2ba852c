/*
 * Static factories return LOVs over a domain query typed as the Lov interface. Private subclasses
 * add the ILargeLov marker to the plain and the obsolete-filtered query LOVs. The popup variant
 * builds a search-string driven LOV that reads the searchString request parameter.
 */
package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;

public class QueryLovUtils {

	/**
	 * Holds only static factories, so it is never instantiated.
	 */
	private QueryLovUtils() {
	}

	public static Lov getLargeLov(DomainQuery inDomainQuery, Style inLovStyle) {
		return new LargeLov(inDomainQuery, inLovStyle);
	}

	/**
	 * A null filter makes the superclass apply the show-active filter, so the caller's query
	 * object has its filter replaced either way.
	 */
	public static Lov getLargeObsoletableLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
		return new LargeObsoletableLov(inDomainQuery, inLovStyle, inFilter);
	}

	public static Lov getLargePopupLov(RequestContext inRequestContext, LovKey inKey, DomainQuery inQuery) {
		return new SearchStringBasedDomainQueryLov(inRequestContext, inKey, inQuery);
	}

	private static class LargeObsoletableLov extends ObsoleteFilteredDomainQueryLov implements ILargeLov {
		LargeObsoletableLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
			super(inDomainQuery, inLovStyle, inFilter);
		}
	}

	private static class LargeLov extends DomainQueryLov implements ILargeLov {

		LargeLov(DomainQuery inDomainQuery, Style inLovStyle) {
			super(inDomainQuery, inLovStyle);
		}
	}
}
