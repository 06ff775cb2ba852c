/*
 * Abstract persistent base for one tax entry of an invoice item, holding a Long gkey, the tax
 * amount, audit stamps and links to the owning InvoiceItem and the TaxRate applied. Identity rests
 * on the gkey: getPrimaryKey returns it, equals compares it and hashCode hashes it, falling back
 * to object identity while it is null. Setters are protected, so state is set from subclasses such
 * as InvoiceItemTax, whose createInvoiceItemTax fills item, rate and amount on an entry that has
 * no gkey yet.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public abstract class InvoiceItemTaxHbr extends HibernatingEntity implements Serializable {

	// @@ BEGIN-INSERTED-CODE

	// Primary key
	public Serializable getPrimaryKey() {
		return getItemtaxGkey();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = getItemtaxGkey();
		// An entry without a gkey equals only itself, which matches the identity hash below, so
		// two new entries with the same item, rate and amount are both kept in a HashSet.
		if (id == null)
			return false;
		// The check is against the Hbr base, so any subclass instance with the same gkey counts as
		// equal.
		if ( ! (other instanceof InvoiceItemTaxHbr))
			return false;
		InvoiceItemTaxHbr that = (InvoiceItemTaxHbr) other;
		return id.equals(that.getItemtaxGkey());
	}

	@Override
	public int hashCode() {
		Object id = getItemtaxGkey();
		// The hash changes once a gkey is assigned, from the identity hash to the gkey's hash.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	// @@ END-INSERTED-CODE

	private Long					itemtaxGkey;
	private Double					itemtaxAmount;

	private Date					itemtaxCreated;
	private String					itemtaxCreator;
	private Date					itemtaxChanged;
	private String					itemtaxChanger;

	/**
	 * createInvoiceItemTax sets this link and also adds the entry to the item's tax set, so both
	 * sides point at each other.
	 */
	private InvoiceItem  			itemtaxInvoiceItem;
	private TaxRate				itemtaxTaxRate;

	protected void				setItemtaxGkey(Long inItemGkey)				{ itemtaxGkey = inItemGkey; }
	public Long 			getItemtaxGkey() 							{ return itemtaxGkey; }
	protected void				setItemtaxAmount(Double inItemAmount)		{ itemtaxAmount = inItemAmount; }
	public Double 			getItemtaxAmount() 							{ return itemtaxAmount; }
	protected void				setItemtaxCreated(Date inItemCreated)		{ itemtaxCreated = inItemCreated; }
	public Date 			getItemtaxCreated() 						{ return itemtaxCreated; }
	protected void				setItemtaxCreator(String inItemCreator)		{ itemtaxCreator = inItemCreator; }
	public String 			getItemtaxCreator() 						{ return itemtaxCreator; }
	protected void				setItemtaxChanged(Date inItemChanged)		{ itemtaxChanged = inItemChanged; }
	public Date 			getItemtaxChanged() 						{ return itemtaxChanged; }
	protected void				setItemtaxChanger(String inItemChanger)		{ itemtaxChanger = inItemChanger; }
	public String 			getItemtaxChanger() 						{ return itemtaxChanger; }

	protected void				setItemtaxInvoiceItem(InvoiceItem inInvoiceItem)	{ itemtaxInvoiceItem = inInvoiceItem; }
	public InvoiceItem            getItemtaxInvoiceItem() 				{ return itemtaxInvoiceItem; }
	
	protected void				setItemtaxTaxRate(TaxRate inItemTaxRate)	{ itemtaxTaxRate = inItemTaxRate; }
	public TaxRate            getItemtaxTaxRate() 				{ return itemtaxTaxRate; }
	
	
}
