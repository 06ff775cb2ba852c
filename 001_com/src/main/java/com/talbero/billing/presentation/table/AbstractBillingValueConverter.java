/*
 * Rounds selected amount columns of invoice and invoice-item tables by the billing setting of the
 * invoice's facility. On the first converted row the invoice key is taken from the row, then the
 * invoice's currency digits and facility are read, and that facility's billing setting supplies
 * the rounding mode. Listed columns are rounded only when the setting asks for item totals on
 * rounded amounts. Every other value goes to the default converter.
 */
package com.talbero.billing.presentation.table;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.math.RoundingMode;

public abstract class AbstractBillingValueConverter extends DefaultValueConverter {
    /**
     * Stays null until preparation runs and is never null afterwards; convert uses this to tell
     * whether preparation has happened.
     */
    private RoundingMode _roundingModeByBillSetting;
    /**
     * Digit count of the invoice currency, passed to the rounding call.
     */
    private Long _currencySignificantDigit;
    private Serializable _facilityGkey;
    private BillingSetting _billingSetting;
    /**
     * Set by the deprecated constructor or from the first row.
     */
    private Long _invoiceGkey;

    @Deprecated
    public AbstractBillingValueConverter(Long inInvoiceGkey) {
        this._invoiceGkey = inInvoiceGkey;
    }

    protected AbstractBillingValueConverter() {
    }

    private void prepareConverter() {
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
        fields.add(BillingCompoundField.INVOICE_FACILITY);
        // Both fields are fetched in one lookup. A null result leaves digits and facility unset,
        // and the billing setting is then requested with a null facility.
        ValueObject values = FrameworkPresentationUtils.getEntityFieldValues("Invoice", _invoiceGkey, fields, false);

        if (values != null) {
            _currencySignificantDigit = (Long) values.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
            _facilityGkey = (Long) values.getFieldValue(BillingCompoundField.INVOICE_FACILITY);
        }

        _billingSetting = getBillSettingByFacility();
        // HALF_UP applies unless the setting names a mode. That name must match a RoundingMode
        // constant such as "HALF_EVEN", or valueOf throws IllegalArgumentException.
        _roundingModeByBillSetting = RoundingMode.HALF_UP;

        if (_billingSetting != null) {
            String bilstngRoundingMode = _billingSetting.getBilstngRoundingMode();
            if (bilstngRoundingMode != null) {
                _roundingModeByBillSetting = RoundingMode.valueOf(bilstngRoundingMode);
            }
        }
    }

    @Override
    public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
        // Preparation happens lazily from the first converted row. Once an invoice key is found and
        // preparation has run, it is not repeated. A row carrying neither key leaves the key null,
        // so the next call tries again.
        if (_invoiceGkey == null) {
            initializeParentKeyIfNeeded(inValueHolder);
            prepareConverter();
        } else if (_roundingModeByBillSetting == null) {
            prepareConverter();
        }
        if (getNumberFieldsToBeConverted().contains(inColumn) && _billingSetting != null && _billingSetting.getBilstngIsItemTotalOnRoundedAmt()) {
            // Returns the rounded number in place of the default conversion, with the currency
            // digits, chosen mode and request locale.
            return ArgoUtils.round(((Number) inValue).doubleValue(), _currencySignificantDigit.intValue(), _roundingModeByBillSetting, PresentationContextUtils.getRequestContext().getLocale());
        }
        return super.convert(inValue, inColumn, inValueHolder);
    }

    /**
     * instead of calling theses in constructor
     * @param inValueHolder
     */
    public void initializeParentKeyIfNeeded(ValueHolder inValueHolder) {
        // Invoice rows give the key directly and item rows look up the item's invoice. A row with
        // any other primary key leaves the key unchanged.
        if (BillingField.INVOICE_GKEY.equals(inValueHolder.getPrimaryKeyField())) {
            this._invoiceGkey=(Long) inValueHolder.getEntityPrimaryKey();
        } else if (BillingField.ITEM_GKEY.equals(inValueHolder.getPrimaryKeyField())) {
            this._invoiceGkey=(Long) FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem", inValueHolder.getEntityPrimaryKey(), BillingField.ITEM_INVOICE);
        }
    }

    private BillingSetting getBillSettingByFacility() {
			// The facade is fetched by bean name on every call.
			IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
            return bizFacade.getBillingSettingForFacility(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(), _facilityGkey);
    }

    /**
     * Returns the fields in number format that need to be rounded off
     */
    protected MetafieldIdList getNumberFieldsToBeConverted() {
        return new MetafieldIdList(BillingField.ITEM_AMOUNT, BillingBizMetafield.ITEM_REMAINING_CREDIT_AMOUNT, BillingBizMetafield.ITEM_TAX_TOTAL, BillingCompoundField.ITEM_TAX_AMOUNT);
    }
}
