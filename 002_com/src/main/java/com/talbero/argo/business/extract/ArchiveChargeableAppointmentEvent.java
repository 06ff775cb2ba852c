/*
 * Keeps an archived copy of an appointment charge event. The static factory copies a few
 * identifying and state values from a live ChargeableAppointmentEvent into a new archive row and
 * saves it. findByOriginalGkey later finds that row by the live event's key. onArchive, the
 * IArchiveLifeCycle hook, only restamps the archive date.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractArchiveField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Date;

public class ArchiveChargeableAppointmentEvent extends ArchiveChargeableAppointmentEventHbr
		implements IArchiveLifeCycle{

	/**
	 * Marked transient, so Java serialization leaves it out.
	 */
	public transient ChargeableAppointmentEvent _originalEntity;

	@Override
	public void onArchive(final HibernatingEntity inEntity) {
		setArBexaArchiveDate(new Date());
	}
	
	/**
	 * Null input returns null and saves nothing. Otherwise it copies eight values, including the
	 * source key into the original-gkey column, and every other column stays null.
	 */
	static public ArchiveChargeableAppointmentEvent createArchiveChargeableAppointmentEvent(final ChargeableAppointmentEvent inChargeableApptEvent,
			final Date inArchiveDate) {
		
		ArchiveChargeableAppointmentEvent archiveChargeableAppointmentEvent = null;
		if(inChargeableApptEvent!=null) {
			archiveChargeableAppointmentEvent = new ArchiveChargeableAppointmentEvent();
			archiveChargeableAppointmentEvent.setArBexaArchiveDate(inArchiveDate);
			archiveChargeableAppointmentEvent.setArBexaOriginalGkey(inChargeableApptEvent.getBexaGkey());
			archiveChargeableAppointmentEvent.setArBexaBatchId(inChargeableApptEvent.getBexaBatchId());
			archiveChargeableAppointmentEvent.setArBexaEventTypeId(inChargeableApptEvent.getBexaEventTypeId());
			archiveChargeableAppointmentEvent.setArBexaFacilityId(inChargeableApptEvent.getBexaFacilityId());
			archiveChargeableAppointmentEvent.setArBexaComplexId(inChargeableApptEvent.getBexaComplexId());
			archiveChargeableAppointmentEvent.setArBexaStatus(inChargeableApptEvent.getBexaStatus());
			archiveChargeableAppointmentEvent.setArBexaApptNbr(inChargeableApptEvent.getBexaApptNbr());
			archiveChargeableAppointmentEvent.setArBexaApptState(inChargeableApptEvent.getBexaApptState());
			
			// Saving happens here, so the caller gets back an archive that has already been handed
			// to the persistence layer.
			Roastery.getHibernateApi().save(archiveChargeableAppointmentEvent);
		}
		
		return archiveChargeableAppointmentEvent;
	}
	
	public static ArchiveChargeableAppointmentEvent findByOriginalGkey(final Serializable inBexaGkey) {
		// Matches on the copied source key, not on the archive's own key, and casts the
		// framework's unique-entity result.
		final DomainQuery dq = QueryUtils.createDomainQuery("ArchiveChargeableAppointmentEvent")
				.addDqPredicate(PredicateFactory.eq(ArgoExtractArchiveField.AR_BEXA_ORIGINAL_GKEY, inBexaGkey));
		return (ArchiveChargeableAppointmentEvent)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}
}
