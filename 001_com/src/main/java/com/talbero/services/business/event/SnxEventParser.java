/*
 * Turns an SNX event element into a new Event, copying id, note, applied time and user id where
 * present. It also writes the applied-by user and applied time into thread context through
 * ContextHelper. parseElement is the entry point for the importer API; it delegates here and drops
 * the returned Event, leaving only those thread-context changes.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.ISnxEventParser;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;

import org.jdom.Element;

public class SnxEventParser extends AbstractSnxEntityImporter implements ISnxEventParser {

	public SnxEventParser() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IEvent parseEventElement(Element inEventElement)throws BizViolation {
		Event event = new Event();

		setOptionalProperty(inEventElement, "id", event, ServicesField.EVNT_EVENT_TYPE);
		setOptionalStringProperty(inEventElement, "note", event, ServicesField.EVNT_NOTE);
		setOptionalDateProperty(inEventElement, "time-event-applied", event, ServicesField.EVNT_APPLIED_DATE);
		setOptionalStringProperty(inEventElement, "user-id", event, ServicesField.EVNT_APPLIED_BY);

		// Only when a user-id attribute was given are the external user and the SNX data source
		// set; without it the thread context keeps its previous values.
		if (event.getEvntAppliedBy() != null) {
			ContextHelper.setThreadExternalUser(event.getEvntAppliedBy());
			ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
		}
		// The external event time is set independently of the user, so an element with a time but
		// no user-id still updates it.
		if (event.getEvntAppliedDate() != null)
		{
			ContextHelper.setThreadExternalEventTime(event.getEvntAppliedDate());
		}
		return event;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
		// The returned Event is discarded; callers that need the object call parseEventElement
		// directly.
		parseEventElement(inElement);
	}
}
