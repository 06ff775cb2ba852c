package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent state of an archived invoice parameter value. Identity rests only on arInvparmGkey,
 * never on arInvparmOriginalGkey or any other field.
 */
public abstract class ArchiveInvoiceParmValueHbr extends HibernatingEntity implements Serializable {

    
	public Serializable getPrimaryKey() { 
		return getArInvparmGkey(); 
	}

	/**
	 * Equal only when both sides carry the same non-null gkey; an instance whose gkey is still
	 * null equals nothing but itself.
	 */
	public boolean equals(Object other) {
		if(this == other) { 
			return true; 
		}
		Object id = getArInvparmGkey();
		if (id == null) { 
			return false; 
		}
		if(!( other instanceof ArchiveInvoiceParmValueHbr)) { 
			return false; 
		}
		ArchiveInvoiceParmValueHbr that = (ArchiveInvoiceParmValueHbr)other;
		return (id.equals(that.getArInvparmGkey()));
	}
    
	/**
	 * Uses the identity hash while the gkey is null, so the hash changes once a gkey is set; an
	 * unsaved instance put in a hash-based set may not be found there afterwards.
	 */
	public int hashCode() {
		Object id = getArInvparmGkey();
		return id == null? System.identityHashCode(this):id.hashCode();
	}

	/**
	 * Get the Value of arInvparmGkey
	 */
	public Long getArInvparmGkey() {
		return arInvparmGkey;
	}

	/**
	 * Set the Value of arInvparmGkey
	 */
	public void setArInvparmGkey(Long arInvparmGkey) {
		this.arInvparmGkey = arInvparmGkey;
	}

	/**
	 * Get the Value of arInvparmArchiveDate
	 */
	public Date getArInvparmArchiveDate() {
		return arInvparmArchiveDate;
	}

	/**
	 * Set the Value of arInvparmArchiveDate
	 */
	public void setArInvparmArchiveDate(Date arInvparmArchiveDate) {
		this.arInvparmArchiveDate = arInvparmArchiveDate;
	}

	/**
	 * Get the Value of arInvparmOriginalGkey
	 */
	public Long getArInvparmOriginalGkey() {
		return arInvparmOriginalGkey;
	}

	/**
	 * Set the Value of arInvparmOriginalGkey
	 */
	public void setArInvparmOriginalGkey(Long arInvparmOriginalGkey) {
		this.arInvparmOriginalGkey = arInvparmOriginalGkey;
	}

	/**
	 * Get the Value of arInvparmMetafield
	 */
	public String getArInvparmMetafield() {
		return arInvparmMetafield;
	}

	/**
	 * Set the Value of arInvparmMetafield
	 */
	public void setArInvparmMetafield(String arInvparmMetafield) {
		this.arInvparmMetafield = arInvparmMetafield;
	}

	/**
	 * Get the Value of arInvparmValue
	 */
	public String getArInvparmValue() {
		return arInvparmValue;
	}

	/**
	 * Set the Value of arInvparmValue
	 */
	public void setArInvparmValue(String arInvparmValue) {
		this.arInvparmValue = arInvparmValue;
	}

	/**
	 * Get the Value of arInvparmReportableFieldValue
	 */
	public String getArInvparmReportableFieldValue() {
		return arInvparmReportableFieldValue;
	}

	/**
	 * Set the Value of arInvparmReportableFieldValue
	 */
	public void setArInvparmReportableFieldValue(String arInvparmReportableFieldValue) {
		this.arInvparmReportableFieldValue = arInvparmReportableFieldValue;
	}

	/**
	 * Get the Value of arInvparmInvoice
	 */
	public ArchiveInvoice getArInvparmInvoice() {
		return arInvparmInvoice;
	}

	/**
	 * Set the Value of arInvparmInvoice
	 */
	public void setArInvparmInvoice(ArchiveInvoice arInvparmInvoice) {
		this.arInvparmInvoice = arInvparmInvoice;
	}

	/**
	 * Key of this archive row, used by getPrimaryKey, equals and hashCode; separate from
	 * arInvparmOriginalGkey.
	 */
	private Long                        arInvparmGkey;
	private Date                        arInvparmArchiveDate;
	private Long                        arInvparmOriginalGkey;
	private String                      arInvparmMetafield;
	private String                      arInvparmValue;
	private String                      arInvparmReportableFieldValue;

	private ArchiveInvoice              arInvparmInvoice;
}
