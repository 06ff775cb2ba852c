package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.lovs.Style;

/**
 * Lov key of a list of values read by a domain query.
 */
public interface IDomainQueryLovKey extends LovKey {

	void setStyle(Style inStyle);

	DomainQuery getDomainQuery();

	Style getStyle();
}
