/*
 * Resolves alarms by acknowledging their underlying events. The selected alarm keys are mapped to
 * event keys by a query. The current user and the current time are then written as acknowledged-by
 * and acknowledgement time on those Event records, through the base update flow.
 */
package com.talbero.services.presentation.command;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.services.ServicesField;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ResolveEventEcAlarmsCommand extends AbstractEventEcAlarmsUpdateCommand {

	/**
	 * Bean id under which the resolve form's submit command looks this command up.
	 */
	public final static String BEAN_ID = "resolveEventEcAlarmsCommand";

	@Override
	@NotNull
	protected FieldChanges getFieldChanges() {
		String currentUserId = PresentationContextUtils.getRequestContext().getUserContext().getUserId();
		FieldChanges fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(ServicesField.EVNT_ACKNOWLEDGED_BY, currentUserId);
		fieldChanges.setFieldChange(ServicesField.EVNT_ACKNOWLEDGED, ArgoUtils.timeNow());
		return fieldChanges;
	}

	@Override
	@NotNull
	protected String getEntityName() {
		// Updates go to Event records rather than to the alarm entity, so the published update
		// event also names Event.
		return "Event";
	}

	@Override
	@NotNull
	protected Serializable[] getPrimaryKeys() {
		// Queries EventEcAlarm for the event field of each alarm whose gkey is in the source. For
		// example, three selected alarms yield up to three event keys, in result order. The base
		// class calls this twice per successful run, so the query runs twice.
		DomainQuery dq = QueryUtils.createDomainQuery("EventEcAlarm")
				.addDqField(ServicesField.EVENTECALARM_EVENT)
				.addDqPredicate(PredicateFactory.in(ArgoField.ECALARM_GKEY, getSource()));
		QueryResult queryResult = FrameworkPresentationUtils.processQuery(dq);

		// When no alarm matches, an empty array is returned rather than null.
		if (queryResult.getCurrentResultCount() > 0) {
			Serializable[] eventKeys = new Serializable[queryResult.getCurrentResultCount()];
			for (int i = 0; i < queryResult.getCurrentResultCount(); i++) {
				eventKeys[i] = (Serializable) queryResult.getValue(i, ServicesField.EVENTECALARM_EVENT);
			}

			return eventKeys;
		} else {
			return new Serializable[0];
		}
	}

}
