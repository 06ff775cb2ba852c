package com.talbero.framework.presentation.table;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.variforms.api.TableVariform;

public interface ITableQueryFactory {

	DomainQuery createDomainQuery(TableVariform inTable, ITableDefinition inTableDefinition);
}
