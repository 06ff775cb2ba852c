/*
 * Handles the pre-invoice hook by name. It finds the extension by the context's class name, then
 * checks that the "inInvoice" entry of the "AM_ARGS" map is an Invoice before marking the response
 * OK. Apart from the interface it implements, it matches the post-intercept handler.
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

public class InvoicePreInterceptionHandler extends AbstractExtensionHandler<ArgoExtensionContext, EInvoiceInterceptor, ArgoExtensionResponse> implements IInvoicePreInterceptExtensionHandler {
    @Override
    protected void safeInvoke(ArgoExtensionContext inContext, EInvoiceInterceptor inInterceptor, ArgoExtensionResponse inResponse) {
        Map inMap = (Map) inContext.getParameters().get("AM_ARGS");
        // A missing "AM_ARGS" map throws here, while a missing entry is only a null that fails the
        // check below.
        Object entity = inMap.get("inInvoice");
        Invoice invoice = null;
        if (entity instanceof Invoice) {
            invoice = (Invoice) entity;
        }
        // OK is set only for a real Invoice. Any other value leaves the response as
        // createExtensionResponse built it.
        if (invoice != null) {
            inResponse.setStatus(ExtensionResponseStatus.OK);
        }
    }

    @Override
    @Nullable
    protected IExtension getCodeExtension(ArgoExtensionContext inContext, ArgoExtensionResponse inResponse) {
        // The extension is resolved from the class name in the context, not from an Extension
        // gkey.
        IExtension extension = findExtensionByName(inContext, inContext.getClassName(), inResponse);
        return extension;
    }

    @Override
    @NotNull
    protected ArgoExtensionResponse createExtensionResponse() {
        return new ArgoExtensionResponse();
    }
}
