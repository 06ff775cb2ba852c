/*
 * Rewrites three credit total widgets as strings for the user's locale with the credit currency's
 * significant digits, and wraps the currency description in parentheses. afterValuesAssigned
 * drives the rewriting through convert, which looks up the digits from the form's Credit entity on
 * every call.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.jetbrains.annotations.Nullable;

/**
 * This class formats the credit total fields for display in the user's locale,
 * using the significant digits of the credit's currency.
 *
 */
@SuppressWarnings("serial")
public class CreditTotalsFormController extends FormController {

	protected void afterValuesAssigned() {
		for (MetafieldId currencyMfid : CREDIT_FIELDS_TO_CONVERT) {
			ICarinaWidget currencyWidget = getFormWidget(currencyMfid);
			// Null values are skipped because DecimalFormat.format accepts only numbers.
			if (currencyWidget != null && currencyWidget.getValue() != null) {
				currencyWidget.setValue(convert(currencyWidget.getValue()));
			}
		}
	}

	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		// A null or empty description shows as an empty string, otherwise as "(description)".
		if (BillingCompoundField.CREDIT_CURRENCY_DESCRIPTION.equals(inWidget.getMetafieldId())) {
			String currencyDescription = (String) inValue;
			inWidget.setValue(currencyDescription == null || currencyDescription.isEmpty() ? "" : "(" + currencyDescription + ")");
		} else {
			super.setWidgetValue(inWidget, inValue);
		}
	}

	/**
	 * Converts a field value to a string localized for the user's locale.
	 *
	 * @param inValue	Value to format
	 * @return	Localized value
	 */
	public Object convert(@Nullable Object inValue) {
		final Long sigDigits = (Long) FrameworkPresentationUtils.getEntityFieldValue("Credit", getEntityGkey(), BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
		DecimalFormat money = new DecimalFormat();
		money.setDecimalFormatSymbols(new DecimalFormatSymbols(FrameworkPresentationUtils.getUserContext().getUserLocale()));
		if (sigDigits != null) {
			// Setting both limits pins the decimals: with 2 digits, 1234.5 becomes "1,234.50" with
			// English symbols and default grouping.
			money.setMaximumFractionDigits(sigDigits.intValue());
			money.setMinimumFractionDigits(sigDigits.intValue());
		}
		return money.format(inValue);
	}

	private static MetafieldId[] CREDIT_FIELDS_TO_CONVERT = {BillingBizMetafield.CREDIT_TOTAL_TOTAL, BillingBizMetafield.CREDIT_ITEM_TAX_TOTAL, BillingBizMetafield.CREDIT_ITEM_TOTAL};

}
