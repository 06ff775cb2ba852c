/*
 * Lays out the customer form in one titled two-column panel and returns the panel's component
 * directly, with no wrapper. Fields are added alternately to the left and right column and cover
 * identity, address, contact, reference codes, credit, currency and tax settings, notes, and the
 * due-date rule and value.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class InspectCustomerLayoutStrategy extends NullSafeLayoutStrategy{
	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inOrderedFormWidgets);
		pane.setTitle(BillingPropertyKeys.CUSTOMER_TITLE);
		// Add the fields.
		pane.addLeftFieldAndLabel(BillingField.CUST_ID);
		pane.addRightFieldAndLabel(BillingField.CUST_NAME);
		pane.addLeftFieldAndLabel(BillingField.CUST_ROLE);

		pane.addRightFieldAndLabel(BillingField.CUST_ADDRESS_LINE1);
		pane.addLeftFieldAndLabel(BillingField.CUST_ADDRESS_LINE2);
		pane.addRightFieldAndLabel(BillingField.CUST_ADDRESS_LINE3);

		pane.addLeftFieldAndLabel(BillingField.CUST_CITY);
		pane.addRightFieldAndLabel(BillingField.CUST_STATE);

		pane.addLeftFieldAndLabel(BillingField.CUST_COUNTRY);
		pane.addRightFieldAndLabel(BillingField.CUST_TEL);

		pane.addLeftFieldAndLabel(BillingField.CUST_FAX);
		pane.addRightFieldAndLabel(BillingField.CUST_SMS);

		pane.addLeftFieldAndLabel(BillingField.CUST_EMAIL_ADDRESS);
		pane.addRightFieldAndLabel(BillingField.CUST_WEB_SITE_U_R_L);

		pane.addLeftFieldAndLabel(BillingField.CUST_BIC);
		pane.addRightFieldAndLabel(BillingField.CUST_SCAC);

		pane.addLeftFieldAndLabel(BillingField.CUST_CONTRACTS);
		pane.addRightFieldAndLabel(BillingField.CUST_MAIL_CODE);

		pane.addLeftFieldAndLabel(BillingField.CUST_CREDIT_STATUS);
		pane.addRightFieldAndLabel(BillingField.CUST_PREFERRED_CURRENCY);

		pane.addLeftFieldAndLabel(BillingField.CUST_TAX_GROUP);
		pane.addRightFieldAndLabel(BillingField.CUST_DEBIT_CODE);

		// Notes is followed by another left-hand call, so no right-hand field is added after it.
		// The due-date rule and value then resume the left/right alternation.
		pane.addLeftFieldAndLabel(BillingField.CUST_NOTES);

		pane.addLeftFieldAndLabel(BillingField.CUST_DUE_DATE_RULE);
		pane.addRightFieldAndLabel(BillingField.CUST_DUE_DATE_VALUE);
		return pane.getComponent();
	}
}
