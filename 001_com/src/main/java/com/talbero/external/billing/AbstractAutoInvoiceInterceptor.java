/*
 * Gives each auto invoice hook an empty body, so a subclass overrides only the hooks it needs and
 * inherits the shared extension callback helpers.
 */
package com.talbero.external.billing;

import com.talbero.external.framework.AbstractExtensionCallback;

import java.util.Map;

/**
 * Base class for auto invoice code extensions; every hook does nothing by default.
 */
public class AbstractAutoInvoiceInterceptor extends AbstractExtensionCallback implements EAutoInvoiceInterceptor {

    /**
     * Each empty body leaves the passed map exactly as it arrived.
     */
    @Override
    public void autoInvoicePreValidate(Map inOutMap) {

    }

    @Override
    public void autoInvoiceVslVisitPreValidate(Map inOutMap) {

    }

    @Override
    public void autoInvoiceValidateBillToCustomer(Map inOutMap) {

    }

    @Override
    public void autoInvoiceValidateContractCustomer(Map inOutMap) {

    }

    @Override
    public void autoInvoicePostInterceptor(Map inOutMap) {

    }
}
