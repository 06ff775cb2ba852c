/*
 * Builds a read-only invoice details form by adding fields to the model at runtime and filling
 * their widgets from separately fetched invoice data. configure first loads and sorts the
 * invoice's parameter records into _parmList. It then adds discount, payee customer, contract
 * customer and, when that field is in use, contract fields. Last, it adds one field per stored
 * parameter. The customer and contract fields get click listeners that open the related record.
 * setWidgetValue later reads _parmList and skips the discount and parameter widgets, so the
 * framework's normal value loading leaves those computed values alone.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IRegisteredCommandFetcher;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class InvoiceDetailsFormController extends FormController {

	/**
	 * Holds parameter records, each with a metafield name and a string value, sorted by name;
	 * stays null when the invoice has no parameters, and both configure and setWidgetValue check
	 * for that.
	 */
	private List<ValueHolder> _parmList;

	protected void configure() {
		super.configure();

		// The invoice field holds only keys of its parameter records, so each record's name and
		// value are fetched one by one below.
		Serializable[] parmIDs = (Serializable[]) FrameworkPresentationUtils.getEntityFieldValue("Invoice", getEntityGkey(), BillingField.INVOICE_PARM_VALUES);

		if (parmIDs != null && parmIDs.length > 0) {
			_parmList = new ArrayList<ValueHolder>(parmIDs.length);
			for (Serializable parmID : parmIDs) {
				ValueHolder vh = FrameworkPresentationUtils.getEntityFieldValues("InvoiceParmValue",
						parmID, new MetafieldIdList(BillingField.INVPARM_METAFIELD, BillingField.INVPARM_VALUE), false);
				_parmList.add(vh);
			}
			// Sorting by metafield name puts entries with the same name next to each other, which
			// lets the loop below join their values in turn.
			Collections.sort(_parmList, new InvoiceParamComparator());
		}

		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		IMetafieldDictionary mfd = requestContext.getIMetafieldDictionary();

		Serializable[] discounts = (Serializable[]) FrameworkPresentationUtils.getEntityFieldValue("Invoice", getEntityGkey(), BillingField.INVOICE_DISCOUNTS);
		if (discounts != null && discounts.length > 0) {

			// Only the first discount supplies the type id and description shown on the form.
			Serializable discountType = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("InvoiceDiscount", discounts[0], BillingCompoundField.INVDIS_DISCOUNT_TYPE);
			String discountTypeId = (String) FrameworkPresentationUtils.getEntityFieldValue("DiscountType", discountType, BillingCompoundField.DISCOUNT_ID);
			String discountTypeDesc = (String) FrameworkPresentationUtils.getEntityFieldValue("DiscountType", discountType, BillingCompoundField.DISCOUNT_DESCRIPTION);

			// More than one discount is shown by adding "+" to both texts; for example, two
			// discounts of type id "X" display as "X+".
			if (discounts.length > 1) {
				discountTypeId = discountTypeId + "+";
				discountTypeDesc = discountTypeDesc + "+";
			}

			// The widget for a field exists only after its usage is added to the model, so
			// addFieldUsage must come before getFormWidget(...).setValue.
			FieldUsage discountFormFieldItem = new FormFieldItem(BillingCompoundField.DISCOUNT_ID, mfd, DisplayMode.VIEW_ONLY);
			getModel().addFieldUsage(discountFormFieldItem);
			getFormWidget(BillingCompoundField.DISCOUNT_ID).setValue(discountTypeId);

			discountFormFieldItem = new FormFieldItem(BillingCompoundField.DISCOUNT_DESCRIPTION, mfd, DisplayMode.VIEW_ONLY);
			getModel().addFieldUsage(discountFormFieldItem);
			getFormWidget(BillingCompoundField.DISCOUNT_DESCRIPTION).setValue(discountTypeDesc);
		}

		// Set the payee customer id
		IRegisteredCommandFetcher commandFetcher = (IRegisteredCommandFetcher) requestContext.getBean("registeredCommandFetcher");
		final Serializable payeeCustGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Invoice", getEntityGkey(), BillingField.INVOICE_PAYEE_CUSTOMER);
		FieldUsage ffi = new FormFieldItem(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID, mfd, DisplayMode.VIEW_ONLY);
		// The field shows as a link only when the invoice has a payee customer, and only then does
		// it get a click listener.
		ffi.setAttribute("appearAsALinkInInspectorView", payeeCustGkey != null);
		getModel().addFieldUsage(ffi);
		ICarinaWidget payeeCustWidget = getFormWidget(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID);
		if (payeeCustGkey != null) {
			// Clicking opens the customer form BIL066 for this key. Users without the
			// CUSTOMER_EDIT privilege get it in VIEW mode, and the check runs on every click.
			payeeCustWidget.addEventListener(new AbstractCarinaEventListener() {
				protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
					IBaseCommand command = new VariformUiCommand("BIL066");
					if (!BillingPrivs.CUSTOMER_EDIT.isAllowed(FrameworkPresentationUtils.getUserContext())) {
						command.setAttribute("formAction", FormAction.VIEW);
					}
					command.execute(null, new Serializable[]{payeeCustGkey});
				}
			});
		}

		// Set the contract customer id
		final Serializable contractCustGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Invoice", getEntityGkey(), BillingField.INVOICE_CONTRACT_CUSTOMER);
		// Same pattern as the payee customer: a view-only field, linked and clickable only when
		// the invoice has a contract customer.
		ffi = new FormFieldItem(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ID, mfd, DisplayMode.VIEW_ONLY);
		ffi.setAttribute("appearAsALinkInInspectorView", contractCustGkey != null);
		getModel().addFieldUsage(ffi);
		ICarinaWidget contractCustWidget = getFormWidget(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ID);
		if (contractCustGkey != null) {
			contractCustWidget.addEventListener(new AbstractCarinaEventListener() {
				protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
					IBaseCommand command = new VariformUiCommand("BIL066");
					if (!BillingPrivs.CUSTOMER_EDIT.isAllowed(FrameworkPresentationUtils.getUserContext())) {
						command.setAttribute("formAction", FormAction.VIEW);
					}
					command.execute(null, new Serializable[]{contractCustGkey});
				}
			});
		}

		//Set the contract id , always check if contract field is 'not used in the system' then dont render Contract field .

		if(isCustomInvoiceContractFieldUsed()) {
			// The contract field is added only when isCustomInvoiceContractFieldUsed allows it,
			// and it opens form BIL076, gated by CONTRACT_EDIT instead of CUSTOMER_EDIT.
			final Serializable invoiceContractGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Invoice", getEntityGkey(), BillingField.INVOICE_CONTRACT);
			ffi = new FormFieldItem(BillingCompoundField.INVOICE_CONTRACT_ID, mfd, DisplayMode.VIEW_ONLY);
			ffi.setAttribute("appearAsALinkInInspectorView", invoiceContractGkey != null);
			getModel().addFieldUsage(ffi);
			ICarinaWidget invoiceContractWidget = getFormWidget(BillingCompoundField.INVOICE_CONTRACT_ID);
			if (invoiceContractGkey != null) {
				invoiceContractWidget.addEventListener(new AbstractCarinaEventListener() {
					protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
						IBaseCommand command = new VariformUiCommand("BIL076");
						if (!BillingPrivs.CONTRACT_EDIT.isAllowed(FrameworkPresentationUtils.getUserContext())) {
							command.setAttribute("formAction", FormAction.VIEW);
						}
						command.execute(null, new Serializable[]{invoiceContractGkey});
					}
				});
			}
		}

		// Each parameter becomes a view-only field whose metafield comes from the name stored in
		// the record rather than from a fixed constant.
		if (_parmList != null && !_parmList.isEmpty()) {
			for (ValueHolder vh : _parmList) {
				String metafieldName = (String) vh.getFieldValue(BillingField.INVPARM_METAFIELD);
				String fieldValue = (String) vh.getFieldValue(BillingField.INVPARM_VALUE);
				MetafieldId metafieldId = MetafieldIdFactory.valueOf(metafieldName);
				Metafield metafield = FrameworkPresentationUtils.getMetafield(metafieldName);
				// Date metafields keep their values as strings; those that string2Date can parse
				// are reformatted for display, and the rest are shown as stored.
				if (metafield != null && metafield.getValueClass() == Date.class) {
					Date dt = string2Date(fieldValue);
					if (dt != null) {
						fieldValue = FrameworkPresentationUtils.getFieldValueAsString(metafieldId, dt);
					}
				}

				ffi = new FormFieldItem(metafieldId, mfd, DisplayMode.VIEW_ONLY);

				// If the model already holds a usage for this metafield, the existing widget value
				// is joined in front of the new one with a comma; for example, "A" followed by "B"
				// becomes "A,B". A null new value keeps just "A".
				List<FieldUsage> fieldUsages = getModel().getFieldUsages();
				if (fieldUsages != null && !fieldUsages.isEmpty()) {
					StringBuilder sb = new StringBuilder();
					for (FieldUsage fu : fieldUsages) {
						if (fu.getMetafieldId().equals(metafieldId)) {
							Object val = getFormWidget(metafieldId).getValue();
							if (val != null) {
								if (fieldValue != null) {
									sb.append(val).append(',').append(fieldValue);
								} else {
									sb.append(val);
								}
								fieldValue = sb.toString();
							}
						}
					}
				}

				// The usage is added only after the merge check, so the check sees only usages
				// added earlier.
				getModel().addFieldUsage(ffi);
				getFormWidget(metafieldId).setValue(fieldValue);
			}
		}
	}

	/**
	 * Returns without setting a value for the two discount widgets and for any widget whose
	 * metafield id matches a parameter name in _parmList; every other widget goes to the
	 * framework's normal handling.
	 */
	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		if (BillingCompoundField.DISCOUNT_ID.equals(inWidget.getMetafieldId()) || 
				BillingCompoundField.DISCOUNT_DESCRIPTION.equals(inWidget.getMetafieldId())) {
			return;
		} else {
			if (_parmList != null) {
				for (ValueHolder vh : _parmList) {
					if (inWidget.getMetafieldId().equals(vh.getFieldValue(BillingField.INVPARM_METAFIELD))) {
						return;
					}
				}
			}
			super.setWidgetValue(inWidget, inValue);
		}
	}

	/**
	 * Adds the three compound id fields to what the framework fetches, so their widgets get values
	 * through the normal load path.
	 */
	public MetafieldIdList getMetafieldsToFetch() {
		MetafieldIdList fields = super.getMetafieldsToFetch();
		fields.add(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID);
		fields.add(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ID);
		fields.add(BillingCompoundField.INVOICE_CONTRACT_ID);
		return fields;
	}

	/**
	 * Returns null for a null input or for text not matching the pattern, for example a date
	 * without the time and zone parts; callers treat null as "not a date".
	 */
	@Nullable
	private Date string2Date(String inDateStr) {
		Date dt = null;
		if (inDateStr != null) {
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
			try {
				dt = simpleDateFormat1.parse(inDateStr);
			} catch (ParseException e) {
				//not date format
			}
		}
		return dt;
	}

	/**
	 * Orders parameter records by metafield name. A null record or a null name compares as equal
	 * to anything, so such entries keep their relative position in the stable Collections.sort.
	 */
	private static class InvoiceParamComparator implements Comparator<ValueHolder> {

		public int compare(ValueHolder inValueHolder1, ValueHolder inValueHolder2) {
			if (inValueHolder1 != null && inValueHolder2 != null) {
				String metafieldId1 = (String) inValueHolder1.getFieldValue(BillingField.INVPARM_METAFIELD);
				String metafieldId2 = (String) inValueHolder2.getFieldValue(BillingField.INVPARM_METAFIELD);
				if (metafieldId1 != null && metafieldId2 != null) {
					return metafieldId1.compareTo(metafieldId2);
				}
			}
			return 0;
		}
	}
	/**
	 * Returns false only when INVOICE_CONTRACT is a custom field whose importance is NOT_USED; a
	 * built-in field always counts as used.
	 */
	private boolean isCustomInvoiceContractFieldUsed(){
		IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();

		Metafield invoiceContractField = mfd.findMetafield(BillingField.INVOICE_CONTRACT);
		if (!invoiceContractField.isCustomField() ){
			return true;
		} else if  (! invoiceContractField.getImportance().equals(FieldImportanceEnum.NOT_USED)){
			return true;
		}
		else {
			return false;
		}
  }

}
