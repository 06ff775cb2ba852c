/*
 * Fixes the payment web service handler's types to ArgoExtensionContext,
 * EPaymentWebServiceInterceptor and ArgoExtensionResponse. BEAN_ID holds the handler's bean name.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.billing.EPaymentWebServiceInterceptor;

public interface IPaymentWebServiceExtensionHandler extends ICodeExtensionHandler<ArgoExtensionContext, EPaymentWebServiceInterceptor, ArgoExtensionResponse> {
    String BEAN_ID = "paymentWebServiceInterceptionHandler";
}
