package com.talbero.billing.business.model;

import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;

import java.io.Serializable;

/**
 * AutoInvoice domain class
 *
 * This Model Object holds information about Auto Invoices
 */
public class AutoInvoice extends AutoInvoiceHbr implements Auditable
{

	public static AutoInvoice hydrate(Serializable inPrimaryKey) {
		// Loads by primary key through HibernateApi and casts the result to AutoInvoice.
		return HibernateApi.getInstance().load(AutoInvoice.class, inPrimaryKey);
	}

  /**
   * Get Primary key of the table
   *
   * @return Primary key
   */
	public Object getAutoInvTableKey()
  {
    // Returns the same gkey as getPrimaryKey.
    return getAutoinvGkey();
  }

  /**
   * Veto an audit event from being sent to the auditor.
   *
   * @param inAuditEvent The auditable event contemplated for inclusion.
   *
   * @return The incoming argument (indicating no veto) or <code>null</code>
   *         if the event was vetoed.
   */
  public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
    // Always returns the event, so no audit event for this class is ever vetoed.
    return inAuditEvent;
  }
}
