/*
 * Connects the amount-rounding hook to the generic extension handler. It finds the extension by
 * the class name carried in the context and passes it the argument map stored under "AM_ARGS".
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.billing.EAmountRoundingInterceptor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AmountRoundingInterceptionHandler extends AbstractExtensionHandler<ArgoExtensionContext, EAmountRoundingInterceptor, ArgoExtensionResponse> implements IAmountRoundingExtensionHandler {
    @Override
    protected void safeInvoke(ArgoExtensionContext inContext, EAmountRoundingInterceptor inInterceptor, ArgoExtensionResponse inResponse) {
        // The map is passed to round unchanged, and OK is set once round returns. If there is no
        // "AM_ARGS" entry, round receives null.
        Map inMap = (Map) inContext.getParameters().get("AM_ARGS");
        inInterceptor.round(inMap);
        inResponse.setStatus(ExtensionResponseStatus.OK);
    }

    @Override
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
