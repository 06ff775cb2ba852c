/*
 * Builds an archive record from a live Event: construction stamps the archive time, and copyFrom
 * copies the event's fields across.
 */
package com.talbero.services.business.event;

import java.util.Date;

public class ArchiveEvent extends ArchiveEventHbr {

	public ArchiveEvent() {
		// The archive date is the moment of construction, not of copyFrom or of saving.
		setArEvntArchiveDate(new Date());
	}

	public void copyFrom(Event inEvent) {

		// The source key goes into the original-gkey field; the archive's own gkey is left unset,
		// and the flex fields are not copied.
		setArEvntOriginalGkey(inEvent.getEvntGkey());
		setArEvntOperator(inEvent.getEvntOperator());
		setArEvntComplex(inEvent.getEvntComplex());
		setArEvntFacility(inEvent.getEvntFacility());
		setArEvntYard(inEvent.getEvntYard());
		setArEvntAppliedBy(inEvent.getEventPrincipal());
		setArEvntAppliedDate(inEvent.getEventTime());
		setArEvntEventType(inEvent.getEventTypeId());
		setArEvntAppliedToClass(inEvent.getEventAppliedToClass());
		// Throws ClassCastException if the event's applied-to key is not a Long; a null passes
		// through.
		setArEvntAppliedToPrimaryKey((Long)inEvent.getEventAppliedToGkey());
		setArEvntAppliedToNaturalKey(inEvent.getEventAppliedToNaturalKey());
		setArEvntNote(inEvent.getEventNote());
		setArEvntBillingExtractBatchId(inEvent.getEvntBillingExtractBatchId());
		setArEvntQuantity(inEvent.getEventQuantity());
		setArEvntQuantityUnit(inEvent.getEventQuantityUnit());
		setArEvntRelatedEntityGkey(inEvent.getEvntRelatedEntityGkey());
		setArEvntRelatedEntityClass(inEvent.getEvntRelatedEntityClass());
		setArEvntRelatedEntityId(inEvent.getEvntRelatedEntityId());
		setArEvntRelatedBatchNbr(inEvent.getEvntRelatedBatchNbr());
		setArEvntCreated(inEvent.getEventCreated());
		setArEvntCreator(inEvent.getEvntCreator());
		setArEvntChanged(inEvent.getEvntChanged());
		setArEvntChanger(inEvent.getEvntChanger());
		setArEventClusterNode(inEvent.getClusterNodeId());

		// Only the responsible party's id is kept, as text, and it is null when the event has no
		// responsible party.
		String responsibleParty = inEvent.getEvntResponsibleParty() != null? inEvent.getEvntResponsibleParty().getBzuId() : null;
		setArEvntResponsibleParty(responsibleParty);
	}

}
