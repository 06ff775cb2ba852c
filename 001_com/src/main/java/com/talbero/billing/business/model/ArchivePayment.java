/*
 * Archive copy of a payment, found by the key of the live payment it came from. createPayment
 * builds and saves one from a Payment; under the purge job the items setter converts live
 * PaymentItem sets into archive items.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.billing.BillingArchiveField;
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

public class ArchivePayment extends ArchivePaymentHbr implements IArchiveLifeCycle {

	public ArchivePayment() {
		super(); 
	}
	//transient field
	public transient Payment _originalEntity;

	/**
	 * Ignores its argument and stamps the current time; createPayment instead takes the date from
	 * its caller.
	 */
	public void onArchive(HibernatingEntity inEntity) {
		setArPayArchiveDate(new Date());
	}

	/**
	 * Nullable: no archive row may match the original payment key.
	 */
	@Nullable
	public static ArchivePayment findByOriginalGkey(Serializable inPayGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("ArchivePayment")
		                           .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_PAY_ORIGINAL_GKEY, inPayGkey));
		return (ArchivePayment)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	@Override
	public void setArPayPaymentItems(Set inPaymentItems) {
		if (inPaymentItems != null){
			// Under the purge job, each live PaymentItem is cloned into an ArchivePaymentItem
			// pointing back at this payment; only the first element's type is checked.
			DataSourceEnum src = ContextHelper.getThreadDataSource();
			if(DataSourceEnum.PURGE_JOB.equals(src)){
				if(!inPaymentItems.isEmpty() && inPaymentItems.iterator().next() instanceof PaymentItem){
					Set<ArchivePaymentItem> newList = new HashSet<ArchivePaymentItem>();
					for (Object payItemObj : inPaymentItems) {
						PaymentItem paymentItem = (PaymentItem)payItemObj;
						try {
							ArchivePaymentItem entity = (ArchivePaymentItem)ArgoDatabasePurgeBean.cloneArchiveObject(paymentItem);
							entity.setArPayitmPayment(this);
							newList.add(entity);
						} catch (Exception e) {
							LOGGER.error(e);
							throw new RuntimeException(e);
						}
					}
					inPaymentItems = newList;
				}
				else if(inPaymentItems.isEmpty()){
					inPaymentItems = new HashSet(0);
				}
			}
		}
		super.setArPayPaymentItems(inPaymentItems);
	}

	@Nullable
	public static ArchivePayment createPayment(Payment inPayment, Date inArchiveDate) {
		ArchivePayment archivePayment = null;
		// Null input yields null with nothing saved; currency and customer must be present or
		// their IDs cannot be read.
		if (inPayment != null) {
			archivePayment = new ArchivePayment();
			archivePayment.setArPayArchiveDate(inArchiveDate);
			archivePayment.setArPayOriginalGkey(inPayment.getPayGkey());
			archivePayment.setArPayDate(inPayment.getPayDate());
			archivePayment.setArPayAmount(inPayment.getPayAmount());
			archivePayment.setArPayType(inPayment.getPayType());
			archivePayment.setArPayCurrencyId(inPayment.getPayCurrency().getCurrencyId());
			archivePayment.setArPayCustomerId(inPayment.getPayCustomer().getCustId());
			archivePayment.setArPayComplex(inPayment.getPayComplex());
			Roastery.getHibernateApi().save(archivePayment);
		}
		return archivePayment;
	}

	@Override
	public void setArPayBalance(Double inPayBalance) {
		// Null is skipped so an existing balance is kept rather than cleared.
		if (inPayBalance != null) {
			super.setArPayBalance(inPayBalance);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ArchivePayment.class);
}
