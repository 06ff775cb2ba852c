/*
 * Fixes the pre-intercept handler's types to ArgoExtensionContext, EInvoiceInterceptor and
 * ArgoExtensionResponse. BEAN_ID holds the handler's bean name.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.billing.EInvoiceInterceptor;

public interface IInvoicePreInterceptExtensionHandler extends ICodeExtensionHandler<ArgoExtensionContext, EInvoiceInterceptor, ArgoExtensionResponse> {
    String BEAN_ID = "invoicePreInterceptionHandler";
}
