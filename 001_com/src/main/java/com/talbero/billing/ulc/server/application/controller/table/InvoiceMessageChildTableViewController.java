/*
 * Shows an invoice's messages as a child table, as the superclass does, but sorted ascending by
 * message gkey so they appear in a fixed order.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;

@SuppressWarnings("unchecked")
public class InvoiceMessageChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

  /**
   * Turns the master reference field name into a MetafieldId; otherwise it matches the next
   * constructor.
   */
  public InvoiceMessageChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
  }

  public InvoiceMessageChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  protected DataQuery createQuery() {
    DataQuery query = super.createQuery();
    // Replaces any ordering the superclass query set with the single ascending gkey order.
    query.setOrderings(new Ordering[] {Ordering.asc(BillingField.INVMSG_GKEY)});
    return query;
  }

}
