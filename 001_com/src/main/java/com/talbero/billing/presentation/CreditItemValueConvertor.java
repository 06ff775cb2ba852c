/*
 * Table value converter that rounds the credit item amount and tax total columns when the current
 * facility's billing setting asks for item totals on rounded amounts. The digit count comes from
 * the currency of the credit given to the constructor or to setCreditGkey. The rounding mode comes
 * from the billing setting. Every other value or column is passed to the default converter.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.math.RoundingMode;
import java.util.Locale;

/**
 * Rounds credit item amounts to the significant digits of the credit's currency
 *
 */
public class CreditItemValueConvertor extends DefaultValueConverter {

    /**
     * When this is null, no currency lookup is made and rounding uses zero digits.
     */
    private Long _creditGkey;

    public CreditItemValueConvertor() {
        super();
    }

    public void setCreditGkey(Long inCreditGkey) {
        this._creditGkey = inCreditGkey;
    }

    public CreditItemValueConvertor(Long inCreditGkey) {
        _creditGkey = inCreditGkey;
    }

    /**
     * The list is built fresh on each call. Subclasses may override this to change which columns
     * are rounded, and returning null disables rounding.
     */
    protected MetafieldIdList getNumberFieldsToBeConverted() {
        return new MetafieldIdList(BillingField.CRDITM_AMOUNT, BillingBizMetafield.CREDIT_ITEM_TAX_TOTAL);
    }

    @Override
    public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
        // The currency lookup runs on every convert call, so each converted cell repeats it.
        int significantDigits = 0;
        if (_creditGkey != null) {
            Long currencySignificantDigit = (Long) FrameworkPresentationUtils.getEntityFieldValue("Credit", _creditGkey, BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
            // A credit whose currency has no digit value rounds to zero digits, the same as having
            // no credit gkey.
            significantDigits = currencySignificantDigit == null ? 0 : currencySignificantDigit.intValue();
        }
        MetafieldIdList numberFieldsToBeConverted = getNumberFieldsToBeConverted();
        // All three conditions must hold: a numeric value, a non-null column list, and a matching
        // column. Null or non-numeric values skip rounding.
        if (inValue instanceof Number && numberFieldsToBeConverted != null && numberFieldsToBeConverted.contains(inColumn)) {
            IBillingBizFacade bizFacade = (IBillingBizFacade)PortalApplicationContext.getBean("billingBizFacade");
            UserContext uc = FrameworkPresentationUtils.getUserContext();
            BillingSetting billingSetting = bizFacade.getBillingSettingForCurrentFacility(uc, MessageCollectorFactory.createMessageCollector());
            RoundingMode roundingModeByBillSetting = bizFacade.getRoundingModeFromBillingSetting(uc, MessageCollectorFactory.createMessageCollector());
            // Rounding applies only when a billing setting exists and its rounded-item-total flag
            // is true. Otherwise even a matching column falls through to the default conversion.
            if (billingSetting != null && billingSetting.getBilstngIsItemTotalOnRoundedAmt()) {
                RequestContext requestContext = PresentationContextUtils.getRequestContext();
                // With no current request context the locale passed on is null.
                Locale userLocale = requestContext == null ? null : requestContext.getLocale();
                // For example, an amount of 12.345 with a currency digit value of 2 calls
                // round(12.345, 2, mode, locale), using the mode read from the billing setting
                // above.
                return ArgoUtils.round(((Number)inValue).doubleValue(),significantDigits,roundingModeByBillSetting,userLocale);
            }
        }

        return super.convert(inValue, inColumn, inValueHolder);
    }
}
