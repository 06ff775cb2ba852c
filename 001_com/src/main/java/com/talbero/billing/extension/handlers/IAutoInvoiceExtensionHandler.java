/*
 * Fixes the auto-invoice handler's types to ArgoExtensionContext, EAutoInvoiceInterceptor and
 * ArgoExtensionResponse. BEAN_ID holds the handler's bean name.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.billing.EAutoInvoiceInterceptor;

public interface IAutoInvoiceExtensionHandler extends ICodeExtensionHandler<ArgoExtensionContext, EAutoInvoiceInterceptor, ArgoExtensionResponse>{
    String BEAN_ID = "autoInvoiceInterceptionHandler";
}
