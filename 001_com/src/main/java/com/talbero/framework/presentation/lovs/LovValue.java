package com.talbero.framework.presentation.lovs;

import com.talbero.framework.presentation.context.RequestContext;

/**
 * One entry of a list of values: a value and the label shown for it.
 */
public interface LovValue {

	/**
	 * Returns the label of the entry, localized for the given request.
	 */
	String getLabel(RequestContext inRequestContext);

	/**
	 * Returns the value of the entry.
	 */
	String getValue();

	/**
	 * Returns the string entries are sorted by.
	 */
	String getSortString();
}
