/*
 * Configures the payment form. The bank and cheque widgets are enabled only while the payment type
 * is CHECK, and this is checked again on every type change. After values are loaded, the balance
 * is shown as text formatted for the user's locale and the payment currency's significant digits.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.jetbrains.annotations.Nullable;

public class PaymentFormController extends FormController {

    @SuppressWarnings({"ConstantConditions"})
    @Override
    protected void configure() {
        super.configure();
        final ICarinaWidget paymentTypeWidget = getFormWidget(BillingField.PAY_TYPE);
        final ICarinaWidget bankNameWidget = getFormWidget(BillingField.PAY_BANK_NAME);
        final ICarinaWidget chequeDateWidget = getFormWidget(BillingField.PAY_CHEQUE_DATE);
        final ICarinaWidget chequeNumberWidget = getFormWidget(BillingField.PAY_CHEQUE_NBR);
        final ICarinaWidget chequeRTTNWidget = getFormWidget(BillingField.PAY_CHEQUE_RTTN);
        // The balance widget is put on the ignore list; afterValuesAssigned later replaces its
        // value with a formatted string.
        setFieldsToIgnore(new MetafieldIdList(new MetafieldId[]{BillingBizMetafield.PAY_BALANCE}));
        // Called once here to set the initial enabled state from the loaded type, then again from
        // the listener on each change.
        setPaymentInfoFields(paymentTypeWidget, bankNameWidget, chequeDateWidget, chequeNumberWidget, chequeRTTNWidget);
        if (paymentTypeWidget != null) {
            paymentTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    setPaymentInfoFields(paymentTypeWidget, bankNameWidget, chequeDateWidget, chequeNumberWidget, chequeRTTNWidget);
                }
            });
        }
    }

    private void setPaymentInfoFields(@Nullable ICarinaWidget inPaymentTypeWidget,
                                      @Nullable ICarinaWidget inBankNameWidget, @Nullable ICarinaWidget inChequeDateWidget, @Nullable ICarinaWidget inChequeNumberWidget,
                                      @Nullable ICarinaWidget inChequeRTTNWidget) {

        PaymentTypeEnum payType = inPaymentTypeWidget == null ? null : (PaymentTypeEnum) inPaymentTypeWidget.getValue();
        // A null type, including the case where the type widget is absent, counts as not a check,
        // so all four widgets are disabled.
        boolean isCheckPayment = PaymentTypeEnum.CHECK.equals(payType);

        // The bank and cheque widgets are only enabled for check payments
        if (inBankNameWidget != null) {
            inBankNameWidget.setEnabled(isCheckPayment);
        }
        if (inChequeDateWidget != null) {
            inChequeDateWidget.setEnabled(isCheckPayment);
        }
        if (inChequeNumberWidget != null) {
            inChequeNumberWidget.setEnabled(isCheckPayment);
        }
        if (inChequeRTTNWidget != null) {
            inChequeRTTNWidget.setEnabled(isCheckPayment);
        }
    }

    @Override
    protected void afterValuesAssigned() {
        final ICarinaWidget balanceWidget = getFormWidget(BillingBizMetafield.PAY_BALANCE);

        // A null balance is left as it is, since there is nothing to format.
        if (balanceWidget != null && balanceWidget.getValue() != null) {
            balanceWidget.setValue(convertToUserLocale(balanceWidget.getValue()));
        }
    }

	private Object convertToUserLocale(@Nullable Object inValue) {
		// If the digits cannot be read for any reason, three fraction digits are used; if the read
		// returns null, the format keeps its own default fraction-digit limits.
		Long sigDigits = 0L;
		try {
			sigDigits = (Long)FrameworkPresentationUtils.getEntityFieldValue("Payment", getEntityGkey(), BillingCompoundField.PAY_CURRENCY_SIGNIFICANT_DIGITS);
		} catch (Exception inE) {
			sigDigits = 3L;
		}

		DecimalFormat money = new DecimalFormat();
		DecimalFormatSymbols decimalFormatSymbols = null;
		decimalFormatSymbols = new DecimalFormatSymbols(FrameworkPresentationUtils.getUserContext().getUserLocale());
		// Only the symbols come from the user locale. For example, with two significant digits 7.5
		// is shown as 7.50, or as 7,50 where the locale's decimal separator is a comma, rounded
		// half-even as DecimalFormat does by default.
		money.setDecimalFormatSymbols(decimalFormatSymbols);
		if (sigDigits != null) {
			money.setMaximumFractionDigits(sigDigits.intValue());
			money.setMinimumFractionDigits(sigDigits.intValue());
		}

		return money.format(inValue);
	}
}
