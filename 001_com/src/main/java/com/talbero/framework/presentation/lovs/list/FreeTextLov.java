/*
 * Builds a large LOV over a domain query, keyed on a chosen field, that also accepts typed
 * entries: every string in the additional search criteria is turned into an extra value whose
 * label and value are the same text.
 */
package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.IAdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Basic Lov for Free text entry. Additional search criteria strings are offered as extra values.
 */
public class FreeTextLov extends DomainQueryLov implements ILargeLov {

	/**
	 * The key field is set straight after the query and style have been handed to the superclass.
	 */
	public FreeTextLov(DomainQuery inDomainQuery, Style inLovStyle, MetafieldId inKeyField) {
		super(inDomainQuery, inLovStyle);
		setKeyFieldId(inKeyField);
	}

	@Override
	protected Collection getAdditionalLovValues(RequestContext inRequestContext, IAdditionalLovSearchCriteria inSearchCriteria) {
		List additionalValues = new ArrayList();
		Iterator iterator = inSearchCriteria.getAdditionalLovSearchCriteria().iterator();
		while (iterator.hasNext()) {
			// Each criterion must be a String, because any other element type makes this cast
			// throw ClassCastException; an empty criteria collection yields an empty list.
			String extraValue = (String) iterator.next();
			LocalizedLovValue lovValue = new LocalizedLovValue(extraValue, extraValue);
			additionalValues.add(lovValue);
		}
		return additionalValues;
	}
}
