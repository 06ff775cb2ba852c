/*
 * Archive copy of a payment item, stamped with the current time when archived and found by the key
 * of the item it was copied from.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class ArchivePaymentItem extends ArchivePaymentItemHbr implements IArchiveLifeCycle {

	//transient field
	public transient PaymentItem _originalEntity;


	public ArchivePaymentItem() { super(); }


	/**
	 * Returns this item's own gkey, not the original item's key.
	 */
	public Long getArPayPaymentItemsTableKey() {
		return getArPayitmGkey();
	}


	public void onArchive(HibernatingEntity inEntity) {
		setArPayitmArchiveDate(new Date());
	}


	/**
	 * Null is ignored so a stored paid amount is kept rather than cleared.
	 */
	public void setArPayitmPaidAmount(Double inPayitmPaidAmount) {
		if (inPayitmPaidAmount != null) {
			super.setArPayitmPaidAmount(inPayitmPaidAmount);
		}
	}


	/**
	 * Nullable: no archive row may match the original key.
	 */
	@Nullable
	public static ArchivePaymentItem findByOriginalGkey(Long inOriginalGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("ArchivePaymentItem")
		                           .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_PAYITM_ORIGINAL_GKEY, inOriginalGkey));
		return (ArchivePaymentItem)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}
}
