package com.talbero.external.billing;

import com.talbero.external.framework.AbstractExtensionCallback;

import java.util.Map;

/**
 * Base class for payment web service code extensions; both hooks do nothing by default.
 */
public class AbstractPaymentWebserviceInterceptor extends AbstractExtensionCallback implements EPaymentWebServiceInterceptor {

    /**
     * Both hooks are empty, so a subclass can override just the before step or just the after
     * step.
     */
    @Override
    public void beforePaymentProcess(Map inOutMap) {

    }

    @Override
    public void afterPaymentProcess(Map inOutMap) {

    }
}
