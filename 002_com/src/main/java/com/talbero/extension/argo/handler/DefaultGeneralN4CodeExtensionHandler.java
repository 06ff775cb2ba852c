/*
 * Runs a general code extension with its parameter map and stores the value it returns in the
 * response. getCodeExtension chooses the extension, safeInvoke calls the extension's
 * executeInternal with the context's parameters and marks the response OK before storing the
 * result, and createExtensionResponse supplies an empty response. The class is marked deprecated.
 */
package com.talbero.extension.argo.handler;

import com.talbero.extension.argo.GeneralN4CodeExtensionContext;
import com.talbero.extension.argo.GeneralN4CodeExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.argo.EGeneralN4CodeExtension;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.context.PortalApplicationContext;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class DefaultGeneralN4CodeExtensionHandler extends AbstractExtensionHandler<GeneralN4CodeExtensionContext, EGeneralN4CodeExtension, GeneralN4CodeExtensionResponse> implements IGeneralN4CodeExtensionHandler {

    @Override
    protected void safeInvoke(GeneralN4CodeExtensionContext inContext, EGeneralN4CodeExtension inInterceptor, GeneralN4CodeExtensionResponse inOutResponse) {
        // No exception is caught here, so a failure inside the extension leaves the status unset
        // and propagates to the caller.
        Object result = inInterceptor.executeInternal(inContext.getParameterMap());
        inOutResponse.setStatus(ExtensionResponseStatus.OK);
        inOutResponse.setResult(result);
    }

    @Override
    protected IExtension getCodeExtension(GeneralN4CodeExtensionContext inContext, GeneralN4CodeExtensionResponse inResponse) {
        // An extension already held by the context wins; the name lookup through the
        // extensionService bean happens only for contexts that carry no extension object.
        IExtension extension = inContext.getCodeExtension();
        if (extension !=  null){
            return extension;
        }
        @SuppressWarnings("unchecked")
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext.getBean("extensionService");
        if(inContext.getCodeExtensionName() !=  null){
            return extensionService.findCodeExtensionByName(inContext, inContext.getCodeExtensionName(), inResponse);
        }
        // Reached only when the context holds neither an extension nor a name.
        return null;

    }

    @NotNull
    @Override
    protected GeneralN4CodeExtensionResponse createExtensionResponse() {
        return new GeneralN4CodeExtensionResponse();
    }
}
