package com.talbero.framework.presentation.lovs;

import com.talbero.framework.presentation.context.RequestContext;

import java.util.Collection;

/**
 * A list of values offered to the user, read for a request and a search.
 */
public interface Lov {

	Collection<LovValue> getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria);

	String findLabel(RequestContext inRequestContext, String inValue);

	String findValue(RequestContext inRequestContext, String inLabel);

	int getSize(RequestContext inRequestContext, LovSearchCriteria inSearch);

	boolean hasExpired();
}
