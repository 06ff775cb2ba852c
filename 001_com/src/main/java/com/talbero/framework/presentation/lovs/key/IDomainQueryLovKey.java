package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.lovs.Style;

public interface IDomainQueryLovKey extends LovKey {

	void setStyle(Style inStyle);

	DomainQuery getDomainQuery();

	Style getStyle();
}
