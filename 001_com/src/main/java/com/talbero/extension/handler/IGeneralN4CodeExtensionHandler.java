package com.talbero.extension.handler;

import com.talbero.external.framework.EGeneralN4CodeExtension;

/**
 * Handler of the general code extensions, invoked by name, instance or gkey with a parameter map.
 */
public interface IGeneralN4CodeExtensionHandler
		extends ICodeExtensionHandler<GeneralN4CodeExtensionContext, EGeneralN4CodeExtension, GeneralN4CodeExtensionResponse> {
}
