package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent base for an invoice discount. Identity rests only on invdisGkey.
 */
public abstract class InvoiceDiscountHbr extends HibernatingEntity implements Serializable {

	/* -----------------------------------------------------------------------
	 * Equality and HashCode
	 * -----------------------------------------------------------------------
	 */

	public Serializable getPrimaryKey() {
		return getInvdisGkey();
	}

	/**
	 * Equal only when both share a non-null invdisGkey. An unsaved discount is equal only to
	 * itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = getInvdisGkey();
		if (id == null) {
			return false;
		}
		if (! (other instanceof InvoiceDiscountHbr)) {
			return false;
		}
		InvoiceDiscountHbr that = (InvoiceDiscountHbr)other;
		return id.equals(that.getInvdisGkey());
	}

	/**
	 * One hash for every invoice discount, so it stays the same when the key is assigned and
	 * invoice discount sets filled before saving still find their entries.
	 */
	public int hashCode() {
		return InvoiceDiscountHbr.class.hashCode();
	}

	/* -----------------------------------------------------------------------
	 * BEGIN Data Model
	 * -----------------------------------------------------------------------
	 * Data Model - attributes defining the data model of this object.
	 * -----------------------------------------------------------------------
	 */


	/*
	 * Unique identifier
	 */
	private Long          invdisGkey;

	public Long getInvdisGkey() {
		return this.invdisGkey;
	}

	protected void setInvdisGkey(Long invdisGkey) {
		this.invdisGkey = invdisGkey;
	}

	/*
	 * Discount Amount that was applied
	 */
	private Double        invdisAmount;

	/**
	 * Set by calculateAndSetDiscount as the rounded percentage of invoice total charges plus the
	 * flat amount, or by an extension.
	 */
	public Double getInvdisAmount() {
		return this.invdisAmount;
	}
	protected void setInvdisAmount(Double invdisAmount) {
		this.invdisAmount = invdisAmount;
	}

	/*
	 * Date & time the object was created
	 */
	private Date          invdisCreated;

	public Date getInvdisCreated() {
		return this.invdisCreated;
	}
	protected void setInvdisCreated(Date invdisCreated) {
		this.invdisCreated = invdisCreated;
	}

	/*
	 * User that created the object
	 */
	private String        invdisCreator;

	public String getInvdisCreator() {
		return this.invdisCreator;
	}
	protected void setInvdisCreator(String invdisCreator) {
		this.invdisCreator = invdisCreator;
	}

	/*
	 * Date & time the object was changed
	 */
	private Date          invdisChanged;

	public Date getInvdisChanged() {
		return this.invdisChanged;
	}
	protected void setInvdisChanged(Date invdisChanged) {
		this.invdisChanged = invdisChanged;
	}

	/*
	 * User that changed the object
	 */
	private String        invdisChanger;

	public String getInvdisChanger() {
		return this.invdisChanger;
	}
	protected void setInvdisChanger(String invdisChanger) {
		this.invdisChanger = invdisChanger;
	}

	/*
	 * Invoice
	 */
	private Invoice       invdisInvoice;

	public Invoice getInvdisInvoice() {
		return this.invdisInvoice;
	}
	protected void setInvdisInvoice(Invoice invdisInvoice) {
		this.invdisInvoice = invdisInvoice;
	}

	/*
	 * Discount Type
	 */
	private DiscountType  invdisDiscountType;

	public DiscountType getInvdisDiscountType() {
		return this.invdisDiscountType;
	}
	protected void setInvdisDiscountType(DiscountType invdisDiscountType) {
		this.invdisDiscountType = invdisDiscountType;
	}

	/*
	 * Discount Rate
	 */
	private DiscountRate  invdisDiscountRate;

	public DiscountRate getInvdisDiscountRate() {
		return this.invdisDiscountRate;
	}
	/**
	 * May stay null when no rate is current for the invoice effective date.
	 */
	protected void setInvdisDiscountRate(DiscountRate invdisDiscountRate) {
		this.invdisDiscountRate = invdisDiscountRate;
	}

}
