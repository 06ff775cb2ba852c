package com.talbero.extension.argo.handler;

import com.talbero.extension.argo.GeneralN4CodeExtensionContext;
import com.talbero.extension.argo.GeneralN4CodeExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.argo.EGeneralN4CodeExtension;

/**
 * Handler of the argo general code extensions.
 */
@Deprecated
public interface IGeneralN4CodeExtensionHandler
		extends ICodeExtensionHandler<GeneralN4CodeExtensionContext, EGeneralN4CodeExtension, GeneralN4CodeExtensionResponse> {
}
