package com.talbero.external.billing;

import com.talbero.argo.com.navis.external.argo.EArgoInterceptor;

import java.util.Map;

/**
 * Auto invoice hooks. Each receives one map, and any change an extension makes stays in that same
 * map object after the call returns.
 */
public interface EAutoInvoiceInterceptor extends EArgoInterceptor {
    /**
     * Allows customization of the required fields validation for the auto invoice.
     */
    void autoInvoicePreValidate(Map inOutMap);

    /**
     * Allows customization of the required fields validation for the auto invoice.
     */
    void autoInvoiceVslVisitPreValidate(Map inOutMap);

    /**
     * Allows customization of user defined validation for the auto invoice bill to
     * customer.
     */
    void autoInvoiceValidateBillToCustomer(Map inOutMap);

    /**
     * Allows customization of user defined validation for the auto invoice
     * contract customer.
     */
    void autoInvoiceValidateContractCustomer(Map inOutMap);

    /**
     * Allow customization of additional items in the auto invoice.
     */
    void autoInvoicePostInterceptor(Map inOutMap);
}
