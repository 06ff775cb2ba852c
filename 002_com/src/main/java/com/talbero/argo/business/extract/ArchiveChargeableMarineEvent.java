/*
 * Keeps an archived copy of a marine charge event. The static factory copies identifying, state,
 * lock, quantity and vessel-visit values from a live ChargeableMarineEvent into a new archive row
 * and saves it. findByOriginalGkey finds that row by the live event's key. onArchive, the
 * IArchiveLifeCycle hook, restamps the archive date with the current time.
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

import org.jetbrains.annotations.Nullable;

public class ArchiveChargeableMarineEvent extends ArchiveChargeableMarineEventHbr implements IArchiveLifeCycle {

	/**
	 * Marked transient, so Java serialization leaves it out.
	 */
	public transient ChargeableMarineEvent _originalEntity;

	@Override
	public void onArchive(HibernatingEntity inEntity) {
		setArBexmArchiveDate(new Date());
	}

	@Nullable
	public static ArchiveChargeableMarineEvent createArchiveChargeableMarineEvent(final ChargeableMarineEvent inChargeableMarineEvent,
																				final Date inArchiveDate) {

		ArchiveChargeableMarineEvent archiveChargeableMarineEvent = null;
		if (inChargeableMarineEvent != null) {
			archiveChargeableMarineEvent = new ArchiveChargeableMarineEvent();
			archiveChargeableMarineEvent.setArBexmArchiveDate(inArchiveDate);
			archiveChargeableMarineEvent.setArBexmOriginalGkey(inChargeableMarineEvent.getBexmGkey());
			archiveChargeableMarineEvent.setArBexmBatchId(inChargeableMarineEvent.getBexmBatchId());
			archiveChargeableMarineEvent.setArBexmEventTypeId(inChargeableMarineEvent.getBexmEventTypeId());
			archiveChargeableMarineEvent.setArBexmFacility(inChargeableMarineEvent.getBexmFacility());
			// The id is read straight from the facility, so a source event without one throws here
			// before anything is saved.
			archiveChargeableMarineEvent.setArBexmFacilityId(inChargeableMarineEvent.getBexmFacility().getId());
			archiveChargeableMarineEvent.setArBexmComplexId(inChargeableMarineEvent.getBexmComplexId());
			archiveChargeableMarineEvent.setArBexmStatus(inChargeableMarineEvent.getBexmStatus());
			archiveChargeableMarineEvent.setArBexmIsLocked(inChargeableMarineEvent.getBexmIsLocked());
			archiveChargeableMarineEvent.setArBexmQuantity(inChargeableMarineEvent.getBexmQuantity());
			archiveChargeableMarineEvent.setArBexmQuantityUnit(inChargeableMarineEvent.getBexmQuantityUnit());
			archiveChargeableMarineEvent.setArBexmVvId(inChargeableMarineEvent.getBexmVvId());

			// The archive is saved inside the factory, so the caller receives it already handed to
			// the persistence layer.
			Roastery.getHibernateApi().save(archiveChargeableMarineEvent);
		}

		return archiveChargeableMarineEvent;
	}

	@Nullable
	public static ArchiveChargeableMarineEvent findByOriginalGkey(final Serializable inBexmGkey) {
		// Matches on the copied source key, not on the archive's own key, and casts the
		// framework's unique-entity result.
		final DomainQuery dq = QueryUtils.createDomainQuery("ArchiveChargeableMarineEvent")
				.addDqPredicate(PredicateFactory.eq(ArgoExtractArchiveField.AR_BEXM_ORIGINAL_GKEY, inBexmGkey));
		return (ArchiveChargeableMarineEvent) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}
}
