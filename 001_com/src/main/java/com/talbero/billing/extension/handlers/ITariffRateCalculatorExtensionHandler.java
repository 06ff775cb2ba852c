/*
 * Fixes the tariff rate calculator handler's types to ArgoExtensionContext,
 * ETariffRateCalculatorInterceptor and ArgoExtensionResponse. BEAN_ID holds the handler's bean
 * name.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.billing.ETariffRateCalculatorInterceptor;

public interface ITariffRateCalculatorExtensionHandler extends ICodeExtensionHandler<ArgoExtensionContext, ETariffRateCalculatorInterceptor, ArgoExtensionResponse> {
    String BEAN_ID = "tariffRateCalculatorInterceptionHandler";
}
