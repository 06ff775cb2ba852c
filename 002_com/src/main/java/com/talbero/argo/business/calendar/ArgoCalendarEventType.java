/*
 * Persisted calendar event type, looked up by its name field. Both constructors mark new instances
 * as whole-day types by setting the partial-day flag to false. findOrCreateArgoCalendarEventType
 * runs the name query and saves a new type only when that query returns null.
 */
package com.talbero.argo.business.calendar;

import com.talbero.argo.ArgoCalendarField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import org.jetbrains.annotations.Nullable;

public class ArgoCalendarEventType extends ArgoCalendarEventTypeHbr {

	//Constructors
	public ArgoCalendarEventType() {
		super();
		setArgocalevttypeIsPartialDayEventType(Boolean.FALSE);
	}

	public ArgoCalendarEventType(String inName) {
		super();
		this.setArgocalevttypeName(inName);
		this.setArgocalevttypeIsPartialDayEventType(Boolean.FALSE);
	}

	@Nullable
	public static ArgoCalendarEventType findOrCreateArgoCalendarEventType(String inEventTypeName) {
		ArgoCalendarEventType eventType = findByName(inEventTypeName);
		if (eventType == null) {
			eventType = new ArgoCalendarEventType(inEventTypeName);
			// Saved right away with its partial-day flag false, so the returned type is the
			// persisted one.
			HibernateApi.getInstance().saveOrUpdate(eventType);
		}
		return eventType;
	}

	@Nullable
	public static ArgoCalendarEventType findByName(String inEventTypeName) {
		DomainQuery dq = QueryUtils.createDomainQuery("ArgoCalendarEventType")
				.addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVTTYPE_NAME, inEventTypeName));
		// A null result is how callers learn that no type has this name.
		return (ArgoCalendarEventType)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

}
