/*
 * Shared table of event alarms narrowed to those owned by the current user and in ACTIVE status,
 * by adding two equality predicates to the query the superclass builds.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.EcAlarmStatusEnum;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class MyEventEcAlarmsUiTableManager extends DefaultSharedUiTableManager {


	@Override
	public DataQuery createQuery() {
		// The cast requires the superclass query to be a DomainQuery.
		DomainQuery query = (DomainQuery) super.createQuery();
		String currentUserId = PresentationContextUtils.getRequestContext().getUserContext().getUserId();
		query.addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_USER_NAME, currentUserId))
				.addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_STATUS, EcAlarmStatusEnum.ACTIVE));
		return query;
	}

}
