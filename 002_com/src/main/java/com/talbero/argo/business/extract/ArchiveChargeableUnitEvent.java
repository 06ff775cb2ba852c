/*
 * Makes archive copies of chargeable unit events and moves their guarantees into archive records.
 * createArchiveChargeableUnitEvent copies a live event's fields into a new record and saves it.
 * setArBexuGuarantees and archiveGuarantees turn each live Guarantee into an ArchiveGuarantee,
 * reusing one found by original gkey or else cloning a new one. Each ArchiveGuarantee is pointed
 * at this record's gkey, the original is purged, and the finished set is handed to the superclass
 * setter. findByOriginalGkey lets callers find an event that is already archived, and onArchive
 * stamps the archive date.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractArchiveField;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.atoms.BillingExtractEntityEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArchiveChargeableUnitEvent extends ArchiveChargeableUnitEventHbr
        implements IArchiveLifeCycle {

	private static final Logger LOGGER = Logger.getLogger(ArchiveChargeableUnitEvent.class);

	@Override
	public void onArchive(HibernatingEntity inEntity) {
		// Uses the current time, not a date from the caller; the factory method below takes an
		// explicit date instead.
		this.setArBexuArchiveDate(new Date());
	}

	@Nullable
	public static ArchiveChargeableUnitEvent findByOriginalGkey(Serializable inBexuGkey) {
		// The predicate matches on the live event's gkey stored in the archive record, not on the
		// archive record's own key.
		DomainQuery dq = QueryUtils.createDomainQuery("ArchiveChargeableUnitEvent")
		                           .addDqPredicate(PredicateFactory.eq(ArgoExtractArchiveField.AR_BEXU_ORIGINAL_GKEY, inBexuGkey));
		// A unique lookup, so at most one archive record is expected per original gkey; null when
		// none exists.
		return (ArchiveChargeableUnitEvent)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	@Nullable
	public static ArchiveChargeableUnitEvent createArchiveChargeableUnitEvent(ChargeableUnitEvent inChargeableUnitEvent,
	                                                                          Date inArchiveDate) {
		ArchiveChargeableUnitEvent archiveChargeableUnitEvent = null;
		// A null input returns null without saving anything.
		if (inChargeableUnitEvent != null) {
			// Copy the chargeable unit event into a new archive entity
			archiveChargeableUnitEvent = new ArchiveChargeableUnitEvent();
			archiveChargeableUnitEvent.setArBexuArchiveDate(inArchiveDate);
			archiveChargeableUnitEvent.setArBexuOriginalGkey(inChargeableUnitEvent.getBexuGkey());
			archiveChargeableUnitEvent.setArBexuBatchId(inChargeableUnitEvent.getBexuBatchId());
			archiveChargeableUnitEvent.setArBexuEventType(inChargeableUnitEvent.getBexuEventType());

			archiveChargeableUnitEvent.setArBexuSourceGkey(inChargeableUnitEvent.getBexuSourceGkey());
			archiveChargeableUnitEvent.setArBexuUfvGkey(inChargeableUnitEvent.getBexuUfvGkey());
			archiveChargeableUnitEvent.setArBexuFacility(inChargeableUnitEvent.getBexuFacility());
			// The facility is stored both as a reference and as its id, so the id is still
			// readable from the archive row alone.
			archiveChargeableUnitEvent.setArBexuFacilityId(inChargeableUnitEvent.getBexuFacility().getId());
			archiveChargeableUnitEvent.setArBexuComplexId(inChargeableUnitEvent.getBexuComplexId());
			archiveChargeableUnitEvent.setArBexuStatus(inChargeableUnitEvent.getBexuStatus());
			archiveChargeableUnitEvent.setArBexuEqId(inChargeableUnitEvent.getBexuEqId());
			archiveChargeableUnitEvent.setArBexuEqSubClass(inChargeableUnitEvent.getBexuEqSubClass());
			archiveChargeableUnitEvent.setArBexuLineOperatorId(inChargeableUnitEvent.getBexuLineOperatorId());
			archiveChargeableUnitEvent.setArBexuFreightKind(inChargeableUnitEvent.getBexuFreightKind());
			archiveChargeableUnitEvent.setArBexuTerminalOperator(inChargeableUnitEvent.getBexuTerminalOperator());
			archiveChargeableUnitEvent.setArBexuIsOog(inChargeableUnitEvent.getBexuIsOog());
			archiveChargeableUnitEvent.setArBexuIsBundle(inChargeableUnitEvent.getBexuIsBundle());
			archiveChargeableUnitEvent.setArBexuIsHazardous(inChargeableUnitEvent.getBexuIsHazardous());
			archiveChargeableUnitEvent.setArBexuIsLocked(inChargeableUnitEvent.getBexuIsLocked());
			archiveChargeableUnitEvent.setArBexuIsRefrigerated(inChargeableUnitEvent.getBexuIsRefrigerated());
			archiveChargeableUnitEvent.setArBexuPod1(inChargeableUnitEvent.getBexuPod1());
			archiveChargeableUnitEvent.setArBexuPol1(inChargeableUnitEvent.getBexuPol1());

			// Saving here gives the record its gkey, which the guarantee methods below write into
			// each ArchiveGuarantee.
			Roastery.getHibernateApi().save(archiveChargeableUnitEvent);

		}
		return archiveChargeableUnitEvent;
	}

	public void setArBexuGuarantees(Set<Guarantee> inGuarantees) {
		// Loaded at most once. Only the first eligible guarantee that is applied to INV with a
		// non-null key fills it; later guarantees reuse it.
		ChargeableUnitEvent cue = null;
		// A fresh set is built and replaces the stored set. Null or empty input therefore clears
		// any guarantees set earlier.
		Set<ArchiveGuarantee> outGuarantee = new HashSet<ArchiveGuarantee>();
		if (inGuarantees != null && !inGuarantees.isEmpty()) {
			// A guarantee whose doArchive() is false is skipped: it is neither archived nor
			// purged, and it is left out of the archived set, while the remaining guarantees
			// are still handled.
			for (Object gnteObject : inGuarantees) {
				Guarantee guarantee = (Guarantee)gnteObject;
				//Check Guarantee Should Archive. 
				if (!guarantee.doArchive())
					continue;
				Long extractGkey = guarantee.getGnteAppliedToPrimaryKey();
				BillingExtractEntityEnum appliedToClass = guarantee.getGnteAppliedToClass();
				//Add Parent Data in Archive
				if (cue == null && extractGkey != null && BillingExtractEntityEnum.INV.equals(appliedToClass))

					cue = (ChargeableUnitEvent)Roastery.getHibernateApi()
					                                   .get(ChargeableUnitEvent.class, extractGkey);
				try {
					//Check for Already Archive Guarantee
					ArchiveGuarantee entity = ArchiveGuarantee.findByOriginalGkey(guarantee.getGnteGkey());
					if (entity == null) {
						// Reusing an existing archive row keeps a guarantee that was archived
						// before from being cloned a second time.
						entity = (ArchiveGuarantee)ArgoDatabasePurgeBean.cloneArchiveObject(guarantee);
					}

					//Adding Field of Parent Guarantee in Archive
					this.setArBexuArchiveDate(new Date());

					if (cue != null) {
						this.setArBexuIsOog(cue.getBexuIsOog());
						this.setArBexuIsRefrigerated(cue.getBexuIsRefrigerated());
						this.setArBexuIsHazardous(cue.getBexuIsHazardous());
						this.setArBexuIsLocked(cue.getBexuIsLocked());
						this.setArBexuTerminalOperator(cue.getBexuTerminalOperator());
					}
					// Saves this record only if it has no gkey yet, so the key written on the next
					// line is never null. Once saved, later iterations skip the save.
					if (this.getArBexuGkey() == null) {
						Roastery.getHibernateApi().save(this);
					}

					entity.setArGnteAppliedToPrimaryKey(this.getArBexuGkey());
					//Setting link for parent and Child
					outGuarantee.add(entity);

					// The purge runs only after the archive copy has been added to the set.
					guarantee.purge();

				} catch (Exception e) {
					LOGGER.error(e);
					// A failure stops the loop, so the superclass setter is never reached and the
					// stored set is left unchanged.
					throw new RuntimeException(e);
				}
			}
		}
		super.setArBexuArGuarantees(outGuarantee);
	}

	/**
	 * Archives the guarantees of the given chargeable unit event and purges the originals.
	 *
	 * @param inEntity the chargeable unit event whose guarantees are archived
	 */
	public void archiveGuarantees(HibernatingEntity inEntity) {
		ChargeableUnitEvent archiveCue = (ChargeableUnitEvent)inEntity;
		Set<Guarantee> inGuarantees = archiveCue.getBexuGuarantees();
		Set<ArchiveGuarantee> outGuarantee = null;

		// Unlike setArBexuGuarantees, this method does not check doArchive, load the parent event
		// or save this record.
		if (inGuarantees == null || inGuarantees.isEmpty()) {
			outGuarantee = new HashSet<ArchiveGuarantee>(0);
		} else {
			Set<ArchiveGuarantee> newList = new HashSet<ArchiveGuarantee>();
			for (Object gnteObject : inGuarantees) {
				Guarantee guarantee = (Guarantee)gnteObject;
				try {
					ArchiveGuarantee entity = ArchiveGuarantee.findByOriginalGkey(guarantee.getGnteGkey());
					if (entity == null) {
						entity = (ArchiveGuarantee)ArgoDatabasePurgeBean.cloneArchiveObject(guarantee);
					}
					// Takes this record's gkey as it stands, so the link is null unless the record
					// was saved before this call.
					entity.setArGnteAppliedToPrimaryKey(this.getArBexuGkey());
					newList.add(entity);
					// Finally Purge the Original Guarantee
					guarantee.purge();
				} catch (Exception e) {
					LOGGER.error(e);
					throw new RuntimeException(e);
				}

			}
			outGuarantee = newList;
		}
		super.setArBexuArGuarantees(outGuarantee);
	}

	/**
	 * Transient, so it is not part of the persisted state.
	 */
	public transient ChargeableUnitEvent _originalEntity;
}
