/*
 * Passes a rate calculation request to an ETariffRateCalculatorInterceptor. It hands over the
 * argument map stored in the context under AM_ARGS and then marks the response OK. The extension
 * to run is looked up by the class name the context carries, and each call gets a new
 * ArgoExtensionResponse.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.billing.ETariffRateCalculatorInterceptor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Dispatches rate calculation calls to implementations of ETariffRateCalculatorInterceptor.
 *
 * @see com.talbero.external.billing
 */
public class TariffRateCalculatorInterceptionHandler extends AbstractExtensionHandler<ArgoExtensionContext, ETariffRateCalculatorInterceptor, ArgoExtensionResponse> implements ITariffRateCalculatorExtensionHandler {

    @Override
    protected void safeInvoke(ArgoExtensionContext inContext, ETariffRateCalculatorInterceptor inInterceptor, ArgoExtensionResponse inResponse) {
        Map inParamMap = (Map) inContext.getParameters().get("AM_ARGS");
        // There is no method-name check here; every invocation goes to calculateRate.
        inInterceptor.calculateRate(inParamMap);
        // Set only after calculateRate returns without throwing.
        inResponse.setStatus(ExtensionResponseStatus.OK);
    }

    @Override
    protected IExtension getCodeExtension(ArgoExtensionContext inContext, ArgoExtensionResponse inResponse) {
        IExtension iExtension = findExtensionByName(inContext, inContext.getClassName(), inResponse);
        return iExtension;
    }

    @NotNull
    @Override
    protected ArgoExtensionResponse createExtensionResponse() {
        return new ArgoExtensionResponse();
    }
}
