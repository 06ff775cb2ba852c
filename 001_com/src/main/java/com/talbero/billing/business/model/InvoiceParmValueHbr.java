/*
 * Holds the persisted fields of one invoice parameter value, namely its generated key, metafield
 * id, string value, reportable field value and owning invoice, behind public getters and protected
 * setters. Identity rests only on the gkey, which also serves as the primary key.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * This class is primarily for Hibernate to have data access to Invoice and the parent of the InvoiceParmValue class.
 */
public abstract class InvoiceParmValueHbr extends HibernatingEntity implements Serializable{


	private Long invparmGkey;
	private String invparmMetafield;
	private String invparmValue;
	private String invparmReportableFieldValue;

    public Serializable getPrimaryKey() {
        return getInvparmGkey();
    }

    /**
     * An unsaved instance with a null gkey equals only itself, so two unsaved records with the
     * same metafield and value are unequal.
     */
    public boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }
        Object gkey = getInvparmGkey();
        if (gkey == null) {
                return false;
        }
        if (!(obj instanceof InvoiceParmValueHbr)) {
            return false;
        }
        InvoiceParmValueHbr comparedHibernatingEntity = (InvoiceParmValueHbr) obj;
        return gkey.equals(comparedHibernatingEntity.getInvparmGkey());
    }

    /**
     * The hash falls back to the identity hash while the gkey is null and switches to the gkey's
     * hash once one is set, so an instance keyed after being put in a hash set can no longer be
     * found there.
     */
    public int hashCode() {
        Object gkey = getInvparmGkey();
        return gkey == null ? System.identityHashCode(this) : gkey.hashCode();
    }

    public Long getInvparmGkey() {
        return invparmGkey;
    }

    protected void setInvparmGkey(final Long inInvparmGkey) {
        invparmGkey = inInvparmGkey;
    }

    public String getInvparmMetafield() {
        return invparmMetafield;
    }

    protected void setInvparmMetafield(final String inInvparmMetafield) {
        invparmMetafield = inInvparmMetafield;
    }

    public String getInvparmValue() {
        return invparmValue;
    }

    protected void setInvparmValue(final String inInvparmValue) {
        invparmValue = inInvparmValue;
    }
    
    public String getInvparmReportableFieldValue() {
  		return invparmReportableFieldValue;
  	}

  	protected void setInvparmReportableFieldValue(final String inInvparmReportableFieldValue) {
  		invparmReportableFieldValue = inInvparmReportableFieldValue;
  	}

	private Invoice invparmInvoice;

	public Invoice getInvparmInvoice() {
		return invparmInvoice;
	}

	protected void setInvparmInvoice(final Invoice inInvParmInvoice) {
		invparmInvoice = inInvParmInvoice;
	}

}
