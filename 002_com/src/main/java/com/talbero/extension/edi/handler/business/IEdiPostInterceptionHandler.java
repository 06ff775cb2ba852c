package com.talbero.extension.edi.handler.business;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.edi.entity.EEdiPostInterceptor;

/**
 * Handler that runs the EDI post interceptor extension.
 */
public interface IEdiPostInterceptionHandler extends ICodeExtensionHandler<EdiPostExtensionContext, EEdiPostInterceptor, EdiPostExtensionResponse> {
}
