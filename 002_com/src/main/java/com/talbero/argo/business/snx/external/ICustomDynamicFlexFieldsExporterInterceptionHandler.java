package com.talbero.argo.business.snx.external;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;

/**
 * Runs the code extension that exporters the dynamic flex fields of an entity in SNX.
 */
public interface ICustomDynamicFlexFieldsExporterInterceptionHandler
		extends ICodeExtensionHandler<ArgoExtensionContext, ECustomDynamicFlexFieldsExporter, ArgoExtensionResponse> {

	String BEAN_ID = "customDynamicFlexFieldsExporterInterceptionHandler";
}
