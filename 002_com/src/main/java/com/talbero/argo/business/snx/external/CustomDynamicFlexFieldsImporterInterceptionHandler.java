/*
 * Bridges an SNX template import to a custom extension chosen by class name. safeInvoke reads the
 * ENTITY and ELEMENT parameters from the context. It initialises the extension with the entity and
 * then has it parse the element. The calls run in that order so parsing can act on the entity
 * given to init.
 */
package com.talbero.argo.business.snx.external;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.framework.persistence.Entity;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * This is an interception point to provide custom functionality during SnxLibrary Template Imports.
 */

public class CustomDynamicFlexFieldsImporterInterceptionHandler extends AbstractExtensionHandler<ArgoExtensionContext,
		ECustomDynamicFlexFieldsImporter, ArgoExtensionResponse> implements ICustomDynamicFlexFieldsImporterInterceptionHandler  {


	@Override
	protected void safeInvoke(final ArgoExtensionContext inContext, final ECustomDynamicFlexFieldsImporter inInterceptor, final ArgoExtensionResponse inResponse) {

		final Map theMap = inContext.getParameters();
		Entity entity = (Entity) theMap.get("ENTITY");
        Element element = (Element) theMap.get("ELEMENT");
        // init must come before parseElement; the element is interpreted against this entity.
        inInterceptor.init(entity);
        inInterceptor.parseElement(element);
		// OK is set without any check of what parseElement did, so a failure only shows if that
		// call throws.
		inResponse.setStatus(ExtensionResponseStatus.OK);
	}

	@Override
	@NotNull
	protected ArgoExtensionResponse createExtensionResponse() {
		return new ArgoExtensionResponse();
	}

	/**
	 * Resolves the extension from the class name in the context, the same way the export handler
	 * does.
	 */
	@Override
	protected IExtension getCodeExtension(final ArgoExtensionContext inContext, final ArgoExtensionResponse inResponse) {

		final String extensionName = inContext.getClassName();
		return this.findExtensionByName(inContext, extensionName, inResponse);
	}


	public static final Logger LOGGER = Logger.getLogger(CustomDynamicFlexFieldsImporterInterceptionHandler.class);

}
