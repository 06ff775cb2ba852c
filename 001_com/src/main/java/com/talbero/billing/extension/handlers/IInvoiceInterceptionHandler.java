/*
 * Typed to BillingExtensionContext, not ArgoExtensionContext. InvoiceInterceptor gets its
 * implementation from the application context by BEAN_ID.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.billing.EInvoiceInterceptor;

public interface IInvoiceInterceptionHandler extends ICodeExtensionHandler<BillingExtensionContext, EInvoiceInterceptor, ArgoExtensionResponse> {
    String BEAN_ID = "invoiceInterceptionHandler";
}
