/*
 * Archive record for a guarantee, linked to its archived chargeable unit event through the
 * applied-to primary key, which the event's archiving methods set to the event's archive gkey. The
 * customer is stored as a gkey and an id, not as an entity reference. findByOriginalGkey is what
 * lets the event archiving reuse an existing record instead of cloning a duplicate.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractArchiveField;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class ArchiveGuarantee extends ArchiveGuaranteeHbr  implements IArchiveLifeCycle{
	public transient Guarantee _originalEntity;

	/**
	 * A null customer leaves any customer gkey and id already stored unchanged.
	 */
	public void setArGnteGuaranteeCustomer(ScopedBizUnit inGnteGuaranteeCustomer) {
		if (inGnteGuaranteeCustomer != null) {
			super.setArGnteGuaranteeCustomerGkey(inGnteGuaranteeCustomer.getBzuGkey());
			super.setArGnteGuaranteeCustomerId(inGnteGuaranteeCustomer.getBzuId());
		}
	}

	/**
	 * Looks up the archived event whose gkey equals this guarantee's applied-to primary key and
	 * returns its event type. Returns null when no such event exists.
	 */
	public String getArGnteAppliedToEventId() {
        String eventId = null;
        Long extractGkey = this.getArGnteAppliedToPrimaryKey();


        ArchiveChargeableUnitEvent cue = (ArchiveChargeableUnitEvent)Roastery.getHibernateApi()
                .get(ArchiveChargeableUnitEvent.class, extractGkey);
        if(cue!=null)
        eventId = cue.getArBexuEventType();
        return eventId;
    }

	@Override
	public void onArchive(HibernatingEntity inEntity) {
		this.setArGnteArchiveDate(new Date());
	}

	@Nullable
	public static ArchiveGuarantee findByOriginalGkey(Serializable inGnteGkey) {
		// Matches on the live guarantee's gkey kept in the archive row, so a guarantee that was
		// archived before is found again.
		DomainQuery dq = QueryUtils.createDomainQuery("ArchiveGuarantee")
		                           .addDqPredicate(PredicateFactory.eq(ArgoExtractArchiveField.AR_GNTE_ORIGINAL_GKEY, inGnteGkey));
		return (ArchiveGuarantee)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}
}
