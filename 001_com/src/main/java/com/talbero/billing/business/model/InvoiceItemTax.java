package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.extension.business.IExtensibleEntity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tax line owned by one InvoiceItem and one TaxRate. It is archived to ArchiveInvoiceItemTax only
 * when the billing archive setting is on.
 */
public class InvoiceItemTax extends InvoiceItemTaxHbr implements Cloneable, IExtensibleEntity, IArchiveable {
	
	/**
	 * Links the new tax to the item and adds it to the item's tax set. A null or empty set is
	 * replaced by a new HashSet. An item with a gkey keeps its own set instance, and the entry is
	 * added into it. An item without a gkey or without a set gets the new set assigned. The new
	 * entry has no gkey, so it is hashed by identity.
	 */
	public static InvoiceItemTax createInvoiceItemTax(InvoiceItem inEventTariff, TaxRate inTaxRate, Double inAmount) {
		InvoiceItemTax taxEntry      = new InvoiceItemTax();
		taxEntry.setItemtaxInvoiceItem(inEventTariff);
		taxEntry.setItemtaxTaxRate(inTaxRate);
		taxEntry.setItemtaxAmount(inAmount);
		Set<InvoiceItemTax> existingTaxes = inEventTariff.getItemTaxes();
		if(existingTaxes == null || existingTaxes.isEmpty()) {
			existingTaxes = new HashSet<InvoiceItemTax>();
		}
		existingTaxes.add(taxEntry);
		if (inEventTariff.getItemGkey()!=null && inEventTariff.getItemTaxes()!=null) {
			inEventTariff.getItemTaxes().addAll(existingTaxes);
		} else {
			inEventTariff.setItemTaxes(existingTaxes);
		}
		return (taxEntry);
	}
	
	// Get all the taxes against an Invoice Item
	
	public static List<InvoiceItemTax> getServiceEventTaxByInvoiceItemGkey(InvoiceItem inEventTariff) {
		// Matches on the item's primary key, so the item must have a gkey for any row to be found.
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax")
				.addDqPredicate(PredicateFactory.eq(BillingField.ITEMTAX_INVOICE_ITEM, inEventTariff.getPrimaryKey()));
		return (HibernateApi.getInstance().findEntitiesByDomainQuery(dq));
	}

	/**
	 * Same filter as above, but returns only the primary keys of the tax rows.
	 */
	public static Serializable[] getServiceEventTaxGkeysByInvoiceItemGkey(InvoiceItem inEventTariff) {
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax")
				.addDqPredicate(PredicateFactory.eq(BillingField.ITEMTAX_INVOICE_ITEM, inEventTariff.getPrimaryKey()));
		return (HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq));
	}
	
	// +------------------------------------+
	// |    Begin  IArchiveable Interface   |
	// +------------------------------------+

	@Override
	public Class getArchiveClass() {
		return ArchiveInvoiceItemTax.class;
	}

	/**
	 * Reads the setting through the user context bound to the current thread.
	 */
	@Override
	public boolean doArchive() {
		UserContext userContext = ContextHelper.getThreadUserContext();
		return BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE.isOn(userContext);
	}
	
	/*
	 * Auto record any modifications to the tax on the owning Invoice
	 */ 
	
	@Override
	public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
		// The change is recorded only when both the item and its invoice are set; otherwise the
		// update goes unrecorded.
		if (getItemtaxInvoiceItem()!=null && getItemtaxInvoiceItem().getItemInvoice()!=null) {
			( getItemtaxInvoiceItem().getItemInvoice()).recordFieldChangeEvent(	inChanges, 
				"Update to Tax on  item for tariff " 
				+ getItemtaxInvoiceItem().getItemTariff() + "( " 
				+ getItemtaxInvoiceItem().getItemDescription() + " )");
		}
	}
	/**
	 * Object.clone copies the fields, so the copy shares the invoice item and tax rate references
	 * with the source. Clearing the primary key makes the copy a new row when saved.
	 */
	public InvoiceItemTax deepClone(){
		InvoiceItemTax cloneInvItemTax;
		try {
			cloneInvItemTax = (InvoiceItemTax) super.clone() ;
		} catch (CloneNotSupportedException e) {
			throw BizFailure.create("InvoiceItemTax.deepClone(): This should not occur since we implement Cloneable: "+e.getMessage());
		}
		cloneInvItemTax.setPrimaryKey(null);
		return cloneInvItemTax;
	}
}
