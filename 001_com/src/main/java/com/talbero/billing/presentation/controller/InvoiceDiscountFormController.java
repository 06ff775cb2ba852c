/*
 * Controls the discount form that belongs to a parent invoice. obtainInvoiceDetails reads the
 * parent invoice's status and draft number into fields. initForm uses them to block new discounts
 * on final or cancelled invoices, and configure uses them to enable the discount type list only
 * for draft invoices. configure also limits that list to the payee customer's discount types.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

/**
 * Model controller for the Invoice Dicount Form. The discounts should only be allowed for draft invoices,
 * and is not allowed for final or cancelled invoices. Hence apply this model controller to check for the invoice status
 */
public class InvoiceDiscountFormController extends FormController {

	/**
	 * Status and draft number of the parent invoice, not of the discount; set by
	 * obtainInvoiceDetails before super.initForm.
	 */
	private InvoiceStatusEnum _invoiceStatus;
  private Long _invoiceDraftNumber;

  public boolean initForm() {

		obtainInvoiceDetails();

		// A null entity gkey means a new discount. Only then do FINAL or CANCELLED throw, with the
		// draft number as the message argument. Existing discounts still open, but configure makes
		// their type read-only unless the invoice is DRAFT.
		if (getEntityGkey() == null) {
			if (InvoiceStatusEnum.FINAL.equals(_invoiceStatus)) {
				throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, null, new Object[]{_invoiceDraftNumber});
			}
			if (InvoiceStatusEnum.CANCELLED.equals(_invoiceStatus)) {
				throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_CANCELLED, null, new Object[]{_invoiceDraftNumber});
			}
		}

		return super.initForm();
  }

	protected void configure() {
		super.configure();

		// The widget may be missing from the form, so each use of it is null-checked.
		ICarinaLovWidget discountTypeWidget = (ICarinaLovWidget) getFormWidget(BillingField.INVDIS_DISCOUNT_TYPE);
		if (discountTypeWidget != null) {
    discountTypeWidget.setWidgetLabelText("Discounts");
    discountTypeWidget.setEnabled(InvoiceStatusEnum.DRAFT.equals(_invoiceStatus));
		}

		MetafieldIdList custField = new MetafieldIdList();
		custField.add(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);
		// The payee customer gkey comes from the parent invoice and keys the discount type list
		// below.
		ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("Invoice", getMasterPrimaryKey(), custField, true);
		Serializable custGkey = (Long)values.getFieldValue(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);

		if (discountTypeWidget != null && custGkey != null) {
			ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.discountType", custGkey);
			// The current value is read before the list key changes and set again afterwards, so
			// the shown selection is reapplied under the new key.
			Object o = discountTypeWidget.getValue();
			discountTypeWidget.setLovKey(lovKey);
			discountTypeWidget.setValue(o);
		}
	}

  private void obtainInvoiceDetails() {
	  Serializable masterPk = getMasterPrimaryKey();
    MetafieldIdList argoFields = new MetafieldIdList();
		argoFields.add(BillingField.INVOICE_STATUS);
		argoFields.add(BillingField.INVOICE_DRAFT_NBR);

		ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("Invoice", masterPk, argoFields, true);
		_invoiceStatus = (InvoiceStatusEnum) values.getFieldValue(BillingField.INVOICE_STATUS);
		_invoiceDraftNumber = (Long) values.getFieldValue(BillingField.INVOICE_DRAFT_NBR);
  }

   /**
    * The parent invoice key comes from the "masterRefFieldValue" attribute, not from this form's
    * own entity key.
    */
   protected Serializable getMasterPrimaryKey() {
		return (Serializable) getAttribute("masterRefFieldValue");
	}
}
