package com.talbero.extension.edi.handler.business;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.edi.entity.EEdiExtractInterceptor;

/**
 * Handler that runs the EDI extract interceptor extension.
 */
public interface IEdiExtractInterceptionHandler extends ICodeExtensionHandler<EdiExtractExtensionContext, EEdiExtractInterceptor, EdiExtractExtensionResponse> {
}
