package com.talbero.framework.presentation.lovs.value;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovValue;

import java.io.Serializable;

/**
 * Base class of list of values entries. Entries sort by their label in the current request.
 */
public abstract class AbstractLovValue implements LovValue, Serializable {

	/**
	 * Sorts by the label localized for the request context of the current thread; without a request context, or
	 * without a label, by the value.
	 */
	@Override
	public String getSortString() {
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		String label = requestContext == null ? null : getLabel(requestContext);
		if (label == null) {
			String value = getValue();
			return value == null ? "" : value;
		}
		return label;
	}
}
