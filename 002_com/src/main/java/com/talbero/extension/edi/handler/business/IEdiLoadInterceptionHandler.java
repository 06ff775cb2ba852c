package com.talbero.extension.edi.handler.business;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.edi.entity.EEdiLoadInterceptor;

/**
 * Handler that runs the EDI load interceptor extension.
 */
public interface IEdiLoadInterceptionHandler extends ICodeExtensionHandler<EdiLoadExtensionContext, EEdiLoadInterceptor, EdiLoadExtensionResponse> {
}
