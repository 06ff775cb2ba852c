/*
 * Handles the post-invoice hook by name. The extension is found by the context's class name, and
 * safeInvoke reads the "inInvoice" entry from the map stored under "AM_ARGS", marking the response
 * OK only when that entry is an Invoice.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.billing.business.model.Invoice;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.billing.EInvoiceInterceptor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InvoicePostInterceptionHandler extends AbstractExtensionHandler<ArgoExtensionContext, EInvoiceInterceptor, ArgoExtensionResponse> implements IInvoicePostInterceptExtensionHandler {

    @Override
    protected void safeInvoke(ArgoExtensionContext inContext, EInvoiceInterceptor inInterceptor, ArgoExtensionResponse inResponse) {
        Map inMap = (Map) inContext.getParameters().get("AM_ARGS");
        // If the "AM_ARGS" map is missing, this line throws. If the entry is missing or is not an
        // Invoice, this method sets no status.
        Object entity = inMap.get("inInvoice");
        Invoice invoice = null;
        // instanceof is false for null, so this one check also covers an absent "inInvoice" key.
        if (entity instanceof Invoice) {
            invoice = (Invoice) entity;
        }
        if (invoice != null) {
            inResponse.setStatus(ExtensionResponseStatus.OK);
        }
    }

    @Override
    @Nullable
    protected IExtension getCodeExtension(ArgoExtensionContext inContext, ArgoExtensionResponse inResponse) {
        // The lookup uses the class name only, through the inherited findExtensionByName, which
        // also receives the response.
        IExtension extension = findExtensionByName(inContext, inContext.getClassName(), inResponse);
        return extension;
    }

    @Override
    @NotNull
    protected ArgoExtensionResponse createExtensionResponse() {
        return new ArgoExtensionResponse();
    }
}
