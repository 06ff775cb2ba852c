/*
 * Fixes the amount-rounding handler's types to ArgoExtensionContext, EAmountRoundingInterceptor
 * and ArgoExtensionResponse. BEAN_ID holds the handler's bean name.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.billing.EAmountRoundingInterceptor;

public interface IAmountRoundingExtensionHandler extends ICodeExtensionHandler<ArgoExtensionContext, EAmountRoundingInterceptor, ArgoExtensionResponse> {
    String BEAN_ID = "amountRoundingInterceptionHandler";
}
