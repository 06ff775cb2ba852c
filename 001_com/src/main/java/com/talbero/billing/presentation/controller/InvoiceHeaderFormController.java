/*
 * Formats and trims the invoice header view. configure sets the shared DecimalFormat _money to the
 * user's locale and to the invoice currency's significant digits. It also hides the due date
 * unless the BillingSetting for the facility, or else the complex, requires one. setWidgetValue
 * then formats decimal widgets through _money and wraps the currency description in parentheses.
 * afterValuesAssigned hides the merged flag when it is false. When no digit count is found, _money
 * keeps its default settings.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class InvoiceHeaderFormController extends FormController {
    @Override
    protected void configure() {
        super.configure();
        // format the amount in header
        Long sigDigits = (Long) FrameworkPresentationUtils.getEntityFieldValue("Invoice", getEntityGkey(), BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
        // Minimum and maximum fraction digits are set to the same count. For example, with 2
        // digits, 1234.5 shows as "1,234.50" under a US English locale.
        if (sigDigits != null) {
            _money.setDecimalFormatSymbols(new DecimalFormatSymbols(FrameworkPresentationUtils.getUserContext().getUserLocale()));
            _money.setMaximumFractionDigits(sigDigits.intValue());
            _money.setMinimumFractionDigits(sigDigits.intValue());
        }
        // If not required, hide due date field.
        if (!dueDateRequired()) {
            ICarinaWidget dueDateWidget = getFormWidget(BillingField.INVOICE_DUE_DATE);
            if (dueDateWidget != null) {
                dueDateWidget.setVisible(false);
            }
        }
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        // Hide is merged if it is false.
        ICarinaWidget isMergedWidget = getFormWidget(BillingBizMetafield.IS_INVOICE_MERGED);
        // Only an explicit FALSE hides the widget; a null value leaves it visible.
        if (isMergedWidget != null && Boolean.FALSE.equals(isMergedWidget.getValue())) {
            isMergedWidget.setVisible(false);
        }
    }

    @Override
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
        // decimal values are shown with the invoice currency's fraction digits
        if (GuiWidgetType.DECIMAL.equals(inWidget.getFieldUsage().getWidgetType()) && inValue != null) {
            // Only non-null decimal values are formatted; null passes through unchanged.
            inValue = _money.format(inValue);
        } else if (BillingCompoundField.INVOICE_CURRENCY_DESCRIPTION.equals(inWidget.getMetafieldId())) {
            // For example, "US Dollar" becomes "(US Dollar)", while null or "" becomes "" so that
            // empty parentheses never show.
            inValue = inValue == null || "".equals(inValue) ? "" : "(" + inValue + ")";
        }
        super.setWidgetValue(inWidget, inValue);
    }

    /**
     * Looks up the BillingSetting for the request's facility, or for the complex key when there is
     * no facility. Only the first row is read. Returns false when there is no row or its flag is
     * null.
     */
    private Boolean dueDateRequired() {
        final RequestContext requestContext = PresentationContextUtils.getRequestContext();
        Serializable fcyGkey = ContextHelper.getFacilityKey(requestContext);
        Boolean dueDateRequired = false;
        if (fcyGkey == null) {
            fcyGkey = ContextHelper.getComplexKey(requestContext);
        }
        DomainQuery dq = QueryUtils.createDomainQuery("BillingSetting")
                .addDqField(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED)
                .addDqPredicate(PredicateFactory.eq(BillingField.BILSTNG_FACILITY, fcyGkey));

        CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(requestContext, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        if (queryResult.getTotalResultCount() != 0) {
            ValueHolder holder = queryResult.getValueHolder(0);
            final Boolean requiredVal = (Boolean) holder.getFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED);
            if(requiredVal != null){
                dueDateRequired = requiredVal;
            }
        }

        return dueDateRequired;
    }
    /**
     * This format is shared by configure and setWidgetValue.
     */
    private DecimalFormat _money = new DecimalFormat();

}
