/*
 * Routes a payment extension call to the "before" or "after" hook of an
 * EPaymentWebServiceInterceptor. The three overrides give AbstractExtensionHandler what it needs.
 * getCodeExtension looks the extension up by the class name carried in the context, and
 * createExtensionResponse supplies a new response object. safeInvoke takes the argument map stored
 * under PAYMENT_ARGS and chooses the hook from the context's method name.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.billing.EPaymentWebServiceInterceptor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is the dispatcher for implementations of the EPaymentWebServiceInterceptor interface,
 * that is, for its 'beforePaymentProcess' and 'afterPaymentProcess' methods.
 *
 * @see EPaymentWebServiceInterceptor
 */
public class PaymentWebServiceInterceptionHandler extends AbstractExtensionHandler<ArgoExtensionContext, EPaymentWebServiceInterceptor, ArgoExtensionResponse> implements IPaymentWebServiceExtensionHandler {

    @Override
    protected void safeInvoke(ArgoExtensionContext inContext, EPaymentWebServiceInterceptor inInterceptor, ArgoExtensionResponse inResponse) {
        // The map is passed unchanged to whichever hook runs.
        Map inParamMap = (Map) inContext.getParameters().get("PAYMENT_ARGS");
        // A method name that matches neither constant invokes nothing, yet the status below is
        // still set to OK.
        if (GROOVY_BEFORE_CUSTOM_PAYMENT_METHOD.equals(inContext.getMethodName())) {
                inInterceptor.beforePaymentProcess(inParamMap);
        } else if (GROOVY_AFTER_CUSTOM_PAYMENT_METHOD.equals(inContext.getMethodName())) {
                inInterceptor.afterPaymentProcess(inParamMap);
        }
        // Reached only if the hook returns normally; an exception thrown by the hook skips setting
        // OK.
        inResponse.setStatus(ExtensionResponseStatus.OK);
    }

    @Nullable
    @Override
    protected IExtension getCodeExtension(ArgoExtensionContext inContext, ArgoExtensionResponse inResponse) {
        // The lookup key is the class name from the context, not the method name used above.
        IExtension iExtension = findExtensionByName(inContext, inContext.getClassName(), inResponse);
        return iExtension;
    }

    @NotNull
    @Override
    protected ArgoExtensionResponse createExtensionResponse() {
        return new ArgoExtensionResponse();
    }

    /**
     * safeInvoke compares these with the context's method name using equals, so case must match
     * exactly.
     */
    static final String GROOVY_BEFORE_CUSTOM_PAYMENT_METHOD = "beforePaymentProcess";
    static final String GROOVY_AFTER_CUSTOM_PAYMENT_METHOD = "afterPaymentProcess";
}
