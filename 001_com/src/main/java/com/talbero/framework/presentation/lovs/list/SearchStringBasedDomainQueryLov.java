package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.search.LovSearchCriteriaFactory;
import com.talbero.framework.presentation.lovs.search.SearchString;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * A DQ-based LOV that populates its collection only when a search string is passed in -
 * thereby enabling the calling Lov Field to become "popup" enabled.
 */
@Deprecated
public class SearchStringBasedDomainQueryLov extends DomainQueryLov implements ILargeLov {

	private static final int MAX_ROWS_FETCHED = 100;
	private String _searchString;
	private final DomainQuery _baseQuery;
	private boolean _allowAnyTextEntry;

	public SearchStringBasedDomainQueryLov(RequestContext inRequestContext, LovKey inKey, DomainQuery inDQ) {
		super(inDQ, Style.LABEL_ONLY);
		_baseQuery = inDQ;

		_searchString = inRequestContext.getParameter("searchString");
	}

	public final String findLabel(RequestContext inRequest, String inKey) {
		if (_allowAnyTextEntry) {
			return inKey;
		}

		// If not empty and numeric, look the key up through super.
		// Otherwise return an empty label.
		if (StringUtils.isNotEmpty(inKey) && StringUtils.isNumeric(inKey)) {
			LovSearchCriteria criteria = LovSearchCriteriaFactory.getLovSearchCriteria(new Long(inKey));
			Collection collection = super.getCollection(inRequest, criteria);
			// We expect just one item.
			if (collection.size() == 1) {
				return ((LovValue) collection.iterator().next()).getLabel(inRequest);
			}
		}
		// return an empty label when no number was entered or no single match was found
		return "";
	}

	/**
	 * Resolves the value for a label. Returns an empty string unless exactly one match is found.
	 */
	public final String findValue(RequestContext inRequest, String inLabel) {
		if (_allowAnyTextEntry) {
			return inLabel;
		}

		if (StringUtils.isNotEmpty(inLabel)) {
			LovSearchCriteria inSearchCriteria = new SearchString(inLabel);
			((SearchString) inSearchCriteria).setMaxResults(2);
			Collection collection = computeCriteriaCollection(inRequest, inSearchCriteria, _baseQuery);
			if (collection.size() == 1) {
				return ((LovValue) collection.iterator().next()).getValue();
			}
		}
		return "";
	}

	private String getSearchString(final LovSearchCriteria inSearchCriteria) {
		if (inSearchCriteria != null && StringUtils.isNotEmpty(inSearchCriteria.getString())) {
			_searchString = inSearchCriteria.getString();
		}
		return _searchString;
	}

	/**
	 * overidden from DomainQueryLov because there can be a huge number of domain objects returned,
	 * and we only need the first two to figure out if there are multiple or not. Limited to 2 objects
	 * or fewer.
	 */
	public final int getSize(RequestContext inRequest, LovSearchCriteria inSearchCriteria) {
		String searchString = getSearchString(inSearchCriteria);
		int size = 0;

		// work on a clone of the base query
		final DomainQuery dq = (DomainQuery) _baseQuery.createEnhanceableClone();
		//only return 2 so we can tell if there are multiple matches.
		dq.setMaxResults(2);
		if (StringUtils.isNotEmpty(searchString)) {
			dq.addDqPredicate(getSearchPredicate(inRequest, searchString + "%", dq));
		}

		BizResponse bizResponse = CrudDelegate.doDomainQuery(inRequest.getUserContext(), dq);
		if (bizResponse.getQueryResult() != null) {
			size = bizResponse.getQueryResult().getTotalResultCount();
		}
		return size;
	}

	public Collection<LovValue> getCollection(RequestContext inRequest, LovSearchCriteria inSearchCriteria) {
		Collection<LovValue> collection;
		String searchString = getSearchString(inSearchCriteria);

		if (StringUtils.isNotEmpty(searchString)) {
			inSearchCriteria = new SearchString(searchString + "%");
			((SearchString) inSearchCriteria).setMaxResults(MAX_ROWS_FETCHED);
			collection = super.getCollection(inRequest, inSearchCriteria);
		} else {
			collection = new ArrayList<LovValue>();
		}

		return collection;
	}

	public void setAllowAnyTextEntry(boolean inAllowAnyTextEntry) {
		_allowAnyTextEntry = inAllowAnyTextEntry;
	}

}
