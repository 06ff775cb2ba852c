package com.talbero.argo.business.snx.external;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ICodeExtensionHandler;

/**
 * Runs the code extension that importers the dynamic flex fields of an entity in SNX.
 */
public interface ICustomDynamicFlexFieldsImporterInterceptionHandler
		extends ICodeExtensionHandler<ArgoExtensionContext, ECustomDynamicFlexFieldsImporter, ArgoExtensionResponse> {

	String BEAN_ID = "customDynamicFlexFieldsImporterInterceptionHandler";
}
